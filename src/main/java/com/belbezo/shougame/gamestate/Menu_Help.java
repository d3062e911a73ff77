package com.belbezo.shougame.gamestate;

import java.util.Arrays;

import android.content.Context;
import android.graphics.Bitmap;

import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

/**
 * The hero's images and the shared ones of the control pad, the HUD and the shutters between
 * screens. They load once, on a worker thread; count reaches 500 when all are loaded.
 */
public class Menu_Help {
	/**
	 * Grows by one per image, then is set to 500 at the end whatever the total; wait for 500, not
	 * for the running count.
	 */
	public static volatile int count;
	// [0] marks the array as filled, [3]/[4] sound on/off, [6] hero shadow, [12] digit strip
	public static final Bitmap[] hero_HP = new Bitmap[13];
	// move left, move right, then the pad buttons of SnakeView.rAtk[0..3]
	public static Bitmap[] oriBit;
	public static Bitmap[] Qie_kai, Qie_guan;
	// [0] fill, [1] bar of the NPC HP
	public static Bitmap[] npc_Hp;
	public static Bitmap[] hero_wait, hero_go, hero_LegATK, hero_FistATK, hero_Skill,
			hero_HolderJump, hero_Fly, hero_CLUB, hero_CRUTCH, hero_PAN, hero_NUNCHAKUS,
			hero_BITTER, hero_FISTS, hero_PUNCH;
	public static Bitmap[] hero_AtkShow, hero_AtkWeap, hero_Bulk, hero_Magic;
	// [0] digit strip, [1] "Combo" label
	public static Bitmap[] hero_DoubleHit;
	public static Bitmap[] hero_Effect1, hero_Effect2, hero_Effect3, hero_Effect4,
			hero_Effect5, hero_Effect6;
	// [0],[1],[3],[4] labels, [5]..[7] digit strips with a plus sign, [8] elite marker
	public static Bitmap[] hero_alone;
	// money, king, pom, phone, psp, rings
	public static Bitmap[] hero_Prop;
	// weapon pickups, indexed as Prop draws them
	public static Bitmap[] hero_PropS;

	public Menu_Help(Context context) {
		// All fields below are written on this thread; the volatile write of count at the end
		// makes them visible to a reader that sees 500.
		new Thread() {
			@Override
			public void run() {
				// The sound icons come before [0], which MenuOn tests before drawing them.
				hero_HP[3] = get(R.drawable.sound_on);
				hero_HP[4] = get(R.drawable.sound_off);
				hero_HP[6] = get(R.drawable.hero_shadow);
				hero_HP[12] = get(R.drawable.digits_white);
				// Set after [3], [4], [6] and [12], so a non-null [0] means those are loaded.
				hero_HP[0] = get(R.drawable.hud_hp);
				oriBit = new Bitmap[] { get(R.drawable.pad_left),
						get(R.drawable.pad_right), get(R.drawable.pad_jump),
						get(R.drawable.pad_fire), get(R.drawable.pad_kick),
						get(R.drawable.pad_attack) };
				Qie_kai = frames(R.drawable.shutter_in, 6);
				Qie_guan = frames(R.drawable.shutter_out, 6);
				npc_Hp = new Bitmap[] { get(R.drawable.npc_hp_fill),
						get(R.drawable.npc_hp_back) };

				hero_wait = frames(R.drawable.hero_wait, 6);
				hero_go = frames(R.drawable.hero_go, 8);
				hero_LegATK = frames(R.drawable.hero_legatk, 16);
				hero_FistATK = frames(R.drawable.hero_fistatk, 16);
				hero_Skill = frames(R.drawable.hero_skill, 5);
				hero_HolderJump = frames(R.drawable.hero_jump, 19);
				hero_Fly = frames(R.drawable.hero_fly, 8);
				hero_CLUB = frames(R.drawable.hero_club, 8);
				hero_CRUTCH = frames(R.drawable.hero_crutch, 8);
				hero_PAN = frames(R.drawable.hero_pan, 8);
				hero_NUNCHAKUS = frames(R.drawable.hero_nunchakus, 12);
				hero_BITTER = frames(R.drawable.hero_bitter, 6);
				hero_FISTS = frames(R.drawable.hero_fists, 11);
				hero_PUNCH = frames(R.drawable.hero_punch, 11);
				hero_AtkShow = frames(R.drawable.hero_atkshow, 4);
				hero_AtkWeap = frames(R.drawable.hero_thrown, 1);
				hero_Bulk = frames(R.drawable.hero_bulk, 2);
				hero_Magic = frames(R.drawable.hero_magic, 9);
				hero_DoubleHit = new Bitmap[] { get(R.drawable.combo_digits),
						get(R.drawable.combo_label) };
				hero_Effect1 = frames(R.drawable.hero_effect1, 5);
				hero_Effect2 = frames(R.drawable.hero_effect2, 2);
				hero_Effect3 = frames(R.drawable.hero_effect3, 4);
				hero_Effect4 = frames(R.drawable.hero_effect4, 5);
				hero_Effect5 = frames(R.drawable.hero_effect5, 5);
				hero_Effect6 = frames(R.drawable.hero_effect6, 2);

				// Slot 2 stays null.
				Bitmap[] alone = new Bitmap[9];
				alone[0] = get(R.drawable.label_crit);
				alone[1] = get(R.drawable.label_deadly);
				alone[3] = get(R.drawable.label_get);
				alone[4] = get(R.drawable.label_energy);
				alone[5] = get(R.drawable.digits_gold);
				alone[6] = get(R.drawable.digits_plain);
				alone[7] = get(R.drawable.digits_green);
				alone[8] = get(R.drawable.elite_ring);
				hero_alone = alone;
				hero_Prop = new Bitmap[] { get(R.drawable.prop_money),
						get(R.drawable.prop_king), get(R.drawable.prop_pom),
						get(R.drawable.prop_phone), get(R.drawable.prop_psp),
						get(R.drawable.prop_rings) };
				// Slots 2 and 5 stay null; the slot numbers match Map's icon table.
				Bitmap[] weap = new Bitmap[9];
				weap[8] = get(R.drawable.weapon_club);
				weap[7] = get(R.drawable.weapon_nunchakus);
				weap[6] = get(R.drawable.weapon_bitter);
				weap[0] = get(R.drawable.weapon_crutch);
				weap[1] = get(R.drawable.weapon_pan);
				weap[4] = get(R.drawable.weapon_fists);
				weap[3] = get(R.drawable.weapon_punch);
				hero_PropS = weap;
				count = 500;
			}
		}.start();
	}

	/**
	 * Loads one image and counts it.
	 */
	private static Bitmap get(int id) {
		Bitmap b = Utils.getTosdcardImage(MyGameCanvas.context, id);
		count++;
		return b;
	}

	/**
	 * An animation whose n frames share one image.
	 */
	private static Bitmap[] frames(int id, int n) {
		Bitmap[] bit = new Bitmap[n];
		Arrays.fill(bit, get(id));
		return bit;
	}
}
