/*
 * Keeps the best infinite-mode run under one key as pipe-separated text. `writeData` stores a run
 * only when nothing is saved yet or its `onPoint` beats the stored one, and `readData` rebuilds an
 * `InfiniteData` from the first two fields or returns null.
 */
package com.belbezo.shougame.gamesave;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbezo.shougame.tools.Utils;

public class InfiniteSave {
	private static final String gamename = "quavavioInfinite";
	private static final String gamedata = "dataInfinite";

	/** 获取只读数据引用 */
	private static SharedPreferences getSharedRead(Context context) {
		return context.getSharedPreferences(gamename,
				Context.MODE_PRIVATE);
	}

	/** 获取可写数据引用 */
	private static SharedPreferences getSharedWrite(Context context) {
		return context.getSharedPreferences(gamename,
				Context.MODE_PRIVATE);
	}

	public static void writeData(Context context, InfiniteData data) {
		String str = data.toString();
		InfiniteData info = readData(context);
		if (info == null) {
			getSharedWrite(context).edit().putString(gamedata, str).commit();
		} else {
			// Strictly greater, so a run that ties the stored score does not overwrite it.
			if (data.onPoint > info.onPoint) {
				getSharedWrite(context).edit().putString(gamedata, str).commit();
			}
		}
	}

	public static InfiniteData readData(Context context) {
		String data = getSharedRead(context).getString(gamedata, "");
		System.out.println("当前读取的数据为" + data);
		if (data != null && data.trim() != "" && data.length() != 0) {
			String[] name = data.split("\\|");
			int[] tdata = Utils.getIntS(name);
			// The first field is cast to byte and the second is passed as a full int.
			return new InfiniteData((byte) tdata[0], tdata[1]);
		}
		return null;
	}
}
