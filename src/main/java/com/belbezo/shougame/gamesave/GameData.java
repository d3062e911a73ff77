/*
 * Saves and loads the main progress record under one key as the pipe-separated text of
 * `GameDataInfo.toString`. `writeData` commits on a new thread and, if the commit succeeds, parses
 * the fields back and prompts achievements when some fields reach 10. `readData` rebuilds a
 * `GameDataInfo`, whose constructor also pushes values into `HeroData` and `Weapon`, or returns
 * null when nothing is stored.
 */
package com.belbezo.shougame.gamesave;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.tools.Utils;

/** 关卡总存档 */
public class GameData {
	private static final String gamename = "quavavio";
	private static final String gamedata = "data";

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

	public static void writeData(final Context context,
			final GameDataInfo data) {
		new Thread() {
			public void run() {
				String str = data.toString();
				boolean success = getSharedWrite(context).edit()
						.putString(gamedata, str).commit();
				System.out.println("当前保存writeData的数据位" + str);
				if (success) {
					// `split` takes a regex, so the bar is escaped, and the trailing empty piece
					// after the last bar is dropped.
					String[] name = str.split("\\|");
					
					int[] tdata = Utils.getIntS(name);
					// By `toString` order, index 11 is `heroHp`, 12 is `heroHpUp`, 2 is
					// `weaponGra_BI` and 10 is `heroAtk`.
					if(tdata[11]>=10)
						AchievePrompt.promptAchieve(12);
					if(tdata[12]>=10)
						AchievePrompt.promptAchieve(14);
					if(tdata[2]>=10)
						AchievePrompt.promptAchieve(11);
					if(tdata[10]>=10)
						AchievePrompt.promptAchieve(5);
				}
			}
		}.start();
		
	}

	public static GameDataInfo readData(Context context) {
		String data = getSharedRead(context).getString(gamedata, "");
		System.out.println("当前读取的数据为" + data);
		if (data != null && data.trim() != "" && data.length() != 0) {
			String[] name = data.split("\\|");
			int[] tdata = Utils.getIntS(name);
			// Indices 0-13 feed the constructor and 14-20 the "U" values, in the order `toString`
			// writes them.
			GameDataInfo INFO = new GameDataInfo((byte) tdata[0],
					(byte) tdata[1], (byte) tdata[2], (byte) tdata[3],
					(byte) tdata[4], (byte) tdata[5], (byte) tdata[6],
					tdata[7], (byte) tdata[8], (byte) tdata[9], (byte) tdata[10],
					(byte) tdata[11], (byte) tdata[12],(byte) tdata[13]).setGameUseData(
					(byte) tdata[14], (byte) tdata[15], (byte) tdata[16],
					(byte) tdata[17], (byte) tdata[18], (byte) tdata[19],(byte) tdata[20]);
			INFO.helpPass = tdata.length > 21 ? (byte) tdata[21] : 0;// 旧存档没有这一项
			return INFO;
		}
		return null;
	}
}
