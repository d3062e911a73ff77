/*
 * Plays a one-shot hero attack animation through a BitmapsSprite, facing left or right, with
 * optional explosion overlays from Menu_Help. setIsShow places the sprite offset by centre_x and
 * centre_y from the given point. showDeal advances one frame per tick and ends the animation on
 * the last frame, and showDraw paints it. The layout offsets sit in a static Points shared by
 * every instance and rewritten by each constructor.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belbezo.shougame.action.BitmapsSprite;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.tools.Points;
import com.belbezo.shougame.tools.Utils;

public class Hero_ATKSHOW {

//英雄攻击展示
	
	private static final Points ps = new Points();
	
	private final static int RIGHT = 3;
	
	private final static int LEFT = 2;
	
	private int ori = -1;//此标识，判断是左右图,左：2,右：3
	
	private final Bitmap[] showBit;
	
	private int centre_x, centre_y;
	
	private BitmapsSprite bSprite;
	
	private int show_x, show_y;//bSprite的偏移
	
	public boolean isBom;
	
	private byte bomIndex;
	
	private int bom_y;
	
	public Hero_ATKSHOW(Bitmap[] bit, boolean is, int bit_w, int bit_h, int count) {
		this.showBit = bit;
		this.bSprite = new BitmapsSprite(bit, count, is);
		this.centre_x = (int) Utils.getContentW800(bit_w);
		this.centre_y = (int) Utils.getContentH480(bit_h);
		
		ps.set(455, 400);
		ps.set1((int) Utils.getContentW800(100f), (int) Utils.getContentH480(55f));
		ps.set2((int) Utils.getContentW800(455f + Utils.PE50), (int) Utils.getContentH480(400f - Utils.PE50));
		
		ps.set3((int) Utils.getContentW800(155f), (int) Utils.getContentH480(255f));
		ps.set4((int) Utils.getContentW800(300f), (int) Utils.getContentH480(400f));
	}
	
	private boolean isShow;
	
	public void showDraw(Canvas canvas) {
		if (isShow) {
			switch (ori) {
			case LEFT:
				this.bSprite.paintMa(canvas, null);
				
				
				// The effect advances once per draw call, not per showDeal, and stops after its
				// five frames, 0 to 4.
				if(isBom && bomIndex < 5){
					Utils.paintRectF(canvas, new Rect(0, 0, 455, 400), new RectF(show_x + Utils.PE50, show_y - Utils.PE50, show_x + ps.x2, show_y + ps.y2), Menu_Help.hero_Effect1[bomIndex]);
					
					bomIndex++;
				}
				
				if(isBom) {
					Utils.paintRectF(canvas, new Rect(0,  0, 100, 55), new RectF(show_x + ps.x3 , show_y - Utils.PE10 + bom_y, show_x + ps.y3, show_y + 55 - Utils.PE10 + bom_y), Menu_Help.hero_alone[0]);
				}
				
				break;
			case RIGHT:
				if(isBom && bomIndex < 5){
					Utils.paintRectF(canvas, new Rect(0, 0, 455, 400), new RectF(show_x + Utils.PE50, show_y - Utils.PE50, show_x + ps.x2, show_y + ps.y2), Menu_Help.hero_Effect1[bomIndex]);
					
					bomIndex++;
				}
				
				if(isBom) {
					Utils.paintRectF(canvas, new Rect(0,  0, 100, 55), new RectF(show_x + ps.x4, show_y - Utils.PE10 + bom_y, show_x + ps.y4, show_y + 55 - Utils.PE10 + bom_y), Menu_Help.hero_alone[0]);
				}
				// Facing right, the sprite is drawn after the overlays so it sits on top; facing
				// left, it is drawn first and ends up underneath them.
				this.bSprite.paintMa_(canvas, null);
				break;
			}			
		}
	}
	
	public void showDeal() {
		if (isShow) {
			this.bSprite.NextFrame();
			dealCancle();
		}
	}
	
	private void dealCancle() {
		if (this.bSprite.getFrame() == showBit.length - 1) {
			isShow = false;
			isBom = false;
			this.bSprite.setFrame(0);
			// Parking at -10000 is what the next setIsShow checks to know the animation has ended.
			this.bSprite.setPositionS(show_x = -10000, show_y = -10000);
		}
	}
	
	public void setIsShow(boolean isShow, float x, float y, int ori) {
		bomIndex = 0;
		bom_y = 0;
		
		if (show_x <= 0 && show_y <= 0) {
			this.bSprite.setPositionS(show_x = (int)x - centre_x, show_y = (int)y - centre_y);
			this.ori = ori;
		} else {
			// Called while still showing, the animation restarts at frame -1 and keeps its old
			// facing; ori is taken only when the sprite is parked, and both offsets start at zero
			// for the first call.
			this.bSprite.setFrame(-1);
			this.bSprite.setPositionS(show_x = (int)x - centre_x, show_y = (int)y - centre_y);
		}
		
		this.isShow = isShow;
	}
}
