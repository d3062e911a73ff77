package com.belbezo.shougame.expand;

/**
 * Stand-in for the expansion SDK's start hook, which can't be had here: like the empty hooks of PlaySdk, it
 * does nothing.
 */
public class ExpandActivity {

	/**
	 * Has no effect; calling it any number of times changes nothing.
	 */
	public static void onCreate() {
	}
}
