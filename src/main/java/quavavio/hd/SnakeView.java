/*
 * Runs the in-game screen. It owns the hero and the map, and each frame draw() and deal() switch
 * on the static playState to either the live game (map, hero, on-screen buttons and overlays) or a
 * pause, destroy, fail, pass or ending screen. Touches enter through onDown. In play, the left
 * half of the screen drives the two movement buttons through runState/runState_, and the right
 * half drives the four action buttons through AtkAction/AtkAction_. downCount and downAtk record
 * which pointer index belongs to each half. virIndex/atkIndex mark the highlighted button, and
 * that button is drawn through the virM/atkM matrices.
 */
package quavavio.hd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belbezo.shougame.action.Imp.HeroARPG;
import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.action.test.TestGame;
import com.belbezo.shougame.action.test.TimeData;
import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.gamestate.FailGame;
import com.belbezo.shougame.gamestate.HelpPass;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.tools.Utils;

public class SnakeView {
	public HeroARPG arpg;
	//上下左右 方向键 
	// 即left right UP DOWN
	public static final byte UP = 0;
	public static final byte DOWN = 1;
	public static final byte LEFT = 2;
	public static final byte RIGHT = 3;
	/**
	 * Static, and replaced by every new SnakeView, so it always points at the map of the most
	 * recently built view.
	 */
	public static Map map;

	private boolean isAtkDown;// 是否按着攻击键
	private boolean ismove = true;// 控制移动 不然人物原地站
	/**
	 * Pointer index that runState reads: 0 when the first finger landed on the left half, 1 when
	 * the first finger landed on the right half and movement comes from the second finger.
	 */
	private int downCount = 0;// 按下的是哪个指针
	/**
	 * Pointer index that AtkAction reads; ACTION_DOWN always sets it opposite to downCount.
	 */
	private int downAtk = 0;

	private TestGame tg = new TestGame();

	/**
	 * 
	playState 表示当前状态 
	ONPASS 表示过关状态
	ONPLAY 正常进行游戏
	ONPAUSE 游戏暂停
	ONFAIL 游戏失败 
	 */
	public static byte playState;
	public static final byte ONPLAY = 0;
	/** 游戏中的暂停 */
	public static final byte ONPAUSE = 3;
	public static final byte ONPASS = 4;
	public static final byte ONFAIL = 5;
	public static final byte OnEnding = 6;
	public static final byte ONDESTORY = 2 ;// 销毁游戏

	/**
	 * 0 or 1 for the highlighted movement button, -1 for none; static, so it outlives an instance
	 * until replace() runs.
	 */
	private static byte virIndex = -1;
	private static byte atkIndex = -1;

	private int screen_w, screen_h;
	/**
	 * Overlay flags: while playState stays ONPLAY, draw() paints these screens on top of the
	 * running game and deal() advances them.
	 */
	public static boolean isOnpass, isOnFail, isOnEnding;
	public static boolean isONTALK = false;

	/**
	 * After this, the next press always rebuilds the matrix, because runState only rebuilds virM
	 * when the index changes.
	 */
	public static void replace() {
		virIndex = -1;
		atkIndex = -1;
	}

	/**
	 * screen_w/screen_h must be set before init, which positions the buttons from screen_h; init
	 * also needs Menu_Help.oriBit already loaded.
	 */
	public SnakeView(Context c) {
		arpg = new HeroARPG(c, Utils.getContentW800(8));// 人物
		map = new Map(c, arpg);

		screen_w = MyGameCanvas.SCREEN_WIDTH;
		screen_h = MyGameCanvas.SCREEN_HEIGHT;

		System.out.println(screen_w + ":" + screen_h);
		init(c);

		virM = new Matrix();
		atkM = new Matrix();

		virM.postScale(1.5f, 1.5f);
		atkM.postScale(1.5f, 1.5f);

		// The stored play-time record replaces the TestGame built by the field initializer.
		tg = TimeData.readData(c);

	}

	/**
	 * virh is the width of the first button bitmap and is the side of every action hit box; virw
	 * is three quarters of it.
	 */
	int virh;
	float virw;

	public static RectF[] rhelp;
	public static RectF[] rAtk;
	/**
	 * Wider touch areas for the two movement buttons; rhelp only gives their draw positions, and
	 * hit tests use these.
	 */
	private RectF[] rhelp1;

