/*
 * Runs a step-by-step in-game tutorial drawn over the play screen. helpCount holds the current
 * step: draw paints that step's images, touchHelp decides which controls a touch may use and arms
 * the move to the next step, and deal, called once per tick, waits a short buffer before
 * advancing. Init must run before draw because it loads every image draw uses. After step 10 the
 * game data is saved and step 11 shows a final panel, which downHelp closes when OK is tapped,
 * marking the tutorial as passed.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;
import quavavio.hd.SnakeView;

public class HelpPass {
	/**
	 * Shared by every drawing in draw; each one calls set before postTranslate so that offsets
	 * from the previous image do not pile up.
	 */
	static Matrix m = new Matrix();
	/**
	 * The blinking pointer is drawn only while count is below this; count runs 0 to 31, so it is
	 * on for 15 of every 32 ticks.
	 */
	private static final int COUNT = 15;
	/**
	 * Steps 1 to 10 point at controls, 11 shows the closing panel, and 0 means the tutorial was
	 * closed with OK.
	 */
	public static byte helpCount = 1;
	private static int count;// 闪烁计数，小于COUNT时显示提示框
	/**
	 * OK button area in 854x480 design coordinates scaled by Utils; it is only tested in downHelp
	 * during step 11.
	 */
	private static RectF OK = new RectF(Utils.getContentW854(345f), Utils.getContentH480(261f), Utils.getContentW854(515f), Utils.getContentH480(335f));

	/**
	 * Number of deal ticks to wait after the current step's control is touched before helpCount
	 * moves on.
	 */
	private static final int BUFFERTIME = 34;
	private static final int TIME = 100;
	private static int time = 0;
	private static int helpBuffer;
	/**
	 * Set by touchHelp when the current step's control is touched; while set, deal counts
	 * helpBuffer up and further touches do not restart the wait.
	 */
	private static boolean isTrue;
	private static Bitmap[] bitHelp;

	/**
	 * Recycles the bitmaps of any earlier call first, then resets the tutorial to step 1 with no
	 * pending advance.
	 */
	public static void Init() {
		Utils.bitmapRecycle(bitHelp);
		bitHelp=null;
		isTrue = false;
		helpCount = 1;
		helpBuffer = 0;
		// Slots 0 to 15 get help1 to help16 in order; draw reads all 16 slots.
		bitHelp = new Bitmap[16];
		bitHelp[0] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help1);
		bitHelp[1] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help2);
		bitHelp[2] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help3);
		bitHelp[3] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help4);
		bitHelp[4] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help5);
		bitHelp[5] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help6);
		bitHelp[6] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help7);
		bitHelp[7] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help8);
		bitHelp[8] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help9);
		bitHelp[9] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help10);
		bitHelp[10] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help11);
		bitHelp[11] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help12);
		bitHelp[12] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help13);
		bitHelp[13] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help14);
		bitHelp[14] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help15);
		bitHelp[15] = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.help16);
	}

	/**
	 * Each step draws a blinking pointer near a control and a fixed explanation image placed above
	 * or below it; positions come from SnakeView.rhelp, SnakeView.rAtk or the Map rectangles.
	 * Steps 1 and 2 start from Utils.m1, the rest from Utils.m. Step 0 or any value outside 1 to
	 * 11 draws nothing.
	 */
	public static void draw(Canvas canvas) {
		switch (helpCount) {
			case 1:
				if (count < COUNT) {
					m.set(Utils.m1);
					m.postTranslate(SnakeView.rhelp[0].left - Utils.PE5, SnakeView.rhelp[0].top - Utils.PE10 - Utils.PE5);
					canvas.drawBitmap(bitHelp[14], m, null);
				}

				m.set(Utils.m1);
				m.postTranslate(SnakeView.rhelp[0].left - Utils.PE20, SnakeView.rhelp[0].top - Utils.PE50);
				canvas.drawBitmap(bitHelp[13], m, null);
				break;
			case 2:
				if (count < COUNT) {
					m.set(Utils.m1);
					m.postTranslate(SnakeView.rhelp[1].left - Utils.PE5, SnakeView.rhelp[1].top - Utils.PE10 - Utils.PE5);
					canvas.drawBitmap(bitHelp[14], m, null);
				}

				m.set(Utils.m1);
				m.postTranslate(SnakeView.rhelp[1].left - Utils.PE20, SnakeView.rhelp[1].top - Utils.PE50);
				canvas.drawBitmap(bitHelp[9], m, null);
				break;
			case 3:
				if (count < COUNT) {
					m.set(Utils.m);
					m.postTranslate(SnakeView.rAtk[0].left - Utils.PE7, SnakeView.rAtk[0].top - Utils.PE10 - Utils.PE5);
					canvas.drawBitmap(bitHelp[10], m, null);
				}

				m.set(Utils.m);
				m.postTranslate(SnakeView.rAtk[0].left, SnakeView.rAtk[0].top - Utils.PE50);
				canvas.drawBitmap(bitHelp[6], m, null);
				break;
			case 4:
				if (count < COUNT) {
					m.set(Utils.m);
					m.postTranslate(SnakeView.rAtk[2].left - Utils.PE7, SnakeView.rAtk[2].top - Utils.PE10 - Utils.PE5);
					canvas.drawBitmap(bitHelp[10], m, null);
				}

				m.set(Utils.m);
				m.postTranslate(SnakeView.rAtk[2].left - Utils.PE20, SnakeView.rAtk[2].top - Utils.PE50);
				canvas.drawBitmap(bitHelp[2], m, null);
				break;
			case 5:
				if (count < COUNT) {
					m.set(Utils.m);
					m.postTranslate(SnakeView.rAtk[3].left - Utils.PE7, SnakeView.rAtk[3].top - Utils.PE10 - Utils.PE5);
					canvas.drawBitmap(bitHelp[10], m, null);
				}

				m.set(Utils.m);
				m.postTranslate(SnakeView.rAtk[3].left - Utils.PE20 - Utils.PE5, SnakeView.rAtk[3].top - Utils.PE50);
				canvas.drawBitmap(bitHelp[5], m, null);
				break;
			case 6:
				if (count < COUNT) {
					m.set(Utils.m);
					m.postTranslate(Map.weapR.left - Utils.PE1, Map.weapR.top - Utils.PE5);
					canvas.drawBitmap(bitHelp[8], m, null);
				}

				m.set(Utils.m);
				m.postTranslate(0, Map.weapR.bottom + Utils.PE5);
				canvas.drawBitmap(bitHelp[7], m, null);
				break;
			case 7:
				if (count < COUNT) {
					m.set(Utils.m);
					m.postTranslate(SnakeView.rAtk[3].left - Utils.PE7, SnakeView.rAtk[3].top - Utils.PE20);
					canvas.drawBitmap(bitHelp[10], m, null);
				}

				m.set(Utils.m);
				m.postTranslate(SnakeView.rAtk[3].left - Utils.PE20 - Utils.PE5, SnakeView.rAtk[3].top - Utils.PE50);
				canvas.drawBitmap(bitHelp[5], m, null);
				break;
			case 8:
				if (count < COUNT) {
					m.set(Utils.m);
					m.postTranslate(SnakeView.rAtk[1].left - Utils.PE7, SnakeView.rAtk[1].top - Utils.PE10 - Utils.PE5);
					canvas.drawBitmap(bitHelp[10], m, null);
				}

				m.set(Utils.m);
				m.postTranslate(SnakeView.rAtk[1].left, SnakeView.rAtk[1].top - Utils.PE50 - Utils.PE30);
				canvas.drawBitmap(bitHelp[0], m, null);
				break;
			case 9:
				if (count < COUNT) {
					m.set(Utils.m);
					m.postTranslate(Map.PAUSER.left + Utils.PE4, 0);
					canvas.drawBitmap(bitHelp[12], m, null);
				}

				m.set(Utils.m);
				m.postTranslate(Map.PAUSER.left - Utils.PE10 - Utils.PE5, Map.PAUSER.bottom + Utils.PE5);
				canvas.drawBitmap(bitHelp[11], m, null);
				break;
			case 10:
				if (count < COUNT) {
					m.set(Utils.m);
					m.postTranslate(Map.SHOPR.left - Utils.PE8, 0);
					canvas.drawBitmap(bitHelp[4], m, null);
				}

				m.set(Utils.m);
				m.postTranslate(Map.SHOPR.left - Utils.PE5 - Utils.PE10, Map.SHOPR.bottom + Utils.PE5);
				canvas.drawBitmap(bitHelp[3], m, null);
				break;
			// The closing panel has no blinking part and sits at a fixed design-coordinate
			// position.
			case 11:

				m.set(Utils.m);
				m.postTranslate(Utils.getContentW854(289f), Utils.getContentH480(145f));
				canvas.drawBitmap(bitHelp[15], m, null);
				break;
		}
	}

	public static void deal() {
		if (isTrue) {
			// Example: after a touch sets isTrue with helpBuffer 0, the first 34 calls raise
			// helpBuffer to 34 and the 35th call advances the step.
			if (helpBuffer < BUFFERTIME) {
				helpBuffer++;
			} else {
				helpBuffer = 0;
				// Clearing isTrue here makes the next step need its own touch.
				isTrue = false;//这里又间隔否则点太快了会跳2步
				
				// Steps below 10 advance by one; from step 10 the data is saved and the closing
				// panel at step 11 is shown.
				if(helpCount<10)
					helpCount++;
				else{
					GameData.writeData(MyGameCanvas.context, XuanGuan.data);
					helpCount = 11;
					XuanGuan.data.weaponGra_NUU=9;
				}
			}
		}
		// count goes 0, 1, … 31 and then back to 0, giving the 32-tick blink cycle used by draw.
		if (count <= COUNT * 2) {
			count++;
		} else
			count = 0;
	}

	/**
	 * Only during step 11, a touch inside OK closes the tutorial and sets helpPass to 1 so
	 * touchHelp stops gating.
	 */
	public static void downHelp(float x, float y) {
		if (helpCount == 11)
			if (OK.contains(x, y)) {
				helpCount = 0;// 退出
				XuanGuan.data.helpPass = 1;
			}
	}

	/**
	 * down is the number of the step whose control was touched. Returns false only when the
	 * tutorial is unfinished and down is later than the current step; every other case returns
	 * true.
	 */
	public static boolean touchHelp(int down) {
		if (XuanGuan.data.helpPass == 0) {
			if (down > helpCount) {
				return false;
			} else if (down < helpCount) {
				if (down == 8) {
					HeroData.heroUpPom = HeroData.HEROUPPOM;
				}
			} else {
				if (!isTrue) {
					helpBuffer = 0;
					isTrue = true;

					// Touching control 8, on its own step or later, sets HeroData.heroUpPom to
					// HEROUPPOM.
					if (down == 8) {
						HeroData.heroUpPom = HeroData.HEROUPPOM;
					}
				}
			}
		}

		return true;
	}
}
