/*
 * Shows the end screen of an infinite run as a static state machine driven by dealIn and drawIn,
 * with the same sequence of opening shutter, closing shutter and loading phase as the failure
 * screen. While the opening shutter plays, the background and a digit strip are loaded. On its
 * last frame the saved record is read, the kill bonus and total are computed, and the new count
 * and total are saved. The last phase draws the total, the kill count and the saved record with
 * the PlaySdk overlay, and listener leaves the screen.
 */
package com.belbezo.shougame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.expand.PlaySdk;
import com.belbezo.shougame.gamesave.InfiniteData;
import com.belbezo.shougame.gamesave.InfiniteSave;
import com.belbezo.shougame.tools.PointFs;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.GameState;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;
import quavavio.hd.SnakeView;

public class InfiniteEnd {
	private static RectF passR=new RectF(
			Utils.getContentW854(597), 
			Utils.getContentH480(299),
			Utils.getContentW854(854), 
			Utils.getContentH480(389)
			);
	private static RectF backR=new RectF(
			Utils.getContentW854(597), 
			Utils.getContentH480(389),
			Utils.getContentW854(854), 
			Utils.getContentH480(480)
			);
	private static InfiniteData inData;
	private static boolean isDrawXg = false;
	private static boolean isLoading = false;
	private static byte qieKaiIndex = 0;
	private static byte qieGuanIndex = 0;
	public static int point1;
	//打死怪物的分数
	public static int point2;
	//总分数
	public static int point3;
	//打死怪物的数量
	public static int countP;
	private static Bitmap[] bit;
	private static final PointFs p=new PointFs();
	private static final int POINT=100000;
	static{
		inData=new InfiniteData();
	}
	public static void drawIn(Canvas canvas){
		drawShutters(canvas);
	}
	public static void dealIn(){
		dealQie();
	}
	
	/**
	 * 加载数字绘制位置
	 */
	private static final void loadPointS(){
		// Runs only while p.x is 0, and afterwards the positions are reused by later end screens.
		// Cell widths are a tenth of each digit strip's width, so bit[1] must already be loaded,
		// which dealQie does on its first opening frame.
		if(p.x==0){
			p.set(Utils.getContentW854(715), Utils.getContentH480(98));
			p.set1(Utils.getContentW854(450), Utils.getContentH480(168));
			p.set2(Menu_Help.hero_HP[12].getWidth()/10.0f, Menu_Help.hero_HP[12].getHeight());
			p.set3(bit[1].getWidth()/10.0f,bit[1].getHeight());
			p.set4(Utils.getContentW854(450), Utils.getContentH480(240));
		}
	}
	/**
	 * 处理图片切换
	 */
	private static void dealQie() {
		if (isLoading == false) {
			if (isDrawXg == false) {
				if (qieKaiIndex < Menu_Help.Qie_kai.length - 1) {
					if(bit==null){
						bit=new Bitmap[2];
						bit[0]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wuxian1);
						bit[1]=Utils.scaleToFitXYRatio(
								Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.suziwuxian),
								Utils.m
								);
					}
					++qieKaiIndex;
				} else {
					/**
					 * 显示死亡分数
					 */
					//获取以前的最高分数对比
					getInData();
					//计算本次总分
					//设置打死怪物的总分
					if(countP==100){
						point2 += POINT;
					}else{
						point2 += POINT * countP / 200;
					}
					point3 = point2 + point1;
					/**
					 * 加载数据
					 */
					loadPointS();
					// as FailGame: the run's pickups leave no points for the next stage's clear screen
					UnPlay.cleanInData();
					isDrawXg = true;
					SnakeView.playState = SnakeView.OnEnding;
					SnakeView.isOnEnding = false;
					// countP is cast to byte here, so counts above 127 wrap.
					InfiniteSave.writeData(MyGameCanvas.context, new InfiniteData(
							(byte)countP, point3));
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
	}
	
	/**
	 * 绘制切换
	 */
	private static void drawShutters(Canvas canvas) {
		if (isLoading == false) {
			if (isDrawXg == false) {
				canvas.drawBitmap(Menu_Help.Qie_kai[qieKaiIndex], Utils.m, null);
			} else {
				drawBack(canvas);
				if (isLoading == false) {
					canvas.drawBitmap(Menu_Help.Qie_guan[qieGuanIndex], Utils.m, null);
				}
			}
		} else {
			drawBack(canvas);
			PlaySdk.drawPlayIn(canvas);
		}
	}
	/**
	 * 绘制背景
	 */
	private static void drawBack(Canvas canvas){
		//背景
		canvas.drawBitmap(bit[0], Utils.m, null);
		{
			//总分数
			int[]point=Utils.getPoint(point3);
			int len=point.length-1;
			// Digit j is drawn in the cell at p.x1 + p.x3*j, so digits sit left to right even
			// though the loop runs from the last entry back to the first.
			for(int j=len;j>=0;--j){
				Utils.Brush(
						canvas, 
						null, 
						p.x1+p.x3*j, 
						p.y1, 
						p.x3, 
						p.y3, 
						0, 
						point[j], 
						bit[1], 
						0
						);
			}
		}
		{
			//次数
			int[]point=Utils.getPoint3(countP);
			int len=point.length-1;
			for(int j=len;j>=0;--j){
				Utils.Brush(
						canvas, 
						null, 
						p.x+p.x2*j, 
						p.y, 
						p.x2, 
						p.y2, 
						0, 
						point[j], 
						Menu_Help.hero_HP[12], 
						0
						);
			}
		}
		//分数
		drawPoint(canvas);
	}
	/**
	 * 绘制分数
	 */
	private static void drawPoint(Canvas canvas){
		{
			// inData is read in dealQie before this run is saved, so this shows the stored record
			// as it stood before the run.
			int[]point=Utils.getPoint(inData.onPoint);
			int len=point.length-1;
			for(int j=len;j>=0;--j){
				Utils.Brush(
						canvas, 
						null, 
						p.x4+p.x2*j,
						p.y4, 
						p.x2, 
						p.y2, 
						0, 
						point[j], 
						Menu_Help.hero_HP[12], 
						0
						);
			}
		}
	}
	
	/**
	 * 事件监听
	 */
	public static void listener(float x,float y) {
		if (passR.contains(x, y)){
			PoolActivity.playPool(0);
			MyGameCanvas.gameState = GameState.GS_MAIN;
			MenuOn.MenuPlan = MenuOn.PASS;
			SnakeView.playState=SnakeView.ONPLAY;
			SnakeView.isOnFail=false;

			isLoading = false;
			Map.isInfinite=false;
			cleanData();
		}
		else if(backR.contains(x,y)){
			MyGameCanvas.gameState = GameState.GS_MAIN;
			SnakeView.playState=SnakeView.ONPLAY;
			MyGameCanvas.ismove=true;
			
			Map.isInfinite=false;
			isLoading = false;
			cleanData();
		}
		// Every touch is also passed to PlaySdk, whether or not a button was hit.
		PlaySdk.listenerIn(x, y);
	}
	/**
	 * 获取数据
	 */
	private static void getInData(){
		InfiniteData data=InfiniteSave.readData(MyGameCanvas.context);
		if(data!=null){
			inData=data;
		}
	}
	
	private static void cleanData(){
		// Resets after a one-second sleep on its own thread, so listener returns at once. bit
		// becomes null, which makes the next end screen reload its images in dealQie.
		new Thread(){
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				point1=0;
				point2=0;
				point2=0;
				Utils.bitmapRecycle(bit);
				bit=null;
			}
		}.start();
	}
}