	public void fnInit() {

		// Lays out the four action boxes as virh squares in the order fist, fire, jump, defense.
		// That order must match oriBit[2..5] in runHelp and the branches in AtkAction. Needs virh,
		// so it runs at the end of init.
		float fistn_L = Utils.getContentW_(467);
		float fistn_T = Utils.getContentH(265);
		float fire_L = Utils.getContentW_(475);
		float fire_T = Utils.getContentH(189);

		float defense_L = Utils.getContentW_(412);
		float defense_T = Utils.getContentH(208);

		float jump_L = Utils.getContentW_(378);
		float jump_T = Utils.getContentH(265);

		rAtk = new RectF[4];

		for (int i = 0; i < rAtk.length; i++) {
			rAtk[i] = new RectF();
		}

		rAtk[0].set(fistn_L, fistn_T, fistn_L + virh, fistn_T + virh);
		rAtk[1].set(fire_L, fire_T, fire_L + virh, fire_T + virh);
		rAtk[2].set(jump_L, jump_T, jump_L + virh, jump_T + virh);
		rAtk[3].set(defense_L, defense_T, defense_L + virh, defense_T + virh);

	}

	public void init(Context c) {
		virh = Menu_Help.oriBit[0].getWidth();
		int h = Menu_Help.oriBit[0].getHeight();

		// Computed in int before widening: virh 90 gives 270/4 = 67. A button scaled by 1.5 is
		// 1.5*virh wide, and half of that is 0.75*virh, so centerX - virw puts the enlarged
		// bitmap's left edge where it sits centred on the box.
		virw = virh * 3 / 4;

		rhelp = new RectF[2];
		rhelp[0] = new RectF();
		rhelp[1] = new RectF();

		// 左右 移动键的左上角 右下角

		rhelp[0].set(Utils.getContentW(18), screen_h - Utils.PE20
				- h, Utils.getContentW(18) + virh, screen_h - Utils.PE20);
		rhelp[1].set(Utils.getContentW(48) + virh, screen_h - Utils.PE20
				- h, Utils.getContentW(48) + virh * 2, screen_h - Utils.PE20);

		// Each touch box keeps the draw box's column but takes margins from getContentW(8)/(28)
		// and (38)/(58), and PE30/PE10 offsets in place of PE20.
		rhelp1 = new RectF[2];
		rhelp1[0] = new RectF();
		rhelp1[1] = new RectF();
		rhelp1[0].set(Utils.getContentW(8), screen_h - Utils.PE30
				- h, Utils.getContentW(28) + virh, screen_h - Utils.PE10);
		rhelp1[1].set(Utils.getContentW(38) + virh,
				screen_h - Utils.PE30 - h,
				Utils.getContentW(58) + virh * 2, screen_h - Utils.PE10);
		fnInit();

	}

	/**
	 * In ONPLAY an open shop replaces the map and hero, yet the pass, fail, talk and ending
	 * overlays are still drawn over it.
	 */
	public void draw(Canvas c) {
		switch (playState) {
		case ONPLAY:// 正常界运行
			if (ShopBuy.isOk) {
				ShopBuy.draw(c);
			} else {
				map.onDraw(c);
				getState(c);
				runHelp(c);
				drawUp(c);
			}
			if (isOnpass)
				UnPlay.drawOnpass(c);
			if (isOnFail)
				FailGame.drawFail(c);
			if (isONTALK) {
				map.drawTalk(c);
				map.drawTalkText(c);
			}
			if (isOnEnding) {
				InfiniteEnd.drawIn(c);
			}
			break;

		case ONPAUSE:
			// 游戏暂停状态
			UnPlay.drawPause(c);
			break;
		case ONDESTORY:
			// 游戏销毁状态
			UnPlay.drawDestory(c);
			break;

		case ONFAIL:
			// Clearing the flag each frame keeps this screen from also being drawn as an overlay
			// if playState goes back to ONPLAY.
			isOnFail = false;
			// 游戏失败状态
			FailGame.drawFail(c);
			break;

		case ONPASS:
			// 游戏过关状态
			isOnpass = false;
			UnPlay.drawOnpass(c);
			break;
		case OnEnding:
			InfiniteEnd.drawIn(c);
			break;
		}
	}

