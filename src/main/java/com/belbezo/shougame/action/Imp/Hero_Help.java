package com.belbezo.shougame.action.Imp;

import com.belbezo.shougame.tools.Utils;

/**
 * The hero's jump (HeroARPG.heroJump): the take-off frames lift JUMP_UPSPEED a tick, then the hero
 * rises JUMP_SPEED a tick until JUMP_WIDTH above the ground, hangs, falls JUMP_SPEED a tick and
 * covers the last 16 JUMP_SPEED at JUMP_UPSPEED a tick.
 */
public interface Hero_Help {
	/**
	 * All three scale with the screen height and are computed once, when the interface is first
	 * used.
	 */
	float JUMP_UPSPEED = Utils.getContentH480(9);
	float JUMP_SPEED = Utils.getContentH480(6);
	float JUMP_WIDTH = Utils.getContentH480(120);
}
