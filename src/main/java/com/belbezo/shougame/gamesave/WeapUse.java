/*
 * Keeps one weapon-use record in seven byte fields: slot 1 is a use counter and the other six are
 * 0/1 flags. setUserNum records a use and reports whether anything changed. setData fills the
 * fields from a parsed int array in the same order that toString writes them, and isGetWarlord
 * checks that every flag is 1 and the counter is at least 1.
 */
package com.belbezo.shougame.gamesave;

import com.belbezo.shougame.effect.AchievePrompt;

public class WeapUse {
	private byte slot0Unlocked;
	private byte useCount;
	private byte slot2Unlocked;
	private byte slot3Unlocked;
	private byte slot4Unlocked;
	private byte slot5Unlocked;
	private byte slot6Unlocked;
	
	/**
	 * 记录使用，数据有变化返回true
	 */
	public boolean setUserNum(int slot){
		boolean b=true;
		if(slot<0||slot>=7){
			return false;
		}
		switch(slot){
		case 0:
			if(slot0Unlocked==0){
				slot0Unlocked=1;
			}else{
				b=false;
			}
			break;
		case 1:
			// The counter grows to 11 and then stops. At 10 this test still passes, so one more
			// use makes it 11, and every later use returns false. Reaching 10, for example from 9,
			// prompts achievement 1.
			if(useCount>10){
				b= false;
			}else{
				++useCount;
				if(useCount==10){
					AchievePrompt.promptAchieve(1);
				}
			}
			break;
		case 2:
			if(slot2Unlocked==0){
				slot2Unlocked=1;
			}else{
				b=false;
			}
			break;
		case 3:
			if(slot3Unlocked==0){
				slot3Unlocked=1;
			}else{
				b=false;
			}
			break;
		case 4:
			if(slot4Unlocked==0){
				slot4Unlocked=1;
			}else{
				b=false;
			}
			break;
		case 5:
			if(slot5Unlocked==0){
				slot5Unlocked=1;
			}else{
				b=false;
			}
			break;
		case 6:
			if(slot6Unlocked==0){
				slot6Unlocked=1;
				this.isGetWarlord();
			}else{
				b=false;
			}
			break;
		default:
			b=false;
			break;
		
		}
		return b;
	}
	
	/**
	 * 设置数据
	 */
	public void setData(int[] dat) {
		// Arrays shorter than seven leave the record unchanged, and entries past the seventh are
		// ignored. Each int is cast to byte, so values outside -128..127 wrap.
		if (dat == null || dat.length < 7) {
			return;
		}
		int temp = 0;
		slot0Unlocked = (byte) dat[temp++];
		useCount=(byte) dat[temp++];
		slot2Unlocked=(byte) dat[temp++];
		slot3Unlocked=(byte) dat[temp++];
		slot4Unlocked=(byte) dat[temp++];
		slot5Unlocked=(byte) dat[temp++];
		slot6Unlocked=(byte) dat[temp++];
	}
	
	/**
	 * 是否得到战神
	 */
	public boolean isGetWarlord() {
		if (slot0Unlocked == 1	&& useCount >= 1 &&
				slot2Unlocked==1&&slot3Unlocked==1&&slot4Unlocked==1
			&&slot5Unlocked==1&&slot6Unlocked==1
				) {
			return true;
		} else
			return false;
	}
	
	@Override
	public String toString() {
		return 
		slot0Unlocked+ "|" +
		useCount+ "|" +
		slot2Unlocked+ "|" +
		slot3Unlocked+ "|" +
		slot4Unlocked+ "|" +
		slot5Unlocked+ "|" +
		slot6Unlocked+ "|" ;
	}
}
