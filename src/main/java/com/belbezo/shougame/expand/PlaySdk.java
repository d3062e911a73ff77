/*
 * Keeps static matrices, scale ratios against an 800x480 layout, and hit rects for two draw passes
 * and two touch handlers; the draw methods have empty bodies.
 */
package com.belbezo.shougame.expand;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import quavavio.hd.MyGameCanvas;

public class PlaySdk {
	private static final Matrix m = new Matrix();
	private static final float x = MyGameCanvas.SCREEN_WIDTH / 800;
	private static final float y = MyGameCanvas.SCREEN_HEIGHT / 480;
	private static final RectF r = new RectF();
	private static final Matrix mM = new Matrix();
	private static final float xM = MyGameCanvas.SCREEN_WIDTH / 800;
	private static final float yM = MyGameCanvas.SCREEN_HEIGHT / 480;
	private static final RectF rM = new RectF();
	private static Matrix mIn;
	private static final RectF rIn = new RectF();

	public static final void drawPlay(Canvas canvas) {
	}

	public static final void drawPlayIn(Canvas canvas) {
	}

	public static final void listener(MotionEvent event) {
		// Only a finger lift is tested, against `r` and `rM`; `listenerIn` instead tests a given
		// point against `r` and `rIn`.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			r.contains(event.getX(), event.getY());
			rM.contains(event.getX(), event.getY());
		}
	}

	public static final void listenerIn(float x, float y) {
		r.contains(x, y);
		rIn.contains(x, y);
	}
}
