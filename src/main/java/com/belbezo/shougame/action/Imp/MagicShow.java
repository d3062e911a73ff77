/*
 * Plays a one-shot magic animation at a requested point. setIsShow shifts the sprite there
 * relative to a fixed centre, showDeal steps it each tick, and showDraw paints it until the last
 * frame ends the run.
 */
package com.belbezo.shougame.action.Imp;

import android.graphics.Canvas;

import com.belbezo.shougame.action.BitmapsSpriteTime;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.tools.Utils;

public class MagicShow {
	// 准备框架动画播放器，参数有框架bitmap数组、帧动画id数组组成
	private BitmapsSpriteTime bSprite = new BitmapsSpriteTime(
			Menu_Help.hero_Magic, 0, true,
			new int[] { 0,0,1,2,1,2,1,2,1,2,1,2,1,2,3,3,4,4,5,5,6,6,7,7,8,8 });
	private int centre_x;
	private int centre_y;
	private int show_x;
	private int show_y;
	private boolean isShow;

	public MagicShow(){
		centre_x = (int) Utils.getContentW800(320);
		centre_y = (int) Utils.getContentH480(434);
	}
	
	public void showDraw(Canvas canvas) {
		// 绘制
		if (isShow) {
			bSprite.paintMa(canvas, null);
		}
	}

	public void showDeal() {
		if (isShow) {
			// 下一帧
			bSprite.NextFrames();
			dealCancle();
		}
	}

	private void dealCancle() {// 取消
		// Frame 25 is the last index of the 26-entry sequence. The sprite is rewound and moved
		// back by its offset, so the next setIsShow starts again from the centre.
		if (bSprite.getFrame() == 25) {// 是否播放到最后一帧
			isShow = false;
			bSprite.setFrame(-1);
			bSprite.move(-show_x, -show_y);
			show_x = 0;
			show_y = 0;
		}
	}

	public void setIsShow(boolean isShow, float x, float y) {
		if (!this.isShow) {
			this.isShow = isShow;
			if (show_x == 0 && show_y == 0) {// 尚未偏移时才移到目标位置
				show_x = (int) x - centre_x;
				show_y = (int) y - centre_y;
				bSprite.move(show_x, show_y);
			}
		}
	}

}
