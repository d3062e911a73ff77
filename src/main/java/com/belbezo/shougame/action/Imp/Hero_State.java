/*
 * Runs three hero overlays, a hit flash, a healing glow and a swim effect, all kept in static
 * state shared by the whole game. Each deal method takes the hero position, places the effect's
 * destination rectangle and advances its frame counter. Each draw method then paints the matching
 * Menu_Help frame into that rectangle. Healing and swim stay visible from their first deal call
 * until setIsReghp or setIsSwim turns them off.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.tools.Utils;

/**
 * 人物的受击、回血、游泳等状态效果
 * 
 * @see com.belbezo.shougame.gamestate.Menu_Help
 */
public class Hero_State {

	private final static float bleed_w = Utils.getContentW800(43);// 本身宽度
	private final static float bleed_h = (int)Utils.getContentH480(189);// 本身高度
	private final static float bleedO_x = Utils.getContentW800(200);// 偏移宽
	private final static float bleedO_y = Utils.getContentH480(48);// 偏移高
	/**
	 * Paired with bleedRF in Utils.paintRectF: this one holds the unscaled bitmap size, while
	 * bleedRF holds the scaled screen position set by dealBleed.
	 */
	private final static Rect bleedR = new Rect(0, 0, 43, 189);
	private final static RectF bleedRF = new RectF();
	/**
	 * Public field; at -1 dealBleed neither moves the rectangle nor counts, and at 0 or below
	 * drawBleed draws nothing.
	 */
	public static byte bleedCount;//受血的时间
	private static byte bleedIndex;

	/**
	 * 人物受击的血
	 * 
	 * @param canvas
	 */
	public final static void drawBleed(Canvas canvas) {
		// 绘制受击的效果
		if (bleedCount > 0) {
			// Counts 1 to 4 show frame 0 and counts 5 to 9 show frame 1.
			if (bleedCount % 10 < 5) {
				Utils.paintRectF(canvas, bleedR, bleedRF,
						Menu_Help.hero_Effect2[0]);
			} else {
				Utils.paintRectF(canvas, bleedR, bleedRF,
						Menu_Help.hero_Effect2[1]);
			}
		}
	}
	public static void dealBleed(float x, float y, Paint paint) {
		if (bleedCount != -1) {
			bleedRF.set(bleedO_x + x, bleedO_y + y, bleedO_x + x + bleed_w,
					bleedO_y + y + bleed_h);
			bleedCount++;
		}
		// Every 10 calls the counter wraps to 0. The first wrap dims the paint to alpha 125; the
		// second restores 255 and zeroes HeroARPG.bleedCount, so a full cycle takes 20 calls.
		if (bleedCount == 10) {
			paint.setAlpha(125);
			bleedCount = 0;//从0开始
			bleedIndex++;
			if (bleedIndex == 2) {
				bleedIndex = 0;
				paint.setAlpha(255);
				HeroARPG.bleedCount = 0;
			}
		}
	}
	private static final float regHpO_W = Utils.getContentW800(166);// 本身宽度
	private static final float regHpO_H = Utils.getContentH480(176);
	private static final Rect regHpR = new Rect(0, 0, 166, 176);
	private static final RectF regHpF = new RectF();
	private static boolean isReghp;// 是否在恢复
	private static final float reghpO_x = Utils.getContentW800(140);// 偏移宽
	private static final float reghpO_y = Utils.getContentH480(48);// 偏移高
	private static byte reghpIndex;
	private static byte reghpCount;

	/**
	 * 回血
	 * 
	 * @param canvas
	 */
	public final static void drawRegHp(Canvas canvas) {
		if (isReghp) {
			// 绘制恢复的效果
			switch (reghpIndex) {
			case 0:
				Utils.paintRectF(canvas, regHpR, regHpF,
						Menu_Help.hero_Effect4[0]);
				break;
			case 1:
				Utils.paintRectF(canvas, regHpR, regHpF,
						Menu_Help.hero_Effect4[1]);
				break;
			case 2:
				Utils.paintRectF(canvas, regHpR, regHpF,
						Menu_Help.hero_Effect4[2]);
				break;
			case 3:
				Utils.paintRectF(canvas, regHpR, regHpF,
						Menu_Help.hero_Effect4[3]);
				break;
			case 4:
				Utils.paintRectF(canvas, regHpR, regHpF,
						Menu_Help.hero_Effect4[4]);
				break;
			}

		}

	}

	public final static void dealRegHp(float x, float y) {
		regHpF.set(reghpO_x + x, reghpO_y + y, regHpO_W + x + reghpO_x, regHpO_H
				+ y + reghpO_y);
		// Post-increment, so the frame only advances when the counter was already 2, that is on
		// every third call, cycling through frames 0 to 4.
		if (reghpCount++ == 2) {
			reghpCount = 0;
			if (reghpIndex < 4) {
				reghpIndex++;
			} else {
				reghpIndex = 0;
			}
		}
		// Stays true until setIsReghp clears it, so the glow keeps drawing at its last position if
		// dealRegHp stops being called.
		isReghp = true;
	}

	/**
	 * Turns the healing effect off; frame index and counter keep their values, so the next start
	 * resumes mid-cycle.
	 */
	public static void setIsReghp() {
		isReghp = false;
	}

	// 游泳的效果
	private static final float swimO_x = Utils.getContentW800(170);// 偏移宽
	private static final float swimO_y = Utils.getContentH480(20);// 偏移高

	private static final float swimO_w = Utils.getContentW800(92);// 本身宽度
	private static final float swimO_h = Utils.getContentH480(142);

	private static final Rect swimR = new Rect(0, 0, 92, 142);
	private static final RectF swimRF = new RectF();
	private static byte swimCount, swimIndex;
	private static boolean isSwim;

	// 游泳效果
	public final static void drawSwim(Canvas canvas) {
		if (isSwim) {
			switch (swimIndex) {
			case 0:
				Utils.paintRectF(canvas, swimR, swimRF,
						Menu_Help.hero_Effect5[0]);
				break;
			case 1:
				Utils.paintRectF(canvas, swimR, swimRF,
						Menu_Help.hero_Effect5[1]);
				break;
			case 2:
				Utils.paintRectF(canvas, swimR, swimRF,
						Menu_Help.hero_Effect5[2]);
				break;
			case 3:
				Utils.paintRectF(canvas, swimR, swimRF,
						Menu_Help.hero_Effect5[3]);
				break;
			case 4:
				Utils.paintRectF(canvas, swimR, swimRF,
						Menu_Help.hero_Effect5[4]);
				break;
			}
		}
	}
	/**
	 * Same timing as dealRegHp: a new frame every third call, looping through frames 0 to 4.
	 */
	public final static void dealSwim(float x, float y) {
		swimRF.set(swimO_x + x, swimO_y + y, swimO_w + x + swimO_x, swimO_h + y
				+ swimO_y);
		if (swimCount++ == 2) {
			swimCount = 0;
			if (swimIndex < 4) {
				swimIndex++;
			} else {
				swimIndex = 0;
			}
		}
		isSwim = true;
	}
	/**
	 * Hides the swim effect without resetting swimIndex or swimCount.
	 */
	public static void setIsSwim() {
		isSwim = false;
	}
}
