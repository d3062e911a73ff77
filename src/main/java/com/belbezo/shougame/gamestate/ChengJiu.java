/*
 * Runs the achievements screen: a grid of fifteen slots in three rows of five, a lock image over
 * each slot whose jiesuo flag is false, one bobbing hint box for the last tapped slot, and a back
 * button. LoadingRes shows a progress dialog and starts a background thread. That thread loads
 * every bitmap, reads AchieveData, lays out positions once and then sets isOk. draw updates and
 * renders only while isOk is true, and onTouchEvent maps taps from screen pixels onto an 854 by
 * 480 layout. The back button clears isRelease and isOk, then killRes recycles the bitmaps on
 * another thread after a one second delay and sets isRelease again, which the next load waits for.
 */
package com.belbezo.shougame.gamestate;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.tools.PointFs;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

/**
 * All fields and methods are static, so every caller shares one set of bitmaps, flags, animation
 * state and layout.
 */
public class ChengJiu
{
	private static Bitmap chengjiu;// 成就背景图
	private static Bitmap backBitmap;
	/**
	 * Hint images for the selected slot. Slot i draws tishi[i] while it is still locked and
	 * tishi[i + 15] once its jiesuo flag is true, so keep both halves in slot order.
	 */
	private static Bitmap[] tishi;
	/**
	 * Frame drawn beneath a hint image. Five entries are allocated, but only index 4 is loaded and
	 * drawn.
	 */
	private static Bitmap[] kuang;
	/**
	 * Lock overlay drawn on each slot whose jiesuo flag is false.
	 */
	private static Bitmap suoBitmap;
	
	/**
	 * One flag per slot, indexed row by row from 0 to 14. True hides the lock overlay and selects
	 * the second hint image set.
	 */
	public static boolean[] jiesuo = new boolean[15]; 
	/**
	 * Hint state per slot: 0 means no hint, 1 means a selected unlocked slot and 2 means a
	 * selected locked slot. onTouchEvent keeps at most one entry non-zero.
	 */
	private static int[] tishi1 = new int[15]; 
	/**
	 * False from a back tap until killRes has recycled the bitmaps. The loader thread spins on
	 * this flag, and volatile makes the recycling thread's write visible to that loop.
	 */
	public static volatile boolean isRelease = true;
	/**
	 * Gate checked by draw. It is set only after every bitmap is loaded and cleared by LoadingRes
	 * and by the back tap, so render does not run before loading ends or after back is tapped.
	 */
	public static boolean isOk = false;
	/**
	 * Created in LoadingRes and dismissed either by the loader thread when loading ends or by the
	 * dialog's cancel button.
	 */
	private static ProgressDialog mypDialog;// 表示读条
	public static byte ODDS = 30;
	public static byte NPCODDS = 25;// 取得NPC的几率
	public static byte ELITEODDS = 5;// 取得精英的几率

	/**
	 * Mode 0 moves the hint down by scrollSpeed each frame and mode 1 moves it up. update flips
	 * between them.
	 */
	private static int mode;// 正负模式
	/**
	 * Layout positions in screen pixels, built once by point().
	 */
	private static PointFs point;
	/**
	 * Frames counted in the current mode. It is reset on each flip and on each new selection.
	 */
	private static int timer;// 动画计时器
	/**
	 * Top of the hint box in screen pixels. A tap sets it to the row's base height, and update
	 * moves it between that base and the base plus 11 steps.
	 */
	private static float scrollOffsetY;// 提示框纵坐标
	/**
	 * Pixels moved per frame, copied from Utils.PE1 on each load.
	 */
	private static float scrollSpeed;

	/**
	 * Shared matrix for the lock overlays and the back button. It is reset to Utils.m before each
	 * draw because postTranslate adds to any offset already there.
	 */
	public static final Matrix mm = new Matrix(Utils.m);// 矩阵