	private void drawUp(Canvas canvas) {
		// The start-task banner is drawn only when map.ONPASS is 4 or 10.
		if (map.ONPASS == 4 || map.ONPASS == 10) {
			map.drawStartTask(canvas);
		}
	}

	/**
	 * Game logic for one frame. Hit and ending checks run only while the hero is alive, and
	 * movement runs only while ismove is set, which a finger release clears so the hero stops.
	 * AchievePrompt is advanced in every state, including pause.
	 */
	public void deal() {
		switch (playState) {

		case ONPLAY:
			putGameTime();
			if (null != arpg && !arpg.isDie) {
				arpg.hit();
				arpg.actionEnding();
			}

			arpg.dealSmallAction();

			if (ismove && !arpg.isDie)
				arpg.deal();

			map.deal();
			if (isOnpass)
				UnPlay.dealOnpass();
			if (isOnFail)
				FailGame.dealFail();
			if (isOnEnding)
				InfiniteEnd.dealIn();
			break;
		case ONFAIL: // 游戏失败
			FailGame.dealFail();
			break;

		case ONPASS:
			// 游戏过关
			UnPlay.dealOnpass();
			break;
		case OnEnding:
			InfiniteEnd.dealIn();
			break;
		}
		AchievePrompt.dealAchieve();
	}

	/**
	 * Saves the play-time record on every ONPLAY tick.
	 */
	private void putGameTime() {
		TimeData.writeData(MyGameCanvas.context, tg);

	}

	/**
	 * False while a movement button is held. ACTION_MOVE calls runState only then, so sliding onto
	 * a button from elsewhere never starts a run.
	 */
	private boolean isvirtualBit;

	Paint pSnake = new Paint();

	int i = 0;

	public void runHelp(Canvas c) {
		pSnake.setColor(Color.GREEN);

		int i;
		for (i = 0; i < 2; i++) {
			// Only the highlighted button is drawn through its 1.5x matrix; the others are drawn
			// unscaled at their box corner.
			if (i == virIndex) {
				// 说明碰到
				c.drawBitmap(Menu_Help.oriBit[i], virM, null);
			} else

				c.drawBitmap(Menu_Help.oriBit[i], rhelp[i].left, rhelp[i].top,
						null);
		}

		for (i = 0; i < 4; i++) {
			if (i == atkIndex) {
				// 说明碰到
				c.drawBitmap(Menu_Help.oriBit[i + 2], atkM, null);
			} else

				c.drawBitmap(Menu_Help.oriBit[i + 2], rAtk[i].left, rAtk[i].top,
						null);
		}

	}

	/* 获取人物所在区域--关键算法，需传入人中心点,碰撞框大小 */
	public RectF[] getRectF(float X, float Y, float L, float U, float R,
			float D, int W, int offset) {

		// Splits the space around a W-sized square centred on (X,Y) into left, right, upper and
		// lower strips that reach the L/R/U/D bounds minus offset, plus the square itself. W/2 is
		// integer division: W = 45 gives 22, so the square spans X-22 to X+22.
		RectF[] r = new RectF[5];
		for (int i = 0; i < r.length; i++) {
			r[i] = new RectF();
		}

		float a = X - W / 2;
		float b = Y - W / 2;

		float c = X + W / 2;
		float d = Y + W / 2;

		r[0].set(offset + L, b, a, d);
		r[1].set(c, b, R - offset, d);
		r[2].set(a, offset + U, c, b);
		r[3].set(a, d, c, D - offset);
		r[4].set(a, b, c, d);

		return r;
	}

	public RectF[] getRectF(float X, float Y, float W, float H, int offset) {
		// Divides a W×H box centred on (X,Y) into a 3×3 grid and returns the top, left, right and
		// bottom cells of the cross and then the centre. With W=90, H=60 at (100,100), w=30, h=20,
		// x=55, y=70, so r[0] is (85,70,115,90).
		RectF[] r = new RectF[5];

		for (int i = 0; i < r.length; i++) {
			r[i] = new RectF();
		}

		float w = W / 3;
		float h = H / 3;

		float x = X - W / 2;
		float y = Y - H / 2;
		r[0].set(x + w, y, 2 * w + x, y + h);// 方向键的框，碰撞用
		r[1].set(x, y + h, x + w, y + 2 * h);
		r[2].set(x + 2 * w, y + h, x + 3 * w, y + 2 * h);
		r[3].set(x + w, y + 2 * h, x + 2 * w, y + 3 * h);
		r[4].set(x + w, y + h, x + 2 * w, y + 2 * h);

		return r;

	}

