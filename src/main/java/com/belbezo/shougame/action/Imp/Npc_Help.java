package com.belbezo.shougame.action.Imp;

import java.util.Arrays;

import android.graphics.Bitmap;

import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

/**
 * The enemies' and bosses' images, one getter per enemy type and geteffect for the shared ones.
 * The art faces left; a name ending in _ is the copy facing right.
 */
public class Npc_Help {
	/**
	 * NPC1 is the only minion with two attack animations and a rebound pair. The right-facing
	 * rebound comes from its own drawable rather than being built from the left one.
	 */
	public static Bitmap[] npc1_atk1, npc1_atk2, npc1_go, npc1_wait, npc1_down, npc1_back,
			npc1_rebound, npc1_rebound_;
	public static Bitmap[] npc2_atk, npc2_go, npc2_wait, npc2_down, npc2_back;
	public static Bitmap[] npc3_atk, npc3_go, npc3_wait, npc3_down, npc3_back;
	public static Bitmap[] npc4_atk, npc4_go, npc4_wait, npc4_down, npc4_back;
	/**
	 * Bullets are single Bitmaps, not animations. Each one has a separately loaded right-facing
	 * copy.
	 */
	public static Bitmap npc4_Bullet, npc4_Bullet_;
	/**
	 * The _up arrays are loaded only for kinds 5, 6, 8a, 8b and 8c, which are the only getters
	 * here that fill one.
	 */
	public static Bitmap[] npc5_atk, npc5_go, npc5_wait, npc5_down, npc5_up, npc5_back;
	public static Bitmap[] npc6_atk, npc6_go, npc6_wait, npc6_down, npc6_up, npc6_back;
	public static Bitmap[] npc7_atk, npc7_go, npc7_wait, npc7_down, npc7_back;
	public static Bitmap npc7_Bullet, npc7_Bullet_;
	public static Bitmap[] npc8a_atk, npc8a_go, npc8a_wait, npc8a_down, npc8a_up, npc8a_back;
	public static Bitmap[] npc8b_atk, npc8b_go, npc8b_wait, npc8b_down, npc8b_up, npc8b_back;
	public static Bitmap[] npc8c_atk, npc8c_go, npc8c_wait, npc8c_down, npc8c_up, npc8c_back;
	public static Bitmap[] boss1_atk1, boss1_atk2, boss1_go, boss1_wait, boss1_down, boss1_back,
			boss1_restore;
	public static Bitmap[] boss2_atk1, boss2_atk2, boss2_go, boss2_wait, boss2_down, boss2_back,
			boss2_restore;
	public static Bitmap[] boss3_atk1, boss3_atk2, boss3_go, boss3_wait, boss3_down, boss3_back,
			boss3_restore, boss3_earthquake;
	public static Bitmap[] boss4_atk1, boss4_atk2, boss4_go, boss4_wait, boss4_down, boss4_back,
			boss4_restore;
	public static Bitmap[] boss5_atk1, boss5_atk2, boss5_go, boss5_wait, boss5_down, boss5_back,
			boss5_restore;
	/**
	 * One portrait per boss, loaded alongside that boss's animations.
	 */
	public static Bitmap boss1_head, boss2_head, boss3_head, boss4_head, boss5_head;
	// boss_Hp: [0] frame, [1] fill
	public static Bitmap[] npc_bleed, boss_Hp, boss_restore, symbol_restore, boss_FlameFist;
	public static Bitmap icon_restore, boss_WindLeg, boss_WindLeg_;

	/**
	 * Each field here gets a new array, so a second call reloads every image instead of reusing
	 * the first load.
	 */
	public static void getNpc1() {
		npc1_atk1 = frames(R.drawable.npc1_atk1, 4);
		npc1_atk2 = frames(R.drawable.npc1_atk2, 3);
		npc1_go = frames(R.drawable.npc1_go, 8);
		npc1_wait = frames(R.drawable.npc1_wait, 4);
		npc1_down = frames(R.drawable.npc1_down, 3);
		npc1_back = frames(R.drawable.npc1_back, 2);
		npc1_rebound = frames(R.drawable.npc1_rebound, 2);
		// This loads a drawable distinct from npc1_rebound and puts the right-facing frames in the
		// field ending in _.
		npc1_rebound_ = frames(R.drawable.npc1_rebound_right, 2);
	}

