/*
 * Runs the main menu screen: it loads and draws the menu bitmaps, steps their animations once per
 * deal() call, and turns touches into menu actions. The static MenuPlan picks the mode. In INIT,
 * the isDraw and isDrawCancle flags choose between the about page, the cancel-or-restart overlay
 * and the plain menu with its start animation and sound icon. In PASS, render, deal and touches go
 * to the XuanGuan instance built in the constructor. Images are recycled when a mode is left, and
 * render reloads the background, the about image and the last start frame whenever they are null.
 */
package com.belbezo.shougame.gamestate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belbezo.shougame.expand.PlaySdk;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

public class MenuOn {
	public static final byte INIT = 0;
	public static final byte PASS = INIT + 1;
	/**
	 * Static, so the mode is shared by every MenuOn and outlives any one instance; setBack returns
	 * it to INIT.
	 */
	public static byte MenuPlan = INIT;
	public  static boolean isSoundOn = true;// 声音是否开启
	public boolean isDrawCancle;// 是否是取消重来的提示
	private Bitmap[] startBitmap = new Bitmap[7];// 开始游戏的画面
	public Bitmap[] cancleBitmap = new Bitmap[19];// 取消或者重来时候的动画资源
	private Bitmap guanyuBitmap;// 关于
	private Bitmap menuBitmap;// 背景图片
	private Matrix menuM; // 对menu 的操作矩阵
	private Matrix menuM1;
	private Matrix menuM2;// 对取消或者重来 的时候的文本对齐矩阵
	public Matrix menuM3; // 取消或者重来的时候背景的显示矩阵
	private final int sound_x, sound_y;
	/**
	 * Built in screen pixels, not in a design layout, so listenPlan tests it against the raw touch
	 * coordinates.
	 */
	private static final RectF SOUNDR = new RectF();// 声音图标锁定的区域
	// 游戏动画的开始帧数,以及取消重来的开始帧数
	private byte startIndex, count, countS;
	private boolean isExit;
	public boolean isDraw;
	public boolean isLoading;// 取消重来的资源是否已加载
	/**
	 * cancleIndex1 loops 1 to 7 over the preloaded tc2 frames. cancleIndex2 starts at 7 and climbs
	 * to 18 as addBit_ loads each tc3 frame.
	 */
	public  byte cancleIndex1 = 1, cancleIndex2 = 7;// 取消重来动画的帧索引
	/**
	 * SX is the overlay's current slide offset, starting at -SCREEN_HEIGHT and rising to 0; SSX is
	 * its speed factor, raised by 0.5 on each step.
	 */
	public float SX;
	public float SSX = 1.5f;
    
