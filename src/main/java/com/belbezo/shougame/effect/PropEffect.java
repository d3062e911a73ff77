/*
 * Drives one short-lived pop-up effect: `setOri` starts it at a point with a direction and a
 * number, `dealEffect` moves it and pulses its alpha once per frame, and `drawEffect` paints it by
 * `type`. `TYPE1` draws digit cells from a sprite strip, while `TYPE2` and `TYPE3` draw a whole
 * bitmap into the rect that `dealEffect` updates. After `TIME` frames it stops drawing and
 * releases the given prop's sound pool; `hitMap` adds an x offset only while it is active.
 */
package com.belbezo.shougame.effect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.tools.Utils;

public class PropEffect {
	public float peX, peY;
	private Rect r = new Rect(0, 0, 220, 90);
	private RectF R = new RectF();
	private boolean isDraw;
	private Paint p = new Paint();
	/**
	 * `time` counts `dealEffect` calls up to `TIME`, and the call that finds them equal ends the
	 * effect; with `upY` 3 it rises 240 px over 80 frames.
	 */
	private byte TIME = 80, time = 0;
	private byte count = 0;
	private int Alpha = 255;
	private byte ori = 0;
	public byte type;
	public static final byte TYPE1 = 1, TYPE2 = 2, TYPE3 = 3;

	public PropEffect(byte type) {
		this.type = type;
	}

	private int num, numIndex;

	public void setOri(float x, float y, byte ori, int num) {
		this.ori = ori;
		peX = x;
		peY = y;
		isDraw = true;
		this.num = num;
		// Per-effect rise speed, subtracted from `peY` on every active frame.
		upY = Utils.getRandom(1, 6);
	}

	private static final float peW = Utils.getContentW854(220), peH = Utils
			.getContentH480(90);
	/**
	 * Holds three (cell width, height) pairs for `hero_alone[5..7]`, each strip split into 11
	 * cells; `numIndex` picks the pair and image `hero_alone[numIndex + 5]`.
	 */
	private static final float[] pointfs = { Menu_Help.hero_alone[5].getWidth() / 11.0F,
			Menu_Help.hero_alone[5].getHeight(),
			Menu_Help.hero_alone[6].getWidth() / 11.0F,
			Menu_Help.hero_alone[6].getHeight(),
			Menu_Help.hero_alone[7].getWidth() / 11.0F,
			Menu_Help.hero_alone[7].getHeight() };

	public void drawEffect(Canvas canvas) {
		if (isDraw) {
			switch (type) {
			case TYPE1:
				int[] ns = Utils.getPoints(num);
				// Element i is placed (length-1-i) cells right of `peX`, so for three elements
				// `ns[2]` sits at offset 0 and `ns[0]` two cells right.
				for (int i = ns.length - 1; i >= 0; i--) {
					Utils.Brush(canvas, null, peX + (ns.length - 1 - i)
							* pointfs[numIndex * 2], peY, pointfs[numIndex * 2],
							pointfs[numIndex * 2 + 1], 0, ns[i],
							Menu_Help.hero_alone[numIndex + 5], 0);
				}
				// Cell 10 of the strip is drawn one cell left of the first digit.
				Utils.Brush(canvas, null, peX - pointfs[numIndex * 2], peY,
						pointfs[numIndex * 2], pointfs[numIndex * 2 + 1], 0,
						10, Menu_Help.hero_alone[numIndex + 5], 0);
				break;
			case TYPE2:
				canvas.drawBitmap(Menu_Help.hero_alone[3], r, R, p);
				break;
			case TYPE3:
				canvas.drawBitmap(Menu_Help.hero_alone[4], r, R, p);
				break;
			}
		}
	}

	private int upY;

	public void dealEffect(Prop prop) {
		if (isDraw) {
			p.setAlpha(Alpha);
			// Alpha ping-pongs in steps of 10 between 125 and 255: from 255 it turns down at once,
			// and 255-13*10 reaches 125 and turns back up.
			if (count == 0) {
				if (Alpha < 255)
					Alpha += 10;
				else
					count = 1;
			} else if (count == 1) {
				if (Alpha > 125)
					Alpha -= 10;
				else
					count = 0;
			}
			if (time != TIME) {
				time++;
				peY -= upY;
				switch (ori) {
				case ARPG.LEFT:
					peX -= Utils.PE1;
					break;
				case ARPG.RIGHT:
					peX += Utils.PE1;
					break;
				}
			} else {
				isDraw = false;
				// This runs once, because `isDraw` goes false in the same step.
				prop.soundPool.release();
			}
			// Updated even on the final frame; `TYPE2`/`TYPE3` scale the 220x90 source rect `r` to
			// `peW` x `peH` here.
			R.set(peX, peY, peX + peW, peY + peH);
		}
	}

	public void hitMap(float x, float y) {
		if (isDraw) {
			peX += x;
		}
	}
}
