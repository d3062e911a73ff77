package com.belbezo.shougame.tools;

import java.util.Random;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import quavavio.hd.MyGameCanvas;

/**
 * Screen scaling, image loading, random numbers, hit tests, digit strips and save strings. The
 * screen values are taken once, when the class is first used (MyGameCanvas.init has set the size).
 */
public class Utils {
	/**
	 * These two must stay declared before every field below. Static fields start in text order,
	 * and the PE values, matrices and rects all read SW and SH.
	 */
	private static final float SW = MyGameCanvas.SCREEN_WIDTH, SH = MyGameCanvas.SCREEN_HEIGHT;
	private static final Random random = new Random();

	// Small distances in 480-high design pixels, for x and y alike.
	public static final float PE1 = getContentH480(1), PE2 = getContentH480(2),
			PE3 = getContentH480(3), PE4 = getContentH480(4), PE5 = getContentH480(5),
			PE7 = getContentH480(7), PE8 = getContentH480(8), PE10 = getContentH480(10),
			PE20 = getContentH480(20), PE30 = getContentH480(30), PE40 = getContentH480(40),
			PE50 = getContentH480(50);
	public static final float SCREENX = SW / 2;
	public static final RectF SCREEN_RF = new RectF(0, 0, SW, SH);
	/** NPCs run and wander only while they reach in past a PE50 band at the screen's sides. */
	public static final RectF SCREEN_RF1 = new RectF(PE50, 0, SW - PE50, SH);
	/** m: 854x480 art to the screen; m_: the same mirrored; m1: 800x480 art to the screen. */
	public static final Matrix m = new Matrix(), m_ = new Matrix(), m1 = new Matrix();
	public static final Paint p = new Paint();
	static {
		// On a 1708x960 screen, m scales by 2 and 2, so an 854x480 image fills it.
		m.setScale(SW / 854, SH / 480);
		// The negative x scale mirrors the image about x = 0. A caller has to move the image right
		// by its width to see it.
		m_.setScale(-SW / 854, SH / 480);
		m1.setScale(SW / 800, SH / 480);
	}

	public static float getContentW800(float x) {
		return x * SW / 800;
	}

	public static float getContentW854(float x) {
		return x * SW / 854;
	}

	public static float getContentH480(float y) {
		return y * SH / 480;
	}

	// Control pad x: a 480x320 layout, whose move buttons sit 18..58 in from the left edge.
	public static float getContentW(float x) {
		return x * SW / 480;
	}

	// Attack buttons x: 378..475 of a 533x320 layout (800x480 at two thirds) puts them at the right edge.
	public static float getContentW_(float x) {
		// This is x * SW / 533.33. On an 854-wide screen, 475 becomes about 760.6.
		return x * SW * 3 / 1600;
	}

	// Control pad y: rows 189..265 of a 320-high layout; 265 leaves the lowest buttons 55 units (82 px of 480).
	public static float getContentH(float y) {
		// On a 480-high screen, 265 becomes 397.5.
		return y * SH / 320;
	}

