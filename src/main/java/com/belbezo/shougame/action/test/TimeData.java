/*
 * Restores a TestGame timer from private SharedPreferences: readData reads an int under the
 * gamedata key, using 0 when nothing is stored, and passes it through setTime, so a stored count
 * of 9900 or more already marks time as up.
 */
package com.belbezo.shougame.action.test;

import android.content.Context;
import android.content.SharedPreferences;

public class TimeData {
	private static final String gamedata = "datatime";
	private static final String gamename = "laotoutime";

	// 读取游戏的配置信息
	private static SharedPreferences getSharedRead(Context context) {
		// Both accessors open the same preference file in MODE_PRIVATE.
		SharedPreferences sh = context.getSharedPreferences(gamename,
				Context.MODE_PRIVATE);
		return sh;
	}

	// 写入游戏的配置信息
	private static SharedPreferences getSharedWrite(Context context) {
		SharedPreferences sh = context.getSharedPreferences(gamename,
				Context.MODE_PRIVATE);
		return sh;
	}

	public static void writeData(final Context context, final TestGame data) {
	}

	public static TestGame readData(final Context context) {
		int time = getSharedRead(context).getInt(gamedata, 0);
		TestGame test = new TestGame();
		test.setTime(time);
		return test;
	}
}
