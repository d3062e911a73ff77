package com.belbezo.shougame.action.Imp;

import android.view.MotionEvent;

import com.belbezo.shougame.action.ARPG;

import quavavio.hd.GameHost;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.SnakeView;

/**
 * Plays a stage on the pad as a player watching the screen does: walks up to the nearest enemy,
 * turns to it and punches, keeps to the middle while none is out, and taps through a boss's lines.
 */
public class Fighter {

	/** Until the stage is cleared, the hero dies or timeoutMs pass; returns the taps on boss lines. */
	public static int fight(GameHost host, long timeoutMs) {
		Map map = SnakeView.map;
		HeroARPG hero = MyGameCanvas.sv.arpg;
		long end = System.currentTimeMillis() + timeoutMs;
		int lines = 0;
		// Stops on pause or any other play state, a cleared stage, the hero's death or the
		// timeout.
		while (SnakeView.playState == SnakeView.ONPLAY && !SnakeView.isOnpass && !hero.isDie
				&& System.currentTimeMillis() < end) {
			if (SnakeView.isONTALK) {
				host.pass(300);
				// During a boss's talk, the middle of the 854x480 screen is tapped every 300 ms,
				// one tap per line.
				host.tap(427, 240);
				lines++;
				continue;
			}
			float x = hero.spMain.getX() + hero.centre_Point;
			NpcARPG near = null;
			// Only the three minions and the boss are weighed. Dead, asleep or zero-HP ones are
			// passed over.
			for (NpcARPG n : new NpcARPG[] { map.npc[0], map.npc[1], map.npc[2], map.boss }) {
				if (!n.isDie && !n.isAsleep && n.grade.Hp > 0
						&& (near == null || Math.abs(centre(n) - x) < Math.abs(centre(near) - x))) {
					near = n;
				}
			}
			if (near == null) {
				// With no enemy out, the hero walks back into the band 300..554, and waits once
				// inside it.
				if (x < 300 || x > 554) {
					walk(host, x < 300, 200);
				} else {
					host.pass(200);
				}
			} else if (Math.abs(centre(near) - x) > 140) {
				walk(host, centre(near) > x, 150);
			} else {
				boolean right = centre(near) > x;
				if (hero.orientation != (right ? ARPG.RIGHT : ARPG.LEFT)) {
					walk(host, right, 30);
				}
				host.tap(700, 352);
				host.pass(150);
			}
		}
		return lines;
	}

	private static float centre(NpcARPG n) {
		return n.spMain.getX() + n.centre_Point;
	}

	private static void walk(GameHost host, boolean right, long ms) {
		float x = right ? 205 : 72;
		// A press held for ms and then released, as a finger on the pad does.
		host.touch(MotionEvent.ACTION_DOWN, x, 420);
		host.pass(ms);
		host.touch(MotionEvent.ACTION_UP, x, 420);
	}
}
