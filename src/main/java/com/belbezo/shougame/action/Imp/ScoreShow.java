/*
 * Draws the combo counter at the top right. doubleHitAdd counts a hit and restarts the timers.
 * drawScore, called every frame, paints the digits and Combo label, enlarged 1.4 times just after
 * a hit, and clears the count once it has shown long enough.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;

/**
 * 显示连击数的类
 */
public class ScoreShow {

	public ScoreShow() {
	}

	private static final float SC = 1.4F;// 缩放系数
	/**
	 * Static, so every ScoreShow shares it and each construction sets its alpha to 160 again; only
	 * normal-size digits use it.
	 */
	private static final Paint p = new Paint();
	private final float dMin_y = Utils.getContentH480(10);// 原始y位移
	private final float dMax_y = SC * dMin_y;// 放大后y位移

	private float hit_y = Utils.getContentH480(80);
	/**
	 * The digit bitmap holds ten digits side by side, so one digit is a tenth of its width.
	 */
	private float score_w = Menu_Help.hero_DoubleHit[0].getWidth() / 10f;// 数字图的w
	private float score_h = Menu_Help.hero_DoubleHit[0].getHeight();
	private float score_x = MyGameCanvas.SCREEN_WIDTH - score_w * 2;
	private float disCount;// 显示时长
	private int drawBig;// 点连击时间
	private int doubleHit;// 连击数
	private Bitmap bit[] = new Bitmap[2];// 存储放大后的图
	private final float scoreM_w;
	private final float scoreM_h;
	private final float offset_x;
	private final float offset_y;
	private final float offsetM_y;// 偏移
	private final float offsetM_x;// 偏移
	{
		bit[0] = Utils.ImageMax(Menu_Help.hero_DoubleHit[0], SC, SC);
		bit[1] = Utils.ImageMax(Menu_Help.hero_DoubleHit[1], SC, SC);
		scoreM_w = bit[0].getWidth() / 10f;// 数字图的w
		scoreM_h = bit[0].getHeight();
		offset_x = Utils.getContentW800(14);
		offset_y = Utils.getContentH480(12);
		offsetM_y = SC * offset_y;// 偏移
		offsetM_x = SC * offset_x;// 偏移
		p.setAlpha(160);
	}

	// 更新显示连击数
	public final void drawScore(Canvas canvas) {
		// 画连击数
		if (doubleHit > 0) {
			int points[] = Utils.getPoints(doubleHit);
			// 刚连击时画放大的图，之后画原图
			if (++drawBig > 6 || doubleHit == 1) {
				for (int i = 0; i < points.length; i++) {
					if (points.length > 1 && i == 0) {// 绘制原型
						Utils.Brush(canvas, p, score_x + offset_x, hit_y
								+ offset_y, score_w, score_h, 0, points[i],
								Menu_Help.hero_DoubleHit[0], 0);
					} else {
						Utils.Brush(canvas, p, score_x - offset_x, hit_y
								- dMin_y, score_w, score_h, 0, points[i],
								Menu_Help.hero_DoubleHit[0], 0);
					}
				}
				canvas.drawBitmap(Menu_Help.hero_DoubleHit[1], score_x
						- score_w - score_w / 2, hit_y, null);// 画Combo字样
			} else {
				for (int i = 0; i < points.length; i++) {
					if (points.length > 1 && i == 0) {// 绘制原型
						Utils.Brush(canvas, null, score_x + offsetM_x, hit_y
								+ offsetM_y, scoreM_w, scoreM_h, 0, points[i],
								bit[0], 0);
					} else {
						Utils.Brush(canvas, null, score_x - offsetM_x, hit_y
								- dMax_y, scoreM_w, scoreM_h, 0, points[i],
								bit[0], 0);
					}
				}
				canvas.drawBitmap(bit[1], score_x - scoreM_w - scoreM_w / 2,
						hit_y, null);// 画Combo字样
			}

			// After a hit disCount is 0; it climbs to 21 over 21 draws, and the 22nd draw clears
			// doubleHit, hiding the counter.
			if (disCount <= 20) {// 持续显示的时间约20帧
				disCount ++;
			} else {
				doubleHit = 0;
			}
		}
	}

	// 连击数自增
	public final void doubleHitAdd() {
		doubleHit++;
		disCount = 0;
		drawBig = 0;
		
		// Reaching 100 hits fires achievement 8 and restarts the count at 0.
		if(doubleHit>99){
			AchievePrompt.promptAchieve(8);
			doubleHit = 0;
		}
	}
}
