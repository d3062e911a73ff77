/*
 * Plays a 20-tick sprite effect at a point. setBoom places the sprite and restarts the counter,
 * and dealBoom advances one frame per tick and sets the frame to -1 at tick 20. drawBoom paints
 * with paintMa_ for LEFT or paintMa for RIGHT.
 */
package com.belbezo.shougame.effect;

import android.graphics.Canvas;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.action.BitmapsSprite;
import com.belbezo.shougame.gamestate.Menu_Help;

public class BoomEffect {
	
	private byte ori;
	BitmapsSprite bs = new BitmapsSprite(Menu_Help.hero_Effect3,0,true);
	private float boom_x, boom_y;
	private byte count;

	public void drawBoom(Canvas canvas) {		
		if (count != -1) {
			switch (ori) {
			case ARPG.LEFT:
				bs.paintMa_(canvas,null);
				break;
			case ARPG.RIGHT:
				bs.paintMa(canvas,null);
				break;
			}
		}
	}

	public void dealBoom() {
		if (count != -1) {
			count++;
			bs.NextFrame();
			if (count == 20) {
				count = -1;
				bs.setFrame(-1);
			}
		}
	}

	public void hitMap(float x, float y) {
		// Offsets reach the sprite only while the effect runs (count not -1).
		if(count!=-1){
		bs.move(x,y);
		}
	}

	public void setBoom(float x, float y, byte ori) {
		this.ori= ori;
		System.out.println("setBoom"+ori);
		boom_x = x ;
		boom_y = y ;
		bs.setPosition(boom_x,boom_y);
		
		count = 0;
	}

}
