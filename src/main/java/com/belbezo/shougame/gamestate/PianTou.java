/*
 * Plays a timed intro animation as a stage machine keyed by ID. Init loads the intro bitmaps and a
 * skip button on a background thread, then sets ID to 0. upDate runs once per tick and changes
 * that stage's alpha, scale, offset or timer fields, raising ID when the stage's end condition is
 * met. render draws the picture for the current ID from those same fields, with the skip button on
 * top. Leaving through stage 13 or by tapping the skip button sets SLEEP_TIME to 20, creates
 * MenuOn if it is missing, switches gameState to GS_MAIN and recycles the bitmaps.
 */
package com.belbezo.shougame.gamestate;

import static com.belbezo.shougame.tools.Utils.PE2;
import static com.belbezo.shougame.tools.Utils.PE4;
import static com.belbezo.shougame.tools.Utils.PE5;
import static com.belbezo.shougame.tools.Utils.bitmapRecycle;
import static com.belbezo.shougame.tools.Utils.getContentH480;
import static com.belbezo.shougame.tools.Utils.getContentW854;
import static com.belbezo.shougame.tools.Utils.getTosdcardImage;
import static com.belbezo.shougame.tools.Utils.scaleToFitXYRatio854;
import static quavavio.hd.MyGameCanvas.SCREEN_HEIGHT;
import static quavavio.hd.MyGameCanvas.SCREEN_WIDTH;
import static quavavio.hd.MyGameCanvas.SLEEP_TIME;
import static quavavio.hd.MyGameCanvas.context;
import static quavavio.hd.MyGameCanvas.gameState;
import static quavavio.hd.MyGameCanvas.menuOn;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.belbezo.shougame.tools.PoolActivity;

import quavavio.hd.GameState;
import quavavio.hd.R;

/**
 * 片头动画
 */
public class PianTou {

	public static ProgressDialog mypDialog;
	/**
	 * Vertical draw position of the skip button, 430 on the 480-high layout scaled by
	 * getContentH480, computed once when the class loads.
	 */
	private static final float tiaoguoY = getContentH480(430);
	/**
	 * Left edge of the skip button, right-aligned as SCREEN_WIDTH minus the bitmap width; set in
	 * Init and also used as the left bound of the touch area.
	 */
	private float skip;
	Paint paint = new Paint();
	Bitmap tiaoguoBitmap;
	int tou1Timer, stage2Timer, stage3Timer, stage4Timer, stage5Timer,stage7Timer,
		stage9Timer, stage11Timer,	stage12Timer;
	/**
	 * One alpha per stage group: alpha for stage 0, alpha1 for 4, alpha2 for 5–6, alpha3 for 7–8,
	 * alpha4 for 9–10, alpha5 for 11 and alpha6 for 12–13.
	 */
	int alpha, alpha1, alpha2,alpha3,alpha4,alpha5,alpha6;
	float suo5ScaleX, suo5ScaleY, suo7ScaleX,suo7ScaleY, suo8ScaleX, suo8ScaleY, tou1ScaleX, tou1ScaleY, tou1VelocityX, tou1VelocityY, tou4ScaleX, tou4ScaleY, width;
	float tou5OffsetX, tou5OffsetY;
	int suo8OffsetX, bottomOffsetY;


