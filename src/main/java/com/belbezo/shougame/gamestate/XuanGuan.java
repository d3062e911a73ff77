/*
 * Runs the level-select map and the progress screen shown while a chosen level loads. render is
 * the per-frame entry. Before a level is picked it plays the Menu_Help.Qie_kai frames, then the
 * Qie_guan frames over the map, and once isLoading turns true it draws the map (drawShop,
 * drawPass) with a bobbing hint icon whose matrix dealXuanguan moves. After nowLoad sets
 * isLoadingNPC and dataCount rises above zero, it frees the map bitmaps and draws the progress bar
 * instead. placePass copies unlock state from the save into the static jiesuo array, which both
 * drawing and onTouchEventDown read; touches are mapped to an 854x480 layout and start a level
 * through nowLoad, which hands off to Loading.onLoading.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.view.MotionEvent;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.WeapUse;
import com.belbezo.shougame.gamesave.WeapUseData;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.CunChu;
import quavavio.hd.GameViewActivity;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

/** 选关界面 */
public class XuanGuan {
	/**
	 * Base position of the bobbing hint icon in 854-wide units; dealXuanguan adds the moving efy
	 * offset to efY each frame.
	 */
	private static final float efX = Utils.getContentW854(48);
	private final static float efY = Utils.getContentW854(22);
	/** 提示图标是否在向上移动 */
	private static boolean isUp;
	/** 提示图标的上下偏移量 */
	private static float efy;
	/** 关卡解锁 */
	private static boolean[] jiesuo = new boolean[15];
	/** 判断切换动画到第几张了 */
	public byte qieKaiIndex = 0;
	/** 判断切换动画到第几张了 */
	public byte qieGuanIndex = 0;
	/** 记录玩到了哪一关 */
	private static byte xuanguan;
	/** 切换动画结束后为true,此时绘制选关界面 */
	public static boolean isLoading = false;
	/** 判断是否加载Loading场景 */
	public static boolean isLoadingNPC = false;
	/** 玩数据所需 */
	public static GameDataInfo data = new GameDataInfo();
	/**
	 * Matrix that fits bjBitmap to the screen, built by Utils.MatrixMax when the opening frames
	 * finish.
	 */
	private Matrix ma;
	/** 切换动画是否完毕,准备选关界面 */
	public boolean isDrawXg;
	/** 资源图 */
	private static Bitmap efBit, goldenCupBit, bjBitmap;
	/**
	 * Menu stored by the constructor and handed to Loading.onLoading by the static nowLoad, so
	 * nowLoad passes whatever the last constructed instance stored.
	 */
	private static MenuOn me;
	/**
	 * Per-frame transform for efBit, rebuilt from Utils.m in dealXuanguan and read in drawShop.
	 */
	private static final Matrix efM = new Matrix();
	/** 黄色方块的数字 */
	private static Bitmap[] huang, numberBitmap;
	/**
	 * Translation added to Utils.m when drawing the loading hint btX.
	 */
	private static final float Xx = Utils.getContentW800(368), Xy = Utils
			.getContentH480(215);

	/** 计算读取条 */
	public static int dataCount;

	/** 玩家使用各种武器的强化信息 */
	public static WeapUse wu = new WeapUse();

	/** 记录打到哪一关了 */
	private static int Onpass;
	/** 读取界面的提示图 */
	private static Bitmap btX;

	/**
	 * Full-scale value of dataCount: the bar width is plan_w * dataCount / DATA and the percentage
	 * is dataCount / (DATA / 100), so a dataCount of 250 gives half the bar and 50.
	 */
	public static final int DATA = 500;
	/**
	 * Back button image, placed by place() and drawn on the map by drawPass.
	 */
	private Bitmap backBitmap;
	private int back_x, back_y;

	/**
	 * Per-level flags indexed by level minus 1; a set flag makes drawPass draw that icon through
	 * Utils.paintXSImage at a shifted position instead of a plain drawBitmap.
	 */
	private boolean[] fangda = null;

	/**
	 * Lays out and loads the back button and loading-bar images, reads achievement and weapon save
	 * data, then unlocks levels from the save; the map and digit bitmaps are loaded later, at the
	 * end of the opening frames.
	 */
	public XuanGuan(MenuOn me) {
		XuanGuan.me = me;
		place();
		loadBit();
		AchieveData.readData(MyGameCanvas.context);
		wu = WeapUseData.readData(MyGameCanvas.context);
		fangda = new boolean[15];
		placePass();
	}