	/**
	 * Does the slow loading work on a new thread and ends with isOk set and the dialog dismissed.
	 * Callers reach it through LoadingRes, which must create mypDialog first.
	 */
	private static void loadingBit()// 加载成就图片
	{
		new Thread()
		{
			public void run()
			{
				// Waits, a short sleep at a time, until the previous killRes has set isRelease. If
				// we loaded before that, the recycling thread could free the new bitmaps.
				while (!isRelease)
				{
					try
					{
						sleep(10);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				// Reset on every load so each visit bobs at the current Utils.PE1.
				scrollSpeed = Utils.PE1;
				chengjiu = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.chengjiubj);
				suoBitmap = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.chengjiusuo);
				backBitmap = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.back);
				
				kuang=new Bitmap[5];
				kuang[4]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hza0005);
				
				tishi=new Bitmap[30];
				tishi[0]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj001);
				tishi[1]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj002);
				tishi[2]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj003);
				tishi[3]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj004);
				tishi[4]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj005);
				tishi[5]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj006);
				tishi[6]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj007);
				tishi[7]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj008);
				tishi[8]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj009);
				tishi[9]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj010);
				tishi[10]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj011);
				tishi[11]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj012);
				tishi[12]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj013);
				tishi[13]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj014);
				tishi[14]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.cj015);
				
				// The unlocked set starts at 15, matching the i + 15 lookup in render.
				tishi[15]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0016);
				tishi[16]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0019);
				tishi[17]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0017);
				tishi[18]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0018);
				tishi[19]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0020);
				tishi[20]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0021);
				tishi[21]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0022);
				tishi[22]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0023);
				tishi[23]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0024);
				tishi[24]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0025);
				tishi[25]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0026);
				tishi[26]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0027);
				tishi[27]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0028);
				tishi[28]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0029);
				tishi[29]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hzb0030);
				// Save data is read before isOk is set, so whatever it restores is in place before
				// the first render.
				AchieveData.readData(MyGameCanvas.context);
				// Layout is computed only on the first load. Later loads reuse the same PointFs.
				if (point == null)
				{
					point = new PointFs();
					point();
				}

				// Set last, after every bitmap field is filled, so draw starts rendering only with
				// a full set.
				isOk = true;
				mypDialog.dismiss();
			}
		}.start();
	}

	/**
	 * Converts the layout from the 854 by 480 design into screen pixels with getContentW854 and
	 * getContentH480. The values passed are: the back button at (764, 414); columns at 322, 422,
	 * 522, 622 and 722; rows at 113, 217 and 321; and a hint step of 100. render uses x1, y1, x2,
	 * y2 and x3 as the column positions and y3, x4 and y4 as the row positions.
	 */
	private static void point()
	{
		point.set(Utils.getContentW854(764.0F), Utils.getContentH480(414.0F));// 返回
		point.set1(Utils.getContentW854(322.0F), Utils.getContentW854(422.0F));
		point.set2(Utils.getContentW854(522.0F), Utils.getContentW854(622.0F));
		point.set3(Utils.getContentW854(722.0F), Utils.getContentH480(113.0F));
		point.set4(Utils.getContentH480(217.0F), Utils.getContentH480(321.0F));
		point.set5(Utils.getContentW854(100.0F), Utils.getContentH480(200.0F));
	}

	/**
	 * Entry point for opening the screen. It builds and shows a ProgressDialog on
	 * MyGameCanvas.context before starting the loader, so it needs a thread that can show dialogs.
	 */
	public static final void LoadingRes()
	{
		// Cleared first so draw stops rendering until the new load finishes.
		isOk = false;
		mypDialog = new ProgressDialog(MyGameCanvas.context);
		mypDialog.setMessage("等待.......");
		// Cancel only closes the dialog. The loader thread keeps running and still sets isOk when
		// it ends.
		mypDialog.setButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				mypDialog.dismiss();
			}
		});

		mypDialog.setIndeterminate(false);
		// The back key can also close the dialog, with the same effect as cancel: loading
		// continues in the background.
		mypDialog.setCancelable(true);
		mypDialog.show();
		loadingBit();// 加载图片
	}

	/**
	 * Advances the hint's bob by one frame. timer rises by one on each call and the mode flips
	 * once it passes 10, so each mode lasts 11 frames. That gives 11 steps down by scrollSpeed,
	 * then 11 steps up, which returns scrollOffsetY exactly to its start. With a base of 50 and a
	 * speed of 2, the box reaches 72 and comes back every 22 frames.
	 */
	public static void update()
	{
		timer++;
		switch (mode)
		{
		case 0:
			scrollOffsetY += scrollSpeed;
			if (timer > 10)
			{
				mode = 1;
				timer = 0;
			}
			break;
		case 1:
		scrollOffsetY -= scrollSpeed;
			if (timer > 10)
			{
				mode = 0;
				timer = 0;
			}
			break;
		}
	}

	/**
	 * Advances the bob and renders only while isOk is true. Frames before loading ends, or after
	 * back is tapped, draw nothing from this class.
	 */
	public static final void draw(Canvas canvas)
	{
		if (isOk)
		{
			update();
			render(canvas);
		}
	}

	/**
	 * Draws in layers: the background, the lock overlays, the selected hint with its frame, and
	 * finally the back button on top.
	 */
	private static void render(Canvas canvas)
	{
		canvas.drawBitmap(chengjiu, Utils.m, null);

		// 第1行
		if (!jiesuo[0])
		{
			// Without this reset, mm would still carry the previous slot's offset.
			mm.set(Utils.m);
			mm.postTranslate(point.x1, point.y3);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[1])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.y1, point.y3);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[2])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.x2, point.y3);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[3])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.y2, point.y3);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[4])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.x3, point.y3);
			canvas.drawBitmap(suoBitmap, mm, null);
		}

		// 第2行
		if (!jiesuo[5])
		{
			// Row two uses the same five column positions at row position x4. Row three below uses
			// y4.
			mm.set(Utils.m);
			mm.postTranslate(point.x1, point.x4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[6])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.y1, point.x4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[7])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.x2, point.x4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[8])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.y2, point.x4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[9])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.x3, point.x4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}

		// 第3行
		if (!jiesuo[10])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.x1, point.y4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[11])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.y1, point.y4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[12])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.x2, point.y4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[13])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.y2, point.y4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		if (!jiesuo[14])
		{
			mm.set(Utils.m);
			mm.postTranslate(point.x3, point.y4);
			canvas.drawBitmap(suoBitmap, mm, null);
		}
		
		// Draws the hint for the one selected slot. Each slot's box sits at scrollOffsetY and at x
		// = point.x5 times its column number, 1 to 5. For example, slot 7 (row two, third column)
		// draws at point.x5 * 3. The frame goes first, with the same matrix, so the hint image
		// lands on top of it.
		Matrix drawMatrix=new Matrix();
		
		//画出提示文字
		if (tishi1[0]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[15], drawMatrix, null);
		}else if (tishi1[0]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[0], drawMatrix, null);
		}
		if (tishi1[1]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*2,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[16], drawMatrix, null);
		}else if (tishi1[1]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*2,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[1], drawMatrix, null);
		}
		if (tishi1[2]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*3,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[17], drawMatrix, null);
		}else if (tishi1[2]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*3,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[2], drawMatrix, null);
		}
		if (tishi1[3]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*4,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[18], drawMatrix, null);
		}else if (tishi1[3]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*4,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[3], drawMatrix, null);
		}
		if (tishi1[4]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[19], drawMatrix, null);
		}else if (tishi1[4]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[4], drawMatrix, null);
		}
		// Row two restarts the column multiplier at 1. Only scrollOffsetY, set by the tap, places
		// the box lower.
		if (tishi1[5]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[20], drawMatrix, null);
		}else if (tishi1[5]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[5], drawMatrix, null);
		}
		if (tishi1[6]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*2,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[21], drawMatrix, null);
		}else if (tishi1[6]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*2,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[6], drawMatrix, null);
		}
		if (tishi1[7]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*3,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[22], drawMatrix, null);
		}else if (tishi1[7]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*3,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[7], drawMatrix, null);
		}
		if (tishi1[8]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*4,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[23], drawMatrix, null);
		}else if (tishi1[8]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*4,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[8], drawMatrix, null);
		}
		if (tishi1[9]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[24], drawMatrix, null);
		}else if (tishi1[9]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[9], drawMatrix, null);
		}
		if (tishi1[10]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[25], drawMatrix, null);
		}else if (tishi1[10]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[10], drawMatrix, null);
		}
		if (tishi1[11]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*2,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[26], drawMatrix, null);
		}else if (tishi1[11]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*2,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[11], drawMatrix, null);
		}
		if (tishi1[12]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*3,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[27], drawMatrix, null);
		}else if (tishi1[12]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*3,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[12], drawMatrix, null);
		}
		if (tishi1[13]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*4,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[28], drawMatrix, null);
		}else if (tishi1[13]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*4,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			 canvas.drawBitmap(tishi[13], drawMatrix, null);
		}
		if (tishi1[14]==1) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[29], drawMatrix, null);
		}else if (tishi1[14]==2) {
			drawMatrix.set(Utils.m);
			drawMatrix.postTranslate(point.x5*5,scrollOffsetY);
			canvas.drawBitmap(kuang[4], drawMatrix,null);
			canvas.drawBitmap(tishi[14], drawMatrix, null);
		}
		// 返回
		mm.set(Utils.m);
		// Back button at the scaled (764, 414). onTouchEvent tests the matching region, x 760 to
		// 854 and y 408 to 450.
		mm.postTranslate(point.x, point.y);
		canvas.drawBitmap(backBitmap, mm, null);
	}

	/**
	 * Handles one tap in screen pixels. Each region is tested independently without returning,
	 * which works because the back region and the three slot rows cover separate vertical bands.
	 * All bounds are strict, so a tap exactly on a shared edge such as x = 410 selects nothing.
	 */
	public static void onTouchEvent(float x, float y)
	{
		// Maps the tap into the 854 by 480 design space used by the bounds below. On a 1280 by 720
		// screen, a tap at (600, 200) becomes (400.3, 133.3) and lands in row one, column one:
		// slot 0.
		final float temp_x = 854 * x / MyGameCanvas.SCREEN_WIDTH;
		final float temp_y = 480 * y / MyGameCanvas.SCREEN_HEIGHT;

		if (temp_x > 760 && temp_x < 854 && temp_y > 408 && temp_y < 450)// 返回
		{
			// isRelease is cleared before killRes starts, so a LoadingRes in the next second waits
			// for recycling to finish. isOk is cleared so draw stops using bitmaps that are about
			// to be recycled.
			isRelease = false;
			isOk = false;
			ChengJiu.killRes();
			PoolActivity.playPool(0);
		}
		// 第1行
		if (temp_x > 310 && temp_x < 410 && temp_y > 100 && temp_y < 196)// 第1个
		{
			// Acts only when this slot is not already showing. A repeat tap leaves the animation
			// running and skips playPool.
			if (tishi1[0]==0) {
				PoolActivity.playPool(0);
				// Row one's box starts at 50 on the 480-high layout; rows two and three use 150
				// and 250. timer and mode are reset so the bob starts downward from this base.
				scrollOffsetY=Utils.getContentH480(50.0F);
				timer=0;
				mode=0;
				 if (jiesuo[0])
				 {
					// Selecting one slot zeroes the other fourteen, which keeps at most one hint
					// on screen. A value of 1 marks the slot as unlocked.
					tishi1[0]=1;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
				 else
				 {
					 // A value of 2 marks the slot as locked, so render shows tishi[0] instead of
					 // tishi[15].
					 tishi1[0]=2;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 410 && temp_x < 510 && temp_y > 100 && temp_y < 196)// 第2个
		{
			if (tishi1[1]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(50.0F);
				timer=0;
				mode=0;
				 if (jiesuo[1])
				 {
					tishi1[1]=1;tishi1[0]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
				 else
				 {
					 tishi1[1]=2;tishi1[0]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 510 && temp_x < 610 && temp_y > 100 && temp_y < 196)// 第3个
		{
			if (tishi1[2]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(50.0F);
				timer=0;
				mode=0;
				if (jiesuo[2])
				{
					tishi1[2]=1;tishi1[0]=0;tishi1[1]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
				 else
				 {
					 tishi1[2]=2;tishi1[0]=0;tishi1[1]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 610 && temp_x < 710 && temp_y > 100 && temp_y < 196)// 第4个
		{
			if (tishi1[3]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(50.0F);
				timer=0;
				mode=0;
				if (jiesuo[3])
				{
					tishi1[3]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}else
				{
					tishi1[3]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
			}
		}
		if (temp_x > 710 && temp_x < 810 && temp_y > 100 && temp_y < 196)// 第5个
		{
			if (tishi1[4]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(50.0F);
				timer=0;
				mode=0;
				if (jiesuo[4])
				{
					tishi1[4]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
				else
				 {
					tishi1[4]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		// 第2行
		if (temp_x > 310 && temp_x < 410 && temp_y > 210 && temp_y < 300)// 第1个
		{
			if (tishi1[5]==0) {
				PoolActivity.playPool(0);
				// Row two covers y 210 to 300, and its hint starts at 150 design units. Selection
				// follows the same rules as row one.
				scrollOffsetY=Utils.getContentH480(150.0F);
				timer=0;
				mode=0;
				if (jiesuo[5])
				{
					tishi1[5]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
				 else
				 {
					 tishi1[5]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 410 && temp_x < 510 && temp_y > 210 && temp_y < 300)// 第2个
		{
			if (tishi1[6]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(150.0F);
				timer=0;
				mode=0;
				if (jiesuo[6])
				 {
					tishi1[6]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
				 else
				 {
					 tishi1[6]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 510 && temp_x < 610 && temp_y > 210 && temp_y < 300)// 第3个
		{
			if (tishi1[7]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(150.0F);
				timer=0;
				mode=0;
				if (jiesuo[7])
				{
					tishi1[7]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
				 else
				 {
					tishi1[7]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 610 && temp_x < 710 && temp_y > 210 && temp_y < 300)// 第4个
		{
			if (tishi1[8]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(150.0F);
				timer=0;
				mode=0;
				if (jiesuo[8])
				{
					tishi1[8]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
				else
				{
					tishi1[8]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
			}
		}
		if (temp_x > 710 && temp_x < 810 && temp_y > 210 && temp_y < 300)// 第5个
		{
			if (tishi1[9]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(150.0F);
				timer=0;
				mode=0;
				if (jiesuo[9])
				{
					tishi1[9]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}else
				{
					tishi1[9]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
			}
		}
		// 第3行
		if (temp_x > 310 && temp_x < 410 && temp_y > 310 && temp_y < 405)// 第1个
		{
			if (tishi1[10]==0) {
				PoolActivity.playPool(0);
				// Row three covers y 310 to 405, and its hint starts at 250 design units.
				scrollOffsetY=Utils.getContentH480(250.0F);
				timer=0;
				mode=0;
				if (jiesuo[10])
				 {
					tishi1[10]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
				 else
				 {
					tishi1[10]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 410 && temp_x < 510 && temp_y > 310 && temp_y < 405)// 第2个
		{
			if (tishi1[11]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(250.0F);
				timer=0;
				mode=0;
				if (jiesuo[11])
				{
					tishi1[11]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				}
				 else
				 {
					tishi1[11]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[12]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 510 && temp_x < 610 && temp_y > 310 && temp_y < 405)// 第3个
		{
			if (tishi1[12]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(250.0F);
				timer=0;
				mode=0;
				if (jiesuo[12])
				 {
						tishi1[12]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[13]=0;tishi1[14]=0;
				 }
				 else
				 {
						tishi1[12]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[13]=0;tishi1[14]=0;
				 }
			}
		}
		if (temp_x > 610 && temp_x < 710 && temp_y > 310 && temp_y < 405)// 第4个
		{
			if (tishi1[13]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(250.0F);
				timer=0;
				mode=0;
				if (jiesuo[13])
				{
					tishi1[13]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[14]=0;
				}else
				{
					tishi1[13]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[14]=0;
				}
			}
		}
		if (temp_x > 710 && temp_x < 810 && temp_y > 310 && temp_y < 405)// 第5个
		{
			if (tishi1[14]==0) {
				PoolActivity.playPool(0);
				scrollOffsetY=Utils.getContentH480(250.0F);
				timer=0;
				mode=0;
				if (jiesuo[14])
				 {
					tishi1[14]=1;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;
				 }
				 else
				 {
					tishi1[14]=2;tishi1[0]=0;tishi1[1]=0;tishi1[2]=0;tishi1[3]=0;tishi1[4]=0;tishi1[5]=0;tishi1[6]=0;tishi1[7]=0;tishi1[8]=0;tishi1[9]=0;tishi1[10]=0;tishi1[11]=0;tishi1[12]=0;tishi1[13]=0;
				 }
			}
		}
	}
	
	/**
	 * Sleeps one second on a background thread, then recycles the screen's bitmaps and sets
	 * isRelease. Callers should clear isOk and isRelease first, as the back handler does, so no
	 * frame renders and no load starts on bitmaps being recycled.
	 */
	public static final void killRes()// 释放内存
	{
		new Thread()
		{
			public void run()
			{
				try
				{
					// A render that passed the isOk check before isOk was cleared has this second
					// to finish before its bitmaps are recycled.
					sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				
				Utils.bitmapRecycle(kuang);
				Utils.bitmapRecycle(tishi);
				Utils.bitmapRecycle(chengjiu);
				Utils.bitmapRecycle(suoBitmap);
				Utils.bitmapRecycle(backBitmap);
				// Set only after all five recycle calls, which releases the loader's wait loop.
				isRelease = true;
			}
		}.start();
	}
}
