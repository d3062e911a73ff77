/*
 * Loads a stage on a background thread that loops with 5 ms sleeps while isOver is true. Each pass
 * raises XuanGuan.dataCount while count is 0. At a dataCount of 10 all the getNpc, geteffect and
 * getboss loaders run. Once dataCount equals XuanGuan.DATA, count steps from 1 to 100: the game
 * view is built at 10, the map loads at 50, and at 100 play starts, me.setBack is called and the
 * counters reset.
 */
package com.belbezo.shougame.gamestate;

import android.content.Context;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.Npc_Help;

import quavavio.hd.GameState;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.SnakeView;

public class Loading extends Npc_Help{
	private static int count;
	public static boolean isOver=true;
	public Loading(Context context) {
		
	}
	public static final void onLoading(final MenuOn me,final int onpass){
		isOver=true;
		new Thread(){
			public void run() {
				while(isOver){
					if(count==0){
						++XuanGuan.dataCount;
					}
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					/**
					 * 加载NPC
					 */
					if (XuanGuan.dataCount ==10) {
						getNpc1();
						getNpc2();
						getNpc3();
						getNpc4();
						getNpc5();
						getNpc6();
						getNpc7();
						getNpc8a();
						getNpc8b();
						getNpc8c();
						geteffect();
						getboss1();
						getboss2();
						getboss3();
						getboss4();
						getboss5();
					}
					if (XuanGuan.dataCount ==XuanGuan.DATA) {
						if(count==10){
							if (MyGameCanvas.sv ==null){
								MyGameCanvas.sv = new SnakeView(MyGameCanvas.context);
								//如果有奇兵的话
								if(MyGameCanvas.sv.arpg!=null){
									MyGameCanvas.sv.arpg.setWin();
								}
							}
						}
						++count;
					}
					if (count ==50) {
						//如果有奇兵的话
						if(MyGameCanvas.sv.arpg!=null){
							MyGameCanvas.sv.arpg.setWin();
						}
						MyGameCanvas.SLEEP_TIME = 30;
						//加载地图
						SnakeView.map.loadIng(onpass);
						// With SLEEP_TIME just set to 30, this gives 300/30 = 10.
						Map.TCOUNTMAX= 300/MyGameCanvas.SLEEP_TIME;
					}
					if (count == 100) {
						/**
						 * 加载完毕设置开始游戏
						 */
						MyGameCanvas.gameState = GameState.GS_PLAY;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
						}
						XuanGuan.isLoadingNPC = false;
						isOver=false;
						me.setBack();
						count =0;
						XuanGuan.dataCount=12;
					}
				}
			};
		}.start();
	}

	/**
	 * 得到boss
	 */
	private static final void loadBoss(int onpass){
		// Only stages 3, 6, 9, 12 and 15 have a boss, and any other value loads nothing.
		switch(onpass){
		case 3:getboss1();break;
		case 6:getboss2();break;
		case 9:getboss3();break;
		case 12:getboss4();break;
		case 15:getboss5();break;
		}
	}
	/**
	 * 回收BOss
	 */
	public static final void recycleBoss(int onpass){
	}
}
