/*
 * Counts elapsed seconds and latches a time-up flag once the count reaches TIMEMAX (9900), except
 * in test mode, where isTime() always reports false.
 */
package com.belbezo.shougame.action.test;

public class TestGame {
	private int timeSec; // 秒
	private static final int TIMEMAX = 9900;
	private boolean isTest;
	private boolean isTime;

	public void addTime() {
		timeSec++;
		// The flag only latches: lowering the time later through setTime does not clear it.
		if (timeSec >= TIMEMAX && !isTest) {
			isTime = true;
		}
	}

	public void setTime(int time) {
		this.timeSec = time;
		if (timeSec >= TIMEMAX && !isTest) {
			isTime = true;
		}
	}

	public int getTime() {
		return timeSec;
	}

	public boolean isTest() {
		return isTest;
	}

	public boolean isTime() {
		return isTest ? false : isTime;
	}

}
