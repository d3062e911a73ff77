/*
 * Holds six (x, y) float pairs in public fields that callers read and write directly; each setter
 * overwrites only its own pair and leaves the other five unchanged.
 */
package com.belbezo.shougame.tools;

/** Six float points; setN(a, b) stores xN = a, yN = b. */
public class PointFs {
	public float x, y, x1, y1, x2, y2, x3, y3, x4, y4, x5, y5;

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set1(float x, float y) {
		x1 = x;
		y1 = y;
	}

	public void set2(float x, float y) {
		x2 = x;
		y2 = y;
	}

	public void set3(float x, float y) {
		x3 = x;
		y3 = y;
	}

	public void set4(float x, float y) {
		x4 = x;
		y4 = y;
	}

	public void set5(float x, float y) {
		x5 = x;
		y5 = y;
	}
}
