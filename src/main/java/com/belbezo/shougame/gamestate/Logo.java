/*
 * Holds a logo state that starts at INIT and turns to WAIT once a background thread has counted
 * from 1 up to the data value given to the constructor. draw and deal branch on that state but do
 * nothing in either case.
 */
package com.belbezo.shougame.gamestate;

import android.content.Context;
import android.graphics.Canvas;

public class Logo {
	private static final int INIT=0,WAIT=1;
	private int logostate;
	private int countData=0;
	private int data;
	public Logo(Context context,int data){
		this.data=data;
		objectInit(context);
		// Set before logic starts its thread, so a WAIT set by that thread stays.
		logostate=INIT;
		logic();
	}
	
	public void objectInit(Context context){
		ImageInit(context);
	}
	
	public void ImageInit(Context context){
		
	}
	/***
	 * 逻辑
	 */
	public void logic(){
		new Thread(){
			public void run() {
				while (true) {
					++countData;
					if (countData == data) {
						countData=0;
						logostate = WAIT;
						break;
					}
				}
			}
		}.start();
	}
	public void draw(Canvas canvas){
		switch(logostate){
		case INIT:
			break;
		case WAIT:break;
		}
	}
	public void deal(){
		switch(logostate){
		case INIT:break;
		case WAIT:break;
		}
	}
}
