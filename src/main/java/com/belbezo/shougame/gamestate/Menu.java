/*
 * Defines byte codes for menu screens. The constructor only builds a Menu_Help from the context,
 * and the other methods do nothing.
 */
package com.belbezo.shougame.gamestate;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

public class Menu {
	public static final byte Menu_SG = 32, Menu_HELP = 5, Menu_QUIT = 0x11,
			Menu_ABOUT = 0x6, Menu_SETGAME = 0x8,
			Menu_LOST = 0x26,Menu_SOUND=0x27,Menu_WIN=0x25;
	
	public Menu(Context context){new Menu_Help(context);}
	public void draw(Canvas canvas) {}
	public void deal() {}
	public void onDown(MotionEvent event) {}
	public void resycle(){}
}