	public RectF[] getRectF(float X, float Y, float W, float H) {

		// Treats (X,Y) as the corner of a 3×3 grid of W×H cells and returns the middle-row left
		// and right cells; X=Y=0, W=H=10 gives (0,10,10,20) and (20,10,30,20).
		RectF[] r = new RectF[2];
		for (int i = 0; i < r.length; i++) {
			r[i] = new RectF();

		}

		float w = W;
		float h = H;

		float x = X;
		float y = Y;
		r[0].set(x, y + h, x + w, h * 2 + y);// 方向键的框，碰撞用

		r[1].set(w * 2 + x, y + h, w * 3 + x, h * 2 + y);

		return r;

	}

	/**
	 * Each rebuild starts with setScale, which resets the matrix; without it, postTranslate would
	 * add onto the previous position.
	 */
	private final Matrix virM;
	private final Matrix atkM;

	/**
	 * Draw order sets layering: each call paints over the ones before it.
	 */
	public void getState(Canvas canvas) {
		arpg.hitDraw(canvas);
		arpg.showAtk(canvas);
		arpg.draw(canvas);
		arpg.drawBefore(canvas);
	}

	// 处理部分界面触屏
	public boolean onDown(MotionEvent e) {
		final int actionE = e.getAction();

		// During dialogue only a release advances the talk; other touches return false, and a
		// release ends with the final return true.
		if (isONTALK) {
			if (actionE == MotionEvent.ACTION_UP) {
				map.listenerTalk();
			} else {
				return false;
			}

		} else {

			// Because getAction() is not masked, the constants compared here carry the pointer
			// index. Non-release touches in ONFAIL, ONPASS and OnEnding break out and reach the
			// play-input checks below, while pause and destroy return false.
			switch (playState) {
			case ONFAIL: // 游戏失败
				if (actionE == MotionEvent.ACTION_UP) {
					FailGame.listenOnFail(e.getX(), e.getY());
					return true;
				}
				break;

			case ONPASS:
				// 游戏过关
				if (actionE == MotionEvent.ACTION_UP) {
					UnPlay.listenOnpass(e, e.getX(), e.getY());
					return true;
				}
				// Coordinates of -100 lie off the screen, so the pass screen sees the event
				// without any position.
				UnPlay.listenOnpass(e, -100, -100);
				break;
			case ONDESTORY:
				// 游戏销毁状态
				if (actionE == MotionEvent.ACTION_UP) {
					UnPlay.listenDestory(e.getX(), e.getY());
					return true;
				}
				return false;
			case ONPAUSE:
				// 游戏暂停状态
				if (actionE == MotionEvent.ACTION_UP) {
					UnPlay.listenPause(e.getX(), e.getY());
					return true;
				}
				return false;
			case OnEnding:
				// 结束状态
				if (actionE == MotionEvent.ACTION_UP) {
					InfiniteEnd.listener(e.getX(), e.getY());
					return true;
				}
				break;

			}

			// No movement or attack input while an overlay is up or the hero is dead.
			if (isOnpass || isOnFail || arpg.isDie || isOnEnding) {
				return false;
			} else {
				if (ShopBuy.isOk) {
					map.listen(e);
				} else {

					switch (actionE) {
					case MotionEvent.ACTION_MOVE:// 操作的是滑动事件
						if (!isvirtualBit) {// 如果没有触屏移动方向键
							// 跑的状态
							runState(e,false);

						}
						break;
					case MotionEvent.ACTION_DOWN:// 按下
						float x = e.getX();
						// The centre column counts as the left (movement) half.
						if (x <= MyGameCanvas.SCREEN_WIDTH / 2) {// 看是否左边屏幕被按下
							downCount = 0;
							downAtk = 1;
							// 跑动状态
							runState(e,true);

						} else if (x > MyGameCanvas.SCREEN_WIDTH / 2) {
							// 右边屏幕被按下

							downCount = 1;
							downAtk = 0;
							AtkAction(e);
						}

						break;
					// Unmasked, this matches only a second finger whose pointer index is 0, and
					// POINTER_2_DOWN matches only index 1; touches of a third finger match no
					// case.
					case MotionEvent.ACTION_POINTER_DOWN:
						// 多点触摸，第一个指针按下
						if (downCount == 0)
						{
							runState(e,false);

						} else if (downAtk == 0) {
							AtkAction(e);
						}
						break;
					case MotionEvent.ACTION_POINTER_2_DOWN:
						// 多点触摸，第二个指针按下
						if (downCount == 1)
						{
							runState(e,true);

						} else if (downAtk == 1) {
							AtkAction(e);
						}
						break;

					case MotionEvent.ACTION_POINTER_UP:// 第一个指针松开
						if (downCount == 0) {
							// 跑动状态结束
							runState_(e);

						}

						else if (downAtk == 0) {
							AtkAction_(e);
							// The finger still down on the left is pointer 0 from now on.
							downCount = 0;
							downAtk = 1;
						}

						break;
					// Lifting index 1 leaves pointer 0's index unchanged, so the finger roles need
					// no swap here.
					case MotionEvent.ACTION_POINTER_2_UP:// 第二个指针松开
						if (downCount == 1) {
							// 跑动状态结束
							runState_(e);

						}

						else if (downAtk == 1) {
							AtkAction_(e);
						}

						break;
					// Last finger up: the hero stands, the action is cleared, both pointer indices
					// reset and both highlights are dropped.
					case MotionEvent.ACTION_UP:// 按钮松开
						isvirtualBit = true;
						map.listen(e);

						isAtkDown = false;
						ismove = false;
						arpg.setAction_place(HeroARPG.HOLDER);// 站定
						arpg.setIsARPG_Acion((byte) -1);

						downCount = 0;
						downAtk = 0;

						arpg.setis_UndoAtkState(false);// 不能攻击
						arpg.setis_UndoRunState(false);

						if (virIndex != -1) {
							virM.setScale(1.5f, 1.5f);
							virIndex = -1;
						}

						if (atkIndex != -1) {
							atkM.setScale(1.5f, 1.5f);
							atkIndex = -1;
						}

						break;
					}
				}
			}

		}

		return true;
	}

