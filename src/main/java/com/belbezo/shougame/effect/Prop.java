/*
 * Runs one collectible item on the map: its lifetime, bobbing, fading and the reward given when
 * the hero touches it. After construction the item stays hidden (isPickUp true) until
 * setPropPosition places it. Each tick dealProp animates and ages it and hitMap shifts it. setHit
 * tests the hero's hit rectangle and applies the reward, and drawProp paints the item. Types 1–7
 * raise weapon fields in XuanGuan.data, 8 and 9 add gold, 10 calls addPom and setIsRegHp_, and
 * 11–13 bump UnPlay counters. A PropEffect chosen by type keeps updating and drawing after the
 * item is gone.
 */
package com.belbezo.shougame.effect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.action.Imp.HeroARPG;
import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

public class Prop {
	private Rect r = new Rect();
	private RectF Rs = new RectF();
	private float pw,ph;
	private byte type;
	/**
	 * True while the item is off the field: before placement, after pickup and after expiry.
	 */
	public boolean isPickUp = true;
	private float px, py;
	private Paint p = new Paint();
	/**
	 * The paint alpha, from 0 to 255.
	 */
	private int alpha = 255;
	/**
	 * Ticks counted by dealProp; when it reaches MAXTIME (300) the next tick removes the item
	 * unclaimed.
	 */
	private int timeCount = 0;
	/**
	 * Bobbing phase for types 1–7, cycling from 0 to 18.
	 */
	private byte count;
	private boolean isLight;
	private PropEffect pe;
	private static final int MAXTIME = 300;
	/**
	 * Vertical margin added above and below the item when testing for pickup.
	 */
	private static final int OFFSET = (int) Utils.PE20;
	/**
	 * Each item owns its pool, which is released when the item expires.
	 */
	public SoundPool soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

	// 道具类型定义
	public static final byte PROPMONEY = 8;
	public static final byte PROPKING = 9;
	public static final byte PROPPOM = 10;
	public static final byte PROPPHONE = 11;
	public static final byte PROPPSP = 12;
	public static final byte PROPRINGS = 13;

	private static final short maxM = 150;
	private static final short maxMU = 50;
	private static final byte minG = 40;
	private static final byte maxG = 120;
	private static final byte minGU = 10;
	private static final byte maxGU = 100;
	
	private static final int POMMAX = 300;
	private static final int POMMIN = 100;

	public Prop(int w, int h, byte type) {
		this.soundPool.load(MyGameCanvas.context,R.raw.chidaoju,0);
		r.set(0, 0, w, h);
		this.type = type;
		pw = Utils.getContentW854(w);
		ph = Utils.getContentH480(h);
		isPickUp = true;
		getEType();
	}
	
	
	/**
	 * Returns the scaled width for 0, the scaled height for 1 and 0 for any other index.
	 */
	public float getWH(int index){
		return index==0?pw:index==1?ph:0;
	}
	
	
	

	// 给道具金币配置给定的效果组合
	private void getEType() {
		// Types 1–7 and 11–13 get TYPE2, PROPMONEY and PROPKING get TYPE1, and PROPPOM gets TYPE3.
		switch (type) {
		case 7:
		case 5:
		case 2:
		case 4:
		case 3:
		case 6:
		case 1:
			pe = new PropEffect(PropEffect.TYPE2);
			break;

		case PROPMONEY:
		case PROPKING:
			pe = new PropEffect(PropEffect.TYPE1);
			break;

		case PROPPOM:
			pe = new PropEffect(PropEffect.TYPE3);

			break;

		case PROPPHONE:
		case PROPPSP:
		case PROPRINGS:
			pe = new PropEffect(PropEffect.TYPE2);
			break;
		}
	}
	

	public void setPropPosition(float x, float y) {
		px = x;
		// Subtracting half the height makes y the item's vertical centre; placing the item also
		// makes it collectible.
		py = y - ph / 2f;
		Rs.set(px, py, px + pw, py + ph);
		
		isPickUp = false;
	}

