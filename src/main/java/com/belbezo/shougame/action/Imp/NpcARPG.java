/*
 * Runs every enemy in the brawler, ordinary NPCs and bosses alike, from one class whose byte field
 * name selects the animation tables, body and strike box sizes, sound set, score, drops and AI
 * routine. Each game tick deal() applies bleed damage and rebuilds the body box with hitInit.
 * AtkR_change then tests the current frame for a strike against the hero, the frame advances, the
 * kind's action_* routine picks a new Action, and Action() plays it. draw() renders the elite
 * glow, effects, health bars and the sprite in a fixed layer order. The class shares static state
 * in Map (map bounds, pass number, infinite-mode counters, the Random table), uses the hero's
 * HeroARPG for position and hit box, and takes bitmaps from Npc_Help and Menu_Help. An instance is
 * set up by addNewNpc plus a gradeInit overload for its stats; when death_fly finishes a death it
 * calls setInit, which drops the sound pool, so addNewNpc has to run again before the object is
 * reused.
 */
package com.belbezo.shougame.action.Imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.effect.Prop;
import com.belbezo.shougame.effect.PropGather;
import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;
import quavavio.hd.SnakeView;

/**
 * One instance per enemy on the map. spMain, speedMain, p, setGameImage and the LEFT and RIGHT
 * codes are inherited from ARPG. The instance keeps its kind in name and its current behaviour in
 * Action, and both are plain codes compared in switch statements.
 */
public class NpcARPG extends ARPG {

	/**
	 * Kind codes stored in name. Ordinary enemies run from NPC1 up to NPC8C (16) and bosses from
	 * BOSS1 (17) up. The constructor's elite check, addSound, death_fly, draw_Boss_Hp and dealTalk
	 * compare name against NPC8C or BOSS1, so a new kind has to keep this order.
	 */
	public final static byte NPC1 = 1;
	public final static byte NPC2 = 2;
	public final static byte NPC3 = 3;
	public final static byte NPC4 = 4;
	public final static byte NPC5 = 5;
	public final static byte NPC6 = 6;
	public final static byte NPC7 = 7;
	public final static byte NPC8A = 8;
	public final static byte NPC8B = 9;
	public final static byte NPC8C = 16;
	public final static byte BOSS1 = 17;
	public final static byte BOSS2 = 18;
	public final static byte BOSS3 = 19;
	public final static byte BOSS4 = 20;
	public final static byte BOSS5 = 21;
	/**
	 * Public Action codes. Together with the private WAIT (1), MOVE (2), GETUP (6) and RESTORE (7)
	 * they form the set switched on in Action(). They share numbers with the kind codes above but
	 * are stored in a separate field, so the overlap has no effect.
	 */
	public final static byte ATK = 3;
	public final static byte ATKHIT = 4;
	public final static byte GETDOWN = 5;

	/**
	 * Extra effects passed to the hero through Nub_Effect when a strike connects. Effect_Bleed
	 * comes from NPC2, Effect_Giddy from NPC3, and Effect_Fly from the boss special attacks.
	 */
	public final static int Effect_Fly = 1;
	public final static int Effect_Giddy = 2;
	public final static int Effect_Bleed = 3;

	/**
	 * Bounds for the random number of ticks (speedCount) that a wandering NPC2, NPC4, NPC7 or NPC8
	 * keeps its direction and action before it rolls again.
	 */
	private final static byte MINCOUNT = 5;
	private final static byte MAXCOUNT = 20;

	/**
	 * Static, so one value is shared by every enemy. AtkR_change zeroes it at the start of each
	 * call, and hero_hit reads it later in the same call, so one enemy's effect cannot carry over
	 * into another enemy's strike.
	 */
	public static int Nub_Effect = 0;
	/**
	 * When false, atkNpc keeps the current image and deal_Bullet4 and deal_Bullet7 report no shot.
	 * setInit and the NPC4/NPC7 pause in dealNotify clear it. Many transitions into MOVE set it
	 * again, as do atkHit, getUp and the end of the pause.
	 */
	private boolean isChange = true;
	/**
	 * Chooses bitmap_atk1 (true) or bitmap_atk2 (false) in atkNpc. setNpcAction sets it from the
	 * parity of atkHeroCount after each hit.
	 */
	public boolean isChangeATK = false;
	public boolean isShow;
	public boolean isShowHead;
	public boolean isAsleep;
	public boolean isDie;

	/**
	 * True for ordinary enemies, which get the small bar drawn over the head by draw_Npc_Hp. False
	 * for bosses, which use the screen-top bar in draw_Boss_Hp. hit_Action also branches on it to
	 * choose between recoil, fall and counterattack.
	 */
	public boolean Hp_kind;
	private boolean isRun;
	public byte name;

	/**
	 * Half the width and the full height of the small health bar, read from Menu_Help.npc_Hp[1] in
	 * addNewNpc. The bar is centred on getX and its top sits two bar heights above the body box
	 * top.
	 */
	private float Hp_x, Hp_y;
	private float Restore_Offset;
	private float Restore_y;
	private float bleed_Offset;
	/**
	 * Full size of the boss bar fill image. draw_Boss_Hp scales the width by Hp over Hp_Max.
	 */
	private float bossHp_w, bossHp_h;// boss血条长度
	private byte Direction;
	public boolean isDown;
	/**
	 * Current behaviour code. Action() plays it every tick, and it is changed by the action_*
	 * routines, the hit reactions and the animation-end checks.
	 */
	private int Action;

	private int atkFrameDelay, atkDelayCount;
	/**
	 * Hits taken since the last reset. hit_Action reads it before setNpcAction increments it.
	 * Ordinary kinds that reset it do so at 6, and bosses at 8.
	 */
	public byte atkHeroCount;

	/**
	 * Animation sets that chooseNpc picks from Npc_Help. bitmap_up is set only for NPC5, NPC6 and
	 * the NPC8 kinds, and bitmap_restore and bitmap_head only for bosses. For any other kind they
	 * keep whatever value they had before, which is null on a new object.
	 */
	private Bitmap[] bitmap_atk1, bitmap_atk2, bitmap_go, bitmap_wait, bitmap_down,
			bitmap_up, bitmap_back;
	private Bitmap bitmap_head;
	private Bitmap[] bitmap_restore;
	/**
	 * Step tables passed with the bitmaps to setGameImage, with one entry per animation step.
	 * goNub, for example, repeats each value 0 to 7 three times, giving 24 steps.
	 * spMain.getFrame() is compared with indices of these tables, such as nub_back.length - 1.
	 */
	private int[] nub_atk1, nub_atk2, nub_go, nub_wait, nub_down, nub_up, nub_back;
	private int[] nub_restore;
	/**
	 * Drops rolled once by romPro when the enemy is set up; null means nothing drops. death_fly
	 * places them, adds the array to PropGather.listp and then clears the field, so the same array
	 * is never added twice.
	 */
	private Prop[] prop;

	/**
	 * Private action codes that complete the set begun by ATK, ATKHIT and GETDOWN.
	 */
	private final int WAIT = 1;
	private final int MOVE = 2;

	private final int GETUP = 6;
	private final int RESTORE = 7;

	/**
	 * Cursor into the shared Map.Random table. Each instance keeps its own position, so two
	 * enemies walk the table independently.
	 */
	private int Random_Index = 0;
	public final NpcGrade grade = new NpcGrade(); // npc人物属性
	/**
	 * Offset from the sprite origin at which draw_Rebound1 draws the NPC1 rebound flash. The
	 * right-facing copy is also shifted by npc_HitR.
	 */
	private float Rebound_x = Utils.getContentW800(50), Rebound_y = Utils
			.getContentH480(50);// npc1反弹
	/**
	 * Which of the two rebound images is shown. draw_Rebound1 shows index 0, then index 1, and
	 * then ends the effect.
	 */
	private int Rebound_Index = 0;

	/**
	 * Restore_Index picks the boss_restore image, and Nub_Restore counts draw calls while Action
	 * is RESTORE. draw_restore steps the image every fifth call, and draw_symbol uses the same
	 * count to blink its marker.
	 */
	private int Restore_Index = 0;
	private int Nub_Restore = 0;

	/**
	 * The left offset is subtracted from getX and the right offset is added, so each gives the
	 * image's left edge for that facing, measured from the body centre.
	 */
	private float sling_left = Utils.getContentW800(955),
			sling_right = Utils.getContentW800(120), sling_y = Utils
					.getContentH480(55);// npc4子弹
	/**
	 * Same scheme as the sling offsets, used for the image draw_Bullet7 shows while isFire1 is
	 * set.
	 */
	private float Laser_left = Utils.getContentW800(900),
			Laser_right = Utils.getContentW800(75), Laser_y = Utils
					.getContentH480(100);// npc7激光

	/**
	 * Offsets from the body centre for the two wind-kick images in draw_WindLeg. Set 1 belongs to
	 * the first atk1 strike and set 2 to the second.
	 */
	private float WindLeg_left1 = Utils.getContentW800(162),
			WindLeg_right1 = Utils.getContentW800(63), WindLeg_y1 = Utils
					.getContentH480(158);// boss风腿
	private float WindLeg_left2 = Utils.getContentW800(206),
			WindLeg_right2 = Utils.getContentW800(116), WindLeg_y2 = Utils
					.getContentH480(56);

	/**
	 * Offsets from the body centre for the flame-fist animation. Set 1 follows the first atk2
	 * strike and set 2 the second; left offsets are subtracted from getX and right ones added.
	 */
	private float FlameFist_left1 = Utils.getContentW800(230),
			FlameFist_right1 = Utils.getContentW800(230), FlameFist_y1 = Utils
					.getContentH480(50);// boss火拳
	private float FlameFist_left2 = Utils.getContentW800(200),
			FlameFist_right2 = Utils.getContentW800(180), FlameFist_y2 = Utils
					.getContentH480(45);// boss火拳

	/**
	 * Placement of the BOSS3 earthquake images relative to the body centre. Both facings subtract
	 * their x offset from getX.
	 */
	private float Earthquake_left = Utils.getContentW800(295),
			Earthquake_right = Utils.getContentW800(130), Earthquake_y = Utils
					.getContentW800(150);// 震地

	/**
	 * Length of the wander phase that NPC4 and NPC7 enter after an attack animation ends.
	 * dealNotify counts it in passCount.
	 */
	private final static int PassTime = 60;
	private int passCount = 0;

	/**
	 * Horizontal gap to the hero beyond which action_boss* may start RESTORE. It is fixed when the
	 * object is built, so a later change of MyGameCanvas.SCREEN_WIDTH is not seen here or in
	 * screen4.
	 */
	private float Restore_Distance = MyGameCanvas.SCREEN_WIDTH - Utils.getContentW800(200);
	/**
	 * A quarter screen: how far past the hero NPC4 and NPC7 must get before a forced return from a
	 * map edge stops.
	 */
	private float screen4 = MyGameCanvas.SCREEN_WIDTH / 4;
	/**
	 * Set when NPC4 or NPC7 end a wander phase at a map edge. isEnforceRight (left edge) or
	 * isEnforceLeft (right edge) says which way to walk back. Both clear once the enemy is screen4
	 * beyond the hero.
	 */
	private boolean isEnforceMove = false, isEnforceLeft = false,
			isEnforceRight = false;

	/**
	 * Image index shared by both flame-fist effects, so when both are active they advance the same
	 * index.
	 */
	private int FlameFistIndex = 0;

	/**
	 * Body box, rebuilt on each live tick by hitInit; the AI's isHit tests compare it with the
	 * hero's box. death_fly moves it far to the left, and it stays there because hitInit no longer
	 * runs once isDie is set.
	 */
	public final RectF Hit_R = new RectF();
	/**
	 * Strike box, rebuilt by atkInit only on strike frames found by AtkR_change. Between strikes
	 * it keeps the last strike's position.
	 */
	public final RectF Atk_R = new RectF();
	private boolean isFire1 = false, isFire2 = false, isWindLeg1 = false,
			isWindLeg2 = false, isFlameFist1 = false, isFlameFist2 = false,
			isRebound = false, isEarthquake = false;// 开火,风腿,火拳，反弹,地震
	private int Nub_WindLeg = 0, Earthquake_Index = 0, Nub_Earthquake = 0;// 风腿标记,地震标记和帧索引

	/**
	 * True during the post-attack wander phase of NPC4 and NPC7; dealNotify sets and clears it.
	 * action_npc4 and action_npc7 make random wander decisions while it holds and check map edges
	 * only after it ends.
	 */
	private boolean isOnMove;
	/**
	 * onSpeed counts up to this value, and reaching it triggers the next random decision. A WAIT
	 * decision adds 20 ticks to it.
	 */
	private byte speedCount = 10;// npc移动多长时间
	/**
	 * Gap between the body centre and the near edge of the strike box. It is zero except for NPC4
	 * and NPC7, whose strikes start in front of the body.
	 */
	private float Atk_remote;
	/**
	 * Distance from the sprite's x to the body centre, set per kind. getX adds it, so every AI
	 * distance, box and effect position is measured from the centre.
	 */
	public float centre_Point;

	/**
	 * AbleToWalk clears the flag for the facing side when the body centre reaches that map limit.
	 * The parameterless move() calls the ARPG step only when the facing side is open. The forced
	 * returns of NPC4 and NPC7 also set these flags.
	 */
	private boolean isGoLeft = true;
	private boolean isGoRight = true;
	private float npc_HitL, npc_HitR, npc_HitT, npc_HitB;// 碰撞位置
	private float npc_AtkB, npc_AtkR, npc_AtkT;// 攻击位置
	/**
	 * Set from setNpcAction's isDizzy argument. draw_bleed turns it into a bleed, and draw_restore
	 * clears it so a healing boss does not start bleeding.
	 */
	private boolean isDizzy = false;
	private boolean isBleed = false;
	/**
	 * Bleed_Index picks the npc_bleed image, Nub_Bleed measures how long the bleed has lasted (it
	 * ends at 200 draw calls), and Nub_bleed paces the image swap to every fifth call.
	 */
	private int Bleed_Index = 0;
	private int Nub_Bleed = 0, Nub_bleed = 0;
	public boolean isFly = false;
	/**
	 * True while fly_Action is lifting or lowering the body. NpcnextFrame stops advancing frames
	 * while it holds, and setNpcAction still applies damage but skips the hit reaction.
	 */
	public boolean isStopFly = false;
	/**
	 * Strike box sizes for each attack (width, top offset and height), filled by the kind's setup
	 * routine. AtkR_1 to AtkR_4 copy one set into npc_AtkR, npc_AtkT and npc_AtkB before atkInit
	 * runs.
	 */
	private float npc_AtkB1, npc_AtkR1, npc_AtkT1;
	private float npc_AtkB2, npc_AtkR2, npc_AtkT2;
	private float npc_AtkB3, npc_AtkR3, npc_AtkT3;
	private float npc_AtkB4, npc_AtkR4, npc_AtkT4;
	/**
	 * Set once dealTalk has started the boss dialogue, so the dialogue runs once per spawn.
	 * addNewNpc clears it.
	 */
	public boolean isTalk;

	/**
	 * Knock-up state for fly_Action. isUp holds while rising, lifting continues while the stand
	 * line is below fly_Height (larger y), and fly_Nub counts the lift steps still to undo.
	 */
	private boolean isUp = true;
	private float fly_Height = MyGameCanvas.SCREEN_HEIGHT * 5 / 8;
	private int fly_Nub = 0;
	private byte byAtkHeroCount = 0;
	/**
	 * When true, the action_* routines skip the flee check in dealRun. Rolls in dealRun and
	 * setNpcAction can set it, and every strike frame in AtkR_change clears it.
	 */
	private boolean isForce;
	/**
	 * hero
	 */
	private float hero_x;
	/**
	 * Tick counter for the wander routines. It resets to 0 at each new decision and whenever the
	 * enemy backs away from the hero.
	 */
	private byte onSpeed;
	/**
	 * Number of wander decisions made. Once it exceeds 20, every further decision rerolls isDrive,
	 * which can end the wandering.
	 */
	private byte onCount;
	/**
	 * Wander mode used by NPC2 and the NPC8 kinds while they are on screen. romPro rolls it, and
	 * hit_Action clears it whenever the enemy is hit.
	 */
	private boolean isDrive;
	/**
	 * Amount passed to arpg.addPom when the enemy dies. addNpcPom sets it per kind; until then it
	 * is 50.
	 */
	private int NPCPOM = 50;
	/**
	 * Strikes landed in an NPC4 or NPC5 combo. It drives the frame loop at the end of AtkR_change
	 * and returns to 0 at 40.
	 */
	private byte comboCount;
	/**
	 * While NPC7 touches the hero, the facing is set toward the hero only on the first such tick
	 * after a shot; later ticks keep moving that way. AtkR_change clears it when a shot fires.
	 */
	private boolean isPass;
	/**
	 * Alpha of the body paint. deal lowers it by 10 per tick once the enemy is dead or isShow is
	 * set, and addNewNpc restores it to 255.
	 */
	private int NpcAphla = 255;
	private HeroARPG arpg;
	/**
	 * Holds four samples loaded by addSound, and the play calls use ids 1 to 4 in load order. Id 1
	 * plays when hurt and 2 on most strikes. Id 3 plays on NPC1's atk2 strike and on boss atk1
	 * strikes, and id 4 on death.
	 */
	private SoundPool soundPool;

	/**
	 * Builds the sprite through ARPG and then sets the enemy up with addNewNpc, which converts x
	 * and y through getContentW800 and getContentH480. The isUp drop bonus is off for enemies
	 * built here.
	 */
	protected NpcARPG(Context context, HeroARPG arpg, int speedMain, Bitmap[] bit,
			int Bitsize, boolean is, byte index, boolean isDown, int[] nub,
			int x, int y, int Action, byte Direction) {
		super(context, speedMain, bit, Bitsize, is, nub);
		this.arpg = arpg;
		// This pool is replaced, and released, by the one addSound creates inside addNewNpc below,
		// so its samples are never loaded.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		
		// Marks the NPC elite before addNewNpc runs, so romPro sees it when rolling drops. Index
		// <= NPC8C limits this to ordinary NPCs (NPC8C is 16, bosses start at 17).
		if (Map.ONPASS % 3 == 0 && index <= NPC8C) {
			isElite = true;
		}
		
		addNewNpc(bit, Bitsize, is, index, isDown, nub, x, y, Action, Direction,
				false);
	}

	/**
	 * Clears fight state after a death so the object can be reused. It does not touch position, HP
	 * or isDie. It releases and nulls the sound pool, so addNewNpc (through addSound) must run
	 * before any further play call. It also clears isElite, which is why death_fly scores the
	 * death before calling it.
	 */
	private void setInit() {
		isAsleep = false;
		isChange = false;
		isFire1 = false;
		isFire2 = false;
		isRebound = false;
		isUp = true;
		isStopFly = false;
		isFly = false;
		fly_Nub = 0;
		atkHeroCount = 0;
		comboCount = 0;
		this.Action = WAIT;
		isChangeATK = false;
		Hp_kind = false;
		Random_Index = 0;
		Rebound_Index = 0;
		Earthquake_Index = 0;
		isEnforceMove = false;
		isEnforceLeft = false;
		isEnforceRight = false;
		isDizzy = false;
		isBleed = false;
		Nub_Bleed = 0;
		Bleed_Index = 0;
		Atk_remote = 0;
		isElite = false;
		
		soundPool.release();
		soundPool = null;
	}