	public void Init() {
		// Loads the intro images on a background thread; ID stays -1 until done
		new Thread() {
			@Override
			public void run() {
				// Start values are set before the images load, so stage 0 opens at alpha 50 with
				// 3-pixel lines and stage 5 starts offset by (-200, -255) layout pixels.
				alpha = 50;
				alpha1 = alpha4 = alpha5 = 255;
				tou1ScaleX = tou1ScaleY = 1;
				suo8ScaleX = 2.5f;
				suo8ScaleY = 1.3f;
				tou4ScaleX = tou4ScaleY = .9f;
				width = 3;
				tou5OffsetX = -getContentW854(200);
				tou5OffsetY = -getContentH480(255);
				suo5ScaleX = suo5ScaleY = 1;
				suo7ScaleX = suo7ScaleY = .8f;

				// Each slot is filled only while null; every image is rescaled by
				// scaleToFitXYRatio854 right after it is read.
				if (piantouBitmap[0] == null) {
					piantouBitmap[0] = getTosdcardImage(context,
							R.drawable.piantou0);
					piantouBitmap[0] = scaleToFitXYRatio854(piantouBitmap[0]);
				}
				if (piantouBitmap[1] == null) {
					piantouBitmap[1] = getTosdcardImage(context,
							R.drawable.piantou1);
					piantouBitmap[1] = scaleToFitXYRatio854(piantouBitmap[1]);
				}
				if (piantouBitmap[2] == null) {
					piantouBitmap[2] = getTosdcardImage(context,
							R.drawable.piantou2);
					piantouBitmap[2] = scaleToFitXYRatio854(piantouBitmap[2]);
				}
				if (piantouBitmap[3] == null) {
					piantouBitmap[3] = getTosdcardImage(context,
							R.drawable.piantou3);
					piantouBitmap[3] = scaleToFitXYRatio854(piantouBitmap[3]);
				}
				if (piantouBitmap[4] == null) {
					piantouBitmap[4] = getTosdcardImage(context,
							R.drawable.piantou4);
					piantouBitmap[4] = scaleToFitXYRatio854(piantouBitmap[4]);
				}
				if (piantouBitmap[5] == null) {
					piantouBitmap[5] = getTosdcardImage(context,
							R.drawable.piantou5);
					piantouBitmap[5] = scaleToFitXYRatio854(piantouBitmap[5]);
				}
				if (piantouBitmap[6] == null) {
					piantouBitmap[6] = getTosdcardImage(context,
							R.drawable.heibu);
					piantouBitmap[6] = scaleToFitXYRatio854(piantouBitmap[6]);
				}
				if (piantouBitmap[7] == null) {
					piantouBitmap[7] = getTosdcardImage(context,
							R.drawable.baibu);
					piantouBitmap[7] = scaleToFitXYRatio854(piantouBitmap[7]);
				}
				if (tiaoguoBitmap == null) {
					tiaoguoBitmap = getTosdcardImage(context,
							R.drawable.tg);
					tiaoguoBitmap = scaleToFitXYRatio854(tiaoguoBitmap);
				}
				// Must follow the load of tiaoguoBitmap, because the offset depends on its width.
				skip = SCREEN_WIDTH - tiaoguoBitmap.getWidth();
				// Set last: ID is volatile, so the render thread sees all the writes above once it
				// reads 0. Until then ID is -1 and neither render nor upDate matches a case.
				ID = 0;
				// The intro ticks at 40; both exit paths set it back to 20.
				SLEEP_TIME = 40;
				System.out.println("ending");
			}
		}.start();
	}

	public PianTou() {
		dialog();
	}

	/**
	 * Starts loading only if the first intro image is still missing.
	 */
	public void dialog() {
		System.out.println("dialog");
		if (piantouBitmap[0] == null) {
			Init();
		}
	}

	/**
	 * -1 while loading, then 0 to 13 for the current stage.
	 */
	public volatile int ID = -1;
	Bitmap[] piantouBitmap = new Bitmap[8];