	public static void getNpc2() {
		npc2_atk = frames(R.drawable.npc2_atk, 12);
		npc2_go = frames(R.drawable.npc2_go, 8);
		// The one-frame wait array is a still pose. Map.arm passes it as the starting frames when
		// it arms an NPC2.
		npc2_wait = frames(R.drawable.npc2_wait, 1);
		npc2_down = frames(R.drawable.npc2_down, 5);
		npc2_back = frames(R.drawable.npc2_back, 2);
	}

	public static void getNpc3() {
		npc3_atk = frames(R.drawable.npc3_atk, 11);
		npc3_go = frames(R.drawable.npc3_go, 8);
		npc3_wait = frames(R.drawable.npc3_wait, 1);
		npc3_down = frames(R.drawable.npc3_down, 5);
		npc3_back = frames(R.drawable.npc3_back, 2);
	}

	public static void getNpc4() {
		npc4_atk = frames(R.drawable.npc4_atk, 4);
		npc4_go = frames(R.drawable.npc4_go, 7);
		npc4_wait = frames(R.drawable.npc4_wait, 1);
		npc4_down = frames(R.drawable.npc4_down, 5);
		npc4_back = frames(R.drawable.npc4_back, 2);
		// These use get, not frames, because a bullet is one Bitmap rather than an array.
		npc4_Bullet = get(R.drawable.npc4_bullet);
		npc4_Bullet_ = get(R.drawable.npc4_bullet_right);
	}

	public static void getNpc5() {
		npc5_atk = frames(R.drawable.npc5_atk, 5);
		npc5_go = frames(R.drawable.npc5_go, 8);
		npc5_wait = frames(R.drawable.npc5_wait, 4);
		npc5_down = frames(R.drawable.npc5_down, 5);
		npc5_up = frames(R.drawable.npc5_up, 3);
		npc5_back = frames(R.drawable.npc5_back, 1);
	}

	public static void getNpc6() {
		npc6_atk = frames(R.drawable.npc6_atk, 5);
		npc6_go = frames(R.drawable.npc6_go, 9);
		npc6_wait = frames(R.drawable.npc6_wait, 4);
		npc6_down = frames(R.drawable.npc6_down, 7);
		npc6_up = frames(R.drawable.npc6_up, 3);
		npc6_back = frames(R.drawable.npc6_back, 2);
	}

	public static void getNpc7() {
		npc7_atk = frames(R.drawable.npc7_atk, 8);
		npc7_go = frames(R.drawable.npc7_go, 8);
		npc7_wait = frames(R.drawable.npc7_wait, 1);
		npc7_down = frames(R.drawable.npc7_down, 6);
		npc7_back = frames(R.drawable.npc7_back, 2);
		npc7_Bullet = get(R.drawable.npc7_bullet);
		npc7_Bullet_ = get(R.drawable.npc7_bullet_right);
	}

	public static void getNpc8a() {
		npc8a_atk = frames(R.drawable.npc8a_atk, 9);
		npc8a_go = frames(R.drawable.npc8a_go, 8);
		npc8a_wait = frames(R.drawable.npc8a_wait, 4);
		npc8a_down = frames(R.drawable.npc8a_down, 8);
		npc8a_up = frames(R.drawable.npc8a_up, 3);
		npc8a_back = frames(R.drawable.npc8a_back, 2);
	}

	public static void getNpc8b() {
		npc8b_atk = frames(R.drawable.npc8b_atk, 9);
		npc8b_go = frames(R.drawable.npc8b_go, 8);
		npc8b_wait = frames(R.drawable.npc8b_wait, 4);
		npc8b_down = frames(R.drawable.npc8b_down, 8);
		npc8b_up = frames(R.drawable.npc8b_up, 3);
		npc8b_back = frames(R.drawable.npc8b_back, 2);
	}

	public static void getNpc8c() {
		npc8c_atk = frames(R.drawable.npc8c_atk, 9);
		npc8c_go = frames(R.drawable.npc8c_go, 8);
		npc8c_wait = frames(R.drawable.npc8c_wait, 4);
		npc8c_down = frames(R.drawable.npc8c_down, 8);
		npc8c_up = frames(R.drawable.npc8c_up, 3);
		npc8c_back = frames(R.drawable.npc8c_back, 2);
	}

