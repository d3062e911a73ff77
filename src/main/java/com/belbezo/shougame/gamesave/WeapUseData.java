/*
 * Saves and loads the shared weapon-use record XuanGuan.wu as its toString text under one key in a
 * private preferences file. writeData first records the use on that record and stops when nothing
 * changed. Otherwise a new thread commits the text under the class lock and then prompts
 * achievement 3 once isGetWarlord holds. readData parses the stored text back into a fresh record.
 */
package com.belbezo.shougame.gamesave;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.Utils;

public class WeapUseData {
	private static final String gamename = "quavavioUse";
	private static final String gamedata = "dataUse";

	private static final SharedPreferences getSharedRead(Context c) {
		return c.getSharedPreferences(
				gamename, Context.MODE_PRIVATE);
	}

	private static final SharedPreferences getSharedWrite(Context c) {
		return c.getSharedPreferences(gamename,
		Context.MODE_PRIVATE);
	}

	/**
	 * 写入数据
	 * 成就2已解锁时只保存参数1的变化
	 */
	public static final void writeData(final Context context,final int num) {
		if (XuanGuan.wu.setUserNum(num) == false) {
			return;
		}
		// Once ChengJiu.jiesuo[2] is set, only a change in slot 1 is written. Changes to the other
		// slots stay in memory only.
		if(ChengJiu.jiesuo[2]){
			if(num==1){
				new Thread() {
					public void run() {
						// The record is read and committed under one lock, so the last commit
						// holds the newest record.
						synchronized (WeapUseData.class) {
						getSharedWrite(context).edit()
								.putString(gamedata,XuanGuan.wu.toString())
									.commit();
						}
						if (XuanGuan.wu.isGetWarlord()) {
							AchievePrompt.promptAchieve(3);
						}
					}
				}.start();
			}
		}else{
			new Thread() {
				public void run() {
					synchronized (WeapUseData.class) {
					getSharedWrite(context).edit()
							.putString(gamedata,XuanGuan.wu.toString())
								.commit();
					}
					if (XuanGuan.wu.isGetWarlord()) {
						AchievePrompt.promptAchieve(3);
					}
				}
			}.start();
		}
	}

	/**
	 * 读取数据
	 */
	public static final WeapUse readData(Context context) {
		String temp = getSharedRead(context).getString(gamedata, "");
		WeapUse data=null;
		// A missing or empty stored string gives a record with every field at zero, the same
		// result as a parsed array too short for setData.
		if(temp!=null&&temp.trim()!=""&&temp.length()!=0){
			int[]tdata=Utils.getIntS(temp);
			data=new WeapUse();
			data.setData(tdata);
		}else{
			data=new WeapUse();
		}
		return data;
	}
}
