/*
 * Shows a stage title that fades out and is then freed, plus a blinking low-health hint.
 * setNameBegin loads and places the title; the deal methods advance counters each tick, and the
 * draw methods read them.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

public class MapName {
	// 地图名的计数、画笔和矩阵
	private static  int count = 0;
	private static  final Paint p = new Paint();
	private static  final Matrix m=new Matrix();
	// The low-health hint has its own matrix, so drawing it leaves the title's position alone.
	private static  final Matrix mHp=new Matrix();
	private static Bitmap bit;
	private static Bitmap bit2 = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.jg);
	private static float X1=Utils.PE10+Utils.PE40*3;
	
	private static int alpha = 255;
	public final static void drawName(Canvas canvas) {
		if (count != -1) {
			p.setAlpha(alpha);
			canvas.drawBitmap(bit, m, p);
			// Once fully faded, the bitmap is recycled and count is set to -1, which stops both
			// dealName and drawName until setNameBegin runs again.
			if(alpha==0){
				bit.recycle();
				bit=null;
				count =-1;
			}
		}
	}

	public final static void dealName() {
		if (count != -1) {
			count++;
			// Fades by 5 alpha per call after 50 calls, so 255 reaches 0 in 51 more calls.
			if(count>=50){
				if (alpha - 5 <= 0) {
					alpha=0;
				} else {
					alpha -= 5;
				}
			}
		}
	}

	public static final void setNameBegin(int index) {
		// 地图名图片的资源id按关卡顺序排列
		bit = Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.stage_title1 + (index-1));
		
		int w=(int) Utils.getContentW800(bit.getWidth());
		int h=(int) Utils.getContentH480(bit.getHeight());
		m.set(Utils.m);
		m.postTranslate((MyGameCanvas.SCREEN_WIDTH-w)>>1, ((MyGameCanvas.SCREEN_HEIGHT-h)>>1)-Utils.getContentH480(80));
		alpha = 255;
		// Stages 4 and 10 start at 40, so their fade begins after 10 calls instead of 50.
		if(index==4||index==10){
			count = 40;
		}else{
			count = 0;
		}
		System.out.println(count+"setNameBeginsetNameBegin"+index);
	}
	private static int countHp;
	/**
	 * 血少时闪烁的提示图
	 * @param canvas
	 * @param x
	 * @param y
	 */
	public final static void drawHpLow(Canvas canvas,float x,float y) {
		mHp.set(Utils.m);
		mHp.postTranslate(X1+x, y);
		// countHp runs from 0 to 10, so values 0 to 6 and 10 draw while 7 to 9 stay blank: 8 of
		// every 11 frames are visible.
		if(countHp%10<=6){
			canvas.drawBitmap(bit2, mHp, null);
		}
	}

	public final static void dealHpLow() {
		if(countHp<10){
			countHp++;
		}else{
			countHp=0;
		}
	}
}
