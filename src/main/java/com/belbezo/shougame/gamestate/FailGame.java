/*
 * Runs the failure screen as a static state machine: dealFail advances it once per frame and
 * drawFail renders it. An opening shutter from Menu_Help.Qie_kai plays first. On its last frame
 * the first failure image is loaded and play switches to ONFAIL, then a closing shutter from
 * Qie_guan plays over that image. After that isLoading is set and the failure images step forward
 * every five frames. listenOnFail handles three buttons, each of which leaves the screen and frees
 * the images.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.GameState;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;
import quavavio.hd.SnakeView;

public class FailGame {
	public static boolean isDrawXg = false;
	public static boolean isLoading = false;
	private static byte bitIndex = -1;
	private static byte count = 0;
	private static byte qieKaiIndex = 0;
	private static byte qieGuanIndex = 0;
	public static Bitmap[] bit;
	private static RectF OnpassR=new RectF(
			Utils.getContentW854(668),
			Utils.getContentH480(198),
			Utils.getContentW854(854),
			Utils.getContentH480(240)
			);
	private static RectF PassAchieveR=new RectF(
			Utils.getContentW854(668),
			Utils.getContentH480(303),
			Utils.getContentW854(854),
			Utils.getContentH480(346)
			);
	private static RectF PassBackR=new RectF(
			Utils.getContentW854(626),
			Utils.getContentH480(412),
			Utils.getContentW854(854),
			Utils.getContentH480(457)
			);
	/**
	 * 绘制
	 */
	public static final void drawFail(Canvas canvas){
		if (isLoading == false) {
			if (isDrawXg == false){
				canvas.drawBitmap(Menu_Help.Qie_kai[qieKaiIndex], Utils.m, null);
			} else {
				if (bit != null) {
					canvas.drawBitmap(bit[bitIndex], Utils.m, null);
				}
				if (isLoading == false) {
					canvas.drawBitmap(Menu_Help.Qie_guan[qieGuanIndex], Utils.m, null);
				}
			}
		} else {
			// In the loading phase, an open achievement panel is drawn in place of the failure
			// image.
			if(ChengJiu.isOk){
				ChengJiu.draw(canvas);
			}else{
				canvas.drawBitmap(bit[bitIndex], Utils.m, null);
			}
		}
	}
	/**
	 * 事件处理
	 */
	public static final void dealFail(){
		if (isLoading == false) {
			if (isDrawXg == false) {
				if (qieKaiIndex < Menu_Help.Qie_kai.length - 1) {
					++qieKaiIndex;
				} else {
					// bit is null on a fresh failure because every button in listenOnFail recycles
					// and clears it. This rebuilds the array and restarts at image 0.
					if (bit == null) {
						bit = new Bitmap[7];
						bitIndex = 0;
						bit[0] = Utils.getTosdcardImage(MyGameCanvas.context,
								R.drawable.shibai0001);
					}
					UnPlay.cleanInData();

					SnakeView.playState=SnakeView.ONFAIL;
					isDrawXg = true;

				}
			} else {
				if (qieGuanIndex < Menu_Help.Qie_guan.length - 1) {
					++qieGuanIndex;
				} else {
					qieKaiIndex = 0;
					qieGuanIndex = 0;
					isDrawXg = false;
					isLoading = true;
				}
			}
		}
		if (isLoading == true) {
			// count runs from 1 to 5. On 5 the next image loads and the previous one is recycled:
			// for example, bitIndex 1 loads bit[2], frees bit[1] and moves to 2. bit[0] is never
			// recycled here, and at bitIndex 4 no case matches, so the last image stays.
			if (count < 5) {
				++count;
				if (count == 5) {
					switch (bitIndex) {
					case 0:
						bit[1] = Utils.getTosdcardImage(MyGameCanvas.context,
								R.drawable.shibai0002);
						bitIndex = 1;
						break;
					case 1:
						bit[2] = Utils.getTosdcardImage(MyGameCanvas.context,
								R.drawable.shibai0003);
						bitIndex = 2;
						Utils.bitmapRecycle(bit[1]);
						break;
					case 2:
						bit[3] = Utils.getTosdcardImage(MyGameCanvas.context,
								R.drawable.shibai0004);
						bitIndex = 3;
						Utils.bitmapRecycle(bit[2]);
						break;
					case 3:
						bit[4] = Utils.getTosdcardImage(MyGameCanvas.context,
								R.drawable.shibai0005);
						bitIndex = 4;
						Utils.bitmapRecycle(bit[3]);
						break;
					}
					count = 0;
				}
			}
		}

	}
	/**
	 * 监听失败界面 0.继续通关 1.通关成就 2.返回
	 */
	public static final void listenOnFail(float x,float y){
		// While the achievement panel is open it takes every touch, and the buttons are not
		// checked.
		if(ChengJiu.isOk){
			ChengJiu.onTouchEvent(x, y);
			return;
		}
		//0.点击继续闯关
		if(OnpassR.contains(x,y)){
			PoolActivity.playPool(0);

			MenuOn.MenuPlan=MenuOn.PASS;
			MyGameCanvas.gameState = GameState.GS_MAIN;
			SnakeView.playState=SnakeView.ONPLAY;
			SnakeView.isOnpass=false;
			
			XuanGuan.nowLoad(Map.ONPASS);
			isLoading = false;
			Utils.bitmapRecycle(bit);
			bit = null;
		}
		//1.点击通关成就
		else if(PassAchieveR.contains(x,y)){
			PoolActivity.playPool(0);
			Map.npcCount = 20;
			MyGameCanvas.gameState =GameState.GS_MAIN;
			MenuOn.MenuPlan = MenuOn.PASS;
			SnakeView.playState=SnakeView.ONPLAY;
			SnakeView.isOnFail=false;

			isLoading = false;
			Utils.bitmapRecycle(bit);
			bit = null;
		}
		//2.点击返回
		else if(PassBackR.contains(x,y)){
			PoolActivity.playPool(0);
			Map.npcCount = 20;
			MyGameCanvas.gameState = GameState.GS_MAIN;
			MenuOn.MenuPlan = MenuOn.INIT;
			SnakeView.playState=SnakeView.ONPLAY;
			SnakeView.isOnFail=false;
			
			isLoading = false;
			Utils.bitmapRecycle(bit);
			bit = null;
		}
	   
	}
}