	/**
	 * The arrays loaded here are not tied to a single enemy kind.
	 */
	public static void geteffect() {
		npc_bleed = frames(R.drawable.npc_bleed, 2);
		// This is built by hand so the order stays fixed: index 0 is the frame and index 1 is the
		// fill. Swapping the two calls would swap what each index shows.
		boss_Hp = new Bitmap[] { get(R.drawable.boss_hp_frame), get(R.drawable.boss_hp_fill) };
		boss_restore = frames(R.drawable.boss_restore, 4);
		symbol_restore = frames(R.drawable.boss_heal_symbol, 2);
		icon_restore = get(R.drawable.boss_heal_icon);
		boss_FlameFist = frames(R.drawable.boss_flamefist, 6);
		boss_WindLeg = get(R.drawable.boss_windleg);
		boss_WindLeg_ = get(R.drawable.boss_windleg_right);
	}

	public static void getboss1() {
		boss1_atk1 = frames(R.drawable.boss1_atk1, 7);
		boss1_atk2 = frames(R.drawable.boss1_atk2, 8);
		boss1_go = frames(R.drawable.boss1_go, 8);
		boss1_wait = frames(R.drawable.boss1_wait, 1);
		boss1_down = frames(R.drawable.boss1_down, 3);
		boss1_back = frames(R.drawable.boss1_back, 1);
		boss1_restore = frames(R.drawable.boss1_restore, 4);
		boss1_head = get(R.drawable.boss1_head);
	}

	public static void getboss2() {
		boss2_atk1 = frames(R.drawable.boss2_atk1, 7);
		boss2_atk2 = frames(R.drawable.boss2_atk2, 8);
		boss2_go = frames(R.drawable.boss2_go, 8);
		boss2_wait = frames(R.drawable.boss2_wait, 1);
		boss2_down = frames(R.drawable.boss2_down, 3);
		boss2_back = frames(R.drawable.boss2_back, 1);
		boss2_restore = frames(R.drawable.boss2_restore, 4);
		boss2_head = get(R.drawable.boss2_head);
	}

	public static void getboss3() {
		boss3_atk1 = frames(R.drawable.boss3_atk1, 7);
		boss3_atk2 = frames(R.drawable.boss3_atk2, 7);
		boss3_go = frames(R.drawable.boss3_go, 8);
		boss3_wait = frames(R.drawable.boss3_wait, 1);
		boss3_down = frames(R.drawable.boss3_down, 3);
		boss3_back = frames(R.drawable.boss3_back, 1);
		boss3_restore = frames(R.drawable.boss3_restore, 4);
		boss3_head = get(R.drawable.boss3_head);
		// Boss 3 is the only boss with a fourth special animation in addition to restore.
		boss3_earthquake = frames(R.drawable.boss3_earthquake, 4);
	}

	public static void getboss4() {
		boss4_atk1 = frames(R.drawable.boss4_atk1, 7);
		boss4_atk2 = frames(R.drawable.boss4_atk2, 8);
		boss4_go = frames(R.drawable.boss4_go, 8);
		boss4_wait = frames(R.drawable.boss4_wait, 1);
		boss4_down = frames(R.drawable.boss4_down, 3);
		boss4_back = frames(R.drawable.boss4_back, 1);
		boss4_restore = frames(R.drawable.boss4_restore, 4);
		boss4_head = get(R.drawable.boss4_head);
	}

	public static void getboss5() {
		boss5_atk1 = frames(R.drawable.boss5_atk1, 7);
		boss5_atk2 = frames(R.drawable.boss5_atk2, 8);
		boss5_go = frames(R.drawable.boss5_go, 8);
		boss5_wait = frames(R.drawable.boss5_wait, 1);
		boss5_down = frames(R.drawable.boss5_down, 3);
		boss5_back = frames(R.drawable.boss5_back, 1);
		boss5_restore = frames(R.drawable.boss5_restore, 4);
		boss5_head = get(R.drawable.boss5_head);
	}

	/**
	 * Unlike Menu_Help.get, this loads without adding to any counter. It passes
	 * MyGameCanvas.context on, so that field must already hold the context before any getter runs.
	 */
	private static Bitmap get(int id) {
		return Utils.getTosdcardImage(MyGameCanvas.context, id);
	}

	/**
	 * An animation whose n frames share one image.
	 */
	private static Bitmap[] frames(int id, int n) {
		// For example, frames(id, 4) makes a four-slot array. get(id) is evaluated once before the
		// fill, so all four slots hold one Bitmap. Even n = 0 still loads the image.
		Bitmap[] bit = new Bitmap[n];
		// Arrays.fill copies the same reference into every slot, so anything done to that Bitmap
		// shows up in every frame of the animation.
		Arrays.fill(bit, get(id));
		return bit;
	}
}
