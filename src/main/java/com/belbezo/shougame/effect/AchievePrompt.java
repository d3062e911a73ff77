/*
 * Plays a sound and slides in a banner the first time an achievement is unlocked. promptAchieve
 * marks the achievement unlocked in ChengJiu.jiesuo, saves it through AchieveData and arms a frame
 * counter. dealAchieve, called once per frame, loads the matching banner bitmap on a background
 * thread, then moves the destination rectangle RR out, holds it, moves it back and recycles the
 * bitmap. drawAchieve paints the banner from RR. All this state is static, so every unlock shares
 * one banner.
 */
package com.belbezo.shougame.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

public class AchievePrompt {

	private static final Rect rr = new Rect(0, 0, 330, 70);
	private static final RectF RR = new RectF();

	private static final float RX = Utils.getContentW800(235f);
	private static final float RY = Utils.getContentH480(480f);
	private static final float RW = Utils.getContentW800(330f);
	private static final float RH = Utils.getContentW800(70f);
	private static float R_Y;
	/**
	 * -1 means idle; promptAchieve sets it to 0 and dealAchieve counts it up to 10.
	 */
	private static byte count = -1;
	private static byte countTime;
	private static int countR;
	private static boolean isNewAchieve;
	private static int index;
	private static boolean isTurn;//是否在规定时间反转...

	public static void promptAchieve(int index) {
		System.out.println("............" + index);
		if (!isLoading) {
			isLoading = true;
			// The sound is loaded only on the first prompt, and isLoading keeps it from loading
			// again.
			soundPool.load(MyGameCanvas.context, R.raw.chengjiu, 0);
		}
		// Reloading saved data first makes the unlock check below use the stored state, so an
		// achievement already saved as unlocked plays no sound and shows no banner.
		AchieveData.readData(MyGameCanvas.context);
		// index is 1-based: index 1 maps to jiesuo[0] and to R.drawable.achieve_banner1.
		if (!ChengJiu.jiesuo[index - 1]) {
			System.out.println("成就音效播放-------------------");
			soundPool.play(1, PoolActivity.soundVolume, PoolActivity.soundVolume,
					0, 0, 1.0f);
			count = 0;
			countTime = 0;
			AchievePrompt.index = index;
			ChengJiu.jiesuo[index - 1] = true;
			AchieveData.writeData(MyGameCanvas.context);
		}
	}

	public static void drawAchieve(Canvas canvas) {
		// The banner waits for its image, which a slow load may deliver after frame 10.
		if (isNewAchieve && bannerBit != null)
			canvas.drawBitmap(bannerBit, rr, RR, null);
	}

	public static void dealAchieve() {
		if (count != -1) {
			count++;
			// The bitmap is loaded on a separate thread at frame 2, which leaves about eight
			// frames for it to finish before the banner starts at frame 10; drawAchieve waits for
			// it if it takes longer.
			if (count == 2) {
				new Thread() {
					public void run() {
						bannerBit = Utils
								.getTosdcardImage(MyGameCanvas.context,
										R.drawable.achieve_banner1 + index - 1);
					}
				}.start();
			}
			if (count == 10) {
				isNewAchieve = true;
				count = -1;
			}
		}

		if (isNewAchieve) {
			if (!isTurn) {
				// countR++ == 5 compares before incrementing, so the banner moves one step every
				// sixth frame.
				if (countR++ == 5) {
					countR = 0;
					RR.set(RX, RY + R_Y, RW + RX, RH + RY + R_Y);
					System.out.println("R_YR_YR_YR_Y" + R_Y);
					// Worked: R_Y changes by -PE10 per step, so the hold starts on the seventh
					// step, when R_Y is -7·PE10, and lasts 21 steps (countTime 0 to 20), about 126
					// frames. RR is set before R_Y changes, so the drawn position lags one step
					// behind.
					if (R_Y < -Utils.PE10 * 6) {
						if (countTime++ == 20) {
							countTime = 0;
							isTurn = true;
						}
					} else {
						R_Y -= Utils.PE10;
					}
				}
			} else {
				if (countR++ == 5) {
					countR = 0;
					RR.set(RX, RY + R_Y, RW + RX, RH + RY + R_Y);
					// The return ends once R_Y passes PE10. All banner state then resets and the
					// bitmap is recycled, so the next unlock loads a fresh one.
					if (R_Y > Utils.PE10) {
						isTurn = false;
						isNewAchieve = false;
						R_Y = 0;
						Utils.bitmapRecycle(bannerBit);
						bannerBit = null;
					} else {
						R_Y += Utils.PE10;
					}
				}

			}
		}
	}

	private static boolean isLoading;
	private static final SoundPool soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
	/**
	 * volatile because the loader thread writes it while the frame loop reads it.
	 */
	private static volatile Bitmap bannerBit;

}