	// 绘制道具及特效
	public void drawProp(Canvas canvas) {
		if (!isPickUp) {
			// Types 1–7 index hero_PropS in a non-sequential order, while 8–13 map to hero_Prop[0]
			// through hero_Prop[5].
			switch (type) {
			case 1:
				canvas.drawBitmap(Menu_Help.hero_PropS[8], r, Rs, p);
				break;
			case 2:
				canvas.drawBitmap(Menu_Help.hero_PropS[7], r, Rs, p);
				break;
			case 3:
				canvas.drawBitmap(Menu_Help.hero_PropS[6], r, Rs, p);
				break;
			case 4:
				canvas.drawBitmap(Menu_Help.hero_PropS[0], r, Rs, p);
				break;
			case 5:
				canvas.drawBitmap(Menu_Help.hero_PropS[1], r, Rs, p);
				break;
			case 6:
				canvas.drawBitmap(Menu_Help.hero_PropS[4], r, Rs, p);
				break;
			case 7:
				canvas.drawBitmap(Menu_Help.hero_PropS[3], r, Rs, p);
				break;
			case PROPMONEY:
				canvas.drawBitmap(Menu_Help.hero_Prop[0], r, Rs, p);
				break;
			case PROPKING:
				canvas.drawBitmap(Menu_Help.hero_Prop[1], r, Rs, p);
				break;
			case PROPPOM:
				canvas.drawBitmap(Menu_Help.hero_Prop[2], r, Rs, p);
				break;
			case PROPPHONE:
				canvas.drawBitmap(Menu_Help.hero_Prop[3], r, Rs, p);
				break;
			case PROPPSP:
				canvas.drawBitmap(Menu_Help.hero_Prop[4], r, Rs, p);
				break;
			case PROPRINGS:
				canvas.drawBitmap(Menu_Help.hero_Prop[5], r, Rs, p);
			}
		}
		// The effect is drawn even after pickup so its animation can finish.
		pe.drawEffect(canvas);
	}