	/**
	 * Returns true without acting when paused, swimming or dead, so true does not mean a button
	 * was hit. In the tutorial (helpCount non-zero) a press counts only if touchHelp accepts step
	 * 1 (left) or 2 (right).
	 */
	public boolean runState(MotionEvent e,boolean is) {
		// 按下数字屏幕
		if (MyGameCanvas.isPause)// 人物静止
		{
			return true;
		} else if (HeroARPG.isSwim || arpg.isDie) {
			return true;// 不能移动
		}

		// 模拟数字按键
		boolean isIn = false;// 默认没有按到按键
		float x = e.getX(downCount), y = e.getY(downCount);
		if (rhelp1[0].contains(x, y) && (HelpPass.helpCount == 0 || HelpPass.touchHelp(1))) {

			arpg.move(LEFT,is);
			arpg.setAction(HeroARPG.ON_ACTION);
			ismove = true;

			// The matrix is rebuilt only when the button changes, so repeated MOVE events on one
			// button keep the same position.
			if (virIndex != 0) {

				virM.setScale(1.5f, 1.5f);
				virIndex = 0;

				virM.postTranslate(rhelp[virIndex].centerX() - virw, rhelp[virIndex]
						.centerY()
						- virw);
			}
			isIn = true;
		}
		else if (rhelp1[1].contains(x, y) && (HelpPass.helpCount == 0 || HelpPass.touchHelp(2))) {
			arpg.move(RIGHT,is);
			arpg.setAction(HeroARPG.ON_ACTION);
			ismove = true;

			if (virIndex != 1) {
				virM.setScale(1.5f, 1.5f);
				virIndex = 1;
				virM.postTranslate(rhelp[virIndex].centerX() - virw, rhelp[virIndex]
						.centerY()
						- virw);
			}
			isIn = true;
		}

		if (isIn) {
			isvirtualBit = false;

			arpg.setis_UndoRunState(true);
		}

		return isIn;
	}

