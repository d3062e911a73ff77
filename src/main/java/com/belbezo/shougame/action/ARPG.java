/*
 * Base for a game character that moves and draws one BitmapsSpriteTime according to an action
 * state. move(byte, boolean) stores the direction and, for LEFT or RIGHT, also the facing. Each
 * deal() call then shifts the sprite by speedMain only while the state is ON_ACTION. draw() picks
 * the mirrored or normal matrix from the facing for INIT and ON_ACTION. onGameOver halts movement
 * and, once the given sequence reaches its last play-order entry, switches the state to ARPG_DIE.
 */
package com.belbezo.shougame.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;

public class ARPG {

	public static final byte INIT = 0;

	public static final byte ON_ACTION = 1;

	public static final byte OFF_ACTION = 2;

	public static final byte UP = 0;

	protected static final byte DOWN = 1;

	public static final byte LEFT = 2;

	public static final byte RIGHT = 3;

    public static final byte ACCORD = 10;

    public static final byte ACCORD_ = 11;

    public static final byte ARPG_DIE = 99;

    public static final byte HOLDER =4;

	/**
	 * Starts at INIT; setAction replaces it, and GameOver sets it to ARPG_DIE.
	 */
	private byte ationState = INIT;
	// 当前移动方向
	protected byte action_place = HOLDER;
	// 当前朝向，LEFT 或 RIGHT
	public byte orientation = RIGHT;
    public final byte offMove = 0, onMove = 1;
	public Paint p;
	public BitmapsSpriteTime spMain;
	public float speedMain;
	public float map_Hit;
	public int runFlag;
	public byte ismove = onMove;
	public boolean isDie = true;
	// 是否在撤销奔跑状态
	public boolean is_UndoRunState = true;
	// 是否在撤销攻击状态
	public boolean is_UndoAtkState = true;
	//标当前图片
	public int Index;
	public int accord;
	public boolean isJump;
	/**
	 * objectInit runs before spMain is assigned, so an ImageInit override called from here must
	 * not use spMain.
	 */
	protected ARPG(Context context, float speedM, Bitmap[] bit_main,
			int w, boolean is, int[] bitmap) {
		p = new Paint();
		// 主人物状态初始化
		objectInit(context);
		// 主人物初始化
		spMain = new BitmapsSpriteTime(bit_main, w, is, bitmap);
		this.speedMain = speedM;

		isDie = false;

	}

	// ////////////////以下为主要功能实现/////////////////
	protected void move() {
		 // Only LEFT and RIGHT move the sprite; UP, DOWN and HOLDER leave it where it is.
		 switch (action_place) {
		 case LEFT:
		 spMain.move(-speedMain, 0);
		 break;
		 case RIGHT:
		 spMain.move(speedMain, 0);
		 break;
		 }

	}

	/**
	 * UP, DOWN or HOLDER change the movement direction but keep the previous facing; is_on has no
	 * effect here.
	 */
	public void move(byte move_place, boolean is_on) {
		action_place = move_place;
		switch (move_place) {
		case LEFT:
			orientation = move_place;
			break;
		case RIGHT:
			orientation = move_place;
			break;
		}
	}

	public void objectInit(Context context) {
		ImageInit(context);
	}

	public void ImageInit(Context context) {

	}



	public void draw(Canvas canvas) {
		// OFF_ACTION and ARPG_DIE match no case, so the character is not drawn in those states.
		switch (ationState) {
		case INIT:
			switch (orientation) {
			case LEFT:
				spMain.paintMa_(canvas, p);

				break;
			case RIGHT:
				spMain.paintMa(canvas, p);
				break;
			}
			break;
		case ON_ACTION:
			switch (orientation) {
			case LEFT:
				spMain.paintMa_(canvas, p);

				break;
			case RIGHT:
				spMain.paintMa(canvas, p);
				break;
			}
			break;
		}
	}

	public void deal() {
		switch (ationState) {
		case INIT:
		break;
		case ON_ACTION:
			move();
			break;
		case OFF_ACTION:
			break;
		}
	}

	public void nextFrame() {
		spMain.NextFrames();
	}

	
	public void onAtk() {
	}

	public void setAction(byte actionState) {
		 if(this.ationState != actionState){  
		 this.ationState = actionState;  
		 }
	}

	public void onPause() {

	}

	public void onDestroy() {

	}

	public boolean ismove() {
		return false;

	}

	protected void setGameImage(Bitmap[] bit_main, int[] bitmap) {
		spMain.setFrameSequences(bit_main, bitmap);
	}

	public int getaction_place() {
		return action_place;
	}


	public boolean onArpgDown(float x) {
		return false;
	}

	public void offArpgDown() {

	}

	public void GameOver() {
		setAction(ARPG_DIE);
		isDie = true;
	}

	public void onGameOver(float speedy, float hp, Bitmap[] bit) {
		// Triggers when Utils.isOnXy matches speedy against the screen height with 10.0f, or when
		// hp is zero or less. Movement is switched off at once, but death waits until spMain is on
		// bit and at the last entry of its play order.
		if (Utils.isOnXy(speedy, MyGameCanvas.SCREEN_HEIGHT, 10.0f)
				|| hp <= 0) {
			ismove = offMove;
			if (spMain.isLastFrame(bit)) {
				GameOver();
			}

		}
	}
}
