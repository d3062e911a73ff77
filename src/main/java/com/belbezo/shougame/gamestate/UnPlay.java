package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.CunChu;
import quavavio.hd.GameViewActivity;
import quavavio.hd.GameState;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;
import quavavio.hd.SnakeView;

/** 过关界面, 暂停界面, 退出确认界面 */
public class UnPlay {
	/** 本关得分: 道具, 金币与技能, 武器 */
	public static int point1_, point2_, point3_;
	/** 本关拾到的宝物 */
	public static int addPhone, addPSP, addRings;
	/**
	 * True once the pass screen's opening shutter has finished. Only then does listenOnpass act on
	 * taps, and drawOnpass show the results and the achievement or shop overlays.
	 */
	public static boolean isLoading = false;
	private static boolean isDrawXg = false;
	/**
	 * Frames of the closing shutter (Menu_Help.Qie_kai) and then of the opening one
	 * (Menu_Help.Qie_guan). Each call to dealOnpass moves one of them on by one.
	 */
	private static byte qieKaiIndex = 0;
	private static byte qieGuanIndex = 0;
	/** 过关: 背景, 数字, 下一关, 成就, 主菜单 */
	private static Bitmap[] bit;
	/** 暂停与退出确认: loaded at the first pause and kept, a pause can come at any time */
	private static Bitmap[] pauseBit;
	/**
	 * One matrix serves every draw here. Each use sets it back to Utils.m before translating, so
	 * nothing carries over from one image to the next.
	 */
	private static final Matrix mx = new Matrix();
	// 过关 (FailGame copied these three from here)
	private static RectF OnpassR = rect(668, 198, 854, 240);
	private static RectF PassAchieveR = rect(668, 303, 854, 346);
	private static RectF PassBackR = rect(626, 412, 854, 457);
	/** 分数 x, 四行 y (道具, 金币, 武器, 总分), 宝物 x 与 y */
	private static final float NUMX = Utils.getContentW854(300);
	private static final float[] NUMY = { Utils.getContentH480(116),
			Utils.getContentH480(171), Utils.getContentH480(226),
			Utils.getContentH480(281) };
	private static final float[] PROPX = { Utils.getContentW854(60),
			Utils.getContentW854(230), Utils.getContentW854(400) };
	private static final float PROPY = Utils.getContentH480(360);
	private static final float PROPNUM = Utils.getContentW854(70);
	// 暂停: 面板, 继续, 重新开始, 退出
	private static RectF PauseR = rect(227, 90, 627, 390);
	private static RectF PauseGoR = rect(307, 160, 547, 210);
	private static RectF PauseAgainR = rect(307, 230, 547, 280);
	private static RectF PauseQuitR = rect(307, 300, 547, 350);
	// 退出确认: 面板, 是, 否
	private static RectF QuitR = rect(227, 140, 627, 340);
	private static RectF QuitYesR = rect(267, 250, 407, 300);
	private static RectF QuitNoR = rect(447, 250, 587, 300);

	/**
	 * Takes 854x480 design pixels. On a 1708x960 screen, rect(668, 198, 854, 240) becomes 1336,
	 * 396, 1708, 480.
	 */
	private static RectF rect(float l, float t, float r, float b) {
		return new RectF(Utils.getContentW854(l), Utils.getContentH480(t),
				Utils.getContentW854(r), Utils.getContentH480(b));
	}

	/** 清空本关得分 */
	public static void cleanInData() {
		point1_ = 0;
		point2_ = 0;
		point3_ = 0;
		addPhone = 0;
		addPSP = 0;
		addRings = 0;
	}