	private void place() {
		backBitmap = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.back));
		// Minus binds tighter than >>, so the difference is halved and the button is centred: a
		// 100-pixel-wide image on an 854-wide screen gives 377.
		back_x = MyGameCanvas.SCREEN_WIDTH - backBitmap.getWidth() >> 1;
		// The button's top sits two button heights above the bottom edge; a 40-pixel-high image on
		// a 480-high screen gives 400, matching the 377–477 by 400–440 back box in
		// onTouchEventDown.
		back_y = MyGameCanvas.SCREEN_HEIGHT - backBitmap.getHeight() * 2;
		// Loading bar and percentage positions, scaled from an 800x480 layout.
		plan_x = (int) Utils.getContentW800(60);
		plan_y = (int) Utils.getContentH480(-10);
		gon_x = (int) Utils.getContentW800(480);
		gon_y = (int) Utils.getContentH480(10);
	}

	/**
	 * Reloads the save into the shared static data, keeping the current data when
	 * GameData.readData returns null, and also reads the NPC achievement data.
	 */
	public static void getData() {
		GameDataInfo d = GameData.readData(MyGameCanvas.context);
		if (d != null) {
			XuanGuan.data = d;
		}
		AchieveData.readDataNpcPUU(MyGameCanvas.context);
	}

	/** 根据存档解锁已通过的关卡 */
	public static void placePass() {
		// 获取玩到了哪一关
		getData();
		xuanguan = XuanGuan.data.onPass;
		System.out.println("data.onPass" + XuanGuan.data.onPass);
		// A saved onPass n from 2 to 15 sets jiesuo[0] through jiesuo[n-2], and jiesuo[k] gates
		// level k+2, so onPass 4 opens levels 2, 3 and 4; any other value adds nothing. Flags are
		// only set here and jiesuo is static, so earlier unlocks persist across calls.
		if (xuanguan == 2) {
			jiesuo[0] = true;
		} else if (xuanguan == 3) {
			jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 4) {
			jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 5) {
			jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 6) {
			jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 7) {
			jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 8) {
			jiesuo[6] = jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 9) {
			jiesuo[7] = jiesuo[6] = jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 10) {
			jiesuo[8] = jiesuo[7] = jiesuo[6] = jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 11) {
			jiesuo[9] = jiesuo[8] = jiesuo[7] = jiesuo[6] = jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 12) {
			jiesuo[10] = jiesuo[9] = jiesuo[8] = jiesuo[7] = jiesuo[6] = jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 13) {
			jiesuo[11] = jiesuo[10] = jiesuo[9] = jiesuo[8] = jiesuo[7] = jiesuo[6] = jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 14) {
			jiesuo[12] = jiesuo[11] = jiesuo[10] = jiesuo[9] = jiesuo[8] = jiesuo[7] = jiesuo[6] = jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		} else if (xuanguan == 15) {
			jiesuo[13] = jiesuo[12] = jiesuo[11] = jiesuo[10] = jiesuo[9] = jiesuo[8] = jiesuo[7] = jiesuo[6] = jiesuo[5] = jiesuo[4] = jiesuo[3] = jiesuo[2] = jiesuo[1] = jiesuo[0] = true;
		}
	}

	/** 读取条的位图值 */
	private Bitmap[] bitmapPlan;
	/** 读取条与百分比数字的位置 */
	private int plan_x, plan_y, gon_x, gon_y;
	/**
	 * Sizes of the bar image and of one percentage glyph, filled in by bitInit; they stay 0 until
	 * the opening frames have run once.
	 */
	private int plan_w, plan_h;
	private int gon_w;
	/**
	 * Passed as the last argument to Utils.Brush when drawing the bar.
	 */
	private byte count;

	/**
	 * bitmapPlan layout: 0–9 are percentage digits, 10 is the symbol drawn right of the digits, 11
	 * the background drawn through Utils.m, 12 the bar image drawn clipped to the progress, 13 the
	 * bar drawn at full width behind it; 11 alone skips scaleToFitXYRatio.
	 */
	private void loadBit() {
		bitmapPlan = new Bitmap[14];
		bitmapPlan[11] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.loadbj);
		bitmapPlan[12] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.loadhong));
		bitmapPlan[13] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.loadhei));
		bitmapPlan[0] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load0));
		bitmapPlan[1] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load1));
		bitmapPlan[2] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load2));
		bitmapPlan[3] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load3));
		bitmapPlan[4] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load4));
		bitmapPlan[5] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load5));
		bitmapPlan[6] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load6));
		bitmapPlan[7] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load7));
		bitmapPlan[8] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load8));
		bitmapPlan[9] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.load9));
		bitmapPlan[10] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.loadbaifen));
	}

	/**
	 * huang[1] is used for levels 3, 6, 9, 12 and 15 and huang[0] for the rest; numberBitmap[d] is
	 * digit d for drawNumber. It also reads sizes from bitmapPlan, so loadBit must have run first.
	 */
	private void bitInit() {
		huang = new Bitmap[2];
		numberBitmap = new Bitmap[10];
		huang[0] = Utils.scaleToFitXYRatio854(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xiaohuang));
		huang[1] = Utils.scaleToFitXYRatio854(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.dahuang));
		numberBitmap[0] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number0));
		numberBitmap[1] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number1));
		numberBitmap[2] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number2));
		numberBitmap[3] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number3));
		numberBitmap[4] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number4));
		numberBitmap[5] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number5));
		numberBitmap[6] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number6));
		numberBitmap[7] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number7));
		numberBitmap[8] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number8));
		numberBitmap[9] = Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.number9));

		plan_w = bitmapPlan[12].getWidth();
		plan_h = bitmapPlan[12].getHeight();
		gon_w = bitmapPlan[10].getWidth();
	}

	public void render(android.graphics.Canvas canvas) {
		// While isLoadingNPC is set but dataCount is still 0, this branch still runs; since
		// nowLoad clears isLoading, drawShutters replays the opening frames until progress starts.
		if (!isLoadingNPC || dataCount == 0) {
			drawShutters(canvas);
		} else {
			// Frees the map bitmaps the first time this branch runs; nulling huang makes later
			// frames skip the block, and nulling efBit makes the next opening sequence reload
			// them.
			if (huang != null) {
				Utils.bitmapRecycle(goldenCupBit);
				Utils.bitmapRecycle(efBit);
				Utils.bitmapRecycle(bjBitmap);
				Utils.bitmapRecycle(huang);
				Utils.bitmapRecycle(numberBitmap);
				huang = null;
				numberBitmap = null;
				bjBitmap = null;
				efBit = null;
				goldenCupBit = null;
			}
			drawPlan(canvas);
		}
	}

	/**
	 * Draw order is background, full-width bar, then the progress part of the bar over it, so the
	 * covered width grows with dataCount.
	 */
	public void drawPlan(Canvas canvas) {
		canvas.drawBitmap(bitmapPlan[11], Utils.m, null);
		canvas.drawBitmap(bitmapPlan[13], plan_x, plan_y, null);
		Utils.Brush(canvas, null, plan_x, plan_y, plan_w * dataCount / DATA,
				plan_h, 0, 0, bitmapPlan[12], count);
		// With DATA 500 the percentage is dataCount / 5. Each value from getPoints indexes a digit
		// image in bitmapPlan[0..9], and entry i is drawn i glyph widths left of gon_x.
		int[] gon = Utils.getPoints(dataCount / (DATA / 100));
		for (int i = 0; i < gon.length; i++) {
			canvas.drawBitmap(bitmapPlan[gon[i]], gon_x - gon_w * i, gon_y, null);
		}
		// The symbol sits one glyph width right of gon_x, just after the digit drawn at i = 0.
		canvas.drawBitmap(bitmapPlan[10], gon_x + gon_w, gon_y, null);
		drawX(canvas);
	}

	/**
	 * Shown only for levels 1 to 3 and loaded once per level. The resource id is x1 offset by
	 * Onpass - 1, so level 3 uses x1 + 2; nowLoad recycles btX so the next level loads its own
	 * image.
	 */
	private void drawX(Canvas canvas) {
		if (Onpass <= 3) {
			if (btX == null) {
				btX = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.x1 + (Onpass - 1));
			}
			Matrix m = new Matrix(Utils.m);
			m.postTranslate(Xx, Xy);
			canvas.drawBitmap(btX, m, null);
		}
	}

	/** 绘制切换动画 */
	private void drawShutters(Canvas canvas) {
		// While isLoading is false there are two phases. With isDrawXg false, each call steps
		// qieKaiIndex through Qie_kai; on its last frame the map bitmaps are loaded once and the
		// phase switches. With isDrawXg true, qieGuanIndex steps through Qie_guan drawn over the
		// map; on its last frame both indices reset and isLoading is set, after which every call
		// goes to drawShop.
		if (!isLoading) {
			if (!isDrawXg) {
				if (qieKaiIndex < Menu_Help.Qie_kai.length - 1) {
					qieKaiIndex++;
				} else {
					// efBit serves as the loaded marker for the whole map set; render nulls it
					// together with the others.
					if (efBit == null) {
						efBit = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.shangdiants);
						bitInit();
						bjBitmap = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.xgbj1);
						ma = Utils.MatrixMax(bjBitmap);
					}
					isDrawXg = true;
				}
				canvas.drawBitmap(Menu_Help.Qie_kai[qieKaiIndex], Utils.m, null);
			} else {
				if (qieGuanIndex < Menu_Help.Qie_guan.length - 1) {
					qieGuanIndex++;
				} else {
					qieKaiIndex = qieGuanIndex = 0;
					isDrawXg = false;
					isLoading = true;
				}
				drawPass(canvas);
				// On the final frame isLoading has just turned true, so the overlay is skipped and
				// only the map shows.
				if (!isLoading) {
					canvas.drawBitmap(Menu_Help.Qie_guan[qieGuanIndex], Utils.m,
							null);
				}
			}
		} else {
			drawShop(canvas);
		}
		
	}

	/**
	 * Shop and infinite-mode areas in screen pixels, scaled from 854x480; onTouchEventDown tests
	 * them against raw touch coordinates, unlike the level boxes. rInfinite's top-left is also
	 * where the cup image is drawn.
	 */
	private RectF rShop = new RectF(Utils.getContentW854(41),
			Utils.getContentH480(111), Utils.getContentW854(145),
			Utils.getContentH480(153));
	private RectF rInfinite = new RectF(Utils.getContentW854(360),
			Utils.getContentH480(240), Utils.getContentW854(492),
			Utils.getContentH480(368));

	/**
	 * One step of the bob per call. The matrix uses the current efy, then efy moves by 1 toward 0
	 * while isUp is set, or toward Utils.PE10 otherwise, flipping direction at each end, so it
	 * sweeps 0..PE10 and back. Does nothing until efBit is loaded.
	 */
	public void dealXuanguan() {
		if (efBit != null) {
			efM.set(Utils.m);
			efM.postTranslate(efX, efY + efy);
			if (isUp) {
				if (efy > 0.0f) {
					efy -= 1.0f;
				} else {
					isUp = false;
				}
			} else {
				if (efy < Utils.PE10) {
					efy += 1.0f;
				} else {
					isUp = true;
				}
			}
		}
	}

	/**
	 * An open shop dialog replaces the whole map. Otherwise the map is drawn when its bitmaps are
	 * loaded, then the hint icon, then the cup image when ChengJiu.jiesuo[14] is set, loaded
	 * lazily once.
	 */
	private void drawShop(Canvas canvas) {
		if (ShopBuy.isOk) {
			ShopBuy.draw(canvas);
		} else {
			if (numberBitmap != null && huang != null) {
				drawPass(canvas);
			}
			if (efBit != null) {
				canvas.drawBitmap(efBit, efM, null);
				if (ChengJiu.jiesuo[14]) {
					if (goldenCupBit == null) {
						goldenCupBit = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.quavavio2);
					}
					Matrix m = new Matrix(Utils.m);
					m.postTranslate(rInfinite.left, rInfinite.top);
					if (goldenCupBit != null) {
						canvas.drawBitmap(goldenCupBit, m, null);
					}
				}
			}
		}
	}
	
	/**
	 * Level 1 is always shown; level n from 2 to 15 appears only when jiesuo[n-2] is set. Each
	 * level draws its icon, scaled when fangda[n-1] is set, then its number on top, using the
	 * bitmaps bitInit loads.
	 */
	private void drawPass(Canvas canvas){
		if(bjBitmap != null){
			canvas.drawBitmap(bjBitmap, ma, null);
		}
		canvas.drawBitmap(backBitmap, back_x, back_y, null);
		// 绘制关卡数字
		// 第一关
		if (fangda[0]) {
			Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(65),
					Utils.getContentH480(259), Utils.getContentW854(35),
					Utils.getContentH480(34), 1, 1, 0, null);
		} else {
			if (huang != null && huang[0] != null) {
				canvas.drawBitmap(huang[0], Utils.getContentW854(30),
						Utils.getContentH480(225), null);
			}
		}
		drawNumber(canvas, null, 1, Utils.getContentW854(50),
				Utils.getContentH480(245));
		if (jiesuo[0]) {
			// 第二关
			if (fangda[1]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(65),
						Utils.getContentH480(352), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				// Unlike level one, these draws do not test huang for null; callers reach drawPass
				// only while the select bitmaps are loaded.
				canvas.drawBitmap(huang[0], Utils.getContentW854(30),
						Utils.getContentH480(318), null);
			}
			drawNumber(canvas, null, 2, Utils.getContentW854(50),
					Utils.getContentH480(339));
		}
		if (jiesuo[1]) {
			// 第三关
			if (fangda[2]) {
				Utils.paintXSImage(huang[1], canvas, Utils.getContentW854(149),
						Utils.getContentH480(336), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[1], Utils.getContentW854(114),
						Utils.getContentH480(302), null);
			}
			drawNumber(canvas, null, 3, Utils.getContentW854(150),
					Utils.getContentH480(340));
		}
		if (jiesuo[2]) {
			// 第四关
			if (fangda[3]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(269),
						Utils.getContentH480(352), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[0], Utils.getContentW854(234),
						Utils.getContentH480(318), null);
			}
			drawNumber(canvas, null, 4, Utils.getContentW854(253),
					Utils.getContentH480(339));
		}
		if (jiesuo[3]) {
			// 第五关
			if (fangda[4]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(269),
						Utils.getContentH480(256), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[0], Utils.getContentW854(234),
						Utils.getContentH480(222), null);
			}
			drawNumber(canvas, null, 5, Utils.getContentW854(255),
					Utils.getContentH480(244));
		}
		if (jiesuo[4]) {
			// 第六关
			if (fangda[5]) {
				Utils.paintXSImage(huang[1], canvas, Utils.getContentW854(254),
						Utils.getContentH480(122), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[1], Utils.getContentW854(219),
						Utils.getContentH480(88), null);
			}
			drawNumber(canvas, null, 6, Utils.getContentW854(255),
					Utils.getContentH480(128));
		}
		if (jiesuo[5]) {
			// 第七关
			if (fangda[6]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(380),
						Utils.getContentH480(140), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[0], Utils.getContentW854(345),
						Utils.getContentH480(106), null);
			}
			drawNumber(canvas, null, 7, Utils.getContentW854(366),
					Utils.getContentH480(127));
		}
		if (jiesuo[6]) {
			// 第八关
			if (fangda[7]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(470),
						Utils.getContentH480(140), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[0], Utils.getContentW854(435),
						Utils.getContentH480(106), null);
			}
			drawNumber(canvas, null, 8, Utils.getContentW854(455),
					Utils.getContentH480(127));
		}
		if (jiesuo[7]) {
			// 第九关
			if (fangda[8]) {
				Utils.paintXSImage(huang[1], canvas, Utils.getContentW854(559),
						Utils.getContentH480(122), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[1], Utils.getContentW854(524),
						Utils.getContentH480(88), null);
			}
			drawNumber(canvas, null, 9, Utils.getContentW854(560),
					Utils.getContentH480(125));
		}
		if (jiesuo[8]) {
			// 第十关
			if (fangda[9]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(577),
						Utils.getContentH480(256), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[0], Utils.getContentW854(542),
						Utils.getContentH480(222), null);
			}
			drawNumber(canvas, null, 10, Utils.getContentW854(552),
					Utils.getContentH480(244));
		}
		if (jiesuo[9]) {
			// 第十一关
			if (fangda[10]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(577),
						Utils.getContentH480(352), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[0], Utils.getContentW854(542),
						Utils.getContentH480(318), null);
			}
			drawNumber(canvas, null, 11, Utils.getContentW854(552),
					Utils.getContentH480(339));
		}
		if (jiesuo[10]) {
			// 第十二关
			if (fangda[11]) {
				Utils.paintXSImage(huang[1], canvas, Utils.getContentW854(666),
						Utils.getContentH480(336), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[1], Utils.getContentW854(631),
						Utils.getContentH480(302), null);
			}
			drawNumber(canvas, null, 12, Utils.getContentW854(657),
					Utils.getContentH480(338));
		}
		if (jiesuo[11]) {
			// 第十三关
			if (fangda[12]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(783),
						Utils.getContentH480(352), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[0], Utils.getContentW854(748),
						Utils.getContentH480(318), null);
			}
			drawNumber(canvas, null, 13, Utils.getContentW854(758),
					Utils.getContentH480(339));
		}
		if (jiesuo[12]) {
			// 第十四关
			if (fangda[13]) {
				Utils.paintXSImage(huang[0], canvas, Utils.getContentW854(783),
						Utils.getContentH480(256), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[0], Utils.getContentW854(748),
						Utils.getContentH480(222), null);
			}
			drawNumber(canvas, null, 14, Utils.getContentW854(758),
					Utils.getContentH480(244));
		}
		if (jiesuo[13]) {
			// 第十五关
			if (fangda[14]) {
				Utils.paintXSImage(huang[1], canvas, Utils.getContentW854(761),
						Utils.getContentH480(122), Utils.getContentW854(35),
						Utils.getContentH480(34), 1, 1, 0, null);
			} else {
				canvas.drawBitmap(huang[1], Utils.getContentW854(726),
						Utils.getContentH480(88), null);
			}
			drawNumber(canvas, null, 15, Utils.getContentW854(753),
					Utils.getContentH480(125));
		}
	}

	/** 绘制每一关的关卡数字 */
	public void drawNumber(android.graphics.Canvas canvas, Paint paint,
			int number, float x, float y) {
		// Digits are drawn 20 pixels apart; number must be non-negative, since a minus sign would
		// give index -3.
		String sNumber = number + "";
		int length = sNumber.length();
		for (int i = 0; i < length; i++) {
			// Example: 12 draws numberBitmap[1] at x and numberBitmap[2] at x + 20; the spacing is
			// raw pixels, not scaled like the positions callers pass.
			int digit = sNumber.charAt(i) - '0';
			canvas.drawBitmap(numberBitmap[digit], x + i * 20, y, paint);
		}
	}

	public void onTouchEventDown(MotionEvent e, MenuOn menu) {
		// Touches count only once the map is up and while no level is loading; an open shop dialog
		// receives them instead.
		if (!isLoading || isLoadingNPC) {
			return;
		}
		if (ShopBuy.isOk) {
			ShopBuy.listen(e);
		} else {
			// Only a finger lift selects, even in this down handler. Each check below is a
			// separate if, so one lift fires every area it falls in.
			if (e.getAction() == MotionEvent.ACTION_UP) {
				float x = e.getX();
				float y = e.getY();
				// 换算成854x480下的坐标
				x = 854.0F * x / MyGameCanvas.SCREEN_WIDTH;
				y = 480.0F * y / MyGameCanvas.SCREEN_HEIGHT;
				if (rShop.contains(e.getX(), e.getY())) {
					PoolActivity.playPool(0);
					ShopBuy.dialog(true);
				}
				if (rInfinite.contains(e.getX(), e.getY())) {
					if (ChengJiu.jiesuo[14]) {
						PoolActivity.playPool(0);
						Map.isInfinite = true;
						nowLoad(1);
					}
				}
				if (x > 377.0F && x < 477.0F
						&& y > 400.0F
						&& y < 440.0F) {
					PoolActivity.playPool(0);
					menu.setBack();
					// Returning to the menu resets the animation state so the next visit replays
					// the opening frames.
					qieKaiIndex = qieGuanIndex = 0;
					isDrawXg = isLoading = false;
					PoolActivity.playPool(0);
				}
				// 第一关
				if (x > 31.0F && x < 98.0F
						&& y > 225.0F
						&& y < 292.0F) {
					System.out.println("第一关");
					// Level 1 needs no unlock flag.
					nowLoad(1);
				}
				// 第二关
				if (x > 24.0F && x < 100.0F
						&& y > 310.0F
						&& y < 394.0F) {
					// 通关以后才能开第二关
					if (jiesuo[0]) {
						// Level 2 is gated twice: jiesuo[0] from the save, then the stored
						// "unlock" preference must equal 567 to load directly; otherwise unLockLv
						// posts a message to the activity handler instead of loading.
						if (CunChu.containsTheKey(MyGameCanvas.context, "unlock")
								&& CunChu.getPreference(MyGameCanvas.context,
										"unlock") == 567) {
							loadUnLockLv();
						} else {
							XuanGuan.unLockLv();
						}
					}
					System.out.println("第二关");
				}
				// 第三关
				if (x > 100.0F && x < 226.0F
						&& y > 296.0F
						&& y < 406.0F) {
					// Each remaining level n checks jiesuo[n-2], the same flag drawPass uses to
					// show it.
					if (jiesuo[1]) {
						nowLoad(3);
					}
					System.out.println("第三关");
				}

				// 第四关
				if (x > 226.0F && x < 310.0F
						&& y > 310.0F
						&& y < 394.0F) {
					if (jiesuo[2]) {
						nowLoad(4);
					}
					System.out.println("第四关");
				}
				// 第五关
				if (x > 226.0F && x < 310.0F
						&& y > 212.0F
						&& y < 296.0F) {
					if (jiesuo[3]) {
						nowLoad(5);
					}
					System.out.println("第五关");
				}
				// 第六关
				if (x > 210.0F && x < 330.0F
						&& y > 80.0F
						&& y < 200.0F) {
					if (jiesuo[4]) {
						nowLoad(6);
					}
					System.out.println("第六关");
				}
				// 第七关
				if (x > 340.0F && x < 420.0F
						&& y > 100.0F
						&& y < 180.0F) {
					if (jiesuo[5]) {
						nowLoad(7);
					}
					System.out.println("第七关");
				}
				// 第八关
				if (x > 430.0F && x < 510.0F
						&& y > 100.0F
						&& y < 180.0F) {
					if (jiesuo[6]) {
						nowLoad(8);
					}
					System.out.println("第八关");
				}
				// 第九关
				if (x > 564.0F && x < 634.0F
						&& y > 80.0F
						&& y < 200.0F) {
					if (jiesuo[7]) {
						nowLoad(9);
					}
					System.out.println("第九关");
				}
				// 第十关
				if (x > 530.0F && x < 620.0F
						&& y > 214.0F
						&& y < 296.0F) {
					if (jiesuo[8]) {
						nowLoad(10);
					}
					System.out.println("第十关");
				}
				// 第十一关
				if (x > 530.0F && x < 620.0F
						&& y > 310.0F
						&& y < 392.0F) {
					if (jiesuo[9]) {
						nowLoad(11);
					}
					System.out.println("第十一关");
				}
				// 第十二关
				if (x > 620.0F && x < 740.0F
						&& y > 292.0F
						&& y < 410.0F) {
					if (jiesuo[10]) {
						nowLoad(12);
					}
					System.out.println("第十二关");
				}
				// 第十三关
				if (x > 740.0F && x < 826.0F
						&& y > 310.0F
						&& y < 392.0F) {
					if (jiesuo[11]) {
						nowLoad(13);
					}
					System.out.println("第十三关");
				}
				// 第十四关
				if (x > 740.0F && x < 826.0F
						&& y > 214.0F
						&& y < 300.0F) {
					if (jiesuo[12]) {
						nowLoad(14);
					}
					System.out.println("第十四关");
				}
				// 第十五关
				if (x > 720.0F && x < 840.0F
						&& y > 80.0F
						&& y < 200.0F) {
					if (jiesuo[13]) {
						nowLoad(15);
					}
					System.out.println("第十五关");
				}
			}
		}
	}

	/**
	 * Starts level onpass. It frees the previous hint image, records the level for drawX and plays
	 * pool sound 1. It then starts music by parity: even levels use playing and odd ones playingH,
	 * so level 2 gets playing. Setting isLoading false and isLoadingNPC true makes render move
	 * toward the progress screen and stops touches.
	 */
	public static void nowLoad(int onpass) {
		if (btX != null) {
			Utils.bitmapRecycle(btX);
			btX = null;
		}
		Onpass = onpass;
		PoolActivity.playPool(1);
		if (onpass % 2 == 0) {
			PoolActivity.playing();// 播放背景乐
		} else {
			PoolActivity.playingH();// 播放背景乐
		}
		// When MenuOn.isSoundOn is false the music is paused right after it starts.
		if (!MenuOn.isSoundOn) {
			PoolActivity.music.pause();
		}
		isLoading = false;
		isLoadingNPC = true;
		Loading.onLoading(me, onpass);
	}

	/**
	 * 武器等级已满且强化未满时返回true
	 * 
	 * @param index
	 *            武器编号 1-6
	 * */
	public static boolean isFull(byte index) {
		// Index 1 compares its extra value with a fixed 10, while indices 2 to 6 compare theirs
		// with base grade plus GameDataInfo.UPPER. A true result needs a full grade and an unequal
		// value; any other index returns false.
		switch (index) {
		case 1:
			if (isFullGrade(index)) {
				if (data.weaponGra_CLU != 10) {
					return true;
				}
			}
			break;
		case 2:
			if (isFullGrade(index)) {
				if (data.weaponGra_NUU != data.weaponGra_NU + GameDataInfo.UPPER) {
					return true;
				}
			}
			break;
		case 3:
			if (isFullGrade(index)) {
				if (data.weaponGra_BIU != data.weaponGra_BI + GameDataInfo.UPPER) {
					return true;
				}
			}
			break;
		case 4:
			if (isFullGrade(index)) {
				if (data.weaponGra_CRU != data.weaponGra_CR + GameDataInfo.UPPER) {
					return true;
				}
			}
			break;
		case 5:
			if (isFullGrade(index)) {
				if (data.weaponGra_PAU != data.weaponGra_PA + GameDataInfo.UPPER) {
					return true;
				}
			}
			break;
		case 6:
			if (isFullGrade(index)) {
				if (data.weaponGra_FIU != data.weaponGra_FI + GameDataInfo.UPPER) {
					return true;
				}
			}
			break;
		}
		return false;
	}

	/**
	 * 判断是否满等级
	 * 
	 * @param index
	 *            武器编号 1-6
	 * */
	public static boolean isFullGrade(byte index) {
		// Starts true and clears it when the weapon's grade differs from GameDataInfo.GRADEUPPER;
		// indices outside 1–6 reach default and return false.
		boolean b = true;
		switch (index) {
		case 1:
			if (data.weaponGra_CL != GameDataInfo.GRADEUPPER) {
				b = false;
			}
			break;
		case 2:
			if (data.weaponGra_NU != GameDataInfo.GRADEUPPER) {
				b = false;
			}
			break;
		case 3:
			if (data.weaponGra_BI != GameDataInfo.GRADEUPPER) {
				b = false;
			}
			break;
		case 4:
			if (data.weaponGra_CR != GameDataInfo.GRADEUPPER) {
				b = false;
			}
			break;
		case 5:
			if (data.weaponGra_PA != GameDataInfo.GRADEUPPER) {
				b = false;
			}
			break;
		case 6:
			if (data.weaponGra_FI != GameDataInfo.GRADEUPPER) {
				b = false;
			}
			break;
		default:
			b = false;
			break;
		}
		return b;
	}

	public void onTouchEventUp(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		x = 854.0F * x / MyGameCanvas.SCREEN_WIDTH;
		y = 480.0F * y / MyGameCanvas.SCREEN_HEIGHT;
		// Clears all 15 fangda flags so every level icon returns to its plain draw on the next
		// frame.
		fangda[14] = fangda[13] = fangda[12] = fangda[11] = fangda[10] = fangda[9] = fangda[8] = fangda[7] = fangda[6] = fangda[5] = fangda[4] = fangda[3] = fangda[2] = fangda[1] = fangda[0] = false;
	}

	private static void unLockLv() {
		Message message = new Message();
		message.what = 256;
		// The cast throws ClassCastException if MyGameCanvas.context is not a GameViewActivity;
		// the message with code 256 goes to the static handler.
		GameViewActivity context = (GameViewActivity) MyGameCanvas.context;
		GameViewActivity.handler.sendMessage(message);
	}

	public static void loadUnLockLv() {
		// Loads level 2, then plays pool sound 1 again after the one nowLoad already played.
		nowLoad(2);
		PoolActivity.playPool(1);
	}

}