	public void render(Canvas canvas) {
		paint.setAntiAlias(true);
		switch (ID) {
			case 0:
				paint.setAlpha(alpha);
				canvas.drawBitmap(piantouBitmap[0], 0, 0, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				paint.reset();
				paint.setColor(Color.BLACK);
				paint.setStrokeWidth(width);
				for (int i = 0; i < 100; i++) {
					if (width > 0) {
						canvas.drawLine(0, i * 5, 854, i * 5, paint);
					}
				}
				break;
	
			case 1:
				// Scales about the origin, so the picture shrinks toward the top-left corner.
				Matrix matrix1 = new Matrix();
				matrix1.postScale(tou1ScaleX, tou1ScaleY);
				matrix1.postTranslate(0, 0);
				canvas.drawBitmap(piantouBitmap[0], matrix1, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				break;
	
			case 2:
				canvas.drawBitmap(piantouBitmap[6], 0, 0, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				break;
	
			case 3:
				canvas.drawBitmap(piantouBitmap[7], 0, 0, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				break;
	
			case 4:
				paint.setAlpha(alpha1);
				Matrix matrix2 = new Matrix();
				// Scales about a fixed pivot, then shifts by a fixed layout offset; stages 5
				// through 8 use the same pattern with their own values.
				matrix2.postScale(tou4ScaleX, tou4ScaleY, getContentW854(850), getContentH480(630));
				matrix2.postTranslate(-getContentW854(380), -getContentH480(405));
				canvas.drawBitmap(piantouBitmap[1], matrix2, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				paint.reset();
				break;
	
			case 5:
			case 6:
				paint.setAlpha(alpha2);
				Matrix matrix3 = new Matrix();
				matrix3.postScale(suo5ScaleX, suo5ScaleY, getContentW854(512), getContentH480(218));
				matrix3.postTranslate(tou5OffsetX, tou5OffsetY);
				canvas.drawBitmap(piantouBitmap[2], matrix3, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				paint.reset();
				break;
			case 7:
			case 8:
				paint.setAlpha(alpha3);
				Matrix matrix4 = new Matrix();
				matrix4.postScale(suo7ScaleX, suo7ScaleY, getContentW854(412), getContentH480(218));
				matrix4.postTranslate(-getContentW854(288), -getContentH480(282));
				canvas.drawBitmap(piantouBitmap[3], matrix4, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				paint.reset();
				break;
			case 9:
			case 10:
				paint.setAlpha(alpha4);
				Matrix matrix5 = new Matrix();
				matrix5.postScale(suo8ScaleX, suo8ScaleY);
				matrix5.postTranslate(suo8OffsetX, 0);
				canvas.drawBitmap(piantouBitmap[4], matrix5, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				paint.reset();
				break;
			case 11:
				paint.setAlpha(alpha5);
				canvas.drawBitmap(piantouBitmap[5], 0, 0, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				paint.reset();
				break;
			case 12:
			case 13:
				paint.setAlpha(alpha6);
				Matrix matrix6 = new Matrix();
				// Stages 12 and 13 reuse piantouBitmap[4], stretched 1.5 times horizontally.
				matrix6.postScale(1.5f, 1);
				canvas.drawBitmap(piantouBitmap[4], matrix6, paint);
				canvas.drawBitmap(tiaoguoBitmap, skip, tiaoguoY + bottomOffsetY, paint);
				paint.reset();
				break;
		}
	}

	public void upDate() {
		switch (ID) {
			case 0:
				// From 50 in steps of 15, alpha reaches 255 after 14 ticks. Width falls from 3 by
				// 0.15, so the stage lasts about 20 ticks.
				alpha += 15;
				if (alpha >= 255) {
					alpha = 255;
				}
				width -= .15;
				if (width <= 0) {
					width = 0;
					ID++;
				}
				break;

			case 1:
				// The velocities start at 0 and grow each tick, so the shrink speeds up. The first
				// tick leaves the scale at 1, and the second subtracts 0.000878 from X.
				tou1ScaleX -= tou1VelocityX;
				if (tou1ScaleX <= .61) {
					tou1ScaleX = (float) .61;
				}
				tou1ScaleY -= tou1VelocityY;
				if (tou1ScaleY <= .52 ) {
					tou1ScaleY = (float) .52;
					
				}
				// The exact float comparisons work because the clamps assign the same literals.
				// Once clamped, a velocity stops growing.
				if(tou1ScaleX != .61f){
					tou1VelocityX += .000878;
				}
				if( tou1ScaleY !=.52f){
					tou1VelocityY += .0011;
				}
				// With both axes clamped, the stage holds for 21 more ticks.
				if(tou1ScaleX == .61f && tou1ScaleY == .52f) {
					tou1Timer += 1;
					if (tou1Timer > 20) {
						ID++;
						tou1Timer = 0;
					}
				}
				break;

			case 2:
				stage2Timer += 1;
				// Stage 2 shows for 2 ticks and stage 3 for 3.
				if (stage2Timer >= 2) {
					ID++;
					stage2Timer = 0;
				}
				break;

			case 3:
				stage3Timer += 1;
				if (stage3Timer >= 3) {
					ID++;
					stage3Timer = 0;
				}
				break;
	
			case 4:
				
				stage4Timer += 1;
				// The picture holds for 9 ticks, then grows by 0.009 per tick from 0.9 to the 1.1
				// clamp, about 23 ticks.
				if (stage4Timer >= 10) {
					tou4ScaleX += .009;
					tou4ScaleY += .009;
					if (tou4ScaleX >= 1.1f) {
						tou4ScaleX = 1.1f;
					}
					if(tou4ScaleY >= 1.1f){
						tou4ScaleY = 1.1f;
					}
				}
				if(tou4ScaleX == 1.1f && tou4ScaleY == 1.1f) {
				// Fades by 5 per tick from 255, so it reaches 0 after 51 ticks.
				alpha1 -= 5;
					if (alpha1 <= 0) {
						ID++;
						stage4Timer = 0;
					}
				}
				break;
	
			case 5:
				// Target x offset of -430 layout pixels, truncated to int.
				int temp = (int)-getContentW854(430);
				// Fades in by 10 per tick from 0. After 25 ticks it is 250, and the 26th tick
				// clamps it to 255.
				alpha2 += 10;
				if (alpha2 >= 255) {
					alpha2 = 255;
					}
				if (alpha2 == 255){
					// Moves left by PE5 per tick and down by PE2 until x reaches temp.
					tou5OffsetX -= PE5;
					if(tou5OffsetX <= temp){
						tou5OffsetX = temp;
					}
					if (tou5OffsetX != temp){
						tou5OffsetY += PE2;
					}
				}
					// After 15 ticks at the target, the picture shrinks by 0.003 per tick from 1
					// toward 0.9, about 34 ticks.
					if (tou5OffsetX <= temp) {
						stage5Timer++;
						if (stage5Timer >=15 && suo5ScaleX != .9f) {
							suo5ScaleX -=.003;
							suo5ScaleY -= .003;
						}
					}
					System.out.println("piantou"+suo5ScaleX);
					if(suo5ScaleX <= .9f){
						suo5ScaleX = .9f;
						ID++;
						stage5Timer = 0;
					}
					// The extra 10 is subtracted on the tick ID moves to 6, so stage 6 starts
					// fading from 245.
					if(suo5ScaleX == .9f ){
						alpha2 -= 10;
					}
				break;
			case 6:
				// From 245 in steps of 5, it passes 30 after 43 ticks.
				alpha2 -= 5;
				if(alpha2 <= 30){
					ID++;
					alpha2 = 0;
				}
				break;
			case 7:
				// Fades in over 51 ticks. X scale grows from 0.8 to 1 at 0.003 per tick, and Y
				// grows only while X is below 1. After that the stage holds 40 ticks.
				alpha3 += 5;
				if(alpha3>= 255 ){
					alpha3 = 255;
				}
				suo7ScaleX +=.003f;
				if(suo7ScaleX >= 1 ){
					suo7ScaleX = 1;
				}
				if(suo7ScaleX != 1){
					suo7ScaleY +=.003f;
				}
				if(suo7ScaleX == 1){
					stage7Timer++;
					if(stage7Timer >= 40){
						ID++;
					}
				}
				break;
			case 8:
				// From 255 in steps of 5, it reaches 30 after 45 ticks.
				alpha3 -= 5;
				if(alpha3 <= 30 ){
					ID++;
					alpha3 = 0;
				}
				break;
				
			case 9:
				// Y falls from 1.3 to 1 in 38 ticks. X shrinks only on the 37 ticks before the
				// clamp, ending near 1.945.
				suo8ScaleY -= .008;
				if(suo8ScaleY <= 1 ){
					suo8ScaleY = 1;
				}
				if(suo8ScaleY != 1){
					suo8ScaleX -=.015;
				}
				if(suo8ScaleY == 1){
					stage9Timer++;
					
					// After 15 more ticks, the picture slides left by PE4 per tick until it passes
					// -280 layout pixels.
					if(stage9Timer > 15){
						suo8OffsetX -= PE4;
						if(suo8OffsetX <= -getContentW854(280)){
							ID++;
						}
					}
					
				}
				break;
				
			case 10:
				// From 255 in steps of 10, it reaches 25 after 23 ticks.
				alpha4 -= 10;
				if(alpha4 <= 30 ){
					ID++;
					alpha4 = 0;
				}
				break;
			
			case 11:
				// Stays opaque for 49 ticks, then fades by 5 per tick until it reaches 50.
				stage11Timer++;
				if(stage11Timer >= 50 ){
					alpha5 -= 5;
					if( alpha5 <= 50) {
						ID++;
						alpha5 = 0;
					}
				}
				break;
				
			case 12:
				// From 0 in steps of 15, it reaches exactly 255 after 17 ticks, then holds 60
				// ticks.
				alpha6 += 15;
				if(alpha6 >= 255 ){
					alpha6 = 255;
				}
				if(alpha6 == 255 ){
					stage12Timer++;
					if( stage12Timer >= 60) {
						ID++;
						stage12Timer = 0;
					}
				}
				break;
			
			case 13:
				// When the fade ends, this leaves the intro the same way the skip button does,
				// without changing ID.
				alpha6 -= 5;
				if( alpha6 <= 50) {
					alpha6 = 0;
					SLEEP_TIME = 20;
					if (menuOn == null) {
						menuOn = new MenuOn();
					}
					gameState = GameState.GS_MAIN;
					bitmapRecycle(piantouBitmap);
					bitmapRecycle(tiaoguoBitmap);
				}
				break;
		}
	}

	public void onTouchEventDown(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		// Before loading finishes the button is null, so touches are ignored.
		if (tiaoguoBitmap != null) {
			if (x > skip && x < SCREEN_WIDTH) {
				// The hit area is the strip of the button's height at the bottom of the screen,
				// from skip to the right edge.
				if (y > (SCREEN_HEIGHT - tiaoguoBitmap.getHeight())
						&& y < SCREEN_HEIGHT) {
					// Plays pool sound 0, then leaves the intro as stage 13 does.
					PoolActivity.playPool(0);
					SLEEP_TIME = 20;
					if (menuOn == null) {
						menuOn = new MenuOn();
					}
					gameState = GameState.GS_MAIN;
					bitmapRecycle(piantouBitmap);
					bitmapRecycle(tiaoguoBitmap);
				}
			}
		}
	}
	

}