	public MenuOn() {
		startBitmap[0] = Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.zjm0001);
		startBitmap[1] = Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.zjm0002);
		startBitmap[2] = Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.zjm0003);
		startBitmap[3] = Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.zjm0004);
		startBitmap[4] = Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.zjm0005);
		startBitmap[5] = Utils.getTosdcardImage(MyGameCanvas.context,
				R.drawable.zjm0006);
		// The last start frame is left null here and loaded by render on its first call.
		startBitmap[6] = null;
		menuM = new Matrix(Utils.m);
		menuM1 = new Matrix(Utils.m);
		// menuM1 and menuM2 get the same rightward shift, so start frames and tc3 frames are drawn
		// at the same spot.
		menuM1.postTranslate(Utils.getContentW854(380), 0);
		menuM2 = new Matrix(Utils.m);
		menuM3 = new Matrix(Utils.m);
		menuM2.postTranslate(Utils.getContentW854(380), 0);
		SX = -MyGameCanvas.SCREEN_HEIGHT;
		// Both arguments evaluate to -SCREEN_HEIGHT, so the overlay starts off screen, up and to
		// the left.
		menuM3.postTranslate(SX, SX=-MyGameCanvas.SCREEN_HEIGHT);
		// The icon box is 50 by 44 at (750, 20) in an 800x480 layout, scaled to the screen.
		sound_x = (int) Utils.getContentW800(750f);
		sound_y = (int) Utils.getContentH480(20f);
		float sound_R = Utils.getContentW800(50f) + sound_x;
		float sound_B = Utils.getContentH480(44f) + sound_y;
		SOUNDR.set(sound_x, sound_y, sound_R, sound_B);
		xg = new XuanGuan(this);
	}

	public void render(Canvas canvas) {
		// These three are nulled when the menu is left for PASS, so each is reloaded here once the
		// menu is drawn again.
		if (menuBitmap ==null) {
			menuBitmap = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.zjm);
		}
		if (guanyuBitmap == null) {
			guanyuBitmap = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.guanyu);
		}
		if (startBitmap[6]==null) {
			startBitmap[6] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.zjm007);
		}
		switch (MenuPlan) {
		case INIT:
			if (isDraw) {
				canvas.drawBitmap(guanyuBitmap, menuM, null);
			} else if (isDrawCancle) {
				canvas.drawBitmap(cancleBitmap[0], menuM, null);
				canvas.drawBitmap(cancleBitmap[cancleIndex1], menuM3, null);
				// Index 7 is the last tc2 frame, so a tc3 frame is drawn only after addBit_ has
				// loaded at least one.
				if (cancleIndex2>7) {
				    canvas.drawBitmap(cancleBitmap[cancleIndex2], menuM2, null);
				}
			} else {
				canvas.drawBitmap(menuBitmap, menuM, null);
				// Frames 0 to 5 are recycled as the animation moves on, and frame 6 may still be
				// null.
				if (startBitmap[startIndex] != null)
					canvas.drawBitmap(startBitmap[startIndex], menuM1, null);
				// Both sound icons are drawn only once Menu_Help.hero_HP[0] is set.
				if (Menu_Help.hero_HP[0] != null) {
			if (isSoundOn) {
					canvas.drawBitmap(Menu_Help.hero_HP[3], sound_x, sound_y,
							null);
				} else {
					canvas.drawBitmap(Menu_Help.hero_HP[4], sound_x, sound_y,
							null);
				}
			}
				PlaySdk.drawPlay(canvas);
			}
			break;
		case PASS:
			if (!xg.isDrawXg) {
				canvas.drawBitmap(menuBitmap, menuM, null);
			}
			xg.render(canvas);
			break;
		}
	}

	public void onTouchEventDown(MotionEvent e) {
		listenPlan(e);
	}

	public XuanGuan xg;

	/**
	 * Loads the overlay background and the seven looping frames once. isLoading blocks a reload
	 * until restart recycles them and clears it.
	 */
	public void addCancleBit() {
		if (!isLoading) {
			cancleBitmap[0] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.tc1);
			cancleBitmap[1] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.tc20001);
			cancleBitmap[2] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.tc20002);
			cancleBitmap[3] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.tc20003);
			cancleBitmap[4] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.tc20004);
			cancleBitmap[5] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.tc20005);
			cancleBitmap[6] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.tc20006);
			cancleBitmap[7] = Utils.getTosdcardImage(MyGameCanvas.context,
					R.drawable.tc20007);
			isLoading = true;
		}
	}

	/**
	 * Each call loads the next tc3 frame into slot cancleIndex2+1 and then moves the index there,
	 * so render only draws a loaded slot; at 18 no case matches and nothing happens.
	 */
	public void addBit_() {
		switch (cancleIndex2) {
		case 7:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30001);
			cancleIndex2++;
			break;
		case 8:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30002);
			cancleIndex2++;
			break;
		case 9:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30003);
			cancleIndex2++;
			break;
		case 10:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30004);
			cancleIndex2++;
			break;
		case 11:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30005);
			cancleIndex2++;
			break;
		case 12:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30006);
			cancleIndex2++;
			break;
		case 13:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30007);
			cancleIndex2++;
			break;
		case 14:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30008);
			cancleIndex2++;
			break;
		case 15:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30009);
			cancleIndex2++;
			break;
		case 16:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30010);
			cancleIndex2++;
			break;
		case 17:
			cancleBitmap[cancleIndex2+1] = Utils.getTosdcardImage(
					MyGameCanvas.context, R.drawable.tc30011);
			cancleIndex2++;
			break;
		}
	}

	public void deal() {
		switch (MenuPlan) {
		case INIT:
			if (!isDraw) {
				if (isDrawCancle) {
					// The overlay steps only on every sixth call: count runs from 0 to 5 and is
					// reset after the step.
					if(count++==5){
					// Reset first so translations don't pile up; SX alone holds the position.
					menuM3.set(Utils.m);
					// Speeds up the slide. For example, with SSX at 1.5 the test uses 2.0; if that
					// still leaves SX below 0, SSX becomes 2.0 and SX moves right by 2*PE40,
					// otherwise SX snaps to 0 and the slide ends.
					if (SX+Utils.PE40*(SSX+0.5f)<0) {
						SSX +=0.5f;
					menuM3.preTranslate(SX+=Utils.PE40*SSX, 0);
					}else {
						menuM3.preTranslate(SX =0, 0);
					}
					// Stops at 18, the last slot of the 19-entry array.
					if (cancleIndex2<cancleBitmap.length-1) {
				     addBit_();
					}
					if (cancleIndex1<7) {
						cancleIndex1++;
					}else {
						cancleIndex1=1;
					}
					count=0;
					}
				} else {
					// The start animation advances every ninth call and stops at frame 6; the
					// frame left behind is recycled because it is not shown again.
					if(countS++==8){
						countS=0;
						if (startIndex<6) {
							startIndex++;
							Utils.bitmapRecycle(startBitmap[startIndex - 1]);
						}
						}
				}
			}
			break;
		case PASS:
			xg.dealXuanguan();
			break;
		}
	}

	private void listenPlan(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		// Maps the touch onto an 854x480 layout so the button boxes below can be fixed numbers.
		x = 854 * x / MyGameCanvas.SCREEN_WIDTH;
		y = 480 * y / MyGameCanvas.SCREEN_HEIGHT;
		int action = e.getAction();
		switch (MenuPlan) {
		case INIT:
			switch (action) {
			// In INIT only finger-up acts.
			case MotionEvent.ACTION_UP:
				if (!isDraw && !isDrawCancle) {
					// Uses raw coordinates because SOUNDR is in screen pixels. The same tap still
					// reaches PlaySdk.listener and the button checks below.
					if (SOUNDR.contains(e.getX(), e.getY())) {
						PoolActivity.playPool(0);
						// Sound on resumes the music and sets the effect volume to 0.8; off pauses
						// the music and mutes effects.
						isSoundOn = isSoundOn ? false : true;
						if (isSoundOn) {
							 PoolActivity.isStart = true;
							 PoolActivity.music.start();
							 PoolActivity.soundVolume = 0.8f;
						} else {
							 PoolActivity.isStart = false;
							 PoolActivity.music.pause();
							 PoolActivity.soundVolume = 0f;
						}
					}
					PlaySdk.listener(e);
					if (((x > 540&&x<700) ) &&(y > 175 && y < 240)) {
						// The start button does nothing until Menu_Help.count reaches 500.
						if (Menu_Help.count >= 500) {
							MenuPlan = PASS;
							PoolActivity.playPool(0);
							// Leaving for PASS frees the menu images; nulling them lets render
							// reload them when the menu returns.
							Utils.bitmapRecycle(menuBitmap);
						    Utils.bitmapRecycle(guanyuBitmap);
						    Utils.bitmapRecycle(startBitmap);
						    startBitmap[6] =null;
						    menuBitmap = null;
						    guanyuBitmap = null;
						}
					} else if (  //关于
					(x > 540&&x<700)  && (y > 285 && y < 345)) {
						isDraw = true;
						PoolActivity.playPool(0);
					} else if (  // 取消或者重来
					(x > 540&&x<700)  &&(y > 405&&y<460)) {
						addCancleBit();
						isDrawCancle = true;
						PoolActivity.playPool(0);
					}
				} else if (isDrawCancle) {
					// Restart resets the frame indices, the speed and the off-screen offset, then
					// frees the overlay frames and clears isLoading so addCancleBit loads them
					// again next time.
					if (  (x > 466&&x<777 ) && (y > 69  &&y < 195)) {
						//重来
						cancleIndex1=1;
						cancleIndex2 = 7;
						SSX = 2;
						menuM3.preTranslate(0, SX=-MyGameCanvas.SCREEN_HEIGHT);
						PoolActivity.playPool(0);
						isDrawCancle = false;
						Utils.bitmapRecycle(cancleBitmap);
						isLoading= false;
					} else if (  // 取消
					(x > 375&&x<633) && (y > 312 && y < 416)) {
						isDrawCancle = false;
						// Ends the process directly.
						System.exit(1);

					}
				} else if (isDraw) {
					if ((x > 747&&x<822) &&    // 关于回撤
							(y > 366&&y<465)) {
						isDraw = false;
						PoolActivity.playPool(0);
					}
				}
				break;
		 }
		  break;
		case PASS:
			xg.onTouchEventDown(e, this);
			break;
		}
	}

	/**
	 * Returns to the plain menu with both overlays closed.
	 */
	public void setBack() {
		isDraw = false;
		isDrawCancle = false;
		MenuPlan = INIT;
	}

	/**
	 * Shows a yes/no exit dialog at most once at a time: the flag stays set until "否" clears it,
	 * and "是" ends the process.
	 */
	private void isExit() {
		if (!isExit) {
			isExit = true;
			new AlertDialog.Builder(MyGameCanvas.context)
					.setNegativeButton("否",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									isExit = false;
								}
							})
					.setNeutralButton("是",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									System.exit(1);
								}
							}).setMessage("是否要推出游戏")
					.show();
		}
	}

}
