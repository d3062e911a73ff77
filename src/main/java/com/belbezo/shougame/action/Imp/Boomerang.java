/*
 * Throws a boomerang bitmap, scaled by Utils.shiftRect, horizontally by bullet_Sp per move. It is
 * drawn through m when facing right and through the mirrored m_ when facing left. bigSpeed acts as
 * remaining range: it starts near screen width and drops by bullet_Sp per move, and once it is at
 * or below zero, draw parks and cancels the boomerang. setHit counts enemies struck and, until
 * that count passes Weapon.odds_BI, starts a hit effect from a six-slot BoomEffect pool. deal
 * advances those effects, and draw paints them even after the boomerang is gone. The pool is
 * static, so all instances share it and each constructor refills every slot.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.belbezo.shougame.effect.BoomEffect;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;

//回旋镖
public class Boomerang {

	public float bigSpeed;//用于追踪回旋镖，当速度降低到0时，则立即停止运动
	
	private byte beCount;//记录撞到敌人的数量
	
	int count = 0;
	
	private RectF r;

	private Matrix m;
	private Matrix m_;
	
	private int bullet_x = 0;
	private int bullet_y = 0;
	
	Bitmap bit;
	
	private final float b_w;

	private final float b_h;

	private byte orientation;
	private final static byte LEFT = 2;
	private final static byte RIGHT = 3;
	private final static byte CANCLE = 3;
	private final static byte ONSCREEN = LEFT;
	private byte bullet_state;
	public

	static final int bullet_Sp = (int) Utils.getContentW800(20f);
	public
	static final int bullet_Sp_ = (int) Utils.getContentW800(10f);

	private final static int bullet_Off = (int) Utils.getContentH480(30f);

	public Boomerang(Bitmap bit) {
		m = new Matrix();
		m_ =  new Matrix();
		bigSpeed = MyGameCanvas.SCREEN_WIDTH;
		r = new RectF();
		bullet_x = 0;
		bullet_y = 0;
		
		this.bit = bit;
		
		int imgwidth = bit.getWidth();
		int imgheight = bit.getHeight();
		
		float[] ts = Utils.shiftRect(imgwidth, imgheight);
		
		m.postScale(ts[0] / imgwidth, ts[1] / imgheight);
		// The negative x scale mirrors the image, so through m_ it covers the b_w pixels to the
		// left of its translation point.
		m_.postScale(-ts[0] / imgwidth, ts[1] / imgheight);
		
		b_w = ts[0];
		b_h = ts[1];
		
		
		r.set(bullet_x, bullet_y, bullet_x + b_w, bullet_y + b_h);
		initEffect();
	}

	public void setPosition(float tx, float ty, byte or) {
		int x = (int) tx;
		int y = (int) ty;
		
		this.orientation = or;
		bigSpeed = MyGameCanvas.SCREEN_WIDTH-1;
		
		m.postTranslate(-1 * bullet_x, -1 * bullet_y);
		m.postTranslate(x, y);
		
		switch (orientation) {
		case LEFT:
			// The +b_w and -b_w cancel, so m_ moves by the same x - bullet_x as m; because it is
			// mirrored, the image then covers x - b_w to x, which is the span r is set to.
			m_.postTranslate(-1 * bullet_x + b_w, -1 * bullet_y);
			m_.postTranslate(x - b_w, y);
			r.set(x - b_w, y, x, y + b_h);
			
			break;
		case RIGHT:
			m_.postTranslate(-1 * bullet_x, -1 * bullet_y);
			m_.postTranslate(x, y);
			r.set(x, y, x + b_w, y + b_h);
			break;
		}
		
		bullet_x = x;
		bullet_y = y;
		
		bullet_state = ONSCREEN;
	}

	public void setBulletCancle() {
		bullet_state = CANCLE;
	}

	public void setBulletONSCREEN() {
		bullet_state = ONSCREEN;
	}

	public boolean isCancle() {
		return bullet_state == CANCLE;
	}

	public void move(int count) {
		// A bullet_y of zero marks a parked boomerang, so it stays where it is.
		if (bullet_y != 0) {
			switch (orientation) {
			case LEFT:
				// With bullet_Sp 20 and bigSpeed starting at 799, the 40th move leaves bigSpeed at
				// -1, and the next draw ends the throw.
				bigSpeed -= bullet_Sp;
				bullet_x -= bullet_Sp;
				this.m_.postTranslate(-1 * bullet_Sp, 0);
				this.m.postTranslate(-1 * bullet_Sp, 0);
				r.set(bullet_x - b_w, bullet_y, bullet_x, bullet_y + b_h);
								break;
			case RIGHT:
				bigSpeed -= bullet_Sp;
				bullet_x += bullet_Sp;
				m.postTranslate(bullet_Sp, 0);
				
				m_.postTranslate(bullet_Sp, 0);
				r.set(bullet_x, bullet_y, bullet_x + b_w, bullet_y + b_h);
				break;

			default:
				break;
			}
		}
		
		
	}

	public void move(float x, float y) {
		if (bullet_y != 0) {
			bullet_y += y;
			bullet_x += x;
			m.postTranslate(x, y);
			m_.postTranslate(x, y);
			r.offset(x, y);
			
			for (BoomEffect b : be) {
				b.hitMap(x, y);
			}
		}
	}
	
	private static final BoomEffect[] be = new BoomEffect[6];
	
	private void initEffect() {
		for (int i = 0; i < be.length; i++) {
			be[i] = new BoomEffect();
		}
	}
	
	private byte beIndex;//特效位置
	
	public void deal(int count) {
		move(count);
		
		for (BoomEffect b : be) {
			b.dealBoom();
		}
	}

	public void draw(Canvas canvas) {
		if (bigSpeed <= 0) {
			beCount = 0;
			bigSpeed = MyGameCanvas.SCREEN_WIDTH;
			if (bullet_state != CANCLE) {
				m.postTranslate(-1 * bullet_x, -1 * bullet_y);
				m_.postTranslate(-1*bullet_x, -1*bullet_y);
				
				bullet_x = 0;
				bullet_y = 0;
				setBulletCancle();
				r.set(bullet_x, bullet_y, bullet_x + b_w, bullet_y + b_h);
			}
		} else {
			if(bullet_y != 0){
				switch (orientation) {
				case LEFT:
					canvas.drawBitmap(bit, m_, null);
					break;
				case RIGHT:
					canvas.drawBitmap(bit, m, null);
					break;
				}
			}
		}
		
		for (BoomEffect b : be) {
			b.drawBoom(canvas);
		}
	}

	public boolean setHit(NpcARPG n, int count) {
		RectF R = n.Hit_R;//r怪物的占区
		// Tests only a strip 2 * bullet_Sp_ wide at the enemy's horizontal centre; because &&
		// short-circuits, setIsBoom runs only once both earlier checks pass, and it must also
		// return true.
		if (bullet_y != 0 && Utils.isRectF(r, new RectF(R.left + R.width() / 2 - bullet_Sp_, R.top, R.width() / 2 + R.left + bullet_Sp_, R.bottom)) &&  n.setIsBoom(Weapon.wpAtkO_BI)) {
			beCount ++;
			if(Weapon.odds_BI < beCount) {
				// Past the hit limit, the throw ends on the next draw, no effect is started and
				// the call returns false.
				bigSpeed = 0;
			} else {
				// Wraps the slot index, so after all six slots are used the oldest effect is
				// reused.
				if(beIndex > be.length - 1) beIndex = 0;
				if(orientation == LEFT) {
					be[beIndex++].setBoom(r.left, r.top - bullet_Off, orientation);
				} else {
					be[beIndex++].setBoom(r.left - Utils.PE10, r.top - bullet_Off, orientation);
				}
			return true;
			}
		}
		return false;
	}
}
