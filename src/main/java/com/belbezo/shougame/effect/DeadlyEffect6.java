/*
 * Plays a 20-tick effect that pairs a two-frame sprite with an overlay image, hero_alone[1]. The
 * overlay switches between full size and three quarters. setBoom positions both and starts the
 * counter, dealBoom toggles them every 4 ticks, and drawBoom paints them while the effect is
 * active.
 */
package com.belbezo.shougame.effect;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.action.BitmapsSprite;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.tools.Utils;

public class DeadlyEffect6 {
	private byte ori;
	private float boom_x, boom_y;
	/**
	 * Static, as is R: every constructor call replaces the sprite shared by all instances.
	 */
	private static BitmapsSprite bs;
	private static final Rect r = new Rect(0, 0, 186, 55);
	private static final RectF R = new RectF();
	private static final float RX = Utils.getContentW800(186f);
	private static final float RY = Utils.getContentH480(55f);
	private static final float RXX = RX + Utils.PE50;

	private byte count = -1;
	private static final float boom_Of = Utils.getContentH480(100f);

	public DeadlyEffect6() {
		bs = new BitmapsSprite(Menu_Help.hero_Effect6, 0, true);
	}


	public void drawBoom(Canvas canvas) {
		if (count != -1) {
			
			switch (ori) {
			case ARPG.LEFT:
				bs.paintMa_(canvas, null);
				break;
			case ARPG.RIGHT:
				bs.paintMa(canvas, null);
				break;
			}
		
				// The overlay is drawn with the 186 by 55 source rectangle r into the destination
				// R that dealBoom resizes.
				canvas.drawBitmap(Menu_Help.hero_alone[1], r, R, null);
		}
	}

	public void dealBoom() {
		if (count != -1) {
			count++;
			// Worked: the frame flips at counts 4, 8, 12, 16 and 20. Any frame other than 1
			// becomes 1 with the overlay at 3/4 of RX by RY, and frame 1 becomes 0 at full size.
			// At 20 the frame is then set to -1.
			if (count % 4 == 0) {
				if (bs.getFrame() == 1) {
					bs.setFrame(0);
					R.set(boom_x + RX, boom_y + RXX, boom_x + RX * 2f, boom_y
							+ RY + RXX);
				} else {
					bs.setFrame(1);
					R.set(boom_x + RX, boom_y + RXX, boom_x + RX + (RX) * 3f
							/ 4f, boom_y + RY * 3f / 4f + RXX);
				}
			}
			if (count == 20) {
				count = -1;
				bs.setFrame(-1);
			}
		}
	}

	public void hitMap(float x, float y) {
		if (count != -1) {
			bs.move(x, y);
		}

	}

	public void setBoom(float x, float y, byte ori) {
		// Facing LEFT shifts the origin left by boom_Of; both directions lift it by boom_Of.
		if (ARPG.LEFT == ori) {
			boom_x = x - boom_Of;
		} else {
			boom_x = x;
		}

		this.ori = ori;
		boom_y = y - boom_Of;
		bs.setPosition(boom_x, boom_y);
		R.set(boom_x + RX, boom_y + RXX, boom_x + RX * 2f, boom_y + RY + RXX);
		count = 0;
	}
}
