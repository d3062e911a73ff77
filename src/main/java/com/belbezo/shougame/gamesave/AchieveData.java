/*
 * Keeps achievement progress in one private preferences file under three keys: the
 * `ChengJiu.jiesuo` unlock flags as a 0/1 digit string, a running counter, and a second counter
 * raised only when `writeDataNpc` gets `up` true. `writeDataNpc` bumps the counters on a
 * background thread after a 500 ms pause and fires `AchievePrompt.promptAchieve` at set counts.
 * `readDataNpc`, used inside that update, also adjusts `XuanGuan.data.weaponGra_PUU` at milestone
 * counts, and `readDataNpcPUU` maps the count to `weaponGra_PU`.
 */
package com.belbezo.shougame.gamesave;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.Utils;

public class AchieveData {
	private static final String gamename = "quavavioACH";
	private static final String gamedata = "dataACH";
	private static final String gamedataNpc = "dataACHNpc";
	private static final String gamedataUpNpc = "dataAcHUp";

	/**
	 * Read and write accessors open the same file, so a committed write is seen by the next read.
	 */
	private static final SharedPreferences getSharedRead(Context context) {
		return context.getSharedPreferences(gamename,
				Context.MODE_PRIVATE);
	}

	private static final SharedPreferences getSharedWrite(Context context) {
		return context.getSharedPreferences(gamename,
				Context.MODE_PRIVATE);
	}

	public static final void writeData(Context context) {
		StringBuilder sb = new StringBuilder();
		// Writes one digit per flag, e.g. {true, false, true} becomes "101".
		for (boolean b : ChengJiu.jiesuo) {
			sb.append(b ? 1 : 0);
		}
		String str = sb.toString();
		getSharedWrite(context).edit().putString(gamedata, str).commit();
	}

	public static final int[] readData(Context context) {
		String data = getSharedRead(context).getString(gamedata, "");
		// Returned as 15 zeros when nothing is stored, and `ChengJiu.jiesuo` is then left as it
		// is.
		int[] tdata = new int[15];
		if (data != null && data.trim() != "" && data.length() != 0) {
			System.out.println("当前读取的数据为" + data);
			// A stored string is decoded by `Utils.getIntS` and also pushed into `ChengJiu.jiesuo`
			// as booleans.
			tdata = Utils.getIntS(data);
			ChengJiu.jiesuo = Utils.getBooleans(tdata);
			return tdata;
		}
		return tdata;
	}

	public static final void writeDataNpc(final Context context,
			final boolean up) {
		// Runs off the caller's thread; an interrupted pause is only printed, and the update still
		// happens.
		new Thread() {
			public void run() {
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// One kill's read and write at a time, so two kills close together count twice.
				synchronized (AchieveData.class) {
				// `readDataNpc` checks weapon milestones on the count before this increment, so a
				// stored 50 is acted on by the call that turns it into 51.
				int data = readDataNpc(context) + 1;
				getSharedWrite(context).edit()
						.putString(gamedataNpc, data + "").commit();
				if (up) {
					String dataUP = getSharedRead(context).getString(
							gamedataUpNpc, "0");
					int tdataUP = Integer.parseInt(dataUP) + 1;
					getSharedWrite(context).edit()
							.putString(gamedataUpNpc, tdataUP + "").commit();
					// Checked with >=, so from the fifth `up` call on, every such call prompts
					// achievement 10 again.
					if (tdataUP >= 5)
						AchievePrompt.promptAchieve(10);
				}
				// Matched exactly, so each prompt fires only when the new count lands on 100, 200
				// or 500.
				getAchieve(data);
				}
			}
		}.start();
	}

	private static void getAchieve(int data) {
		switch (data) {
		case 100:
			AchievePrompt.promptAchieve(2);
			break;
		case 200:
			AchievePrompt.promptAchieve(6);
			break;
		case 500:
			AchievePrompt.promptAchieve(7);
			break;
		}
	}

	private static final int readDataNpc(Context context) {
		String data = getSharedRead(context).getString(gamedataNpc, "0");
		int tdata = Integer.parseInt(data);
		getWeapPuuGra(tdata);
		String dataUP = getSharedRead(context).getString(gamedataUpNpc, "0");
		Integer.parseInt(dataUP);
		return tdata;
	}

	/**
	 * At each milestone count, if `weaponGra_PU` is not already that milestone's tier,
	 * `weaponGra_PUU` becomes `weaponGra_PU` + `UPPER`; for example, count 100 with PU 1 gives PUU
	 * 10.
	 */
	private static final void getWeapPuuGra(int count) {
		switch (count) {
		case 50:
			if (XuanGuan.data.weaponGra_PU != 1)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 100:
			if (XuanGuan.data.weaponGra_PU != 2)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 200:
			if (XuanGuan.data.weaponGra_PU != 3)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 300:
			if (XuanGuan.data.weaponGra_PU != 4)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 400:
			if (XuanGuan.data.weaponGra_PU != 5)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 500:
			if (XuanGuan.data.weaponGra_PU != 6)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 650:
			if (XuanGuan.data.weaponGra_PU != 7)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 800:
			if (XuanGuan.data.weaponGra_PU != 8)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 1000:
			if (XuanGuan.data.weaponGra_PU != 9)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		case 1200:
			if (XuanGuan.data.weaponGra_PU != 10)
				XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);
			break;
		}
	}

	/**
	 * Reads the same counter as `writeDataNpc` without changing it and sets the PU grade from it.
	 */
	public static final int readDataNpcPUU(Context context) {
		String data = getSharedRead(context).getString(gamedataNpc, "0");
		int tdata = Integer.parseInt(data);
		getPuuGra(tdata);
		return tdata;
	}

	/**
	 * Takes the highest threshold reached, e.g. 700 gives grade 7; below 50 the grade is left
	 * unchanged.
	 */
	private static final void getPuuGra(int count) {
		if (count >= 1200) {
			XuanGuan.data.weaponGra_PU = 10;
		} else if (count >= 1000) {
			XuanGuan.data.weaponGra_PU = 9;
		} else if (count >= 800) {
			XuanGuan.data.weaponGra_PU = 8;
		} else if (count >= 650) {
			XuanGuan.data.weaponGra_PU = 7;
		} else if (count >= 500) {
			XuanGuan.data.weaponGra_PU = 6;
		} else if (count >= 400) {
			XuanGuan.data.weaponGra_PU = 5;
		} else if (count >= 300) {
			XuanGuan.data.weaponGra_PU = 4;
		} else if (count >= 200) {
			XuanGuan.data.weaponGra_PU = 3;
		} else if (count >= 100) {
			XuanGuan.data.weaponGra_PU = 2;
		} else if (count >= 50) {
			XuanGuan.data.weaponGra_PU = 1;
		}
	}
}