	/**
	 * Infinite-mode score for this kill: a per-kind base plus Map.infiniteCount, multiplied by 1.5
	 * for elites with the fraction dropped. Example: NPC3 at infiniteCount 10 gives 70, or 105 if
	 * elite. A name outside the listed codes scores 0, or 0 again after the elite factor.
	 */
	private int getDiePoint() {
		int point = 0;
		switch (name) {
		case NPC1:
			point = Map.infiniteCount + 50;
			break;
		case NPC2:
			point = Map.infiniteCount + 40;
			break;
		case NPC3:
			point = Map.infiniteCount + 60;
			break;
		case NPC4:
			point = Map.infiniteCount + 55;
			break;
		case NPC5:
			point = Map.infiniteCount + 30;
			break;
		case NPC6:
			point = Map.infiniteCount + 31;
			break;
		case NPC7:
			point = Map.infiniteCount + 65;
			break;
		case NPC8A:
			point = Map.infiniteCount + 32;
			break;
		case NPC8B:
			point = Map.infiniteCount + 34;
			break;
		case NPC8C:
			point = Map.infiniteCount + 35;
			break;
		case BOSS1:
			point = Map.infiniteCount + 100;
			break;
		case BOSS2:
			point = Map.infiniteCount + 110;
			break;
		case BOSS3:
			point = Map.infiniteCount + 120;
			break;
		case BOSS4:
			point = Map.infiniteCount + 130;
			break;
		case BOSS5:
			point = Map.infiniteCount + 150;
			break;
		}
		
		if (isElite) {
			point = (int) (point * 1.5);
		}

		return point;
	}

	private void setSpeed(float sp) {
		speedMain = sp;
	}

	/**
	 * Sets the kill reward NPCPOM for the current kind. Bosses pay 100 to 250 and ordinary kinds
	 * 30 to 60; a name outside the list keeps the previous value.
	 */
	private void addNpcPom() {
		switch (name) {
		case NPC1:
			NPCPOM = 50;
			break;
		case NPC2:
			NPCPOM = 35;
			break;
		case NPC3:
			NPCPOM = 60;
			break;
		case NPC4:
			NPCPOM = 40;
			break;
		case NPC5:
			NPCPOM = 30;
			break;
		case NPC6:
			NPCPOM = 30;
			break;
		case NPC7:
			NPCPOM = 60;
			break;
		case NPC8A:
			NPCPOM = 40;
			break;
		case NPC8B:
			NPCPOM = 45;
			break;
		case NPC8C:
			NPCPOM = 45;
			break;
		case BOSS1:
			NPCPOM = 100;
			break;
		case BOSS2:
			NPCPOM = 150;
			break;
		case BOSS3:
			NPCPOM = 200;
			break;
		case BOSS4:
			NPCPOM = 250;
			break;
		case BOSS5:
			NPCPOM = 250;
			break;
		}
	}

