package com.belbezo.shougame.tools;

/** Five int points; setN(a, b) stores xN = a, yN = b. */
public class Points {
	/**
	 * The fields are public and read directly. setN only writes, and unset points stay 0.
	 */
	public int x, y, x1, y1, x2, y2, x3, y3, x4, y4;

	public void set(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void set1(int x, int y) {
		x1 = x;
		y1 = y;
	}

	public void set2(int x, int y) {
		x2 = x;
		y2 = y;
	}

	public void set3(int x, int y) {
		x3 = x;
		y3 = y;
	}

	public void set4(int x, int y) {
		x4 = x;
		y4 = y;
	}
}