	/** Decodes a drawable at its own pixel size, with no density scaling. */
	public static Bitmap getTosdcardImage(Context c, int id) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Without this, decodeResource scales by the screen density, and the design-pixel layout
		// no longer matches the art.
		o.inScaled = false;
		return BitmapFactory.decodeResource(c.getResources(), id, o);
	}

	/** 800x480 art to the screen. */
	public static Bitmap scaleToFitXYRatio(Bitmap b) {
		return scaleToFitXYRatio(b, m1);
	}

	public static Bitmap scaleToFitXYRatio(Bitmap b, Matrix ma) {
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), ma, true);
	}

	/** 854x480 art to the screen. */
	public static Bitmap scaleToFitXYRatio854(Bitmap b) {
		return scaleToFitXYRatio(b, m);
	}

	public static Bitmap ImageMax(Bitmap b, float sx, float sy) {
		Matrix ma = new Matrix();
		ma.setScale(sx, sy);
		return scaleToFitXYRatio(b, ma);
	}

	/** Stretches b over the whole screen. */
	public static Matrix MatrixMax(Bitmap b) {
		Matrix ma = new Matrix();
		// The two scales differ, so the image's aspect ratio is not kept.
		ma.setScale(SW / b.getWidth(), SH / b.getHeight());
		return ma;
	}

	/** On-screen size of a w x h image of the 800x480 art. */
	public static float[] shiftRect(int w, int h) {
		return new float[] { getContentW800(w), getContentH480(h) };
	}

	public static void bitmapRecycle(Bitmap b) {
		// Null and already-recycled bitmaps are skipped, so releasing twice is harmless.
		if (b != null && !b.isRecycled()) {
			b.recycle();
		}
	}

	public static void bitmapRecycle(Bitmap[] b) {
		if (b != null) {
			for (Bitmap bit : b) {
				bitmapRecycle(bit);
			}
		}
	}

	/** Any int from min to max, both included; min may be above max. */
	public static int getRandom(int min, int max) {
		// getRandom(5, 2) behaves as getRandom(2, 5) and gives 2, 3, 4 or 5.
		if (min > max) {
			int t = min;
			min = max;
			max = t;
		}
		return min + random.nextInt(max - min + 1);
	}

	/** True with percent % odds. */
	public static boolean getRandom(int percent) {
		// A percent of 0 is never true; 100 or more is always true.
		return getRandom(1, 100) <= percent;
	}

	/** A dropped prop's kind, 1..13. */
	public static int getIndex() {
		return getRandom(1, 13);
	}

	/**
	 * Draws the w x h cell (col, row) of the strip b at (x, y); a cell narrower than the strip
	 * shows part of it, e.g. a bar.
	 */
	public static void Brush(Canvas c, Paint p, float x, float y, float w, float h, float row,
			float col, Bitmap b, int frame) {
		c.save();
		// The clip leaves only the chosen cell. save and restore keep it from cutting later draws.
		c.clipRect(x, y, x + w, y + h);
		c.drawBitmap(b, x - col * w, y - row * h, p);
		c.restore();
	}

	public static void BrushMx(Canvas c, Paint p, Matrix ma, Bitmap b, int frame) {
		c.drawBitmap(b, ma, p);
	}

	/** Draws b with its point (hw, hh) at (cx, cy), scaled and turned about that point. */
	public static void paintXSImage(Bitmap b, Canvas c, float cx, float cy, float hw, float hh,
			int sx, int sy, int rotate, Paint p) {
		Matrix ma = new Matrix();
		// Order matters. The pivot goes to the origin, then the image is scaled, rotated (in
		// degrees) and placed, so all three happen about (hw, hh).
		ma.setTranslate(-hw, -hh);
		ma.postScale(sx, sy);
		ma.postRotate(rotate);
		ma.postTranslate(cx, cy);
		c.drawBitmap(b, ma, p);
	}

	public static void paintRectF(Canvas c, Rect src, RectF dst, Bitmap b) {
		c.drawBitmap(b, src, dst, p);
	}

	public static boolean isRectF(RectF a, RectF b) {
		return RectF.intersects(a, b);
	}

	public static boolean isRect(RectF a, RectF b) {
		return RectF.intersects(a, b);
	}

	public static boolean isOnXy(float v, float target, float tolerance) {
		// The tolerance is inclusive.
		return Math.abs(v - target) <= tolerance;
	}

	/** Decimal digits of n, least significant first: 305 gives {5, 0, 3}. */
	public static int[] getPoints(int n) {
		// The digit count comes from the decimal text, so 0 gives {0}.
		int[] d = new int[String.valueOf(n).length()];
		for (int i = 0; i < d.length; i++) {
			d[i] = n % 10;
			n /= 10;
		}
		return d;
	}

	/** Decimal digits of n, most significant first: 305 gives {3, 0, 5}. */
	public static int[] getPoint(int n) {
		int[] d = getPoints(n);
		int[] r = new int[d.length];
		for (int i = 0; i < d.length; i++) {
			r[i] = d[d.length - 1 - i];
		}
		return r;
	}

	/** Like getPoint, at least three digits: 7 gives {0, 0, 7}. */
	public static int[] getPoint3(int n) {
		int[] d = getPoint(n);
		if (d.length >= 3) {
			return d;
		}
		int[] r = new int[3];
		// Right-aligned: {7} lands in the last slot and the first two stay 0.
		System.arraycopy(d, 0, r, 3 - d.length, d.length);
		return r;
	}

	public static int[] getIntS(String[] s) {
		int[] r = new int[s.length];
		for (int i = 0; i < s.length; i++) {
			r[i] = Integer.parseInt(s[i]);
		}
		return r;
	}

	/**
	 * "1|11|0|" (WeapUse) is split on the pipes; "0101" (AchieveData, one flag a character) is
	 * read a character at a time.
	 */
	public static int[] getIntS(String s) {
		if (s.indexOf('|') >= 0) {
			// split drops trailing empty strings, so "1|11|0|" gives {1, 11, 0}.
			return getIntS(s.split("\\|"));
		}
		int[] r = new int[s.length()];
		for (int i = 0; i < r.length; i++) {
			// "0101" gives {0, 1, 0, 1}.
			r[i] = s.charAt(i) - '0';
		}
		return r;
	}

	public static boolean[] getBooleans(int[] a) {
		boolean[] r = new boolean[a.length];
		for (int i = 0; i < a.length; i++) {
			// Any nonzero value counts as true.
			r[i] = a[i] != 0;
		}
		return r;
	}
}