	// 道具或金币效果的处理
	public void dealProp() {
		if (!isPickUp) {
			switch (type) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 6:
			case 5:
			case 7:
				// Worked: py moves up by PE2 on even counts 0–8 (five steps) and down by PE2 on
				// even counts 10–18 (five steps), so each 19-tick cycle ends where it began.
				if (count < 19) {
					if (count <= 9) {
						if (count % 2 == 0) {
							py -= Utils.PE2;
						}
					} else {
						if (count % 2 == 0) {
							py += Utils.PE2;
						}
					}
					count++;
					if (count == 19) {
						count = 0;
					}
				}
				break;
			}
			// Rs follows px and py every tick, bobbing offset included.
			Rs.set(px, py, px + pw, py + ph);

			if (timeCount != MAXTIME) {
				timeCount++;
				// From tick 140 alpha is reset to 190 and drops by 3 per tick until it is 0, near
				// tick 203, where it stays until the item goes at 300.
				if (timeCount >= MAXTIME - 160) {
					if (timeCount == MAXTIME - 160) {
						alpha = 190;
					}
					alpha = Math.max(0, alpha - 3);
				} else if (timeCount > 100) {
					// 闪烁
					if (isLight) {
						if (alpha > 80) {
							alpha -= 10;
						} else {
							isLight = false;
						}
					} else {
						if (alpha < 200) {
							alpha += 10;
						} else {
							isLight = true;
						}
					}
				}
			} else {
				// 消除
				isPickUp = true;
				soundPool.release();
			}

		}
		// Alpha and the effect update run whether or not the item is still shown.
		p.setAlpha(alpha);
		pe.dealEffect(this);
		
	}

	// 更新道具大位置，偏移量为参量x,y...
	public void hitMap(float x, float y) {
		if (!isPickUp) {
			// Only the horizontal offset moves the item; both offsets go to the effect.
			px += x;
		}
		pe.hitMap(x, y);
	}

	// 判断是否被吃道具,玩家
	public boolean setHit(HeroARPG arpg) {
		// Returns true when the item is taken in this call or was already gone, and false only
		// when it is on the field and not touched.
		if (!isPickUp) {
			// The item's rectangle is widened by OFFSET above and below before testing overlap
			// with the hero's HIT_R.
			if (Utils.isRectF(arpg.HIT_R, new RectF(Rs.left, Rs.top - OFFSET,
					Rs.right, Rs.bottom + OFFSET))) {
				RectF R = arpg.HIT_R;
				switch (type) {
				case 1:

					// Types 2–7 set their field to the base field plus GameDataInfo.UPPER, while
					// type 1 sets weaponGra_CLU straight to 10.
					XuanGuan.data.weaponGra_CLU = 10;
					UnPlay.point1_ += 50;
					// The effect origin is the hero's top-left corner, shifted by a random amount
					// between -3·PE20 and PE10 on each axis. It faces RIGHT when the hero's left
					// edge is at or past Utils.SCREENX.
					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;
				case 2:
					
					UnPlay.point1_ += 50;
					// The byte cast keeps only the low 8 bits of the sum.
					XuanGuan.data.weaponGra_NUU = (byte) (XuanGuan.data.weaponGra_NU + GameDataInfo.UPPER);

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils
									.getRandom((int)(-Utils.PE20 * 3), (int) Utils.PE10),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;
				case 3:
					
					UnPlay.point1_ += 50;
					XuanGuan.data.weaponGra_BIU = (byte) (XuanGuan.data.weaponGra_BI + GameDataInfo.UPPER);

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;
				case 4:
					
					UnPlay.point1_ += 50;
					XuanGuan.data.weaponGra_CRU = (byte) (XuanGuan.data.weaponGra_CR + GameDataInfo.UPPER);

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;
				case 5:
					UnPlay.point1_ += 50;
					XuanGuan.data.weaponGra_PAU = (byte) (XuanGuan.data.weaponGra_PA + GameDataInfo.UPPER);

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;
				case 6:
					UnPlay.point1_ += 50;
					XuanGuan.data.weaponGra_FIU = (byte) (XuanGuan.data.weaponGra_FI + GameDataInfo.UPPER);

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20*3), (int) Utils.PE10),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;
				case 7:
					UnPlay.point1_ += 50;
					XuanGuan.data.weaponGra_PUU = (byte) (XuanGuan.data.weaponGra_PU + GameDataInfo.UPPER);

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;

				case PROPMONEY:
					
					int money;
					
					// Worked: in infinite mode an infiniteCount of 7 gives 7/3 = 2 by integer
					// division, so 2*50+150 = 250 gold; otherwise an ONPASS of 2 gives the same
					// 250.
					if(Map.isInfinite){
						money = (Map.infiniteCount / 3) * 50 + 150;	
					}else{
						money = (Map.ONPASS * 50 + 150);
					}
					
					XuanGuan.data.gold+=money;

					UnPlay.point2_ += money;
					// Gold effects keep the hero's left edge without random shift and pass the
					// amount to the effect.
					pe.setOri(R.left, R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, money);
					break;
				case PROPKING: {
					// Worked: an ONPASS of 1 gives a range of 50 to 220; infinite mode uses
					// infiniteCount / 3 in place of ONPASS.
					int min=minG + Map.ONPASS * 10;
					int max=maxG + Map.ONPASS * 100;
					
					if(Map.isInfinite){
						min=minG + (Map.infiniteCount / 3) * 10;
						max=maxG + (Map.infiniteCount / 3) * 100;
					}
					
					int king = Utils
							.getRandom(min, max);
					XuanGuan.data.gold+=king;

					UnPlay.point2_ += king;
					pe.setOri(R.left, R.top
							+ Utils
									.getRandom((int) (-Utils.PE20 * 3), (int) Utils.PE10),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, king);
				}
					break;
				case PROPPOM:
					// addPom receives a random amount between POMMIN (100) and POMMAX (300).
					arpg.addPom(Utils.getRandom(POMMIN, POMMAX));
					UnPlay.point1_ += 68;
					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)),
							R.top
									+ Utils.getRandom((int)(-Utils.PE20 * 3),
											(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);
					// 加血
					arpg.setIsRegHp_(6);
					break;

				case PROPPHONE:
					UnPlay.addPhone++;
					// Points scale with ONPASS: at 0 they are 88 for phone, 168 for PSP and 288
					// for rings, plus 10, 15 or 30 per ONPASS.
					UnPlay.point1_ += 88+Map.ONPASS * 10;

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;

				case PROPPSP:
					UnPlay.addPSP++;
					UnPlay.point1_ += 168+Map.ONPASS * 15;

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);

					break;
					
				case PROPRINGS:
					UnPlay.addRings++;
					UnPlay.point1_ += 288+Map.ONPASS * 30;

					pe.setOri(R.left + Utils.getRandom((int)(-Utils.PE20 * 3),(int)(Utils.PE10)), R.top
							+ Utils.getRandom((int)(-Utils.PE20 * 3),(int) (Utils.PE10)),
							R.left >= Utils.SCREENX ? ARPG.RIGHT
									: ARPG.LEFT, 0);
					// 加血
					arpg.setIsRegHp_(10);
					break;
				
				}
				
				// Plays the sound loaded by the constructor, then hides the item and restarts its
				// bobbing phase.
				soundPool.play(1,PoolActivity.soundVolume,PoolActivity.soundVolume,0,0,1.0f);
				isPickUp = true;
				// Moving py far away places Rs off the field along with the item.
				py = -10000;
				count = 0;
				Rs.set(px, py, px + pw, py + ph);
			} else {
				return false;
			}
		}
		return isPickUp;
	}
}