	/** 重置过关界面 */
	public static void replace() {
		qieKaiIndex = 0;
		qieGuanIndex = 0;
		isDrawXg = false;
		// Released a second later, so frames still drawing keep them (as ShopBuy.releaseContent).
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Utils.bitmapRecycle(bit);
				bit = null;
			}
		}.start();
	}

	/**
	 * 付费解锁后进入第二关: from the pass screen of stage 1 or from level select.
	 */
	public static void goNextLv() {
		leave(MenuOn.PASS);
		XuanGuan.loadUnLockLv();
	}

	/** 过关界面的逻辑: shutter closing, the save, shutter opening */
	public static void dealOnpass() {
		if (isLoading == false) {
			if (isDrawXg == false) {
				// The images load and the save runs on the tick the closing shutter reaches its
				// last frame. This happens only once, since isDrawXg then turns true.
				if (qieKaiIndex < Menu_Help.Qie_kai.length - 1) {
					++qieKaiIndex;
				} else {
					if (bit == null) {
						bit = new Bitmap[5];
						bit[0] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pass_bg);
						// The digit strip is scaled to the screen here, as 800x480 art, so
						// drawNumber can cut it in screen pixels.
						bit[1] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(
								MyGameCanvas.context, R.drawable.shuzihong));
						bit[2] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pass_next);
						bit[3] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pass_achieve);
						bit[4] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pass_menu);
					}
					// Runs once per cleared stage. Replaying a stage saves again but never lowers
					// onPass.
					savePass();
					SnakeView.playState = SnakeView.ONPASS;
					isDrawXg = true;
				}
			} else {
				if (qieGuanIndex < Menu_Help.Qie_guan.length - 1) {
					++qieGuanIndex;
				} else {
					qieKaiIndex = 0;
					qieGuanIndex = 0;
					isDrawXg = false;
					isLoading = true;
				}
			}
		}
	}

	/**
	 * 保存通关进度: the next stage opens (up to the last one) and the gold picked up is kept.
	 */
	private static void savePass() {
		// Clearing stage 4 opens stage 5. Clearing the last stage (Map.ONPASS == PASS) keeps next
		// at PASS.
		final int next = Math.min(Map.ONPASS + 1, GameDataInfo.PASS);
		final boolean isNew = next > XuanGuan.data.onPass;
		if (isNew) {
			// onPass is a byte, so this holds only while PASS stays below 128.
			XuanGuan.data.onPass = (byte) next;
		}
		// The last stage unlocks infinite mode.
		if (Map.ONPASS == GameDataInfo.PASS) {
			AchievePrompt.promptAchieve(15);
		}
		GameData.writeData(MyGameCanvas.context, XuanGuan.data);
		if (isNew) {
			// writeData commits on its own thread and placePass reloads XuanGuan.data from the
			// save, so the unlock table is refreshed once the save holds the new stage.
			new Thread() {
				public void run() {
					GameDataInfo d = null;
					// A null read counts as not yet saved. The poll runs every 10 ms, with no
					// limit, until the save shows the new stage.
					while (d == null || d.onPass < next) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						d = GameData.readData(MyGameCanvas.context);
					}
					XuanGuan.placePass();
				}
			}.start();
		}
	}

	/** 绘制过关界面 */
	public static void drawOnpass(Canvas canvas) {
		if (isLoading == false) {
			if (isDrawXg == false) {
				canvas.drawBitmap(Menu_Help.Qie_kai[qieKaiIndex], Utils.m, null);
			} else {
				if (bit != null) {
					drawPass(canvas);
				}
				canvas.drawBitmap(Menu_Help.Qie_guan[qieGuanIndex], Utils.m, null);
			}
		} else {
			// After the shutter, an open achievements or shop screen is drawn in place of the
			// results.
			if (ChengJiu.isOk) {
				ChengJiu.draw(canvas);
			} else if (ShopBuy.isOk) {
				ShopBuy.draw(canvas);
			} else {
				drawPass(canvas);
			}
		}
	}

	private static void drawPass(Canvas canvas) {
		canvas.drawBitmap(bit[0], Utils.m, null);
		drawAt(canvas, bit[2], OnpassR);
		drawAt(canvas, bit[3], PassAchieveR);
		drawAt(canvas, bit[4], PassBackR);
		drawNumber(canvas, point1_, NUMX, NUMY[0]);
		drawNumber(canvas, point2_, NUMX, NUMY[1]);
		drawNumber(canvas, point3_, NUMX, NUMY[2]);
		// The total row is the sum of the three rows above it.
		drawNumber(canvas, point1_ + point2_ + point3_, NUMX, NUMY[3]);
		// 手机, PSP, 戒指
		int[] count = { addPhone, addPSP, addRings };
		for (int i = 0; i < 3; i++) {
			mx.set(Utils.m);
			mx.postTranslate(PROPX[i], PROPY);
			// hero_Prop[3], [4] and [5] are drawn in the order of count: phone, PSP, rings.
			canvas.drawBitmap(Menu_Help.hero_Prop[3 + i], mx, null);
			drawNumber(canvas, count[i], PROPX[i] + PROPNUM, PROPY);
		}
		AchievePrompt.drawAchieve(canvas);
	}

	private static void drawAt(Canvas canvas, Bitmap b, RectF r) {
		mx.set(Utils.m);
		mx.postTranslate(r.left, r.top);
		canvas.drawBitmap(b, mx, null);
	}

	/** Digits left to right from x, one tenth of the strip each (as ShopBuy.drawMoney). */
	private static void drawNumber(Canvas canvas, int n, float x, float y) {
		// Digits come least significant first, so the loop runs from the end. 305 gives {5, 0, 3}:
		// 3 is drawn at x, 0 at x + w, 5 at x + 2w. The strip holds 0..9 left to right, so column
		// ef[i] is that digit.
		int[] ef = Utils.getPoints(n);
		int len = ef.length - 1;
		float w = bit[1].getWidth() / 10f;
		for (int i = len; i >= 0; i--) {
			Utils.Brush(canvas, null, x + (len - i) * w, y, w, bit[1].getHeight(), 0,
					ef[i], bit[1], 0);
		}
	}

	/**
	 * 监听过关界面 0.下一关 1.成就 2.主菜单; x, y are -100 for all but the release.
	 */
	public static void listenOnpass(MotionEvent e, float x, float y) {
		// An open overlay takes every event before the pass screen's own buttons see it.
		if (ChengJiu.isOk) {
			ChengJiu.onTouchEvent(x, y);
			return;
		}
		if (ShopBuy.isOk) {
			// The other events reach the shop through Map.listen.
			if (e.getAction() == MotionEvent.ACTION_UP) {
				ShopBuy.listen(e);
			}
			return;
		}
		// Taps while a shutter is still moving are dropped.
		if (isLoading == false) {
			return;
		}
		if (OnpassR.contains(x, y)) {
			PoolActivity.playPool(0);
			// Only the step from stage 1 is gated. Without the "unlock" value 567, the activity's
			// handler gets message 16 and the stage is not left.
			if (Map.ONPASS == 1
					&& CunChu.getPreference(MyGameCanvas.context, "unlock") != 567) {
				// 激活正式版, as level select does for stage 2; a paid unlock calls goNextLv.
				GameViewActivity.handler.sendEmptyMessage(16);
			} else {
				int next = Map.ONPASS + 1;
				leave(MenuOn.PASS);
				// After the last stage: level select.
				if (next <= GameDataInfo.PASS) {
					XuanGuan.nowLoad(next);
				}
			}
		} else if (PassAchieveR.contains(x, y)) {
			PoolActivity.playPool(0);
			ChengJiu.LoadingRes();
		} else if (PassBackR.contains(x, y)) {
			PoolActivity.playPool(0);
			leave(MenuOn.INIT);
		}
	}

	/** Out of the stage to the menu (plan 0) or level select (plan 1), as the back key. */
	private static void leave(byte plan) {
		// Every overlay flag is cleared and the scores are zeroed before replace, which frees the
		// pass images a second later.
		MyGameCanvas.gameState = GameState.GS_MAIN;
		MenuOn.MenuPlan = plan;
		SnakeView.playState = SnakeView.ONPLAY;
		// A pause can come while a pass, fail or end screen is closing its shutter.
		SnakeView.isOnpass = false;
		SnakeView.isOnFail = false;
		SnakeView.isOnEnding = false;
		isLoading = false;
		cleanInData();
		replace();
	}

	/**
	 * The array is published only when all seven images are in, so a draw never meets a
	 * half-filled pauseBit.
	 */
	private static void loadPause() {
		if (pauseBit == null) {
			Bitmap[] b = new Bitmap[7];
			b[0] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pause_bg);
			b[1] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pause_continue);
			b[2] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pause_restart);
			b[3] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.pause_quit);
			b[4] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.quit_bg);
			b[5] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.quit_yes);
			b[6] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.quit_no);
			pauseBit = b;
		}
	}

	/** 绘制暂停界面 (the only thing drawn while paused) */
	public static void drawPause(Canvas canvas) {
		loadPause();
		drawAt(canvas, pauseBit[0], PauseR);
		drawAt(canvas, pauseBit[1], PauseGoR);
		drawAt(canvas, pauseBit[2], PauseAgainR);
		drawAt(canvas, pauseBit[3], PauseQuitR);
	}

	/** 监听暂停界面 0.继续 1.重新开始 2.退出 */
	public static void listenPause(float x, float y) {
		if (PauseGoR.contains(x, y)) {
			PoolActivity.playPool(0);
			// Music comes back on resume only while isStart is set.
			SnakeView.playState = SnakeView.ONPLAY;
			if (PoolActivity.isStart) {
				PoolActivity.music.start();
			}
		} else if (PauseAgainR.contains(x, y)) {
			PoolActivity.playPool(0);
			// Infinite mode starts a new run (Map.isInfinite stays); its kill points go.
			InfiniteEnd.point1 = 0;
			// leave, then nowLoad, restarts the same stage (Map.ONPASS) from the beginning with
			// zeroed scores.
			leave(MenuOn.PASS);
			XuanGuan.nowLoad(Map.ONPASS);
		} else if (PauseQuitR.contains(x, y)) {
			PoolActivity.playPool(0);
			// The quit confirmation follows. Its No goes back to ONPAUSE.
			SnakeView.playState = SnakeView.ONDESTORY;
		}
	}

	/** 绘制退出确认界面 */
	public static void drawDestory(Canvas canvas) {
		loadPause();
		drawAt(canvas, pauseBit[4], QuitR);
		drawAt(canvas, pauseBit[5], QuitYesR);
		drawAt(canvas, pauseBit[6], QuitNoR);
	}

	/** 监听退出确认界面 0.是 1.否 */
	public static void listenDestory(float x, float y) {
		if (QuitYesR.contains(x, y)) {
			// As FailGame's back button; an infinite run ends unscored.
			PoolActivity.playPool(0);
			Map.npcCount = 20;
			Map.isInfinite = false;
			InfiniteEnd.point1 = 0;
			leave(MenuOn.INIT);
		} else if (QuitNoR.contains(x, y)) {
			PoolActivity.playPool(0);
			SnakeView.playState = SnakeView.ONPAUSE;
		}
	}
}