	/**
	 * Replaces the pool with a fresh one holding four samples for the current kind. NPC1 and the
	 * bosses each have their own set. The other ordinary kinds share a set whose second sample
	 * differs between NPC4, NPC7 and the rest. The order of the load calls fixes the ids later
	 * passed to play.
	 */
	private void addSound() {
		// Releasing first frees the pool made by the constructor or by a previous spawn. After
		// setInit the field is null and this step is skipped.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		if (name == NPC1) {
			soundPool.load(MyGameCanvas.context, R.raw.npc_nv_aida, 0);
			soundPool.load(MyGameCanvas.context, R.raw.npc_nv_quanda, 0);
			soundPool.load(MyGameCanvas.context, R.raw.npc_nv_jiaoti, 0);
			soundPool.load(MyGameCanvas.context, R.raw.npc_nv_siwang, 0);
		} else if (name <= NPC8C) {
			soundPool.load(MyGameCanvas.context, R.raw.npc_aida, 0);

			if (name == NPC4 || name == NPC7) {
				if (name == NPC4) {
					soundPool.load(MyGameCanvas.context, R.raw.npc_qiang, 0);
				} else {
					soundPool.load(MyGameCanvas.context, R.raw.npc_dangong, 0);
				}
			} else {
				soundPool.load(MyGameCanvas.context, R.raw.npc_gongji, 0);
			}

			soundPool.load(MyGameCanvas.context, R.raw.npc_daodi, 0);
			soundPool.load(MyGameCanvas.context, R.raw.npc_siwang, 0);

		} else if (name > NPC8C) {
			soundPool.load(MyGameCanvas.context, R.raw.bossaida, 0);
			soundPool.load(MyGameCanvas.context, R.raw.bossquanda, 0);
			soundPool.load(MyGameCanvas.context, R.raw.bossjiaoti, 0);
			soundPool.load(MyGameCanvas.context, R.raw.bosssiwang, 0);
		}
	}

	/**
	 * Sets up, or recycles, this object as kind index at (x, y) in design coordinates. romPro
	 * reads isElite, so setEliet must be called before this for an elite to get elite drops. The
	 * isUp flag makes romPro use (NPCODDS + ONPASS) * 2 as the ordinary drop odds. isDie, isTalk
	 * and the alpha are reset so a recycled enemy shows and acts again, and the stats come from a
	 * separate gradeInit call.
	 */
	public void addNewNpc(Bitmap[] bit, int Bitsize, boolean is, byte index,
			boolean isDown, int[] nub, int x, int y, int Action,
			byte Direction, boolean isUp) {
		this.Action = Action;
		this.Direction = Direction;
		this.name = index;
		this.isDown = isDown;
		Hp_x = Menu_Help.npc_Hp[1].getWidth() / 2;
		Hp_y = Menu_Help.npc_Hp[1].getHeight();

		bossHp_w = Npc_Help.boss_Hp[1].getWidth();
		bossHp_h = Npc_Help.boss_Hp[1].getHeight();

		Restore_Offset = Npc_Help.boss_restore[0].getWidth() / 2;
		Restore_y = Utils.getContentH480(60);

		bleed_Offset = Npc_Help.npc_bleed[1].getWidth() / 2;
		spMain.onCreateSprite(bit, Bitsize, is, nub);
		spMain.setPosition(Utils.getContentW800(x), Utils.getContentH480(y));
		chooseNpc();
		romPro(isUp);
		addNpcPom();
		addSound();
		isTalk = false;
		NpcAphla = 255;
		p.setAlpha(NpcAphla);
		isDie = false;
	}

	/**
	 * Marks the enemy elite. It affects drops only if called before romPro runs inside addNewNpc,
	 * and stats only if called before gradeInit. setInit clears it again on death.
	 */
	public void setEliet() {
		isElite = true;
	}

	/**
	 * Rolls the drop list once per spawn. Elites roll against 65 + infiniteCount / 2 + ONPASS and
	 * then get 2 to 5 props from a second roll: 5 up to 5, 4 up to 20, 3 up to 50, else 2.
	 * Ordinary enemies roll against odds built from ChengJiu.NPCODDS and get 1 to 3 props: 3 up to
	 * 5, 2 up to 15, else 1. Example: an elite at infiniteCount 20 and ONPASS 3 needs a first roll
	 * of at most 78. If the first roll fails, prop is left as it was.
	 */
	private void romPro(boolean isUP) {
		if (name != NPC4) {

		}

		if (isElite) {
			byte odds = (byte) (65 + Map.infiniteCount / 2 + Map.ONPASS);
			if (Utils.getRandom(0, 100) <= odds) {
				int temp = Utils.getRandom(0, 100);
				if (temp <= 5) {
					prop = new Prop[5];
					for (int i = 0; i < prop.length; i++) {
						prop[i] = PropWH((byte) Utils.getIndex());
					}
				} else if (temp <= 20) {
					prop = new Prop[4];
					for (int i = 0; i < prop.length; i++) {
						prop[i] = PropWH((byte) Utils.getIndex());
					}
				} else if (temp <= 50) {
					prop = new Prop[3];
					for (int i = 0; i < prop.length; i++) {
						prop[i] = PropWH((byte) Utils.getIndex());
					}
				} else {
					prop = new Prop[2];
					for (int i = 0; i < prop.length; i++) {
						prop[i] = PropWH((byte) Utils.getIndex());
					}
				}
			}

		} else {
			if (name != NPC4 || name != NPC7) {
				isDrive = Utils.getRandom(0, 1) == 0 ? false : true;
			}

			// Ordinary drop odds. They are doubled with isUP, use infiniteCount / 2 in infinite
			// mode, and use ONPASS otherwise. Example: NPCODDS 10 and ONPASS 2 give 24 with isUP
			// and 12 without.
			byte odds;
			if (isUP) {
				odds = (byte) ((ChengJiu.NPCODDS + Map.ONPASS) * 2);
			} else {
				if (Map.isInfinite) {
					odds = (byte) (ChengJiu.NPCODDS + Map.infiniteCount / 2);
				} else {
					odds = (byte) (ChengJiu.NPCODDS + Map.ONPASS);
				}
			}

			if (Utils.getRandom(0, 100) <= odds) {
				int temp = Utils.getRandom(0, 100);
				if (temp <= 5) {
					prop = new Prop[3];
					for (int i = 0; i < prop.length; i++) {
						prop[i] = PropWH((byte) Utils.getIndex());
					}
				} else if (temp <= 15) {
					prop = new Prop[2];
					for (int i = 0; i < prop.length; i++) {
						prop[i] = PropWH((byte) Utils.getIndex());
					}
				} else {
					prop = new Prop[1];
					for (int i = 0; i < prop.length; i++) {
						prop[i] = PropWH((byte) Utils.getIndex());
					}
				}
			}
		}
	}

	/**
	 * Wraps a prop type from 1 to 13 in a Prop with that type's two fixed size values. Any other
	 * type gives null.
	 */
	private Prop PropWH(byte prop) {
		Prop p = null;
		switch (prop) {
		case 1:
			p = new Prop(110, 16, prop);
			break;
		case 2:
			p = new Prop(66, 18, prop);
			break;
		case 3:
			p = new Prop(64, 29, prop);
			break;
		case 4:
			p = new Prop(98, 11, prop);
			break;
		case 5:
			p = new Prop(84, 22, prop);
			break;
		case 6:
			p = new Prop(54, 26, prop);
			break;
		case 7:
			p = new Prop(53, 17, prop);
			break;
		case 8:
			p = new Prop(90, 60, prop);
			break;
		case 9:
			p = new Prop(70, 45, prop);
			break;
		case 10:
			p = new Prop(70, 50, prop);
			break;
		case 11:
			p = new Prop(58, 40, prop);
			break;
		case 12:
			p = new Prop(58, 40, prop);
			break;
		case 13:
			p = new Prop(58, 40, prop);
			break;
		}

		return p;
	}

	/**
	 * 设置怪物属性
	 * 
	 * @param hp_Max
	 * @param around_atk
	 * @param near_atk
	 * @param speed
	 */
	public void gradeInit(int hp_Max, int around_atk, int near_atk, float speed) {
		// Elites scale HP and both attacks by random factors. In infinite mode HP is scaled by
		// getRandom(25, 80) / 10 and the attacks by getRandom(25, 65) / 10; otherwise both ranges
		// rise with ONPASS. Example: at ONPASS 2 the HP factor lies between 2.7 and 3.2, so an
		// hp_Max of 100 becomes 270 to 320 after truncation. Non-elites take the values as given.
		if (isElite) {
			if (Map.isInfinite) {
				float temp = Utils.getRandom(25, 80) / 10.0f;
				float temp1 = Utils.getRandom(25, 65) / 10.0f;
				grade.setGrade((int) (hp_Max * temp), (int) (hp_Max * temp),
						(int) (around_atk * temp1), (int) (near_atk * temp1));
			} else {
				float temp = Utils.getRandom(25 + Map.ONPASS,
						30 + Map.ONPASS) / 10.0f;
				float temp1 = Utils.getRandom(15 + Map.ONPASS,
						20 + Map.ONPASS) / 10.0f;
				grade.setGrade((int) (hp_Max * temp), (int) (hp_Max * temp),
						(int) (around_atk * temp1), (int) (near_atk * temp1));
			}
		} else {
			grade.setGrade(hp_Max, hp_Max, around_atk, near_atk);
		}

		// A speed of 0 keeps the current speedMain. Elites move 2 units faster, added before the
		// value is scaled by getContentW800.
		if (speed != 0) {
			if (isElite) {
				speed += 2;
				this.setSpeed(Utils.getContentW800(speed));
			} else {
				this.setSpeed(Utils.getContentW800(speed));
			}
		}
	}

	/**
	 * 设置怪物属性
	 * 
	 * @param hp_Max
	 * @param around_atk
	 * @param near_atk
	 */
	public void gradeInit(int hp_Max, int around_atk, int near_atk) {
		// Same idea, but one factor scales HP and both attacks: getRandom(ONPASS + 20, 2 * ONPASS
		// + 35) / 10. At ONPASS 3 that is between 2.3 and 4.1. This overload never changes speed.
		if (isElite) {
			float temp = Utils.getRandom(Map.ONPASS + 20, Map.ONPASS * 2 + 35) / 10.0f;

			grade.setGrade((int) (hp_Max * temp), (int) (hp_Max * temp),
					(int) (around_atk * temp), (int) (near_atk * temp));
		} else {
			grade.setGrade(hp_Max, hp_Max, around_atk, near_atk);
		}

		// Re-arms the one-time death sound in death_fly. This is the only place in the class that
		// does so; the four-argument overload does not.
		this.isPlayDie = false;
	}

	/**
	 * 设置怪物动作
	 **/
	public void chooseNpc() {
		// Loads the kind's animation sets, step tables, body centre, bar style, strike reach and
		// box sizes. A name outside the listed codes leaves all of them as they were.
		switch (name) {
		case NPC1:
			npc1();
			break;
		case NPC2:
			npc2();
			break;
		case NPC3:
			npc3();
			break;
		case NPC4:
			npc4();
			break;
		case NPC5:
			npc5();
			break;
		case NPC6:
			npc6();
			break;
		case NPC7:
			npc7();
			break;
		case NPC8A:
			npc8a();
			break;
		case NPC8B:
			npc8b();
			break;
		case NPC8C:
			npc8c();
			break;
		case BOSS1:
			boss1();
			break;
		case BOSS2:
			boss2();
			break;
		case BOSS3:
			boss3();
			break;
		case BOSS4:
			boss4();
			break;
		case BOSS5:
			boss5();
			break;
		}
	}

	/**
	 * 按随机表判断概率
	 * 
	 * @return
	 */
	public boolean RandomChange(int Nub_Random) {
		// Reads the shared Map.Random table as a fixed sequence of rolls. The cursor moves first
		// and wraps to 0 after the last entry, so a fresh object reads entry 1 first and entry 0
		// only after a wrap. Returns true when the entry is below Nub_Random, so a larger
		// threshold passes at least as often as a smaller one.
		boolean r = false;
		if (Random_Index < Map.Random.length - 1) {
			Random_Index++;
		} else {
			Random_Index = 0;
		}
		if (Map.Random[this.Random_Index] < Nub_Random) {
			r = true;
		}
		return r;
	}

	/**
	 * 根据动作帧改变攻击大小
	 */
	public void AtkR_change() {
		// Runs on each live tick and checks whether the current frame of the current attack set is
		// one of the kind's strike frames. On a strike it picks the matching box with AtkR_n,
		// plays a sound and may arm an extra effect through RandomChange. At the end atkInit
		// places Atk_R and hero_hit damages the hero if the box overlaps.
		boolean ishit = false;
		Nub_Effect = 0;
		switch (name) {
		case NPC1:
			// NPC1 strikes twice in atk1 (frames 4 and 10) with box 1 and once in atk2 (frame 5)
			// with the larger box 2.
			if (spMain.isOnFrame(4, bitmap_atk1)
					|| spMain.isOnFrame(10, bitmap_atk1)) {
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				AtkR_1();
				ishit = true;
			} else if (spMain.isOnFrame(5, bitmap_atk2)) {
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				AtkR_2();
				ishit = true;
			}
			break;
		case NPC2:
			// NPC2's two strikes share one attack set and may make the hero bleed. The first
			// passes on a table value below 8, the second below 6.
			if (spMain.isOnFrame(9, bitmap_atk1)) {
				AtkR_1();
				ishit = true;
				if (RandomChange(8)) {
					Nub_Effect = Effect_Bleed;
				}
			} else if (spMain.isOnFrame(21, bitmap_atk1)) {
				AtkR_2();
				ishit = true;
				if (RandomChange(6)) {
					Nub_Effect = Effect_Bleed;
				}
			}
			break;
		case NPC3:
			// NPC3's strikes may stun the hero, each passing on a table value below 5.
			if (spMain.isOnFrame(8, bitmap_atk1)) {
				AtkR_1();
				ishit = true;
				if (RandomChange(5)) {
					Nub_Effect = Effect_Giddy;
				}
			} else if (spMain.isOnFrame(19, bitmap_atk1)) {
				AtkR_2();
				ishit = true;
				if (RandomChange(5)) {
					Nub_Effect = Effect_Giddy;
				}
			}
			break;
		case NPC4:
			// This sizes the long sling box for the shot at frame 11. The repeated strikes at
			// frames 4 and 12 are handled by the combo check after the switch.
			if (spMain.isOnFrame(11, bitmap_atk1)) {
				AtkR_1();
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				ishit = true;
				byAtkHeroCount++;
			}
			break;
		case NPC5:
			// NPC5 has no strike here; its hits come from the combo check after the switch.
			break;
		case NPC6:
			if (spMain.isOnFrame(3, bitmap_atk1)
					|| spMain.isOnFrame(10, bitmap_atk1)) {
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				AtkR_1();
				ishit = true;
			}
			break;
		case NPC7:
			// NPC7's laser strikes fall on frames 11 and 40. isPass is cleared so the turn toward
			// the hero in action_npc7 can happen again.
			if (spMain.isOnFrame(11, bitmap_atk1)
					|| spMain.isOnFrame(40, bitmap_atk1)) {
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				AtkR_1();
				ishit = true;
				isPass = false;
				byAtkHeroCount++;
			}
			// NPC7 继续执行下面的帧判断
		case NPC8A:
		case NPC8B:
		case NPC8C:
			if (spMain.isOnFrame(5, bitmap_atk1)
					|| spMain.isOnFrame(12, bitmap_atk1)) {
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				AtkR_1();
				ishit = true;
			}
			break;
		case BOSS1:
			// Each boss strike has its own box, AtkR_1 to AtkR_4, and a chance through
			// RandomChange to add a wind-kick or flame-fist effect that also sends the hero
			// flying. The threshold is 2 for BOSS1, 3 for BOSS2 and BOSS3, 4 for BOSS4 and 5 for
			// BOSS5. BOSS1 plays its sounds at rate 2.0, the others at 1.0.
			if (spMain.isOnFrame(4, bitmap_atk1)) {
				AtkR_1();
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 2.0f);
				ishit = true;
				if (RandomChange(2)) {
					isWindLeg1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(13, bitmap_atk1)) {
				AtkR_2();
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 2.0f);
				ishit = true;
				if (RandomChange(2)) {
					isWindLeg2 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(9, bitmap_atk2)) {
				AtkR_3();
				ishit = true;
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 2.0f);
				if (RandomChange(2)) {
					isFlameFist1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(21, bitmap_atk2)) {
				AtkR_4();
				ishit = true;
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 2.0f);
				if (RandomChange(2)) {
					isFlameFist2 = true;
					Nub_Effect = Effect_Fly;
				}
			}
			break;
		case BOSS2:
			if (spMain.isOnFrame(4, bitmap_atk1)) {
				AtkR_1();
				ishit = true;
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(3)) {
					isWindLeg1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(13, bitmap_atk1)) {
				AtkR_2();
				ishit = true;
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(3)) {
					isWindLeg2 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(9, bitmap_atk2)) {
				AtkR_3();
				ishit = true;
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(3)) {
					isFlameFist1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(21, bitmap_atk2)) {
				AtkR_4();
				ishit = true;
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(3)) {
					isFlameFist2 = true;
					Nub_Effect = Effect_Fly;
				}
			}
			break;
		case BOSS3:
			if (spMain.isOnFrame(6, bitmap_atk1)) {
				AtkR_1();
				ishit = true;
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(3)) {
					isWindLeg1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(16, bitmap_atk1)) {
				AtkR_2();
				ishit = true;
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(3)) {
					Map.shakeCount = -1;
					isWindLeg2 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(8, bitmap_atk2)) {
				// BOSS3's second attack set has a single strike at frame 8. It starts the
				// earthquake effect and sends the hero flying every time, with no table roll.
				AtkR_3();
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				ishit = true;
				isEarthquake = true;
				Nub_Effect = Effect_Fly;
			}
			break;
		case BOSS4:
			if (spMain.isOnFrame(4, bitmap_atk1)) {
				AtkR_1();
				ishit = true;
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(4)) {
					isWindLeg1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(13, bitmap_atk1)) {
				AtkR_2();
				ishit = true;
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(4)) {
					isWindLeg2 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(9, bitmap_atk2)) {
				AtkR_3();
				ishit = true;
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(4)) {
					isFlameFist1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(21, bitmap_atk2)) {
				AtkR_4();
				ishit = true;
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(4)) {
					isFlameFist2 = true;
					Nub_Effect = Effect_Fly;
				}
			}
			break;
		case BOSS5:
			if (spMain.isOnFrame(4, bitmap_atk1)) {
				AtkR_1();
				ishit = true;
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(5)) {
					isWindLeg1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(13, bitmap_atk1)) {
				AtkR_2();
				ishit = true;
				soundPool.play(3, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(5)) {
					isWindLeg2 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(9, bitmap_atk2)) {
				AtkR_3();
				ishit = true;
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(5)) {
					isFlameFist1 = true;
					Nub_Effect = Effect_Fly;
				}
			} else if (spMain.isOnFrame(21, bitmap_atk2)) {
				AtkR_4();
				ishit = true;
				soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
				if (RandomChange(5)) {
					isFlameFist2 = true;
					Nub_Effect = Effect_Fly;
				}
			}
			break;
		}

		// NPC4、NPC5 的连击帧判断
		if ((name == NPC4 || name == NPC5)
				&& (spMain.isOnFrame(4, bitmap_atk1)
						|| spMain.isOnFrame(12, bitmap_atk1))) {
			soundPool.play(2, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
			AtkR_1();
			comboCount++;
			ishit = true;
			if (comboCount >= 10) {
				if (comboCount % 2 == 0) {
					spMain.setFrame(2);
				} else {
					spMain.setFrame(9);
				}

				if (comboCount == 40) {
					comboCount = 0;
				}
			}
		}

		// Clearing isForce lets the next AI tick consider fleeing again. atkInit must run before
		// hero_hit, because hero_hit tests the freshly built Atk_R.
		if (ishit) {
			isForce = false;
			atkInit();
			hero_hit();
		}
	}

	// *****************************座标**********************************
	public float getX() {
		// Body centre x: the sprite's x plus the per-kind centre_Point. All AI distances, boxes
		// and effect positions use it.
		return spMain.getX() + this.centre_Point;
	}

	public float getY() {
		return spMain.getY();
	}

	public float getStandY() {
		// Bottom of the body box. It serves as the ground line for drops, the elite glow and the
		// knock-up height test.
		return spMain.getY() + npc_HitT + npc_HitB;
	}

	// *****************************碰撞**********************************
	public void hitInit() {
		// Rebuilds Hit_R around the body centre. The box starts npc_HitL left of the centre, is
		// npc_HitR wide, and runs down from npc_HitT below the sprite top for npc_HitB. Example:
		// NPC1 with hit_variable 4 has left 54 and width 106, so the box spans centre - 54 to
		// centre + 52 in the units passed to getContentW800. It also refreshes hero_x, which the
		// AI reads later in the same tick.
		float Npc_x = getX();
		float Npc_y = getY();
		float hit_l = Npc_x - npc_HitL;
		float hit_t = Npc_y + npc_HitT;
		Hit_R.set(hit_l, hit_t, hit_l + npc_HitR, hit_t + npc_HitB);
		hero_x = arpg.hero_x + arpg.centre_Point;
	}

	public void atkInit() {
		// Places Atk_R on the facing side. The box starts Atk_remote from the centre, extends
		// npc_AtkR farther out, and runs down from npc_AtkT below the sprite top for npc_AtkB.
		// Example: NPC4 facing left spans centre - 955 to centre - 138 in design units, matching
		// sling_left. A Direction other than LEFT or RIGHT leaves the box unchanged.
		float Npc_x = getX();
		float Npc_y = getY();
		switch (this.Direction) {
		case LEFT:
			Atk_R.set(Npc_x - Atk_remote - npc_AtkR, Npc_y + npc_AtkT, Npc_x
					- Atk_remote, Npc_y + npc_AtkT + npc_AtkB);
			break;
		case RIGHT:
			Atk_R.set(Npc_x + Atk_remote, Npc_y + npc_AtkT, Npc_x
					+ Atk_remote + npc_AtkR, Npc_y + npc_AtkT + npc_AtkB);
			break;
		}
	}

	// *****************************攻击多态**********************************
	public void npc1() {
		// Loads NPC1's two attack sets with separate step tables, plus the walking, waiting,
		// falling and recoil sets. On each spawn the body box gets a random extra 0 to 10 units on
		// its left part and twice that on its width, so it grows by the same amount on both sides
		// of the centre.
		bitmap_atk1 = Npc_Help.npc1_atk1;
		bitmap_atk2 = Npc_Help.npc1_atk2;
		bitmap_go = Npc_Help.npc1_go;
		bitmap_wait = Npc_Help.npc1_wait;
		bitmap_down = Npc_Help.npc1_down;
		bitmap_back = Npc_Help.npc1_back;

		int[] atk1Nub = new int[12];
		atk1Nub[3] = 1;
		atk1Nub[4] = 1;
		atk1Nub[5] = 1;
		atk1Nub[6] = 1;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 3;
		atk1Nub[11] = 3;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[9];
		atk2Nub[4] = 1;
		atk2Nub[5] = 1;
		atk2Nub[6] = 2;
		atk2Nub[7] = 2;
		atk2Nub[8] = 2;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[12];
		waitNub[3] = 1;
		waitNub[4] = 1;
		waitNub[5] = 1;
		waitNub[6] = 2;
		waitNub[7] = 2;
		waitNub[8] = 2;
		waitNub[9] = 3;
		waitNub[10] = 3;
		waitNub[11] = 3;
		nub_wait = waitNub;

		int[] downNub = new int[14];
		downNub[1] = 1;
		downNub[2] = 1;
		downNub[3] = 1;
		downNub[4] = 1;
		downNub[5] = 2;
		downNub[6] = 2;
		downNub[7] = 2;
		downNub[8] = 2;
		downNub[9] = 2;
		downNub[10] = 2;
		downNub[11] = 2;
		downNub[12] = 2;
		downNub[13] = 2;
		this.nub_down = downNub;

		int[] backNub = new int[8];
		backNub[4] = 1;
		backNub[5] = 1;
		backNub[6] = 1;
		backNub[7] = 1;
		this.nub_back = backNub;
		this.centre_Point = Utils.getContentW800(130);
		this.Hp_kind = true;
		this.Atk_remote = 0;

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(50 + hit_variable);
		npc_HitR = Utils.getContentW800(98 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(18);
		npc_HitB = Utils.getContentH480(153);

		// NPC1 has two strike boxes: box 1 for the atk1 strikes, and box 2, which starts lower and
		// is taller, for the atk2 strike.
		npc_AtkR1 = Utils.getContentW800(91);
		npc_AtkT1 = Utils.getContentH480(47);
		npc_AtkB1 = Utils.getContentH480(33);

		npc_AtkR2 = Utils.getContentW800(100);
		npc_AtkT2 = Utils.getContentH480(85);
		npc_AtkB2 = Utils.getContentH480(74);
	}

	/**
	 * NPC2 uses one animation set for both attack slots, so isChangeATK picks between identical
	 * sets. Its two strikes use the tall box 1 and the shorter box 2.
	 */
	public void npc2() {
		bitmap_atk1 = Npc_Help.npc2_atk;
		bitmap_atk2 = Npc_Help.npc2_atk;
		bitmap_go = Npc_Help.npc2_go;
		bitmap_wait = Npc_Help.npc2_wait;
		bitmap_down = Npc_Help.npc2_down;
		bitmap_back = Npc_Help.npc2_back;

		int[] atk1Nub = new int[28];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 1;
		atk1Nub[5] = 1;
		atk1Nub[6] = 2;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 3;
		atk1Nub[11] = 4;
		atk1Nub[12] = 5;
		atk1Nub[13] = 6;
		atk1Nub[14] = 6;
		atk1Nub[15] = 6;
		atk1Nub[16] = 6;
		atk1Nub[17] = 7;
		atk1Nub[18] = 7;
		atk1Nub[19] = 8;
		atk1Nub[20] = 8;
		atk1Nub[21] = 9;
		atk1Nub[22] = 9;
		atk1Nub[23] = 10;
		atk1Nub[24] = 10;
		atk1Nub[25] = 11;
		atk1Nub[26] = 11;
		atk1Nub[27] = 11;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[28];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 1;
		atk2Nub[5] = 1;
		atk2Nub[6] = 2;
		atk2Nub[7] = 2;
		atk2Nub[8] = 2;
		atk2Nub[9] = 3;
		atk2Nub[10] = 3;
		atk2Nub[11] = 4;
		atk2Nub[12] = 5;
		atk2Nub[13] = 6;
		atk2Nub[14] = 6;
		atk2Nub[15] = 6;
		atk2Nub[16] = 6;
		atk2Nub[17] = 7;
		atk2Nub[18] = 7;
		atk2Nub[19] = 8;
		atk2Nub[20] = 8;
		atk2Nub[21] = 9;
		atk2Nub[22] = 9;
		atk2Nub[23] = 10;
		atk2Nub[24] = 10;
		atk2Nub[25] = 11;
		atk2Nub[26] = 11;
		atk2Nub[27] = 11;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[6];
		nub_wait = waitNub;

		int[] downNub = new int[18];
		downNub[1] = 1;
		downNub[2] = 2;
		downNub[3] = 2;
		downNub[4] = 2;
		downNub[5] = 3;
		downNub[6] = 3;
		downNub[7] = 3;
		downNub[8] = 3;
		downNub[9] = 4;
		downNub[10] = 4;
		downNub[11] = 4;
		downNub[12] = 4;
		downNub[13] = 4;
		downNub[14] = 4;
		downNub[15] = 4;
		downNub[16] = 4;
		downNub[17] = 4;
		this.nub_down = downNub;

		int[] backNub = new int[7];
		backNub[3] = 1;
		backNub[4] = 1;
		backNub[5] = 1;
		backNub[6] = 1;
		this.nub_back = backNub;
		this.centre_Point = Utils.getContentW800(103);
		this.Hp_kind = true;
		this.Atk_remote = 0;

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(44 + hit_variable);
		npc_HitR = Utils.getContentW800(88 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(66);
		npc_HitB = Utils.getContentH480(150);

		npc_AtkR1 = Utils.getContentW800(103);
		npc_AtkT1 = Utils.getContentH480(17);
		npc_AtkB1 = Utils.getContentH480(198);

		npc_AtkR2 = Utils.getContentW800(87);
		npc_AtkT2 = Utils.getContentH480(57);
		npc_AtkB2 = Utils.getContentH480(126);
	}

	/**
	 * Like NPC2, NPC3 shares one set between both attack slots. Its body box starts lower than
	 * NPC2's (npc_HitT 97).
	 */
	public void npc3() {
		bitmap_atk1 = Npc_Help.npc3_atk;
		bitmap_atk2 = Npc_Help.npc3_atk;
		bitmap_go = Npc_Help.npc3_go;
		bitmap_wait = Npc_Help.npc3_wait;
		bitmap_down = Npc_Help.npc3_down;
		bitmap_back = Npc_Help.npc3_back;

		int[] atk1Nub = new int[26];
		atk1Nub[4] = 1;
		atk1Nub[5] = 1;
		atk1Nub[6] = 1;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 4;
		atk1Nub[11] = 5;
		atk1Nub[12] = 5;
		atk1Nub[13] = 5;
		atk1Nub[14] = 5;
		atk1Nub[15] = 6;
		atk1Nub[16] = 6;
		atk1Nub[17] = 7;
		atk1Nub[18] = 7;
		atk1Nub[19] = 8;
		atk1Nub[20] = 8;
		atk1Nub[21] = 9;
		atk1Nub[22] = 9;
		atk1Nub[23] = 10;
		atk1Nub[24] = 10;
		atk1Nub[25] = 10;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[26];
		atk2Nub[4] = 1;
		atk2Nub[5] = 1;
		atk2Nub[6] = 1;
		atk2Nub[7] = 2;
		atk2Nub[8] = 2;
		atk2Nub[9] = 3;
		atk2Nub[10] = 4;
		atk2Nub[11] = 5;
		atk2Nub[12] = 5;
		atk2Nub[13] = 5;
		atk2Nub[14] = 5;
		atk2Nub[15] = 6;
		atk2Nub[16] = 6;
		atk2Nub[17] = 7;
		atk2Nub[18] = 7;
		atk2Nub[19] = 8;
		atk2Nub[20] = 8;
		atk2Nub[21] = 9;
		atk2Nub[22] = 9;
		atk2Nub[23] = 10;
		atk2Nub[24] = 10;
		atk2Nub[25] = 10;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[3];
		nub_wait = waitNub;

		int[] downNub = new int[18];
		downNub[1] = 1;
		downNub[2] = 2;
		downNub[3] = 2;
		downNub[4] = 2;
		downNub[5] = 3;
		downNub[6] = 3;
		downNub[7] = 3;
		downNub[8] = 3;
		downNub[9] = 4;
		downNub[10] = 4;
		downNub[11] = 4;
		downNub[12] = 4;
		downNub[13] = 4;
		downNub[14] = 4;
		downNub[15] = 4;
		downNub[16] = 4;
		downNub[17] = 4;
		this.nub_down = downNub;

		int[] backNub = new int[7];
		backNub[3] = 1;
		backNub[4] = 1;
		backNub[5] = 1;
		backNub[6] = 1;
		this.nub_back = backNub;
		this.centre_Point = Utils.getContentW800(100);
		this.Hp_kind = true;
		this.Atk_remote = 0;

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(47 + hit_variable);
		npc_HitR = Utils.getContentW800(91 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(97);
		npc_HitB = Utils.getContentH480(150);

		npc_AtkR1 = Utils.getContentW800(100);
		npc_AtkT1 = Utils.getContentH480(44);
		npc_AtkB1 = Utils.getContentH480(198);

		npc_AtkR2 = Utils.getContentW800(88);
		npc_AtkT2 = Utils.getContentH480(83);
		npc_AtkB2 = Utils.getContentH480(129);
	}

	/**
	 * NPC4 fights at range. Atk_remote puts its strike box 138 units in front of the centre, and
	 * only box 1 is set because every NPC4 strike uses AtkR_1.
	 */
	public void npc4() {
		bitmap_atk1 = Npc_Help.npc4_atk;
		bitmap_atk2 = Npc_Help.npc4_atk;
		bitmap_go = Npc_Help.npc4_go;
		bitmap_wait = Npc_Help.npc4_wait;
		bitmap_down = Npc_Help.npc4_down;
		bitmap_back = Npc_Help.npc4_back;

		int[] atk1Nub = new int[12];
		atk1Nub[3] = 1;
		atk1Nub[4] = 1;
		atk1Nub[5] = 1;
		atk1Nub[6] = 2;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 3;
		atk1Nub[11] = 3;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[12];
		atk2Nub[3] = 1;
		atk2Nub[4] = 1;
		atk2Nub[5] = 1;
		atk2Nub[6] = 2;
		atk2Nub[7] = 2;
		atk2Nub[8] = 2;
		atk2Nub[9] = 3;
		atk2Nub[10] = 3;
		atk2Nub[11] = 3;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[21];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		nub_go = goNub;

		int[] waitNub = new int[10];
		nub_wait = waitNub;

		int[] downNub = new int[23];
		downNub[3] = 1;
		downNub[4] = 1;
		downNub[5] = 1;
		downNub[6] = 1;
		downNub[7] = 2;
		downNub[8] = 2;
		downNub[9] = 2;
		downNub[10] = 2;
		downNub[11] = 2;
		downNub[12] = 3;
		downNub[13] = 3;
		downNub[14] = 3;
		downNub[15] = 3;
		downNub[16] = 3;
		downNub[17] = 4;
		downNub[18] = 4;
		downNub[19] = 4;
		downNub[20] = 4;
		downNub[21] = 4;
		downNub[22] = 4;
		this.nub_down = downNub;

		int[] backNub = new int[6];
		backNub[2] = 1;
		backNub[3] = 1;
		backNub[4] = 1;
		backNub[5] = 1;
		this.nub_back = backNub;
		this.centre_Point = Utils.getContentW800(190);
		this.Hp_kind = true;
		this.Atk_remote = Utils.getContentW800(138);
		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(38 + hit_variable);
		npc_HitR = Utils.getContentW800(82 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(10);
		npc_HitB = Utils.getContentH480(160);

		// The sling shot: from Atk_remote in front of the body out to where draw_Bullet4 starts
		// the shot (sling_left), at the shot's height (sling_y).
		npc_AtkR1 = Utils.getContentW800(817);
		npc_AtkT1 = Utils.getContentH480(55);
		npc_AtkB1 = Utils.getContentH480(16);
	}

	/**
	 * NPC5 also has a getting-up set (bitmap_up). Its single box 1 serves every combo strike.
	 */
	public void npc5() {
		bitmap_atk1 = Npc_Help.npc5_atk;
		bitmap_atk2 = Npc_Help.npc5_atk;
		bitmap_go = Npc_Help.npc5_go;
		bitmap_wait = Npc_Help.npc5_wait;
		bitmap_down = Npc_Help.npc5_down;
		bitmap_up = Npc_Help.npc5_up;
		bitmap_back = Npc_Help.npc5_back;

		int[] atk1Nub = new int[13];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 1;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 3;
		atk1Nub[8] = 3;
		atk1Nub[9] = 3;
		atk1Nub[10] = 4;
		atk1Nub[11] = 4;
		atk1Nub[12] = 4;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[13];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 1;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 3;
		atk2Nub[8] = 3;
		atk2Nub[9] = 3;
		atk2Nub[10] = 4;
		atk2Nub[11] = 4;
		atk2Nub[12] = 4;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[4];
		waitNub[1] = 1;
		waitNub[2] = 2;
		waitNub[3] = 3;
		nub_wait = waitNub;

		int[] downNub = new int[16];
		downNub[1] = 1;
		downNub[2] = 2;
		downNub[3] = 2;
		downNub[4] = 3;
		downNub[5] = 3;
		downNub[6] = 3;
		downNub[7] = 4;
		downNub[8] = 4;
		downNub[9] = 4;
		downNub[10] = 4;
		downNub[11] = 4;
		downNub[12] = 4;
		downNub[13] = 4;
		downNub[14] = 4;
		downNub[15] = 4;
		this.nub_down = downNub;

		int[] upNub = new int[8];
		upNub[4] = 1;
		upNub[5] = 1;
		upNub[6] = 2;
		upNub[7] = 2;
		this.nub_up = upNub;

		int[] backNub = new int[4];
		nub_back = backNub;
		this.centre_Point = Utils.getContentW800(84);
		this.Hp_kind = true;
		this.Atk_remote = 0;

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(51 + hit_variable);
		npc_HitR = Utils.getContentW800(98 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(34);
		npc_HitB = Utils.getContentH480(177);

		npc_AtkR1 = Utils.getContentW800(84);
		npc_AtkT1 = Utils.getContentH480(81);
		npc_AtkB1 = Utils.getContentH480(45);
	}

	/**
	 * NPC6 has the same body and strike sizes as NPC5 but its own sprites and longer walking and
	 * falling tables.
	 */
	public void npc6() {
		bitmap_atk1 = Npc_Help.npc6_atk;
		bitmap_atk2 = Npc_Help.npc6_atk;
		bitmap_go = Npc_Help.npc6_go;
		bitmap_wait = Npc_Help.npc6_wait;
		bitmap_down = Npc_Help.npc6_down;
		bitmap_up = Npc_Help.npc6_up;
		bitmap_back = Npc_Help.npc6_back;

		int[] atk1Nub = new int[12];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 1;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 3;
		atk1Nub[8] = 3;
		atk1Nub[9] = 4;
		atk1Nub[10] = 4;
		atk1Nub[11] = 4;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[12];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 1;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 3;
		atk2Nub[8] = 3;
		atk2Nub[9] = 4;
		atk2Nub[10] = 4;
		atk2Nub[11] = 4;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[27];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		goNub[24] = 8;
		goNub[25] = 8;
		goNub[26] = 8;
		nub_go = goNub;

		int[] waitNub = new int[4];
		waitNub[1] = 1;
		waitNub[2] = 2;
		waitNub[3] = 3;
		nub_wait = waitNub;

		int[] downNub = new int[20];
		downNub[1] = 1;
		downNub[2] = 2;
		downNub[3] = 2;
		downNub[4] = 3;
		downNub[5] = 3;
		downNub[6] = 4;
		downNub[7] = 4;
		downNub[8] = 5;
		downNub[9] = 5;
		downNub[10] = 5;
		downNub[11] = 6;
		downNub[12] = 6;
		downNub[13] = 6;
		downNub[14] = 6;
		downNub[15] = 6;
		downNub[16] = 6;
		downNub[17] = 6;
		downNub[18] = 6;
		downNub[19] = 6;
		this.nub_down = downNub;

		int[] upNub = new int[8];
		upNub[4] = 1;
		upNub[5] = 1;
		upNub[6] = 2;
		upNub[7] = 2;
		this.nub_up = upNub;

		int[] backNub = new int[7];
		backNub[3] = 1;
		backNub[4] = 1;
		backNub[5] = 1;
		backNub[6] = 1;
		nub_back = backNub;
		this.centre_Point = Utils.getContentW800(84);
		this.Hp_kind = true;
		this.Atk_remote = 0;

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(51 + hit_variable);
		npc_HitR = Utils.getContentW800(98 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(34);
		npc_HitB = Utils.getContentH480(177);

		npc_AtkR1 = Utils.getContentW800(84);
		npc_AtkT1 = Utils.getContentH480(81);
		npc_AtkB1 = Utils.getContentH480(45);
	}

	/**
	 * NPC7 has a 46-step attack set. An Atk_remote of 100 and a box 1 that is 730 wide place its
	 * laser strike in front of the body.
	 */
	public void npc7() {
		bitmap_atk1 = Npc_Help.npc7_atk;
		bitmap_atk2 = Npc_Help.npc7_atk;
		bitmap_go = Npc_Help.npc7_go;
		bitmap_wait = Npc_Help.npc7_wait;
		bitmap_down = Npc_Help.npc7_down;
		bitmap_back = Npc_Help.npc7_back;

		int[] atk1Nub = new int[46];
		atk1Nub[10] = 1;
		atk1Nub[11] = 1;
		atk1Nub[12] = 1;
		atk1Nub[13] = 2;
		atk1Nub[14] = 2;
		atk1Nub[15] = 2;
		atk1Nub[16] = 2;
		atk1Nub[17] = 2;
		atk1Nub[18] = 2;
		atk1Nub[19] = 3;
		atk1Nub[20] = 3;
		atk1Nub[21] = 3;
		atk1Nub[22] = 4;
		atk1Nub[23] = 4;
		atk1Nub[24] = 4;
		atk1Nub[25] = 4;
		atk1Nub[26] = 4;
		atk1Nub[27] = 4;
		atk1Nub[28] = 4;
		atk1Nub[29] = 4;
		atk1Nub[30] = 4;
		atk1Nub[31] = 4;
		atk1Nub[32] = 4;
		atk1Nub[33] = 4;
		atk1Nub[34] = 5;
		atk1Nub[35] = 5;
		atk1Nub[36] = 5;
		atk1Nub[37] = 6;
		atk1Nub[38] = 6;
		atk1Nub[39] = 6;
		atk1Nub[40] = 6;
		atk1Nub[41] = 6;
		atk1Nub[42] = 6;
		atk1Nub[43] = 7;
		atk1Nub[44] = 7;
		atk1Nub[45] = 7;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[46];
		atk2Nub[10] = 1;
		atk2Nub[11] = 1;
		atk2Nub[12] = 1;
		atk2Nub[13] = 2;
		atk2Nub[14] = 2;
		atk2Nub[15] = 2;
		atk2Nub[16] = 2;
		atk2Nub[17] = 2;
		atk2Nub[18] = 2;
		atk2Nub[19] = 3;
		atk2Nub[20] = 3;
		atk2Nub[21] = 3;
		atk2Nub[22] = 4;
		atk2Nub[23] = 4;
		atk2Nub[24] = 4;
		atk2Nub[25] = 4;
		atk2Nub[26] = 4;
		atk2Nub[27] = 4;
		atk2Nub[28] = 4;
		atk2Nub[29] = 4;
		atk2Nub[30] = 4;
		atk2Nub[31] = 4;
		atk2Nub[32] = 4;
		atk2Nub[33] = 4;
		atk2Nub[34] = 5;
		atk2Nub[35] = 5;
		atk2Nub[36] = 5;
		atk2Nub[37] = 6;
		atk2Nub[38] = 6;
		atk2Nub[39] = 6;
		atk2Nub[40] = 6;
		atk2Nub[41] = 6;
		atk2Nub[42] = 6;
		atk2Nub[43] = 7;
		atk2Nub[44] = 7;
		atk2Nub[45] = 7;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[10];
		nub_wait = waitNub;

		int[] downNub = new int[18];
		downNub[1] = 1;
		downNub[2] = 2;
		downNub[3] = 3;
		downNub[4] = 3;
		downNub[5] = 3;
		downNub[6] = 4;
		downNub[7] = 4;
		downNub[8] = 4;
		downNub[9] = 5;
		downNub[10] = 5;
		downNub[11] = 5;
		downNub[12] = 5;
		downNub[13] = 5;
		downNub[14] = 5;
		downNub[15] = 5;
		downNub[16] = 5;
		downNub[17] = 5;
		this.nub_down = downNub;

		int[] backNub = new int[7];
		backNub[3] = 1;
		backNub[4] = 1;
		backNub[5] = 1;
		backNub[6] = 1;
		this.nub_back = backNub;

		this.centre_Point = Utils.getContentW800(228);
		this.Hp_kind = true;
		this.Atk_remote = Utils.getContentW800(100);

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(94 + hit_variable);
		npc_HitR = Utils.getContentW800(170 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(45);
		npc_HitB = Utils.getContentH480(186);

		npc_AtkR1 = Utils.getContentW800(730);
		npc_AtkT1 = Utils.getContentH480(110);
		npc_AtkB1 = Utils.getContentH480(18);
	}

	/**
	 * The three NPC8 kinds use the same tables and sizes and differ only in their sprites.
	 */
	public void npc8a() {
		bitmap_atk1 = Npc_Help.npc8a_atk;
		bitmap_atk2 = Npc_Help.npc8a_atk;
		bitmap_go = Npc_Help.npc8a_go;
		bitmap_wait = Npc_Help.npc8a_wait;
		bitmap_down = Npc_Help.npc8a_down;
		bitmap_up = Npc_Help.npc8a_up;
		bitmap_back = Npc_Help.npc8a_back;

		int[] atk1Nub = new int[21];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 2;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 3;
		atk1Nub[8] = 3;
		atk1Nub[9] = 4;
		atk1Nub[10] = 4;
		atk1Nub[11] = 5;
		atk1Nub[12] = 5;
		atk1Nub[13] = 5;
		atk1Nub[14] = 6;
		atk1Nub[15] = 6;
		atk1Nub[16] = 7;
		atk1Nub[17] = 7;
		atk1Nub[18] = 8;
		atk1Nub[19] = 8;
		atk1Nub[20] = 8;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[21];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 2;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 3;
		atk2Nub[8] = 3;
		atk2Nub[9] = 4;
		atk2Nub[10] = 4;
		atk2Nub[11] = 5;
		atk2Nub[12] = 5;
		atk2Nub[13] = 5;
		atk2Nub[14] = 6;
		atk2Nub[15] = 6;
		atk2Nub[16] = 7;
		atk2Nub[17] = 7;
		atk2Nub[18] = 8;
		atk2Nub[19] = 8;
		atk2Nub[20] = 8;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[4];
		waitNub[1] = 1;
		waitNub[2] = 2;
		waitNub[3] = 3;
		nub_wait = waitNub;

		int[] downNub = new int[21];
		downNub[1] = 1;
		downNub[2] = 2;
		downNub[3] = 3;
		downNub[4] = 3;
		downNub[5] = 4;
		downNub[6] = 4;
		downNub[7] = 5;
		downNub[8] = 5;
		downNub[9] = 6;
		downNub[10] = 6;
		downNub[11] = 6;
		downNub[12] = 7;
		downNub[13] = 7;
		downNub[14] = 7;
		downNub[15] = 7;
		downNub[16] = 7;
		downNub[17] = 7;
		downNub[18] = 7;
		downNub[19] = 7;
		downNub[20] = 7;
		this.nub_down = downNub;

		int[] upNub = new int[8];
		upNub[4] = 1;
		upNub[5] = 1;
		upNub[6] = 2;
		upNub[7] = 2;
		this.nub_up = upNub;

		int[] backNub = new int[7];
		backNub[3] = 1;
		backNub[4] = 1;
		backNub[5] = 1;
		backNub[6] = 1;
		this.nub_back = backNub;

		this.centre_Point = Utils.getContentW800(93);
		this.Hp_kind = true;
		this.Atk_remote = 0;

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(46 + hit_variable);
		npc_HitR = Utils.getContentW800(91 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(53);
		npc_HitB = Utils.getContentH480(175);

		npc_AtkR1 = Utils.getContentW800(88);
		npc_AtkT1 = Utils.getContentH480(91);
		npc_AtkB1 = Utils.getContentH480(46);
	}

	/**
	 * Same tables and sizes as npc8a, with the NPC8B sprites.
	 */
	public void npc8b() {
		bitmap_atk1 = Npc_Help.npc8b_atk;
		bitmap_atk2 = Npc_Help.npc8b_atk;
		bitmap_go = Npc_Help.npc8b_go;
		bitmap_wait = Npc_Help.npc8b_wait;
		bitmap_down = Npc_Help.npc8b_down;
		bitmap_up = Npc_Help.npc8b_up;
		bitmap_back = Npc_Help.npc8b_back;
		int[] atk1Nub = new int[21];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 2;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 3;
		atk1Nub[8] = 3;
		atk1Nub[9] = 4;
		atk1Nub[10] = 4;
		atk1Nub[11] = 5;
		atk1Nub[12] = 5;
		atk1Nub[13] = 5;
		atk1Nub[14] = 6;
		atk1Nub[15] = 6;
		atk1Nub[16] = 7;
		atk1Nub[17] = 7;
		atk1Nub[18] = 8;
		atk1Nub[19] = 8;
		atk1Nub[20] = 8;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[21];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 2;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 3;
		atk2Nub[8] = 3;
		atk2Nub[9] = 4;
		atk2Nub[10] = 4;
		atk2Nub[11] = 5;
		atk2Nub[12] = 5;
		atk2Nub[13] = 5;
		atk2Nub[14] = 6;
		atk2Nub[15] = 6;
		atk2Nub[16] = 7;
		atk2Nub[17] = 7;
		atk2Nub[18] = 8;
		atk2Nub[19] = 8;
		atk2Nub[20] = 8;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[4];
		waitNub[1] = 1;
		waitNub[2] = 2;
		waitNub[3] = 3;
		nub_wait = waitNub;

		int[] downNub = new int[21];
		downNub[1] = 1;
		downNub[2] = 2;
		downNub[3] = 3;
		downNub[4] = 3;
		downNub[5] = 4;
		downNub[6] = 4;
		downNub[7] = 5;
		downNub[8] = 5;
		downNub[9] = 6;
		downNub[10] = 6;
		downNub[11] = 6;
		downNub[12] = 7;
		downNub[13] = 7;
		downNub[14] = 7;
		downNub[15] = 7;
		downNub[16] = 7;
		downNub[17] = 7;
		downNub[18] = 7;
		downNub[19] = 7;
		downNub[20] = 7;
		this.nub_down = downNub;

		int[] upNub = new int[8];
		upNub[4] = 1;
		upNub[5] = 1;
		upNub[6] = 2;
		upNub[7] = 2;
		this.nub_up = upNub;

		int[] backNub = new int[7];
		backNub[3] = 1;
		backNub[4] = 1;
		backNub[5] = 1;
		backNub[6] = 1;
		this.nub_back = backNub;
		this.centre_Point = Utils.getContentW800(93);
		this.Hp_kind = true;
		this.Atk_remote = 0;

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(46 + hit_variable);
		npc_HitR = Utils.getContentW800(91 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(53);
		npc_HitB = Utils.getContentH480(175);

		npc_AtkR1 = Utils.getContentW800(88);
		npc_AtkT1 = Utils.getContentH480(91);
		npc_AtkB1 = Utils.getContentH480(46);
	}

	/**
	 * Same tables and sizes as npc8a, with the NPC8C sprites.
	 */
	public void npc8c() {
		bitmap_atk1 = Npc_Help.npc8c_atk;
		bitmap_atk2 = Npc_Help.npc8c_atk;
		bitmap_go = Npc_Help.npc8c_go;
		bitmap_wait = Npc_Help.npc8c_wait;
		bitmap_down = Npc_Help.npc8c_down;
		bitmap_up = Npc_Help.npc8c_up;
		bitmap_back = Npc_Help.npc8c_back;
		int[] atk1Nub = new int[21];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 2;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 3;
		atk1Nub[8] = 3;
		atk1Nub[9] = 4;
		atk1Nub[10] = 4;
		atk1Nub[11] = 5;
		atk1Nub[12] = 5;
		atk1Nub[13] = 5;
		atk1Nub[14] = 6;
		atk1Nub[15] = 6;
		atk1Nub[16] = 7;
		atk1Nub[17] = 7;
		atk1Nub[18] = 8;
		atk1Nub[19] = 8;
		atk1Nub[20] = 8;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[21];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 2;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 3;
		atk2Nub[8] = 3;
		atk2Nub[9] = 4;
		atk2Nub[10] = 4;
		atk2Nub[11] = 5;
		atk2Nub[12] = 5;
		atk2Nub[13] = 5;
		atk2Nub[14] = 6;
		atk2Nub[15] = 6;
		atk2Nub[16] = 7;
		atk2Nub[17] = 7;
		atk2Nub[18] = 8;
		atk2Nub[19] = 8;
		atk2Nub[20] = 8;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[4];
		waitNub[1] = 1;
		waitNub[2] = 2;
		waitNub[3] = 3;
		nub_wait = waitNub;

		int[] downNub = new int[21];
		downNub[1] = 1;
		downNub[2] = 2;
		downNub[3] = 3;
		downNub[4] = 3;
		downNub[5] = 4;
		downNub[6] = 4;
		downNub[7] = 5;
		downNub[8] = 5;
		downNub[9] = 6;
		downNub[10] = 6;
		downNub[11] = 6;
		downNub[12] = 7;
		downNub[13] = 7;
		downNub[14] = 7;
		downNub[15] = 7;
		downNub[16] = 7;
		downNub[17] = 7;
		downNub[18] = 7;
		downNub[19] = 7;
		downNub[20] = 7;
		this.nub_down = downNub;

		int[] upNub = new int[8];
		upNub[4] = 1;
		upNub[5] = 1;
		upNub[6] = 2;
		upNub[7] = 2;
		this.nub_up = upNub;

		int[] backNub = new int[7];
		backNub[3] = 1;
		backNub[4] = 1;
		backNub[5] = 1;
		backNub[6] = 1;
		this.nub_back = backNub;

		this.centre_Point = Utils.getContentW800(93);
		this.Hp_kind = true;
		this.Atk_remote = 0;

		// hit
		float hit_variable = Utils.getRandom(0, 10);
		npc_HitL = Utils.getContentW800(46 + hit_variable);
		npc_HitR = Utils.getContentW800(91 + 2 * hit_variable);
		npc_HitT = Utils.getContentH480(53);
		npc_HitB = Utils.getContentH480(175);

		npc_AtkR1 = Utils.getContentW800(88);
		npc_AtkT1 = Utils.getContentH480(91);
		npc_AtkB1 = Utils.getContentH480(46);
	}

	/**
	 * Boss setup: a fixed body box with no random widening, Hp_kind false for the screen-top bar,
	 * a restore set and a head portrait. It also sets four strike boxes, one for each of the two
	 * strikes in each attack set.
	 */
	public void boss1() {
		bitmap_atk1 = Npc_Help.boss1_atk1;
		bitmap_atk2 = Npc_Help.boss1_atk2;
		bitmap_go = Npc_Help.boss1_go;
		bitmap_wait = Npc_Help.boss1_wait;
		bitmap_down = Npc_Help.boss1_down;
		bitmap_back = Npc_Help.boss1_back;
		bitmap_restore = Npc_Help.boss1_restore;
		bitmap_head = Npc_Help.boss1_head;

		int[] atk1Nub = new int[21];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 2;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 3;
		atk1Nub[11] = 4;
		atk1Nub[12] = 4;
		atk1Nub[13] = 5;
		atk1Nub[14] = 5;
		atk1Nub[15] = 5;
		atk1Nub[16] = 5;
		atk1Nub[17] = 5;
		atk1Nub[18] = 5;
		atk1Nub[19] = 6;
		atk1Nub[20] = 6;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[29];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 2;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 2;
		atk2Nub[8] = 2;
		atk2Nub[9] = 3;
		atk2Nub[10] = 3;
		atk2Nub[11] = 4;
		atk2Nub[12] = 4;
		atk2Nub[13] = 5;
		atk2Nub[14] = 5;
		atk2Nub[15] = 5;
		atk2Nub[16] = 5;
		atk2Nub[17] = 5;
		atk2Nub[18] = 5;
		atk2Nub[19] = 6;
		atk2Nub[20] = 6;
		atk2Nub[21] = 7;
		atk2Nub[22] = 7;
		atk2Nub[23] = 7;
		atk2Nub[24] = 7;
		atk2Nub[25] = 7;
		atk2Nub[26] = 7;
		atk2Nub[27] = 7;
		atk2Nub[28] = 7;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[6];
		nub_wait = waitNub;

		int[] downNub = new int[36];
		downNub[3] = 1;
		downNub[4] = 1;
		downNub[5] = 1;
		downNub[6] = 1;
		downNub[7] = 1;
		downNub[8] = 2;
		downNub[9] = 2;
		downNub[10] = 2;
		downNub[11] = 2;
		downNub[12] = 2;
		downNub[13] = 2;
		downNub[14] = 2;
		downNub[15] = 2;
		downNub[16] = 2;
		downNub[17] = 2;
		downNub[18] = 2;
		downNub[19] = 2;
		downNub[20] = 2;
		downNub[21] = 2;
		downNub[22] = 2;
		downNub[23] = 2;
		downNub[24] = 2;
		downNub[25] = 2;
		downNub[26] = 2;
		downNub[27] = 2;
		downNub[28] = 2;
		downNub[29] = 2;
		downNub[30] = 2;
		downNub[31] = 2;
		downNub[32] = 2;
		downNub[33] = 2;
		downNub[34] = 2;
		downNub[35] = 2;

		this.nub_down = downNub;

		int[] backNub = new int[7];
		this.nub_back = backNub;

		// Twelve steps over the values 0 to 3, shown while Action is RESTORE.
		int[] restoreNub = new int[12];
		restoreNub[3] = 1;
		restoreNub[4] = 1;
		restoreNub[5] = 1;
		restoreNub[6] = 2;
		restoreNub[7] = 2;
		restoreNub[8] = 2;
		restoreNub[9] = 3;
		restoreNub[10] = 3;
		restoreNub[11] = 3;
		this.nub_restore = restoreNub;

		this.centre_Point = Utils.getContentW800(218);
		this.Hp_kind = false;
		this.Atk_remote = 0;

		// hit
		npc_HitL = Utils.getContentW800(71);
		npc_HitR = Utils.getContentW800(140);
		npc_HitT = Utils.getContentH480(107);
		npc_HitB = Utils.getContentH480(162);
		// 攻击
		npc_AtkR1 = Utils.getContentW800(145);
		npc_AtkT1 = Utils.getContentH480(150);
		npc_AtkB1 = Utils.getContentH480(85);

		npc_AtkR2 = Utils.getContentW800(193);
		npc_AtkT2 = Utils.getContentH480(75);
		npc_AtkB2 = Utils.getContentH480(78);

		npc_AtkR3 = Utils.getContentW800(218);
		npc_AtkT3 = Utils.getContentH480(85);
		npc_AtkB3 = Utils.getContentH480(64);

		npc_AtkR4 = Utils.getContentW800(187);
		npc_AtkT4 = Utils.getContentH480(74);
		npc_AtkB4 = Utils.getContentH480(80);
	}

	/**
	 * Same sizes and tables as BOSS1, with the BOSS2 sprites and a six-step recoil table.
	 */
	public void boss2() {
		bitmap_atk1 = Npc_Help.boss2_atk1;
		bitmap_atk2 = Npc_Help.boss2_atk2;
		bitmap_go = Npc_Help.boss2_go;
		bitmap_wait = Npc_Help.boss2_wait;
		bitmap_down = Npc_Help.boss2_down;
		bitmap_back = Npc_Help.boss2_back;
		bitmap_restore = Npc_Help.boss2_restore;
		bitmap_head = Npc_Help.boss2_head;

		int[] atk1Nub = new int[21];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 2;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 3;
		atk1Nub[11] = 4;
		atk1Nub[12] = 4;
		atk1Nub[13] = 5;
		atk1Nub[14] = 5;
		atk1Nub[15] = 5;
		atk1Nub[16] = 5;
		atk1Nub[17] = 5;
		atk1Nub[18] = 5;
		atk1Nub[19] = 6;
		atk1Nub[20] = 6;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[29];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 2;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 2;
		atk2Nub[8] = 2;
		atk2Nub[9] = 3;
		atk2Nub[10] = 3;
		atk2Nub[11] = 4;
		atk2Nub[12] = 4;
		atk2Nub[13] = 5;
		atk2Nub[14] = 5;
		atk2Nub[15] = 5;
		atk2Nub[16] = 5;
		atk2Nub[17] = 5;
		atk2Nub[18] = 5;
		atk2Nub[19] = 6;
		atk2Nub[20] = 6;
		atk2Nub[21] = 7;
		atk2Nub[22] = 7;
		atk2Nub[23] = 7;
		atk2Nub[24] = 7;
		atk2Nub[25] = 7;
		atk2Nub[26] = 7;
		atk2Nub[27] = 7;
		atk2Nub[28] = 7;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[6];
		nub_wait = waitNub;

		int[] downNub = new int[36];
		downNub[3] = 1;
		downNub[4] = 1;
		downNub[5] = 1;
		downNub[6] = 1;
		downNub[7] = 1;
		downNub[8] = 2;
		downNub[9] = 2;
		downNub[10] = 2;
		downNub[11] = 2;
		downNub[12] = 2;
		downNub[13] = 2;
		downNub[14] = 2;
		downNub[15] = 2;
		downNub[16] = 2;
		downNub[17] = 2;
		downNub[18] = 2;
		downNub[19] = 2;
		downNub[20] = 2;
		downNub[21] = 2;
		downNub[22] = 2;
		downNub[23] = 2;
		downNub[24] = 2;
		downNub[25] = 2;
		downNub[26] = 2;
		downNub[27] = 2;
		downNub[28] = 2;
		downNub[29] = 2;
		downNub[30] = 2;
		downNub[31] = 2;
		downNub[32] = 2;
		downNub[33] = 2;
		downNub[34] = 2;
		downNub[35] = 2;
		this.nub_down = downNub;

		int[] backNub = new int[6];
		this.nub_back = backNub;

		int[] restoreNub = new int[12];
		restoreNub[3] = 1;
		restoreNub[4] = 1;
		restoreNub[5] = 1;
		restoreNub[6] = 2;
		restoreNub[7] = 2;
		restoreNub[8] = 2;
		restoreNub[9] = 3;
		restoreNub[10] = 3;
		restoreNub[11] = 3;
		this.nub_restore = restoreNub;

		this.centre_Point = Utils.getContentW800(218);
		this.Hp_kind = false;
		this.Atk_remote = 0;

		// hit
		npc_HitL = Utils.getContentW800(71);
		npc_HitR = Utils.getContentW800(140);
		npc_HitT = Utils.getContentH480(107);
		npc_HitB = Utils.getContentH480(162);
		// 攻击
		npc_AtkR1 = Utils.getContentW800(145);
		npc_AtkT1 = Utils.getContentH480(150);
		npc_AtkB1 = Utils.getContentH480(85);

		npc_AtkR2 = Utils.getContentW800(193);
		npc_AtkT2 = Utils.getContentH480(75);
		npc_AtkB2 = Utils.getContentH480(78);

		npc_AtkR3 = Utils.getContentW800(218);
		npc_AtkT3 = Utils.getContentH480(85);
		npc_AtkB3 = Utils.getContentH480(64);

		npc_AtkR4 = Utils.getContentW800(187);
		npc_AtkT4 = Utils.getContentH480(74);
		npc_AtkB4 = Utils.getContentH480(80);
	}

	/**
	 * BOSS3's second attack set has one strike, the ground slam, so only three boxes are set. Its
	 * body box and box 2 start lower than those of the other bosses.
	 */
	public void boss3() {
		bitmap_atk1 = Npc_Help.boss3_atk1;
		bitmap_atk2 = Npc_Help.boss3_atk2;
		bitmap_go = Npc_Help.boss3_go;
		bitmap_wait = Npc_Help.boss3_wait;
		bitmap_down = Npc_Help.boss3_down;
		bitmap_back = Npc_Help.boss3_back;
		bitmap_restore = Npc_Help.boss3_restore;
		bitmap_head = Npc_Help.boss3_head;

		int[] atk1Nub = new int[21];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 2;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 3;
		atk1Nub[11] = 4;
		atk1Nub[12] = 4;
		atk1Nub[13] = 5;
		atk1Nub[14] = 5;
		atk1Nub[15] = 5;
		atk1Nub[16] = 5;
		atk1Nub[17] = 5;
		atk1Nub[18] = 5;
		atk1Nub[19] = 6;
		atk1Nub[20] = 6;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[21];
		atk2Nub[2] = 1;
		atk2Nub[3] = 2;
		atk2Nub[4] = 2;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 3;
		atk2Nub[8] = 4;
		atk2Nub[9] = 4;
		atk2Nub[10] = 4;
		atk2Nub[11] = 4;
		atk2Nub[12] = 4;
		atk2Nub[13] = 4;
		atk2Nub[14] = 4;
		atk2Nub[15] = 4;
		atk2Nub[16] = 4;
		atk2Nub[17] = 4;
		atk2Nub[18] = 5;
		atk2Nub[19] = 5;
		atk2Nub[20] = 6;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[6];
		nub_wait = waitNub;

		int[] downNub = new int[36];
		downNub[3] = 1;
		downNub[4] = 1;
		downNub[5] = 1;
		downNub[6] = 1;
		downNub[7] = 1;
		downNub[8] = 2;
		downNub[9] = 2;
		downNub[10] = 2;
		downNub[11] = 2;
		downNub[12] = 2;
		downNub[13] = 2;
		downNub[14] = 2;
		downNub[15] = 2;
		downNub[16] = 2;
		downNub[17] = 2;
		downNub[18] = 2;
		downNub[19] = 2;
		downNub[20] = 2;
		downNub[21] = 2;
		downNub[22] = 2;
		downNub[23] = 2;
		downNub[24] = 2;
		downNub[25] = 2;
		downNub[26] = 2;
		downNub[27] = 2;
		downNub[28] = 2;
		downNub[29] = 2;
		downNub[30] = 2;
		downNub[31] = 2;
		downNub[32] = 2;
		downNub[33] = 2;
		downNub[34] = 2;
		downNub[35] = 2;
		this.nub_down = downNub;

		int[] backNub = new int[5];
		this.nub_back = backNub;

		int[] restoreNub = new int[12];
		restoreNub[3] = 1;
		restoreNub[4] = 1;
		restoreNub[5] = 1;
		restoreNub[6] = 2;
		restoreNub[7] = 2;
		restoreNub[8] = 2;
		restoreNub[9] = 3;
		restoreNub[10] = 3;
		restoreNub[11] = 3;
		this.nub_restore = restoreNub;

		this.centre_Point = Utils.getContentW800(218);
		this.Hp_kind = false;
		this.Atk_remote = 0;

		// hit
		npc_HitL = Utils.getContentW800(71);
		npc_HitR = Utils.getContentW800(140);
		npc_HitT = Utils.getContentH480(127);
		npc_HitB = Utils.getContentH480(162);
		// 攻击
		npc_AtkR1 = Utils.getContentW800(145);
		npc_AtkT1 = Utils.getContentH480(170);
		npc_AtkB1 = Utils.getContentH480(85);

		npc_AtkR2 = Utils.getContentW800(193);
		npc_AtkT2 = Utils.getContentH480(97);
		npc_AtkB2 = Utils.getContentH480(78);

		npc_AtkR3 = Utils.getContentW800(141);
		npc_AtkT3 = Utils.getContentH480(150);
		npc_AtkB3 = Utils.getContentH480(123);
	}

	/**
	 * Same sizes and tables as BOSS1, with the BOSS4 sprites and a five-step recoil table.
	 */
	public void boss4() {
		bitmap_atk1 = Npc_Help.boss4_atk1;
		bitmap_atk2 = Npc_Help.boss4_atk2;
		bitmap_go = Npc_Help.boss4_go;
		bitmap_wait = Npc_Help.boss4_wait;
		bitmap_down = Npc_Help.boss4_down;
		bitmap_back = Npc_Help.boss4_back;
		bitmap_restore = Npc_Help.boss4_restore;
		bitmap_head = Npc_Help.boss4_head;

		int[] atk1Nub = new int[21];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 2;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 3;
		atk1Nub[11] = 4;
		atk1Nub[12] = 4;
		atk1Nub[13] = 5;
		atk1Nub[14] = 5;
		atk1Nub[15] = 5;
		atk1Nub[16] = 5;
		atk1Nub[17] = 5;
		atk1Nub[18] = 5;
		atk1Nub[19] = 6;
		atk1Nub[20] = 6;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[29];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 2;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 2;
		atk2Nub[8] = 2;
		atk2Nub[9] = 3;
		atk2Nub[10] = 3;
		atk2Nub[11] = 4;
		atk2Nub[12] = 4;
		atk2Nub[13] = 5;
		atk2Nub[14] = 5;
		atk2Nub[15] = 5;
		atk2Nub[16] = 5;
		atk2Nub[17] = 5;
		atk2Nub[18] = 5;
		atk2Nub[19] = 6;
		atk2Nub[20] = 6;
		atk2Nub[21] = 7;
		atk2Nub[22] = 7;
		atk2Nub[23] = 7;
		atk2Nub[24] = 7;
		atk2Nub[25] = 7;
		atk2Nub[26] = 7;
		atk2Nub[27] = 7;
		atk2Nub[28] = 7;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[6];
		nub_wait = waitNub;

		int[] downNub = new int[36];
		downNub[3] = 1;
		downNub[4] = 1;
		downNub[5] = 1;
		downNub[6] = 1;
		downNub[7] = 1;
		downNub[8] = 2;
		downNub[9] = 2;
		downNub[10] = 2;
		downNub[11] = 2;
		downNub[12] = 2;
		downNub[13] = 2;
		downNub[14] = 2;
		downNub[15] = 2;
		downNub[16] = 2;
		downNub[17] = 2;
		downNub[18] = 2;
		downNub[19] = 2;
		downNub[20] = 2;
		downNub[21] = 2;
		downNub[22] = 2;
		downNub[23] = 2;
		downNub[24] = 2;
		downNub[25] = 2;
		downNub[26] = 2;
		downNub[27] = 2;
		downNub[28] = 2;
		downNub[29] = 2;
		downNub[30] = 2;
		downNub[31] = 2;
		downNub[32] = 2;
		downNub[33] = 2;
		downNub[34] = 2;
		downNub[35] = 2;
		this.nub_down = downNub;

		int[] backNub = new int[5];
		this.nub_back = backNub;

		int[] restoreNub = new int[12];
		restoreNub[3] = 1;
		restoreNub[4] = 1;
		restoreNub[5] = 1;
		restoreNub[6] = 2;
		restoreNub[7] = 2;
		restoreNub[8] = 2;
		restoreNub[9] = 3;
		restoreNub[10] = 3;
		restoreNub[11] = 3;
		this.nub_restore = restoreNub;

		this.centre_Point = Utils.getContentW800(218);
		this.Hp_kind = false;
		this.Atk_remote = 0;

		// hit
		npc_HitL = Utils.getContentW800(71);
		npc_HitR = Utils.getContentW800(140);
		npc_HitT = Utils.getContentH480(107);
		npc_HitB = Utils.getContentH480(162);
		// 攻击
		npc_AtkR1 = Utils.getContentW800(145);
		npc_AtkT1 = Utils.getContentH480(150);
		npc_AtkB1 = Utils.getContentH480(85);

		npc_AtkR2 = Utils.getContentW800(193);
		npc_AtkT2 = Utils.getContentH480(75);
		npc_AtkB2 = Utils.getContentH480(78);

		npc_AtkR3 = Utils.getContentW800(218);
		npc_AtkT3 = Utils.getContentH480(85);
		npc_AtkB3 = Utils.getContentH480(64);

		npc_AtkR4 = Utils.getContentW800(187);
		npc_AtkT4 = Utils.getContentH480(74);
		npc_AtkB4 = Utils.getContentH480(80);
	}

	/**
	 * Same sizes and strike tables as BOSS1, with the BOSS5 sprites and shorter waiting and recoil
	 * tables.
	 */
	public void boss5() {
		bitmap_atk1 = Npc_Help.boss5_atk1;
		bitmap_atk2 = Npc_Help.boss5_atk2;
		bitmap_go = Npc_Help.boss5_go;
		bitmap_wait = Npc_Help.boss5_wait;
		bitmap_down = Npc_Help.boss5_down;
		bitmap_back = Npc_Help.boss5_back;
		bitmap_restore = Npc_Help.boss5_restore;
		bitmap_head = Npc_Help.boss5_head;

		int[] atk1Nub = new int[21];
		atk1Nub[2] = 1;
		atk1Nub[3] = 1;
		atk1Nub[4] = 2;
		atk1Nub[5] = 2;
		atk1Nub[6] = 2;
		atk1Nub[7] = 2;
		atk1Nub[8] = 2;
		atk1Nub[9] = 3;
		atk1Nub[10] = 3;
		atk1Nub[11] = 4;
		atk1Nub[12] = 4;
		atk1Nub[13] = 5;
		atk1Nub[14] = 5;
		atk1Nub[15] = 5;
		atk1Nub[16] = 5;
		atk1Nub[17] = 5;
		atk1Nub[18] = 5;
		atk1Nub[19] = 6;
		atk1Nub[20] = 6;
		nub_atk1 = atk1Nub;

		int[] atk2Nub = new int[29];
		atk2Nub[2] = 1;
		atk2Nub[3] = 1;
		atk2Nub[4] = 2;
		atk2Nub[5] = 2;
		atk2Nub[6] = 2;
		atk2Nub[7] = 2;
		atk2Nub[8] = 2;
		atk2Nub[9] = 3;
		atk2Nub[10] = 3;
		atk2Nub[11] = 4;
		atk2Nub[12] = 4;
		atk2Nub[13] = 5;
		atk2Nub[14] = 5;
		atk2Nub[15] = 5;
		atk2Nub[16] = 5;
		atk2Nub[17] = 5;
		atk2Nub[18] = 5;
		atk2Nub[19] = 6;
		atk2Nub[20] = 6;
		atk2Nub[21] = 7;
		atk2Nub[22] = 7;
		atk2Nub[23] = 7;
		atk2Nub[24] = 7;
		atk2Nub[25] = 7;
		atk2Nub[26] = 7;
		atk2Nub[27] = 7;
		atk2Nub[28] = 7;
		nub_atk2 = atk2Nub;

		int[] goNub = new int[24];
		goNub[3] = 1;
		goNub[4] = 1;
		goNub[5] = 1;
		goNub[6] = 2;
		goNub[7] = 2;
		goNub[8] = 2;
		goNub[9] = 3;
		goNub[10] = 3;
		goNub[11] = 3;
		goNub[12] = 4;
		goNub[13] = 4;
		goNub[14] = 4;
		goNub[15] = 5;
		goNub[16] = 5;
		goNub[17] = 5;
		goNub[18] = 6;
		goNub[19] = 6;
		goNub[20] = 6;
		goNub[21] = 7;
		goNub[22] = 7;
		goNub[23] = 7;
		nub_go = goNub;

		int[] waitNub = new int[4];
		nub_wait = waitNub;

		int[] downNub = new int[36];
		downNub[3] = 1;
		downNub[4] = 1;
		downNub[5] = 1;
		downNub[6] = 1;
		downNub[7] = 1;
		downNub[8] = 2;
		downNub[9] = 2;
		downNub[10] = 2;
		downNub[11] = 2;
		downNub[12] = 2;
		downNub[13] = 2;
		downNub[14] = 2;
		downNub[15] = 2;
		downNub[16] = 2;
		downNub[17] = 2;
		downNub[18] = 2;
		downNub[19] = 2;
		downNub[20] = 2;
		downNub[21] = 2;
		downNub[22] = 2;
		downNub[23] = 2;
		downNub[24] = 2;
		downNub[25] = 2;
		downNub[26] = 2;
		downNub[27] = 2;
		downNub[28] = 2;
		downNub[29] = 2;
		downNub[30] = 2;
		downNub[31] = 2;
		downNub[32] = 2;
		downNub[33] = 2;
		downNub[34] = 2;
		downNub[35] = 2;
		this.nub_down = downNub;

		int[] backNub = new int[4];
		this.nub_back = backNub;

		int[] restoreNub = new int[12];
		restoreNub[3] = 1;
		restoreNub[4] = 1;
		restoreNub[5] = 1;
		restoreNub[6] = 2;
		restoreNub[7] = 2;
		restoreNub[8] = 2;
		restoreNub[9] = 3;
		restoreNub[10] = 3;
		restoreNub[11] = 3;
		this.nub_restore = restoreNub;

		this.centre_Point = Utils.getContentW800(218);
		this.Hp_kind = false;
		this.Atk_remote = 0;

		// hit
		npc_HitL = Utils.getContentW800(71);
		npc_HitR = Utils.getContentW800(140);
		npc_HitT = Utils.getContentH480(107);
		npc_HitB = Utils.getContentH480(162);
		// 攻击
		npc_AtkR1 = Utils.getContentW800(145);
		npc_AtkT1 = Utils.getContentH480(150);
		npc_AtkB1 = Utils.getContentH480(85);

		npc_AtkR2 = Utils.getContentW800(193);
		npc_AtkT2 = Utils.getContentH480(75);
		npc_AtkB2 = Utils.getContentH480(78);

		npc_AtkR3 = Utils.getContentW800(218);
		npc_AtkT3 = Utils.getContentH480(85);
		npc_AtkB3 = Utils.getContentH480(64);

		npc_AtkR4 = Utils.getContentW800(187);
		npc_AtkT4 = Utils.getContentH480(74);
		npc_AtkB4 = Utils.getContentH480(80);
	}

	/**
	 * Selects box 1 for the next atkInit. AtkR_2 to AtkR_4 do the same for the other sets.
	 */
	public void AtkR_1() {
		this.npc_AtkR = npc_AtkR1;
		this.npc_AtkT = npc_AtkT1;
		this.npc_AtkB = npc_AtkB1;
	}

	public void AtkR_2() {
		this.npc_AtkR = npc_AtkR2;
		this.npc_AtkT = npc_AtkT2;
		this.npc_AtkB = npc_AtkB2;
	}

	public void AtkR_3() {
		this.npc_AtkR = npc_AtkR3;
		this.npc_AtkT = npc_AtkT3;
		this.npc_AtkB = npc_AtkB3;
	}

	public void AtkR_4() {
		this.npc_AtkR = npc_AtkR4;
		this.npc_AtkT = npc_AtkT4;
		this.npc_AtkB = npc_AtkB4;
	}

	// ****************************** action *******************************
	/**
	 * 等待
	 */
	public void waitNpc(byte Direction) {
		// Direction is not used here; the facing is applied when draw_npc chooses the painter.
		setGameImage(bitmap_wait, nub_wait);
	}

	/**
	 * 移动
	 */
	@Override
	public void move(byte Direction, boolean isGround) {
		// Calls the ARPG version first and then shows the walking set.
		super.move(Direction, isGround);
		setGameImage(bitmap_go, nub_go);
	}

	/**
	 * Shifts the sprite directly, bypassing the map-limit flags.
	 */
	public void move(float x, float y) {
		spMain.move(x, y);
	}

	@Override
	protected void move() {
		// Calls the ARPG step only when AbleToWalk left the facing side open, so an enemy at a map
		// limit does not step further past it.
		if ((Direction == RIGHT && isGoRight)
				|| (Direction == LEFT && isGoLeft)) {
			super.move();
		}
	}

	/**
	 * 攻击动作
	 */
	public void atkNpc(byte Direction) {
		// Shows atk1 or atk2 as chosen by isChangeATK. With isChange false the current image is
		// kept, which is the state dealNotify leaves NPC4 and NPC7 in during their pause.
		if (isChange) {
			if (isChangeATK) {
				setGameImage(bitmap_atk1, nub_atk1);
			} else {
				setGameImage(bitmap_atk2, nub_atk2);
			}
		}
	}

	/**
	 * 被击倒
	 */
	public void getDown(byte Direction) {
		// Only shows the falling set. The fall itself is driven by getdown and death_fly through
		// Action GETDOWN.
		setGameImage(bitmap_down, nub_down);
	}

	/**
	 * 浮空 起来
	 */
	public void getUp(byte Direction) {
		// Returns to MOVE, with isChange set, once the last rising image is reached.
		setGameImage(bitmap_up, nub_up);
		if (spMain.isLastFrame(bitmap_up)) {
			this.Action = MOVE;
			this.isChange = true;
		}
	}

	/**
	 * corver hit
	 */
	public void atkhit(byte Direction) {
		// Shows the recoil set; the recoil logic itself is in atkHit.
		setGameImage(bitmap_back, nub_back);
	}

	/**
	 * 恢复
	 */
	public void restore(byte Direction) {
		// Shows the restore set, which only bosses have.
		setGameImage(bitmap_restore, nub_restore);
	}

	/**
	 * 选择动作
	 */
	public void Action() {
		// Plays the current Action for one tick. MOVE both sets the walking image and takes a
		// step. GETDOWN also runs death_fly, which finishes a death once the fall has ended.
		// AbleToWalk runs last so the open sides are ready for the next tick's step.
		switch (Action) {
		case WAIT:
			waitNpc(Direction);
			break;
		case MOVE:
			move(Direction, false);
			move();
			break;
		case ATK:
			atkNpc(Direction);
			break;
		case ATKHIT:
			atkHit();
			break;
		case GETDOWN:
			getdown();
			death_fly();
			break;
		case GETUP:
			getUp(Direction);
			break;
		case RESTORE:
			restore(Direction);
			break;
		}
		AbleToWalk();
	}

	public void AbleToWalk() {
		// Compares the body centre, relative to Map.map_x, with 0 and Map.map_w. Only the facing
		// side's flag is updated, so the other flag keeps its last value until the enemy turns.
		if (Direction == LEFT) {
			if (getX() - Map.map_x <= 0) {
				isGoLeft = false;
			} else {
				isGoLeft = true;
			}
		}

		if (Direction == RIGHT) {
			if (getX() - Map.map_x >= Map.map_w) {
				isGoRight = false;
			} else {
				isGoRight = true;
			}
		}
	}

	private void getdown() {
		// Plays the fall for ordinary kinds and knocks them up with fly_Action on a kind-specific
		// frame. An enemy still alive at a set frame gets straight up into MOVE: frame 14 for NPC2
		// and NPC3, 11 for NPC5, 15 for NPC6 and 16 for the NPC8 kinds. NPC4, NPC7 and the bosses
		// only show the fall here. frame is read before setGameImage is called.
		int frame = spMain.getFrame();
		setGameImage(bitmap_down, nub_down);
		switch (name) {
		case NPC1:
			// NPC1 is lifted on frame 0 and has no recovery frame here.
			fly_Action(0, bitmap_down);
			break;
		case NPC2:
			if (frame == 14) {
				if (grade.Hp > 0) {
					this.Action = MOVE;
				}
			}
			fly_Action(2, bitmap_down);
			break;
		case NPC3:
			if (frame == 14) {
				if (grade.Hp > 0) {
					this.Action = MOVE;
				}
			}
			fly_Action(2, bitmap_down);
			break;
		case NPC5:
			if (frame == 11) {
				if (grade.Hp > 0) {
					this.Action = MOVE;
				}
			}
			fly_Action(1, bitmap_down);
			break;
		case NPC6:
			if (frame == 15) {
				if (grade.Hp > 0) {
					this.Action = MOVE;
				}
			}
			fly_Action(2, bitmap_down);
			break;
		case NPC8A:
			if (frame == 16) {
				if (grade.Hp > 0) {
					this.Action = MOVE;
				}
			}
			fly_Action(3, bitmap_down);
			break;
		case NPC8B:
			if (frame == 16) {
				if (grade.Hp > 0) {
					this.Action = MOVE;
				}
			}
			fly_Action(3, bitmap_down);
			break;
		case NPC8C:
			if (frame == 16) {
				if (grade.Hp > 0) {
					this.Action = MOVE;
				}
			}
			fly_Action(3, bitmap_down);
			break;
		}
	}

	private void atkHit() {
		// Plays the recoil after a hit and decides what follows when it ends. NPC1 and the bosses
		// answer with ATK, and the other kinds go back to MOVE. getFrame is compared with
		// nub_back.length - 1 to detect the last step.
		int frame = spMain.getFrame();
		switch (name) {
		case NPC1:
			this.setGameImage(bitmap_back, nub_back);
			// On NPC1's recoil frame 1, touching the hero shows the rebound flash, takes 100
			// straight from HeroData.heroHp and pushes the hero PE50 in the facing direction.
			// Without contact, NPC1 steps PE5 that way itself.
			if (frame == 1) {
				if (this.isHit(Hit_R)) {
					this.isRebound = true;
					HeroData.heroHp -= 100;
					switch (Direction) {
					case LEFT:
						this.arpg.heroMove(-Utils.PE50, 0);
						break;
					case RIGHT:
						this.arpg.heroMove(Utils.PE50, 0);
						break;
					}
				} else {
					switch (Direction) {
					case LEFT:
						spMain.move(-Utils.PE5, 0);
						break;
					case RIGHT:
						spMain.move(Utils.PE5, 0);
						break;
					}
				}
			} else if (frame == nub_back.length - 1) {
				this.Action = ATK;
				this.isChange = true;
			}
			break;
		case NPC2:
		case NPC3:
		case NPC4:
		case NPC5:
		case NPC6:
		case NPC7:
		case NPC8A:
		case NPC8B:
		case NPC8C:
			this.setGameImage(bitmap_back, nub_back);
			if (frame == nub_back.length - 1) {
				this.Action = MOVE;
				this.isChange = true;
			}
			break;
		case BOSS1:
		case BOSS2:
		case BOSS3:
		case BOSS4:
		case BOSS5:
			this.setGameImage(bitmap_back, nub_back);
			if (frame == nub_back.length - 1) {
				this.Action = ATK;
				this.isChange = true;
			}
			break;
		}
	}

	// ************************** 行为处理

	/**
	 * 行为处理
	 */
	public void deal_action() {
		// Runs the kind's AI routine. deal calls this only while the enemy is alive and not
		// recoiling, falling or getting up. The three NPC8 kinds share one routine.
		switch (name) {
		// ************ npc
		case NPC1:
			action_npc1();
			break;
		case NPC2:
			action_npc2();
			break;
		case NPC3:
			action_npc3();
			break;
		case NPC4:
			action_npc4();
			break;
		case NPC5:
			action_npc5();
			break;
		case NPC6:
			action_npc6();
			break;
		case NPC7:
			action_npc7();
			break;
		case NPC8A:
			action_npc8();
			break;
		case NPC8B:
			action_npc8();
			break;
		case NPC8C:
			action_npc8();
			break;
		// ********** boss
		case BOSS1:
			action_boss1();
			break;
		case BOSS2:
			action_boss2();
			break;
		case BOSS3:
			action_boss3();
			break;
		case BOSS4:
			action_boss4();
			break;
		case BOSS5:
			action_boss5();
			break;
		}
	}

	/**
	 * 逃跑
	 * 
	 * @return
	 */
	public boolean dealRun() {
		// Flee check for the kinds that set isRun when hurt. While isRun holds and Utils.isRectF
		// reports the body box against SCREEN_RF1, the enemy walks away from the hero: right when
		// it is to the hero's right, left otherwise. Each call may also set isForce through a
		// roll, after which the callers stop fleeing and fight. Otherwise isRun is cleared.
		// Returns true when it chose the move.
		boolean isrun = false;

		if (isRun && Utils.isRectF(Hit_R, Utils.SCREEN_RF1)) {
			if (getX() > hero_x) {
				if (!isForce) {
					isForce = Utils.getRandom(30);
				}
				this.Direction = RIGHT;
				this.Action = MOVE;
			} else if (getX() < hero_x) {
				if (!isForce) {
					isForce = Utils.getRandom(30);
				}
				this.Direction = LEFT;
				this.Action = MOVE;
			}
			isrun = true;
		} else {
			isRun = false;
		}

		return isrun;
	}

	public void action_npc1() {
		// Chase-and-strike pattern shared by several kinds. Out of contact, the enemy turns toward
		// the hero and walks, but only once the current animation has ended (ismove). In contact,
		// it faces the hero and attacks at once. Equal x values match no branch and keep the
		// current action.
		if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	public void action_npc2() {
		// Flees first if that applies. Otherwise it wanders while isDrive is set and it is on
		// screen, and falls back to the action_npc1 pattern when not wandering.
		if (!isForce && dealRun()) {
			return;
		}

		if (isDrive && Utils.isRectF(Hit_R, Utils.SCREEN_RF1)) {
			// A wander decision comes when onSpeed reaches speedCount. It sets a new length of 5
			// to 20 ticks, a random facing and a random MOVE or WAIT, and WAIT holds 20 ticks
			// longer. Example: a roll of 12 with WAIT gives 32 ticks before the next decision.
			if (onSpeed == speedCount) {
				onCount++;
				if (onCount > 20) {
					isDrive = (byte) Utils.getRandom(0, 1) == 1 ? true : false;
				}
				speedCount = (byte) Utils.getRandom(MINCOUNT, MAXCOUNT);
				this.Direction = (byte) Utils.getRandom(0, 1) == 1 ? RIGHT
						: LEFT;
				this.Action = (byte) Utils.getRandom(0, 1) == 1 ? MOVE : WAIT;
				if (Action == WAIT) {
					speedCount += 20;
				}

				this.isChange = true;
				onSpeed = 0;
			} else {
				// Between decisions, touching the hero makes the enemy walk away from it for 30
				// ticks.
				onSpeed++;
				if (this.isHit(Hit_R) && getX() > hero_x) {
					this.Direction = RIGHT;
					this.Action = MOVE;
					onSpeed = 0;
					speedCount = 30;
				} else if (this.isHit(Hit_R) && getX() < hero_x) {
					this.Direction = LEFT;
					this.Action = MOVE;
					onSpeed = 0;
					speedCount = 30;
				}
			}
		} else if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	/**
	 * Flee check followed by the plain chase-and-strike pattern.
	 */
	public void action_npc3() {
		if (!isForce && dealRun()) {
			return;
		}
		if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	public void action_npc4() {
		// Keeps NPC4 at range. During the post-attack wander it makes random decisions like
		// action_npc2, except that MOVE is picked on only one value of getRandom(0, 4) and
		// isChange is left alone. After the wander it checks for a map edge. deal_Bullet4 runs at
		// the end of every call.
		if (isOnMove) {
			// 移动时间
			if (onSpeed == speedCount) {
				speedCount = (byte) Utils.getRandom(MINCOUNT, MAXCOUNT);
				this.Direction = (byte) Utils.getRandom(0, 1) == 1 ? RIGHT
						: LEFT;
				this.Action = (byte) Utils.getRandom(0, 4) == 1 ? MOVE : WAIT;

				if (Action == WAIT) {
					speedCount += 20;
				}

				onSpeed = 0;
			} else {
				onSpeed++;
				if (this.isHit(Hit_R) && getX() > hero_x) {
					this.Direction = RIGHT;
					this.Action = MOVE;
					onSpeed = 0;
					speedCount = 30;
				} else if (this.isHit(Hit_R) && getX() < hero_x) {
					this.Direction = LEFT;
					this.Action = MOVE;
					onSpeed = 0;
					speedCount = 30;
				}
			}
		} else {
			// 移动完毕，判断是否在地图边界
			if (getX() - Map.map_x <= 0) {
				// At a map edge the enemy is sent back past the hero. isEnforceRight walks it
				// right until it is screen4 to the right of the hero, and isEnforceLeft handles
				// the mirror case.
				isEnforceMove = true;
				isEnforceRight = true;
			} else if (getX() - Map.map_x >= Map.map_w) {
				isEnforceMove = true;
				isEnforceLeft = true;
			}
		}

		// 如果移动到地图边界了，就带着人物跑回来 变量false停止动作
		if (isEnforceMove) {
			if (isEnforceRight) {
				if (this.ismove()) {
					this.isGoLeft = true;
					this.Direction = RIGHT;
					this.Action = MOVE;
					this.isChange = true;
				}
				if (getX() > hero_x + screen4) {
					this.isEnforceMove = false;
					this.isEnforceRight = false;
				}
			} else if (isEnforceLeft) {
				if (this.ismove()) {
					this.isGoRight = true;
					this.Direction = LEFT;
					this.Action = MOVE;
					this.isChange = true;
				}
				if (getX() < hero_x - screen4) {
					this.isEnforceMove = false;
					this.isEnforceLeft = false;
				}
			}
		}

		// Distance bands, measured centre to centre. Farther than a third of the screen the enemy
		// closes in, nearer than a quarter it backs off, and in between it faces the hero and
		// shoots. Example: on an 800-wide screen, 250 to the right of the hero lies between 200
		// and about 267, so it faces LEFT and attacks. This block runs unless a forced return and
		// the wander are both on.
		if (!isEnforceMove || !isOnMove) {
			if (getX() - hero_x > MyGameCanvas.SCREEN_WIDTH / 3) {
				if (ismove()) {
					this.Direction = LEFT;
					this.Action = MOVE;
					this.isChange = true;
				}
			} else if (hero_x - getX() > MyGameCanvas.SCREEN_WIDTH / 3) {
				if (ismove()) {
					this.Direction = RIGHT;
					this.Action = MOVE;
					this.isChange = true;
				}
			} else if (getX() - hero_x < MyGameCanvas.SCREEN_WIDTH / 4
					&& getX() - hero_x > 0) {
				if (ismove()) {
					this.Direction = RIGHT;
					this.Action = MOVE;
					this.isChange = true;
				}
			} else if (hero_x - getX() < MyGameCanvas.SCREEN_WIDTH / 4
					&& hero_x - getX() > 0) {
				if (ismove()) {
					this.Direction = LEFT;
					this.Action = MOVE;
					this.isChange = true;
				}
			} else if (getX() - hero_x > MyGameCanvas.SCREEN_WIDTH / 4
					&& getX() - hero_x < MyGameCanvas.SCREEN_WIDTH / 3) {
				this.Direction = LEFT;
				this.Action = ATK;
			} else if (hero_x - getX() > MyGameCanvas.SCREEN_WIDTH / 4
					&& hero_x - getX() < MyGameCanvas.SCREEN_WIDTH / 3) {
				this.Direction = RIGHT;
				this.Action = ATK;
			}
		}

		// 子弹处理
		deal_Bullet4();
	}

	/**
	 * Flee check followed by the plain chase-and-strike pattern; NPC5's hits then come from the
	 * combo frames in AtkR_change.
	 */
	public void action_npc5() {
		if (!isForce && dealRun()) {
			return;
		}

		if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	/**
	 * Flee check followed by the plain chase-and-strike pattern.
	 */
	public void action_npc6() {
		if (!isForce && dealRun()) {
			return;
		}

		if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	/**
	 * Same plan as action_npc4, but with wider bands (half and two fifths of the screen) and a
	 * first-contact turn gated by isPass. Unlike action_npc4, it returns early while a forced
	 * return or the wander is on, so the band checks and deal_Bullet7 run only when neither is
	 * active.
	 */
	public void action_npc7() {
		if (isOnMove) {
			// 移动时间
			if (onSpeed >= speedCount) {
				speedCount = (byte) Utils.getRandom(MINCOUNT, MAXCOUNT);
				this.Direction = (byte) Utils.getRandom(0, 1) == 1 ? RIGHT
						: LEFT;
				this.Action = (byte) Utils.getRandom(0, 4) == 1 ? MOVE : WAIT;
				if (Action == WAIT) {
					speedCount += 20;
				}
				onSpeed = 0;
			} else {
				onSpeed++;
				if (this.isHit(Hit_R) && getX() > hero_x) {
					if (!isPass) {
						isPass = true;
						this.Direction = LEFT;
					}
					this.Action = MOVE;
					onSpeed = 0;
					speedCount = 30;
				} else if (this.isHit(Hit_R) && getX() < hero_x) {
					if (!isPass) {
						isPass = true;
						this.Direction = RIGHT;
					}
					this.Action = MOVE;
					onSpeed = 0;
					speedCount = 30;
				}
			}
		} else {
			// 移动完毕，判断是否在地图边界
			if (getX() - Map.map_x <= 0) {
				isEnforceMove = true;
				isEnforceRight = true;
			} else if (getX() - Map.map_x >= Map.map_w) {
				isEnforceMove = true;
				isEnforceLeft = true;
			}
		}

		// 如果移动到地图边界了，就带着人物跑回来 变量false停止动作
		if (isEnforceMove) {
			if (isEnforceRight) {
				if (this.ismove()) {
					this.isGoLeft = true;
					this.Direction = RIGHT;
					this.Action = MOVE;
					this.isChange = true;
				}

				if (getX() > hero_x + screen4) {
					this.isEnforceMove = false;
					this.isEnforceRight = false;
				}
			} else if (isEnforceLeft) {
				if (this.ismove()) {
					this.isGoRight = true;
					this.Direction = LEFT;
					this.Action = MOVE;
					this.isChange = true;
				}
				if (getX() < hero_x - screen4) {
					this.isEnforceMove = false;
					this.isEnforceLeft = false;
				}
			}
		}

		if (isEnforceMove || isOnMove) {
			return;
		}

		// Example with an 800-wide screen: 350 to the right of the hero lies between 320 and 400,
		// so NPC7 faces LEFT and fires.
		if (getX() - hero_x > MyGameCanvas.SCREEN_WIDTH / 2) {
			if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (hero_x - getX() > MyGameCanvas.SCREEN_WIDTH / 2) {
			if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (getX() - hero_x < MyGameCanvas.SCREEN_WIDTH * 2 / 5
				&& getX() - hero_x > 0) {
			if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (hero_x - getX() < MyGameCanvas.SCREEN_WIDTH * 2 / 5
				&& hero_x - getX() > 0) {
			if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (getX() - hero_x > MyGameCanvas.SCREEN_WIDTH * 2 / 5
				&& getX() - hero_x < MyGameCanvas.SCREEN_WIDTH / 2) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (hero_x - getX() > MyGameCanvas.SCREEN_WIDTH * 2 / 5
				&& hero_x - getX() < MyGameCanvas.SCREEN_WIDTH / 2) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
		deal_Bullet7();
	}

	/**
	 * Shared by NPC8A, NPC8B and NPC8C; it has the same form as action_npc2.
	 */
	public void action_npc8() {
		if (!isForce && dealRun()) {
			return;
		}

		if (isDrive && Utils.isRectF(Hit_R, Utils.SCREEN_RF1)) {
			if (onSpeed == speedCount) {
				onCount++;
				if (onCount > 20) {
					isDrive = (byte) Utils.getRandom(0, 1) == 1 ? true : false;
				}

				speedCount = (byte) Utils.getRandom(MINCOUNT, MAXCOUNT);
				this.Direction = (byte) Utils.getRandom(0, 1) == 1 ? RIGHT
						: LEFT;
				this.Action = (byte) Utils.getRandom(0, 1) == 1 ? MOVE : WAIT;

				if (Action == WAIT) {
					speedCount += 20;
				}

				this.isChange = true;
				onSpeed = 0;
			} else {
				onSpeed++;
				if (this.isHit(Hit_R) && getX() > hero_x) {
					this.Direction = RIGHT;
					this.Action = MOVE;
					onSpeed = 0;
					speedCount = 30;
				} else if (this.isHit(Hit_R) && getX() < hero_x) {
					this.Direction = LEFT;
					this.Action = MOVE;
					onSpeed = 0;
					speedCount = 30;
				}
			}
		} else if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	public void action_boss1() {
		if (!this.isHit(Hit_R) && getX() > hero_x) {
			// A boss far from the hero (more than Restore_Distance) and below full HP may start
			// RESTORE. The heal (+1 here, larger for later bosses) is applied only once, on
			// entering RESTORE, not on each tick of it.
			if (getX() - hero_x > Restore_Distance && grade.Hp < grade.Hp_Max) {
				// While the boss is in RESTORE, this else branch only keeps the facing. The boss
				// therefore stays in RESTORE until the hero comes within Restore_Distance or
				// touches it, or until HP is no longer below Hp_Max.
				if (Action != RESTORE && RandomChange(2)) {
					grade.Hp += 1;
					this.Direction = LEFT;
					this.Action = RESTORE;
				} else {
					this.Direction = LEFT;
				}
			} else if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (hero_x - getX() > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(2)) {
					grade.Hp += 1;
					this.Direction = RIGHT;
					this.Action = RESTORE;
				} else {
					this.Direction = RIGHT;
				}
			} else if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	/**
	 * Same as action_boss1, except that entering RESTORE passes on a table value below 3 and heals
	 * 2.
	 */
	public void action_boss2() {
		if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (getX() - hero_x > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(3)) {
					grade.Hp += 2;
					this.Direction = LEFT;
					this.Action = RESTORE;
				} else {
					this.Direction = LEFT;
				}
			} else if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (hero_x - getX() > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(3)) {
					grade.Hp += 2;
					this.Direction = RIGHT;
					this.Action = RESTORE;
				} else {
					this.Direction = RIGHT;
				}
			} else if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	/**
	 * Same as action_boss1, except that entering RESTORE passes on a table value below 4 and heals
	 * 3.
	 */
	public void action_boss3() {
		if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (getX() - hero_x > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(4)) {
					grade.Hp += 3;
					this.Direction = LEFT;
					this.Action = RESTORE;
				} else {
					this.Direction = LEFT;
				}
			} else if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (hero_x - getX() > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(4)) {
					grade.Hp += 3;
					this.Direction = RIGHT;
					this.Action = RESTORE;
				} else {
					this.Direction = RIGHT;
				}
			} else if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	/**
	 * Same as action_boss1, except that entering RESTORE passes on a table value below 5 and heals
	 * 3.
	 */
	public void action_boss4() {
		if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (getX() - hero_x > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(5)) {
					grade.Hp += 3;
					this.Direction = LEFT;
					this.Action = RESTORE;
				} else {
					this.Direction = LEFT;
				}
			} else if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (hero_x - getX() > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(5)) {
					grade.Hp += 3;
					this.Direction = RIGHT;
					this.Action = RESTORE;
				} else {
					this.Direction = RIGHT;
				}
			} else if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	/**
	 * Same as action_boss1, except that entering RESTORE passes on a table value below 6 and heals
	 * 4.
	 */
	public void action_boss5() {
		if (!this.isHit(Hit_R) && getX() > hero_x) {
			if (getX() - hero_x > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(6)) {
					grade.Hp += 4;
					this.Direction = LEFT;
					this.Action = RESTORE;
				} else {
					this.Direction = LEFT;
				}
			} else if (ismove()) {
				this.Direction = LEFT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (!this.isHit(Hit_R) && getX() < hero_x) {
			if (hero_x - getX() > Restore_Distance && grade.Hp < grade.Hp_Max) {
				if (Action != RESTORE && RandomChange(6)) {
					grade.Hp += 4;
					this.Direction = RIGHT;
					this.Action = RESTORE;
				} else {
					this.Direction = RIGHT;
				}
			} else if (ismove()) {
				this.Direction = RIGHT;
				this.Action = MOVE;
				this.isChange = true;
			}
		} else if (this.isHit(Hit_R) && getX() > hero_x) {
			this.Direction = LEFT;
			this.Action = ATK;
		} else if (this.isHit(Hit_R) && getX() < hero_x) {
			this.Direction = RIGHT;
			this.Action = ATK;
		}
	}

	// ********************************************************************

	/**
	 * 浮空动作
	 * 
	 * @param count
	 * @param bit
	 */
	public void fly_Action(int count, Bitmap[] bit) {
		// Knock-up on frame count of set bit. While that frame shows, isStopFly freezes frame
		// advance, so this runs every tick. The body rises speedMain * 4 per tick, counted in
		// fly_Nub, until the stand line reaches fly_Height, then falls by the same number of
		// steps. When fly_Nub returns to 0 the hold ends and isUp is re-armed. Example: 3 rising
		// steps are followed by 3 falling ones, ending at the starting height.
		if (spMain.isOnFrame(count, bit)) {
			this.isStopFly = true;
			if (getStandY() > fly_Height && isUp) {
				fly_Effect(this.speedMain, -this.speedMain);
				fly_Nub++;
			} else {
				this.isUp = false;
				if (fly_Nub > 0) {
					fly_Effect(this.speedMain, this.speedMain);
					fly_Nub--;
					if (this.fly_Nub == 0) {
						this.isStopFly = false;
						this.isUp = true;
					}
				}
			}
		}
	}

	/**
	 * 浮空效果
	 * 
	 * @param fly_x
	 * @param fly_y
	 */
	public void fly_Effect(float fly_x, float fly_y) {
		// Moves the body six times fly_x against its facing and four times fly_y vertically.
		// Rising and falling steps both push it backward, so a knock-up of n rising steps drifts
		// it 12 * n * speedMain in total.
		switch (this.Direction) {
		case LEFT:
			spMain.move(fly_x * 6, fly_y * 4);
			break;
		case RIGHT:
			spMain.move(-fly_x * 6, fly_y * 4);
			break;
		}
	}

	// ************************* Hit ***********************

	private void hero_hit() {
		// Passes this enemy and the effect chosen on this tick to the hero when Atk_R overlaps the
		// hero's box.
		if (this.isHit(Atk_R)) {
			arpg.heroByAtk(this, Nub_Effect);
		}
	}

	/**
	 * 判断是否与英雄相碰
	 * 
	 * @param r
	 * @return
	 */
	private boolean isHit(RectF r) {
		// Counts a hit when r lies inside the hero's HIT_R or intersects it.
		return arpg.HIT_R.contains(r) || RectF.intersects(arpg.HIT_R, r);
	}

	// *********************************掉宝******************************************
	/**
	 * 设置道具位置
	 * 
	 * @param p
	 */
	private void getPropPlace(Prop[] p) {
		// Lays out 1 to 5 props in a row around the body centre, stepping by each prop's getWH(0);
		// any other count leaves them unplaced. Example for three: the first starts at x - w0 -
		// w1/2, the middle one is centred on x and the third starts at x + w1/2. Each y is the
		// stand line offset by its own Utils.getRandom roll.
		int propCount = p.length;
		float x = getX();
		float propx;
		switch (propCount) {
		case 1:
			propx = x - p[0].getWH(0) / 2.0f;
			p[0].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));
			break;
		case 2:
			propx = x - p[0].getWH(0);
			p[0].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));
			propx = x;
			p[1].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));
			break;
		case 3:
			propx = x - p[0].getWH(0) - p[1].getWH(0) / 2.0f;
			p[0].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = x - p[1].getWH(0) / 2.0f;
			p[1].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = x + p[1].getWH(0) / 2.0f;
			p[2].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));
			break;
		case 4:
			propx = x - p[0].getWH(0) - p[1].getWH(0);
			p[0].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = x - p[1].getWH(0);
			p[1].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = x;
			p[2].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = x + p[2].getWH(0);
			p[3].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));
			break;
		case 5:
			propx = x - p[0].getWH(0) - p[1].getWH(0) - p[2].getWH(0) / 2.0f;
			p[0].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = x - p[1].getWH(0) - p[2].getWH(0) / 2.0f;
			p[1].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = x - p[2].getWH(0) / 2.0f;
			p[2].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = x + p[2].getWH(0) / 2.0f;
			p[3].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));

			propx = p[2].getWH(0) / 2.0f + x + p[3].getWH(0);
			p[4].setPropPosition(
					propx,
					getStandY()
							- Utils.getRandom(
									(int) (Utils.PE5 - Utils.PE5),
									(int) (-Utils.PE10 - Utils.PE20)));
			break;
		}
	}

	/**
	 * Set once the death sound has played. Only the three-argument gradeInit re-arms it.
	 */
	private boolean isPlayDie;

	/**
	 * 掉宝，飞行，删除等操作
	 */
	public void death_fly() {
		// Runs on each tick of GETDOWN. The death sound plays once, when HP first reaches 0 or
		// below; the rest of the death waits for the last falling image.
		if (grade.Hp <= 0) {
			if (!isPlayDie) {
				isPlayDie = true;
				soundPool.play(4, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
			}
		}

		// Finishing a death records the kill through AchieveData, drops the props, lowers
		// Map.npcCount and pays NPCPOM to the hero. Outside infinite mode with Map.ONPASS at most
		// 3 it also calls Map.dealWeapChange, and bosses trigger AchievePrompt.promptAchieve(4).
		// Restoring HP to Hp_Max keeps this block from running again on later ticks.
		if (grade.Hp <= 0 && spMain.isLastFrame(bitmap_down)) {
			AchieveData.writeDataNpc(MyGameCanvas.context, isElite);
			
			if (prop != null) {
				getPropPlace(prop);
				// 放入集合中
				PropGather.listp.add(prop);
				this.prop = null;
			}

			Map.npcCount--;
			arpg.addPom(NPCPOM);

			if (Map.isInfinite == false && Map.ONPASS <= 3) {
				Map.dealWeapChange();
				Map.drawEf = 0;
			}

			if (name >= BOSS1) {
				AchievePrompt.promptAchieve(4);
			}

			// Moving the body box far to the left keeps the fading body from being hit.
			this.Hit_R.set(-50000, 0, 0, 0);
			grade.Hp = grade.Hp_Max;
			isDie = true;
			
			// Scored before setInit because getDiePoint reads isElite, which setInit clears.
			if (Map.isInfinite) {
				InfiniteEnd.point1 += getDiePoint();
			}
			
			setInit();
		}
	}

	/**
	 * 动作是否完毕
	 */
	@Override
	public boolean ismove() {
		// True when the sprite is on the last image of any of its sets, meaning the current
		// animation has finished. The AI waits for this before changing a walk. Sets that a kind
		// does not have are still passed in.
		return spMain.isLastFrame(bitmap_atk1)
				|| spMain.isLastFrame(bitmap_atk2)
				|| spMain.isLastFrame(bitmap_up)
				|| spMain.isLastFrame(bitmap_back)
				|| spMain.isLastFrame(bitmap_down)
				|| spMain.isLastFrame(bitmap_wait)
				|| spMain.isLastFrame(bitmap_go)
				|| spMain.isLastFrame(bitmap_restore);
	}

	/**
	 * 下一帧
	 */
	public void NpcnextFrame() {
		/* 下帧 */
		if (!isStopFly) {
			// With a nonzero atkFrameDelay during ATK, frames advance once every atkFrameDelay + 1
			// ticks, because the post-increment compares the old count. Example: a delay of 2
			// advances on every third tick. Otherwise frames advance once per tick, and not at all
			// while isStopFly holds the knock-up frame.
			if (atkFrameDelay != 0 && Action == ATK) {
				if (atkDelayCount++ == atkFrameDelay) {
					atkDelayCount = 0;
					super.nextFrame();
				}
			} else {
				super.nextFrame();
			}
		}
	}

	/**
	 * 画反弹
	 * 
	 * @param canvas
	 */
	public void draw_Rebound1(Canvas canvas) {
		// Two-image flash: index 0 on the first call and index 1 on the second, after which the
		// index resets and the effect turns itself off.
		if (isRebound) {
			switch (Direction) {
			case LEFT:
				canvas.drawBitmap(Npc_Help.npc1_rebound[Rebound_Index],
						spMain.getX() + Rebound_x, spMain.getY() + Rebound_y,
						Utils.p);
				break;
			case RIGHT:
				canvas.drawBitmap(Npc_Help.npc1_rebound_[Rebound_Index],
						spMain.getX() + Rebound_x + npc_HitR, spMain.getY()
								+ Rebound_y, Utils.p);
				break;
			}

			if (Rebound_Index == 0) {
				Rebound_Index++;
			}

			else {
				Rebound_Index = 0;
				isRebound = false;
			}
		}
	}

	/**
	 * 画风腿
	 * 
	 * @param canvas
	 */
	public void draw_WindLeg(Canvas canvas) {
		// Each effect is drawn for six calls. Both share Nub_WindLeg, so when both are on the
		// counter rises twice per call, and the first to see 6 or more ends and resets the count
		// for the other.
		if (isWindLeg1) {
			switch (Direction) {
			case LEFT:
				canvas.drawBitmap(Npc_Help.boss_WindLeg, getX() - WindLeg_left1,
						getY() + WindLeg_y1, Utils.p);
				Nub_WindLeg++;
				break;
			case RIGHT:
				canvas.drawBitmap(Npc_Help.boss_WindLeg_, getX()
						+ WindLeg_right1, getY() + WindLeg_y1, Utils.p);
				Nub_WindLeg++;
				break;
			}

			if (Nub_WindLeg >= 6) {
				Nub_WindLeg = 0;
				isWindLeg1 = false;
			}
		}

		if (isWindLeg2) {
			switch (Direction) {
			case LEFT:
				canvas.drawBitmap(Npc_Help.boss_WindLeg, getX() - WindLeg_left2,
						getY() + WindLeg_y2, Utils.p);
				Nub_WindLeg++;
				break;
			case RIGHT:
				canvas.drawBitmap(Npc_Help.boss_WindLeg_, getX()
						+ WindLeg_right2, getY() + WindLeg_y2, Utils.p);
				Nub_WindLeg++;
				break;
			}

			if (Nub_WindLeg >= 6) {
				Nub_WindLeg = 0;
				isWindLeg2 = false;
			}
		}
	}

	/**
	 * Shows the next boss_FlameFist image on each call and turns the effect off on the call after
	 * the last image. A fresh Matrix is built from Utils.m or Utils.m_ each time, so postTranslate
	 * does not alter the shared base matrix.
	 */
	public void draw_FlameFist(Canvas canvas) {
		if (isFlameFist1) {
			if (FlameFistIndex < Npc_Help.boss_FlameFist.length) {
				switch (Direction) {
				case LEFT:
					Matrix m = new Matrix(Utils.m);
					m.postTranslate(getX() - FlameFist_left1, getY()
							+ FlameFist_y1);
					canvas.drawBitmap(Npc_Help.boss_FlameFist[FlameFistIndex],
							m, Utils.p);
					FlameFistIndex++;
					break;
				case RIGHT:
					Matrix m_ = new Matrix(Utils.m_);
					m_.postTranslate(getX() + FlameFist_right1, getY()
							+ FlameFist_y1);
					canvas.drawBitmap(Npc_Help.boss_FlameFist[FlameFistIndex],
							m_, Utils.p);
					FlameFistIndex++;
					break;
				}
			} else {
				isFlameFist1 = false;
				FlameFistIndex = 0;
			}
		}

		if (isFlameFist2) {
			if (FlameFistIndex < Npc_Help.boss_FlameFist.length) {
				switch (Direction) {
				case LEFT:
					Matrix m = new Matrix(Utils.m);
					m.postTranslate(getX() - FlameFist_left2, getY()
							+ FlameFist_y2);
					canvas.drawBitmap(Npc_Help.boss_FlameFist[FlameFistIndex],
							m, Utils.p);
					FlameFistIndex++;
					break;
				case RIGHT:
					Matrix m_ = new Matrix(Utils.m_);
					m_.postTranslate(getX() + FlameFist_right2, getY()
							+ FlameFist_y2);
					canvas.drawBitmap(Npc_Help.boss_FlameFist[FlameFistIndex],
							m_, Utils.p);
					FlameFistIndex++;
					break;
				}
			} else {
				isFlameFist2 = false;
				FlameFistIndex = 0;
			}
		}
	}

	/**
	 * 画子弹7
	 * 
	 * @param canvas
	 */
	public void draw_Bullet7(Canvas canvas) {
		// Draws the laser while deal_Bullet7 keeps isFire1 set, at the Laser offsets from the body
		// centre.
		if (isFire1) {
			switch (Direction) {
			case LEFT:
				canvas.drawBitmap(Npc_Help.npc7_Bullet, getX() - Laser_left,
						getY() + Laser_y, Utils.p);
				break;
			case RIGHT:
				canvas.drawBitmap(Npc_Help.npc7_Bullet_, getX() + Laser_right,
						getY() + Laser_y, Utils.p);
				break;
			}
		}
	}

	/**
	 * 画子弹4
	 * 
	 * @param canvas
	 */
	public void draw_Bullet4(Canvas canvas) {
		// Draws the sling shot while deal_Bullet4 keeps isFire2 set, at the sling offsets from the
		// body centre.
		if (isFire2) {
			switch (Direction) {
			case LEFT:
				canvas.drawBitmap(Npc_Help.npc4_Bullet, getX() - sling_left,
						getY() + sling_y, Utils.p);
				break;
			case RIGHT:
				canvas.drawBitmap(Npc_Help.npc4_Bullet_, getX() + sling_right,
						getY() + sling_y, Utils.p);
				break;
			}
		}
	}

	/**
	 * Counts calls and advances one image every fifth call, ending on the call after the last
	 * image is reached. Example with four images: images 0, 1 and 2 are each drawn for five calls,
	 * then image 3 once. Both facings use Utils.m.
	 */
	public void draw_Earthquake(Canvas canvas) {
		if (isEarthquake) {
			Nub_Earthquake++;
			switch (Direction) {
			case LEFT:
				Matrix m = new Matrix(Utils.m);
				m.postTranslate(getX() - Earthquake_left, getY()
						+ Earthquake_y);
				canvas.drawBitmap(Npc_Help.boss3_earthquake[Earthquake_Index],
						m, Utils.p);
				break;
			case RIGHT:
				Matrix m1 = new Matrix(Utils.m);
				m1.postTranslate(getX() - Earthquake_right, getY()
						+ Earthquake_y);
				canvas.drawBitmap(Npc_Help.boss3_earthquake[Earthquake_Index],
						m1, Utils.p);
				break;
			}

			if (Earthquake_Index < Npc_Help.boss3_earthquake.length - 1) {
				if (Nub_Earthquake % 5 == 0) {
					Earthquake_Index++;
				}
			} else {
				isEarthquake = false;
				Earthquake_Index = 0;
				Nub_Earthquake = 0;
			}
		}
	}

	/**
	 * 画怪物血
	 * 
	 * @param canvas
	 */
	public void draw_Npc_Hp(Canvas canvas) {
		// Draws the bar background, then passes 1 - Hp/Hp_Max to Utils.Brush over the same area.
		// Only kinds with Hp_kind get this bar.
		if (Hp_kind) {
			canvas.drawBitmap(Menu_Help.npc_Hp[1], getX() - Hp_x, Hit_R.top
					- Hp_y * 2, Utils.p);
			Utils.Brush(canvas, null, getX() - Hp_x, Hit_R.top - Hp_y * 2,
					Hp_x * 2, Hp_y, 0, 1 - grade.Hp / grade.Hp_Max,
					Menu_Help.npc_Hp[0], 0);
		}
	}

	public void draw_Boss_Hp(Canvas canvas) {
		// Boss bar at the top of the screen, placed on an 854 by 480 layout scaled to the real
		// screen. The fill width is bossHp_w * Hp / Hp_Max, so half HP draws half the bar. It is
		// shown only while isShowHead is set.
		if (!Hp_kind && name >= BOSS1 && isShowHead) {
			Matrix m = new Matrix(Utils.m);
			m.postTranslate(MyGameCanvas.SCREEN_WIDTH * 292 / 854, 0);
			canvas.drawBitmap(Npc_Help.boss_Hp[0], m, null);
			Utils.Brush(canvas, null, MyGameCanvas.SCREEN_WIDTH * 351 / 854,
					MyGameCanvas.SCREEN_HEIGHT * 36 / 480, bossHp_w * grade.Hp
							/ grade.Hp_Max, bossHp_h, 0, 0, Npc_Help.boss_Hp[1],
					0);

			if (bitmap_head != null) {
				Matrix m1 = new Matrix(Utils.m);
				m1.postTranslate(MyGameCanvas.SCREEN_WIDTH * 292 / 854, 3);
				canvas.drawBitmap(bitmap_head, m1, null);
			}
		}
	}

	public void draw_symbol(Canvas canvas) {
		// While the boss heals, shows the restore icon and a marker whose image swaps every 10
		// counts of Nub_Restore, which draw_restore increments.
		if (Action == RESTORE) {
			canvas.drawBitmap(Npc_Help.icon_restore, MyGameCanvas.SCREEN_WIDTH * 347
					/ 854, MyGameCanvas.SCREEN_HEIGHT * 4 / 480, Utils.p);
			if (Nub_Restore % 20 < 10) {
				canvas.drawBitmap(Npc_Help.symbol_restore[0],
						MyGameCanvas.SCREEN_WIDTH * 380 / 854,
						MyGameCanvas.SCREEN_HEIGHT * 6 / 480, Utils.p);
			} else {
				canvas.drawBitmap(Npc_Help.symbol_restore[1],
						MyGameCanvas.SCREEN_WIDTH * 380 / 854,
						MyGameCanvas.SCREEN_HEIGHT * 6 / 480, Utils.p);
			}
		}
	}

	public void draw_restore(Canvas canvas) {
		// Heal animation over the head for as long as RESTORE lasts. It also clears isDizzy so no
		// bleed starts. The image steps every fifth call and wraps to 0 after the last one.
		if (Action == RESTORE) {
			isDizzy = false;
			Nub_Restore++;
			Matrix m = new Matrix(Utils.m);
			m.postTranslate(getX() - Restore_Offset, Hit_R.top - Restore_y);
			canvas.drawBitmap(Npc_Help.boss_restore[Restore_Index], m, Utils.p);
			if (Restore_Index < Npc_Help.boss_restore.length - 1) {
				if (Nub_Restore % 5 == 0) {
					Restore_Index++;
				}
			} else {
				Restore_Index = 0;
			}
		}
	}

	/**
	 * Starts a bleed when isDizzy is set and draws it for 200 calls; setIsBleed applies the damage
	 * in deal while isBleed holds. Nub_bleed starts at 0, so image 0 is drawn once, image 1 for
	 * the next five calls, and image 0 again from the seventh call.
	 */
	public void draw_bleed(Canvas canvas) {
		if (isDizzy) {
			isBleed = true;
			isDizzy = false;
		}

		if (isBleed) {
			canvas.drawBitmap(Npc_Help.npc_bleed[Bleed_Index], getX()
					- bleed_Offset, Hit_R.top, Utils.p);
			if (Nub_bleed % 5 == 0) {
				Bleed_Index++;
			}
			Nub_Bleed++;
			Nub_bleed++;
			if (Bleed_Index == 2) {
				Bleed_Index = 0;
			}

			if (Nub_Bleed < 200) {

			} else {
				isBleed = false;
				Nub_Bleed = 0;
				Bleed_Index = 0;
				Nub_bleed = 0;
			}
		}
	}

	/**
	 * 画范围
	 * 
	 * @param canvas
	 */
	public void draw_RectF(Canvas canvas) {

	}

	/**
	 * Paints the sprite with paintMa when facing LEFT and with paintMa_ when facing RIGHT, using
	 * the fading paint p.
	 */
	public void draw_npc(Canvas canvas) {
		switch (Direction) {
		case LEFT:
			spMain.paintMa(canvas, p);
			break;
		case RIGHT:
			spMain.paintMa_(canvas, p);
			break;
		}
	}

	/**
	 * The laser shows on attack frames 10 to 12 and 37 to 42, around the strike frames 11 and 40.
	 * Any other state clears it.
	 */
	public void deal_Bullet7() {
		if (Action == ATK && isChange) {
			if (spMain.getFrame() == 10 || spMain.getFrame() == 11
					|| spMain.getFrame() == 12 || spMain.getFrame() == 37
					|| spMain.getFrame() == 38 || spMain.getFrame() == 39
					|| spMain.getFrame() == 40 || spMain.getFrame() == 41
					|| spMain.getFrame() == 42) {
				this.isFire1 = true;
			} else {
				this.isFire1 = false;
			}
		} else {
			this.isFire1 = false;
		}
	}

	/**
	 * The sling shot shows on attack frames 9 to 11, around the strike at frame 11. Any other
	 * state clears it.
	 */
	public void deal_Bullet4() {
		if (Action == ATK && isChange) {
			if (spMain.getFrame() == 9 || spMain.getFrame() == 10
					|| spMain.getFrame() == 11) {
				this.isFire2 = true;
			} else {
				this.isFire2 = false;
			}
		} else {
			this.isFire2 = false;
		}
	}

	/**
	 * 根据受击次数选择动作
	 * 
	 * @param isdown
	 */
	public void hit_Action(boolean isdown) {
		// Picks the reaction before atkHeroCount is incremented, and stops any wandering. Dying or
		// a knock-down hit gives GETDOWN only for kinds spawned with isDown; otherwise the action
		// stays. Bosses recoil below 5 hits and strike back from 5. Ordinary kinds recoil except
		// at exactly 5, where a kind that can be knocked down falls. Example: an ordinary NPC with
		// isDown goes to GETDOWN at 5 and to ATKHIT at 4.
		isDrive = false;
		if (grade.Hp <= 0 || isdown) {
			// 死亡
			if (isDown) {
				this.Action = GETDOWN;
			}
		}

		else if (!Hp_kind && atkHeroCount < 5) {
			this.Action = ATKHIT;
		}

		else if (Hp_kind && atkHeroCount == 5 && isDown) {
			this.Action = GETDOWN;
		}

		else if (Hp_kind && atkHeroCount != 5) {
			this.Action = ATKHIT;
		}

		else if (!Hp_kind && atkHeroCount >= 5) {
			this.Action = ATK;
		}

		else {
			this.Action = ATKHIT;
		}
	}

	/**
	 * 被英雄砍
	 */
	public void setNpcAction(float atk, boolean isDizzy, boolean isDown) {
		// Applies a hit from the hero. A dead enemy ignores it. Otherwise HP drops first, and the
		// hurt sound plays only if the enemy survives.
		if (isDie) {
			return;
		}

		grade.Hp -= atk;
		if(grade.Hp > 0){
			soundPool.play(1, PoolActivity.soundVolume, PoolActivity.soundVolume, 0, 0, 1.0f);
		}
		
		// While the enemy is knocked up only the damage applies. isDown is passed on to hit_Action
		// only when this kind can be knocked down.
		if (!isStopFly) {
			// 判断动作
			if (!this.isDown) {
				hit_Action(false);
			} else {
				System.out.println("dddddddddddddddddd" + name);
				hit_Action(isDown);
			}

			// The dizzy flag from the hero's weapon is stored for draw_bleed, and a roll may set
			// isForce so that a hurt enemy stops fleeing.
			this.isDizzy = isDizzy;
			atkHeroCount++;
			if (!isForce) {
				isForce = Utils.getRandom(80);
			}

			switch (name) {
			case NPC1:
				if (grade.Hp > 0) {
					this.atkhit(this.Direction);
				} else {
					this.getDown(this.Direction);
				}
				break;
			// NPC2 and NPC3 reset the hit count at 6 and may start fleeing below a third of their
			// HP. NPC5 and NPC6 do the same below a quarter, NPC8B below half and NPC8C below a
			// fifth, while NPC8A rolls on every hit.
			case NPC2:
			case NPC3:
				if (atkHeroCount == 6) {
					// 第几次回反击
					atkHeroCount = 0;
				}

				if (grade.Hp < grade.Hp_Max / 3) {
					isRun = Utils.getRandom(0, 1) == 1 ? true : false;
				}
				break;
			case NPC4:
				if (grade.Hp > 0) {
					this.atkhit(this.Direction);
				} else {
					this.getDown(this.Direction);
				}
				break;
			case NPC5:
			case NPC6:
				if (atkHeroCount == 6) {
					// 第几次回反击
					atkHeroCount = 0;
				}

				if (grade.Hp < grade.Hp_Max / 4) {
					isRun = Utils.getRandom(0, 1) == 1 ? true : false;
				}

				break;
			case NPC7:
				if (grade.Hp > 0) {
					this.atkhit(this.Direction);
				} else {
					this.getDown(this.Direction);
				}
				break;
			case NPC8A:
				isRun = Utils.getRandom(0, 1) == 1 ? true : false;
			case NPC8B:
			case NPC8C:
				switch (name) {
				case NPC8A:
					isRun = Utils.getRandom(0, 1) == 1 ? true : false;
					break;
				case NPC8B:
					if (grade.Hp < grade.Hp_Max / 2) {
						isRun = Utils.getRandom(0, 1) == 1 ? true : false;
					}
					break;
				case NPC8C:
					if (grade.Hp < grade.Hp_Max / 5) {
						isRun = Utils.getRandom(0, 1) == 1 ? true : false;
					}
					break;
				}

				if (atkHeroCount == 6) {
					// 第几次回反击
					atkHeroCount = 0;
				}
				break;
			case BOSS1:
			case BOSS2:
			case BOSS3:
			case BOSS4:
			case BOSS5:
				// A boss that is still alive switches to its attack image from the fifth hit on,
				// counting to 8 before the count resets. Below 5 hits it shows the recoil.
				if (grade.Hp > 0) {
					if (atkHeroCount >= 5) {
						this.atkNpc(Direction);
						if (atkHeroCount == 8) {
							atkHeroCount = 0;
						}
					} else {
						this.atkhit(this.Direction);
					}
				} else {
					this.getDown(this.Direction);
				}
				break;
			}

			// Odd counts choose atk2 and even counts atk1, so successive hits alternate the next
			// attack animation.
			if (atkHeroCount % 2 == 1) {
				this.isChangeATK = false;
			} else {
				this.isChangeATK = true;
			}
		}
	}

	/**
	 * Explosion cooldown: while isBoom is set, setIsBoom applies no further damage.
	 */
	private boolean isBoom;
	private byte boomCount;

	/**
	 * Applies explosion damage once and reports whether it did. Later calls return false until
	 * dealBoom ends the cooldown.
	 */
	public boolean setIsBoom(float wpAtkO_BI) {
		boolean isDealt = false;
		if (!isBoom) {
			setNpcAction(wpAtkO_BI, false, false);
			isBoom = true;
			boomCount = 0;
			isDealt = true;
		}
		return isDealt;
	}

	/**
	 * Ends the cooldown on the seventh tick. boomCount is compared before it is incremented, so
	 * the values 0 to 5 pass and 6 clears isBoom.
	 */
	public void dealBoom() {
		if (isBoom) {
			if (boomCount++ > 5) {
				boomCount = 0;
				isBoom = false;
			}
		}
	}

	/**
	 * npc掉血
	 * 
	 * @param bleedHp
	 */
	public void setIsBleed(float bleedHp) {
		// Called on each live tick with XuanGuan.data.weaponGra_PU + 1 as the damage. HP at or
		// below 0, whether from bleeding or from anything else, sets GETDOWN here.
		if (isBleed) {
			grade.Hp -= bleedHp;
		}
		if (grade.Hp <= 0) {
			this.Action = GETDOWN;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Layer order: the elite glow under everything, then the effects and the small bar, the
		// boss bar and heal icon only while alive, the body, and finally the flame fist, wind
		// kick, bleed and heal effects on top. Nothing is drawn while isAsleep is set.
		if (!isAsleep) {
			drawEliet(canvas);
			draw_RectF(canvas);
			draw_Rebound1(canvas);
			draw_Bullet4(canvas);
			draw_Bullet7(canvas);
			draw_Earthquake(canvas);
			draw_Npc_Hp(canvas);
			if (!isDie) {
				draw_Boss_Hp(canvas);
				draw_symbol(canvas);
			}

			draw_npc(canvas);
			draw_FlameFist(canvas);
			draw_WindLeg(canvas);
			draw_bleed(canvas);
			draw_restore(canvas);
		}

	}

	@Override
	public void deal() {
		// A dead enemy, or one with isShow set, only fades: 10 alpha per tick until the alpha is
		// 10 or less, then it is moved far left and the alpha set to 0. Example: from 255 this
		// takes 26 ticks. A live enemy runs, in order: explosion cooldown, bleed, body box, strike
		// check, frame advance, the NPC4/NPC7 pause, the AI, the action itself, the elite glow and
		// the boss dialogue.
		if (!isAsleep) {
			if (isDie || isShow) {
				if(NpcAphla > 0){
					if (NpcAphla <= 10) {
						spMain.move(-50000, 0);
						p.setAlpha(NpcAphla = 0);
					} else {
						p.setAlpha(NpcAphla -= 10);
					}
				}
			} else {
				dealBoom();
				setIsBleed(XuanGuan.data.weaponGra_PU + 1);
				// hitInit must come before AtkR_change and the AI, which use Hit_R and the hero_x
				// it refreshes.
				this.hitInit();
				this.AtkR_change();
				this.NpcnextFrame();
				dealNotify();
				if (Action != ATKHIT && grade.Hp > 0 && Action != GETDOWN
						&& Action != GETUP) {
					this.deal_action();
				}
				this.Action();
				dealEliet();
				dealTalk();
			}
		}
	}
	
	/**
	 * NPC4 and NPC7 pause after each attack. When atk1 or atk2 reaches its last image, they switch
	 * to the waiting set, WAIT and isOnMove. Once passCount has counted past PassTime (61 calls,
	 * since the old value is compared), they return to MOVE with isChange set.
	 */
	private void dealNotify(){
		if(name == NPC4 || name == NPC7){
			if(isOnMove){
				if(passCount++ == PassTime){
					passCount = 0;
					isOnMove = false;
					isChange = true;
					Action = MOVE;
				}
			} else if (spMain.isLastFrame(bitmap_atk1) || spMain.isLastFrame(bitmap_atk2)){
				setGameImage(bitmap_wait, nub_wait);
				isOnMove = true;
				Action = WAIT;
				isChange = false;
			}
		}
	}
	
	/**
	 * In campaign mode, bosses from BOSS2 on start their dialogue the first time the bottom-right
	 * corner of the body box is inside Utils.SCREEN_RF. The talk position is set beside the
	 * sprite, MyGameCanvas.ismove is cleared, arpg.setReplce is called and SnakeView.isONTALK is
	 * set before Map.dealTalkText runs.
	 */
	private void dealTalk(){
		if(!Map.isInfinite && name >= BOSS2 && Utils.SCREEN_RF.contains(Hit_R.right, Hit_R.bottom)){
			if(!isTalk){
				Map.bossTalkX = spMain.getX() - Utils.getContentW800(135);
				Map.bossTalkY = spMain.getY() - Utils.getContentH480(28);
				isTalk = true;
				MyGameCanvas.ismove = false;
				arpg.setReplce();
				SnakeView.isONTALK = true;
				Map.dealTalkText();
			}
		}
	}
	
	/**
	 * Static and computed once when the class initialises, so Menu_Help.hero_alone[8] must already
	 * be loaded before the class is first used. It centres the glow image on the body.
	 */
	private static final float off_x = Utils.getContentW800(Menu_Help.hero_alone[8].getWidth() / 2);
	private static final float off_y = Utils.getContentH480(55);
	/**
	 * aphla pulses the glow paint between 100 and 255 in steps of 5, and isLight says which way it
	 * is moving. Going from 255 down to 100 takes 31 ticks, and the way back takes the same.
	 */
	private int aphla = 255;
	private Matrix ma = new Matrix();
	private Paint peliet = new Paint();
	/**
	 * Elite flag, set by the constructor for ordinary kinds when ONPASS is a multiple of 3, or by
	 * setEliet. It scales stats, drops and score and turns on the glow.
	 */
	public boolean isElite;
	private boolean isLight;
	
	/**
	 * Glow centred on the body and raised off_y above the stand line. It is drawn with peliet so
	 * its alpha pulses independently of the body paint.
	 */
	private void drawEliet(Canvas canvas) {
		if (isElite) {
			ma.set(Utils.m);
			ma.postTranslate(getX() - off_x, getStandY() - off_y);
			canvas.drawBitmap(Menu_Help.hero_alone[8], ma, peliet);
		}
	}
	
	/**
	 * Called once per live tick, so the pulse speed follows the game tick.
	 */
	private void dealEliet() {
		if(isElite){
			if (isLight) {
				if (aphla > 100) {
					peliet.setAlpha(aphla -= 5);
				} else {
					isLight = false;
				}
			} else {
				if (aphla < 255) {
					peliet.setAlpha(aphla += 5);
				} else {
					isLight = true;
				}
			}
		} 
	}
}