	/**
	 * Boxes are tested in order 0 to 3 and the first hit wins. They map to action codes 2, 0, 3
	 * and 1, with tutorial steps 3, 8, 4, and 7 or 5 depending on whether helpCount is 7. The
	 * matrix is reset before every translate.
	 */
	public boolean AtkAction(MotionEvent e) {
		if (MyGameCanvas.isPause) {
			return true;
		} else if (HeroARPG.isSwim || arpg.isDie) {
			return true;
		}

		// 模拟攻击按键
		boolean isIn = false;// 默认没有按到按键
		float x = e.getX(downAtk), y = e.getY(downAtk);

		if (rAtk[0].contains(x, y) && (HelpPass.helpCount == 0 || HelpPass.touchHelp(3))) {
			// fistn_L, fistn_T,fistn_L + virh,fistn_T + virh

			isIn = true;
			arpg.setIsARPG_Acion((byte) 2);
			atkIndex = 0;
			atkM.setScale(1.5f, 1.5f);
			atkM.postTranslate(rAtk[atkIndex].centerX()- virw, rAtk[atkIndex] .centerY() - virw);

		} else if (rAtk[1].contains(x, y) && (HelpPass.helpCount == 0 || HelpPass.touchHelp(8))) {
			arpg.setIsARPG_Acion((byte) 0);
			isIn = true;
			atkIndex = 1;
			atkM.setScale(1.5f, 1.5f);
			atkM.postTranslate(rAtk[atkIndex].centerX() - virw, rAtk[atkIndex].centerY()- virw);
		}

		else if (rAtk[2].contains(x, y) && (HelpPass.helpCount == 0 || HelpPass.touchHelp(4))) {
			isIn = true;
			arpg.setIsARPG_Acion((byte) 3);
			atkIndex = 2;
			atkM.setScale(1.5f, 1.5f);
			atkM.postTranslate(rAtk[atkIndex].centerX() - virw, rAtk[atkIndex].centerY()- virw);
		} else if (rAtk[3].contains(x, y)
				&& (HelpPass.helpCount == 0 || HelpPass.touchHelp(HelpPass.helpCount == 7 ? 7 : 5))) {
			isIn = true;
			arpg.setIsARPG_Acion((byte) 1);
			atkIndex = 3;
			atkM.setScale(1.5f, 1.5f);
			atkM.postTranslate(rAtk[atkIndex].centerX()- virw, rAtk[atkIndex].centerY() - virw);
		}

		if (isIn) {

			isAtkDown = isIn;
			arpg.setis_UndoAtkState(true);
		}

		return isIn;
	}

	/**
	 * While paused it returns true and leaves the run state as it is; otherwise it stops the run,
	 * clears the highlight and returns false.
	 */
	public boolean runState_(MotionEvent e) {
		// 按下数字屏幕
		if (MyGameCanvas.isPause)// 人物静止
		{

		} else if (HeroARPG.isSwim || arpg.isDie) {
			return true;// 不能移动
		} else {
			if (virIndex != -1) {

				virM.setScale(1.5f, 1.5f);
				virIndex = -1;
			}

			ismove = false;

			arpg.setAction_place(HeroARPG.HOLDER);

			isvirtualBit = true;
			arpg.setis_UndoRunState(false);// 不能跑
			return false;
		}
		return true;

	}

	public void AtkAction_(MotionEvent e) {
		// 攻击状态：
		if (MyGameCanvas.isPause) {
			return;
		} else if (HeroARPG.isSwim || arpg.isDie) {
			return;
		} else {
			// The action is cleared only if AtkAction registered a hit, so lifting a finger that
			// missed every button leaves the hero's action alone.
			if (isAtkDown ) {
				arpg.setIsARPG_Acion((byte)-1);
				
				arpg.setis_UndoAtkState(false);
				isAtkDown = false;
			}
			
			if (atkIndex != -1) {
				atkM.setScale(1.5f, 1.5f);
				atkIndex = -1;
			}
		}
	}

	/**
	 * deal() runs arpg.deal only while this is true.
	 */
	public void setmove(boolean ismove) {
		this.ismove = ismove;
	}

	/**
	 * draw, deal and onDown dereference arpg, so they must not run in states that use it after
	 * this call.
	 */
	public void exitGame() {
		arpg = null;
	}

}
