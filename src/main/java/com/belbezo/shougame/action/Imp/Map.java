package com.belbezo.shougame.action.Imp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.effect.AchievePrompt;
import com.belbezo.shougame.effect.DeadlyEffect6;
import com.belbezo.shougame.effect.Prop;
import com.belbezo.shougame.effect.PropGather;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.HelpPass;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;
import quavavio.hd.SnakeView;

/**
 * The stage: a background three screens long, the enemies and their respawn, dropped props, the
 * HUD, the boss talk and the end of a stage (clear, fail, end of an infinite run).
 */
public class Map {
	/** 当前关卡 1..15 */
	public static int ONPASS = 1;
	/** 无尽模式 */
	public static boolean isInfinite;
	/** 无尽模式已打完的波数, 最多100 */
	public static int infiniteCount;
	/** 本关(本波)还要打死的怪物数 */
	public static int npcCount = 20;
	/** 地图左上角在屏幕上的位置(向右卷动后为负)和地图大小 */
	public static float map_x, map_y, map_w, map_h;
	/** 携带的武器, 最后一格为空手 */
	public static final byte[] bring = { Weapon.CLUB, Weapon.NUNCHAKUS, Weapon.BITTER, Weapon.CRUTCH,
			Weapon.PAN, Weapon.FISTS, Weapon.PUNCH, Weapon.EMPTY_HAND };
	/**
	 * Starts on the last slot of bring, the empty hand.
	 */
	public static byte weapIndex = 7;
	/** NPC的随机表, 每格0..9 */
	public static final byte[] Random = new byte[100];
	/**
	 * Tick counts: each counter below runs up to its limit and stops there, so setting it lower
	 * restarts the effect.
	 */
	private static final int SHAKE = 12, EF = 60, TASKTIME = 100;
	/** -1 开始震屏 */
	public static int shakeCount = SHAKE;
	/** 0 开始武器键闪烁 */
	public static int drawEf = EF;
	/** 对话框位置 */
	public static float bossTalkX, bossTalkY;
	/** 主角死后多少次逻辑才出失败界面 */
	public static int TCOUNTMAX = 10;

	/**
	 * Given in 854x480 design units and scaled to the screen by rect().
	 */
	public static final RectF PAUSER = rect(786, 8, 846, 56);
	public static final RectF SHOPR = rect(716, 8, 776, 56);
	public static final RectF weapR = rect(10, 46, 90, 106);
	private static final RectF HPR = rect(10, 10, 230, 24);
	private static final RectF POMR = rect(10, 28, 230, 36);
	private static final RectF TASKR = rect(227, 60, 627, 120);

	/** Minion kinds in the order they join the stages. */
	private static final byte[] KIND = { NpcARPG.NPC1, NpcARPG.NPC2, NpcARPG.NPC3, NpcARPG.NPC4,
			NpcARPG.NPC5, NpcARPG.NPC6, NpcARPG.NPC7, NpcARPG.NPC8A, NpcARPG.NPC8B, NpcARPG.NPC8C };
	/**
	 * Stages 1..15: how many of KIND come, minion hp, attack, knock-back attack. A boss has BOSSUP
	 * times the hp and twice the attacks of its stage; an infinite wave uses row infiniteCount / 7.
	 */
	private static final short[][] STAGE = { { 1, 260, 10, 20 }, { 2, 300, 16, 32 },
			{ 2, 340, 22, 44 }, { 3, 380, 28, 56 }, { 4, 420, 34, 68 }, { 4, 460, 40, 80 },
			{ 5, 500, 46, 92 }, { 6, 540, 52, 104 }, { 6, 580, 58, 116 }, { 7, 620, 64, 128 },
			{ 8, 660, 70, 140 }, { 8, 700, 76, 152 }, { 9, 740, 82, 164 }, { 10, 780, 88, 176 },
			{ 10, 820, 94, 188 } };
	/**
	 * Stage 3 boss: 340 * 8 = 2720 hp, attacks 22 * 2 = 44 and 44 * 2 = 88.
	 */
	private static final int BOSSUP = 8;
	/** 同时在场的小怪, 两次补怪之间的逻辑次数, 无尽模式每波的怪物数, 地图长(屏) */
	private static final int NPCMAX = 3, SPAWN = 40, WAVE = 10, MAPLEN = 3;

	/**
	 * One row per boss from BOSS2 on: the boss's line, the hero's answer, the boss again.
	 */
	private static final String[][] TALK = {
			{ "原来是你打倒了第一个。", "他太慢了。", "我可不慢。来吧！" },
			{ "我一走路，这条街都在晃。", "那就走过来。", "这是你自找的！" },
			{ "小子，你走得够远了。", "让开。", "有本事你来！" },
			{ "我是最后一个。回家去吧。", "等你倒下再说。", "那就来吧！" } };
	private static String[] talk;
	private static int talkIndex, failCount;

	private Context context;
	private HeroARPG arpg;
	NpcARPG[] npc;
	NpcARPG boss;
	private boolean bossWave;
	private int spawnCount, spawnSide, taskCount;
	private Bitmap bg, bitPause, bitShop, bitWeap, bitTalk, bitTask;
	private final Paint paint = new Paint();
	private final RectF r = new RectF();

	static {
		// Math.random() is below 1, so every entry is 0..9; the table is filled once per process.
		for (int i = 0; i < Random.length; i++) {
			Random[i] = (byte) (Math.random() * 10);
		}
	}

	public Map(Context context, HeroARPG arpg) {
		this.context = context;
		this.arpg = arpg;
		bg = Utils.getTosdcardImage(context, R.drawable.map_bg);
		bitPause = Utils.getTosdcardImage(context, R.drawable.map_pause);
		bitShop = Utils.getTosdcardImage(context, R.drawable.map_shop);
		bitWeap = Utils.getTosdcardImage(context, R.drawable.map_weapon);
		bitTalk = Utils.getTosdcardImage(context, R.drawable.map_talk);
		bitTask = Utils.getTosdcardImage(context, R.drawable.map_task);
		paint.setAntiAlias(true);
		paint.setTextSize(Utils.getContentH480(20));
	}

	private static RectF rect(float l, float t, float r, float b) {
		return new RectF(Utils.getContentW854(l), Utils.getContentH480(t), Utils.getContentW854(r),
				Utils.getContentH480(b));
	}

	/**
	 * 加载关卡: runs on the Loading thread after the hero's setWin, before play starts.
	 */
	public void loadIng(int onpass) {
		ONPASS = onpass;
		map_w = MyGameCanvas.SCREEN_WIDTH * MAPLEN;
		map_h = MyGameCanvas.SCREEN_HEIGHT;
		npcCount = isInfinite ? WAVE : 20;
		PropGather.listp.clear();
		failCount = 0;
		spawnCount = 0;
		taskCount = 0;
		shakeCount = SHAKE;
		drawEf = EF;
		SnakeView.isONTALK = false;
		if (isInfinite) {
			infiniteCount = 0;
			InfiniteEnd.countP = 0;
		}
		// hero and weapon stats depend on the mode
		GameDataInfo d = XuanGuan.data;
		HeroData.set(d.heroAtk, d.heroHp, d.heroHpUp, d.heroPom, true);
		Weapon.setWeaponGra(d.weaponGra_CL, d.weaponGra_NU, d.weaponGra_BI, d.weaponGra_CR,
				d.weaponGra_PA, d.weaponGra_FI, d.weaponGra_PU);

		if (!isInfinite && ONPASS == 1 && XuanGuan.data.helpPass == 0) {
			HelpPass.Init();
		} else {
			HelpPass.helpCount = 0;
		}
		// The instances are kept across loads and revived by arm.
		if (npc == null) {
			npc = new NpcARPG[NPCMAX];
		}
		for (int i = 0; i < NPCMAX; i++) {
			// row()[0] kinds come, so only KIND[0..row()[0]-1] are drawn; the three start 150
			// apart beyond the right edge.
			npc[i] = arm(npc[i], KIND[Utils.getRandom(0, row()[0] - 1)],
					MyGameCanvas.SCREEN_WIDTH + Utils.PE50 + i * Utils.getContentW800(150));
		}
		bossWave = !isInfinite && ONPASS % 3 == 0;
		// The boss always exists so that deal, draw and move never see null; on other stages it
		// sleeps and keeps its last kind.
		if (bossWave || boss == null) {
			// Stages 3 and below give BOSS1, stage 6 BOSS2, 9 BOSS3, 12 BOSS4, 15 BOSS5.
			boss = arm(boss, (byte) (NpcARPG.BOSS1 + Math.max(ONPASS / 3 - 1, 0)),
					MyGameCanvas.SCREEN_WIDTH + Utils.PE50);
		}
		sleepBoss();
		arpg.setNpc(npc, boss);

		MapName.setNameBegin(isInfinite ? 1 : ONPASS);
	}

	private static short[] row() {
		// Infinite waves move up a row every 7 waves and stay on stage 15's row from wave 98 on.
		return STAGE[isInfinite ? Math.min(infiniteCount / 7, STAGE.length - 1) : ONPASS - 1];
	}

	/**
	 * Brings a dead instance back (or makes the first one) as the given kind, its centre at screen
	 * x, its feet on the hero's ground line, walking towards the hero's side.
	 */
	private NpcARPG arm(NpcARPG n, byte type, float x) {
		// Bosses are never elite; on stages that are multiples of 3 every minion is.
		boolean elite = type < NpcARPG.BOSS1
				&& (ONPASS % 3 == 0 || Utils.getRandom(0, 99) < ChengJiu.ELITEODDS);
		// Spawned on or right of the screen's left edge it faces left, from -PE50 it faces right.
		byte dir = x > 0 ? ARPG.LEFT : ARPG.RIGHT;
		Bitmap[][] wait = { Npc_Help.npc1_wait, Npc_Help.npc2_wait, Npc_Help.npc3_wait,
				Npc_Help.npc4_wait, Npc_Help.npc5_wait, Npc_Help.npc6_wait, Npc_Help.npc7_wait,
				Npc_Help.npc8a_wait, Npc_Help.npc8b_wait, Npc_Help.npc8c_wait, Npc_Help.boss1_wait,
				Npc_Help.boss2_wait, Npc_Help.boss3_wait, Npc_Help.boss4_wait, Npc_Help.boss5_wait };
		// NPC1..NPC8B take slots 0..8 and NPC8C onward slot 9 on, which holds only if those
		// constants run on without gaps.
		Bitmap[] bit = wait[type <= NpcARPG.NPC8B ? type - 1 : type - NpcARPG.NPC8C + 9];
		// only the kinds that get up again (NpcARPG.getdown) can be knocked down alive
		boolean down = type < NpcARPG.BOSS1 && type != NpcARPG.NPC1 && type != NpcARPG.NPC4
				&& type != NpcARPG.NPC7;
		if (n == null) {
			n = new NpcARPG(context, arpg, (int) Utils.getContentW800(4), bit, 0, true, type, down,
					null, 0, 0, 2, dir);
		} else {
			n.isElite = elite;
			n.addNewNpc(bit, 0, true, type, down, null, 0, 0, 2, dir, false);
		}
		n.isElite = elite;
		// mirror about the centre, then place
		n.spMain.onCreateSprite(bit, (int) (n.centre_Point * 2 / n.spMain.getScale(0)), true, null);
		n.spMain.setPosition(x - n.centre_Point, 0);
		n.spMain.move(0, arpg.map_Hit + arpg.leg_Point - n.getStandY());
		short[] s = row();
		int up = type < NpcARPG.BOSS1 ? 1 : BOSSUP;
		// Only bosses double both attacks.
		n.gradeInit(s[1] * up, s[2] * (up > 1 ? 2 : 1), s[3] * (up > 1 ? 2 : 1));
		// the minions wait, out of reach, until the tutorial is done
		n.isAsleep = HelpPass.helpCount != 0;
		// Parks the hit box far to the left, out of reach of any attack.
		n.Hit_R.set(-50000, 0, 0, 0);
		return n;
	}

	/** A boss waits, out of reach, until it is the last enemy. */
	private void sleepBoss() {
		boss.isAsleep = true;
		boss.Hit_R.set(-50000, 0, 0, 0);
	}

	/** 逻辑 */
	public void deal() {
		MapName.dealName();
		for (NpcARPG n : npc) {
			// &= can only clear the flag: minions wake when the tutorial ends and are never put
			// back to sleep here.
			n.isAsleep &= HelpPass.helpCount != 0;
			n.deal();
		}
		boss.deal();
		for (Prop[] ps : PropGather.listp) {
			for (Prop p : ps) {
				p.dealProp();
				// A dead hero picks nothing up.
				if (!arpg.isDie) {
					p.setHit(arpg);
				}
			}
		}
		dealNpc();
		if (shakeCount < SHAKE) {
			shakeCount++;
		}
		if (drawEf < EF) {
			drawEf++;
		}
		if (taskCount < TASKTIME) {
			taskCount++;
		}
		if (HelpPass.helpCount != 0) {
			HelpPass.deal();
		}
	}

	/** Respawn, the boss's entrance, the stage clear and the infinite waves. */
	private void dealNpc() {
		int alive = 0;
		NpcARPG free = null;
		for (NpcARPG n : npc) {
			if (!n.isDie) {
				alive++;
			} else if (free == null && n.p.getAlpha() == 0) {
				free = n;
			}
		}
		// On a boss wave the boss is one of the npcCount still to kill.
		boolean bossLeft = bossWave && !boss.isDie;
		// At zero the stage is over; an infinite run goes to the next wave only while the hero
		// lives.
		if (npcCount <= 0) {
			if (!arpg.isDie) {
				if (isInfinite) {
					nextWave();
				} else if (!SnakeView.isOnpass) {
					SnakeView.isOnpass = true;
				}
			}
		} else if (bossLeft && boss.isAsleep && npcCount == 1 && alive == 0) {
			// 最后一个: boss 登场
			boss.spMain.setPosition(MyGameCanvas.SCREEN_WIDTH + Utils.PE50 - boss.centre_Point,
					boss.spMain.getY());
			boss.isAsleep = false;
			boss.isShowHead = true;
		} else if (free != null && alive < npcCount - (bossLeft ? 1 : 0)
				&& ++spawnCount >= SPAWN) {
			spawnCount = 0;
			// from the right, and every other time from the left once the map has room there
			boolean left = map_x < 0 && spawnSide++ % 2 == 1;
			arm(free, KIND[Utils.getRandom(0, row()[0] - 1)],
					left ? -Utils.PE50 : MyGameCanvas.SCREEN_WIDTH + Utils.PE50);
		}
	}

	private void nextWave() {
		// The ++ runs only below 100, so infiniteCount stops at 100; waves 10, 20, ... reapply the
		// hero's stats.
		if (infiniteCount < 100 && ++infiniteCount % 10 == 0) {
			// HeroData.addAtkS gives the hero a bonus every ten waves
			GameDataInfo d = XuanGuan.data;
			HeroData.set(d.heroAtk, d.heroHp, d.heroHpUp, d.heroPom, true);
		}
		npcCount = WAVE;
		// Set for the wave about to start: shown numbers 5, 10, ... are boss waves, the kind
		// cycling BOSS1..BOSS5 (count 4 gives BOSS1, 9 gives BOSS2).
		bossWave = (infiniteCount + 1) % 5 == 0;
		if (bossWave) {
			boss = arm(boss, (byte) (NpcARPG.BOSS1 + (infiniteCount / 5) % 5),
					MyGameCanvas.SCREEN_WIDTH + Utils.PE50);
			sleepBoss();
		}
		// A group goes only when every prop in it is picked up; the list's iterator is a snapshot,
		// so removing inside the loop does not throw.
		for (Prop[] ps : PropGather.listp) {
			boolean gone = true;
			for (Prop p : ps) {
				gone &= p.isPickUp;
			}
			if (gone) {
				PropGather.listp.remove(ps);
			}
		}
	}

	/** 绘制 */
	public void onDraw(Canvas canvas) {
		float w = Utils.getContentW854(bg.getWidth());
		// map_x is never positive, so map_x % w lies in (-w, 0] and the first tile starts left of
		// the screen even when shaken: w 854, map_x -1000 gives -1000.
		float x = map_x % w - w;
		if (shakeCount < SHAKE) {
			// Alternates left and right by PE5 each tick.
			x += shakeCount % 2 == 0 ? Utils.PE5 : -Utils.PE5;
		}
		for (; x < MyGameCanvas.SCREEN_WIDTH; x += w) {
			r.set(x, 0, x + w, MyGameCanvas.SCREEN_HEIGHT);
			canvas.drawBitmap(bg, null, r, null);
		}
		for (Prop[] ps : PropGather.listp) {
			for (Prop p : ps) {
				p.drawProp(canvas);
			}
		}
		for (NpcARPG n : npc) {
			n.draw(canvas);
		}
		boss.draw(canvas);
		drawHud(canvas);
		AchievePrompt.drawAchieve(canvas);
		if (HelpPass.helpCount != 0) {
			HelpPass.draw(canvas);
		}
	}

	private void drawHud(Canvas canvas) {
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(HPR, paint);
		canvas.drawRect(POMR, paint);
		paint.setColor(Color.RED);
		r.set(HPR);
		// Negative hp draws an empty bar; a heroHpMax of 0 would give an infinite width.
		r.right = HPR.left + HPR.width() * Math.max(HeroData.heroHp, 0) / HeroData.heroHpMax;
		canvas.drawRect(r, paint);
		// The bar fills at 1000 and turns yellow there.
		paint.setColor(HeroData.heroUpPom >= 1000 ? Color.YELLOW : Color.CYAN);
		r.set(POMR);
		r.right = POMR.left + POMR.width() * Math.min(HeroData.heroUpPom, 1000) / 1000;
		canvas.drawRect(r, paint);

		canvas.drawBitmap(bitPause, null, PAUSER, null);
		canvas.drawBitmap(bitShop, null, SHOPR, null);
		// 武器键: 闪烁提示, 当前武器和剩余次数
		paint.setAlpha(drawEf < EF && drawEf % 10 < 5 ? 90 : 255);
		canvas.drawBitmap(bitWeap, null, weapR, paint);
		paint.setColor(Color.BLACK);
		int weap = bring[weapIndex];
		if (weap != Weapon.EMPTY_HAND) {
			// Menu_Help's hero_PropS slots for club, nunchakus, bitter, crutch, pan, fists, punch,
			// bring's order, read as weap - 1, so CLUB..PUNCH must be 1..7 in that order.
			byte[] icon = { 8, 7, 6, 0, 1, 4, 3 };
			r.set(weapR.left + Utils.PE5, weapR.top + Utils.PE5, weapR.right - Utils.PE5,
					weapR.centerY());
			canvas.drawBitmap(Menu_Help.hero_PropS[icon[weap - 1]], null, r, null);
			canvas.drawText("" + uses(weap), weapR.right - Utils.PE20, weapR.centerY(), paint);
		}
		float tx = weapR.right + Utils.PE10;
		canvas.drawText("金币 " + XuanGuan.data.gold, tx, weapR.top + Utils.PE20, paint);
		canvas.drawText(isInfinite ? "第 " + (infiniteCount + 1) + " 波" : "剩余 " + npcCount, tx,
				weapR.top + Utils.PE50, paint);
	}

	/** Uses left of a weapon; the empty hand never runs out. */
	private static int uses(int weap) {
		GameDataInfo d = XuanGuan.data;
		switch (weap) {
		case Weapon.CLUB:
			return d.weaponGra_CLU;
		case Weapon.NUNCHAKUS:
			return d.weaponGra_NUU;
		case Weapon.BITTER:
			return d.weaponGra_BIU;
		case Weapon.CRUTCH:
			return d.weaponGra_CRU;
		case Weapon.PAN:
			return d.weaponGra_PAU;
		case Weapon.FISTS:
			return d.weaponGra_FIU;
		case Weapon.PUNCH:
			return d.weaponGra_PUU;
		}
		// The empty hand and any other value count as one use, so nextWeap always stops at the
		// empty hand.
		return 1;
	}

	/** The next carried weapon that has uses (the empty hand at the latest). */
	private static byte nextWeap() {
		int j = weapIndex;
		// Ends because the empty hand has uses; starting there with nothing else left it returns
		// to itself.
		do {
			j = (j + 1) % bring.length;
		} while (uses(bring[j]) <= 0);
		return (byte) j;
	}

	/**
	 * Stages 1-3, after each kill: an empty or used-up hand takes the next weapon that has uses.
	 */
	public static void dealWeapChange() {
		if (weapIndex == bring.length - 1 || uses(bring[weapIndex]) <= 0) {
			weapIndex = nextWeap();
		}
	}

	/**
	 * Called every tick after the hero's death fly: at TCOUNTMAX the fail screen comes, or in
	 * infinite mode the end screen with the waves reached.
	 */
	public static void dealTimeFail() {
		// failCount only grows while the stage is not cleared, so the screen comes once, exactly
		// at TCOUNTMAX; loadIng resets it.
		if (SnakeView.isOnpass || ++failCount != TCOUNTMAX) {
			return;
		}
		if (isInfinite) {
			InfiniteEnd.countP = infiniteCount;
			SnakeView.isOnEnding = true;
		} else {
			SnakeView.isOnFail = true;
		}
	}

	/**
	 * 卷动地图; false when the map is at its end, so the hero walks instead.
	 */
	public boolean move(float x, float y) {
		// Keeps map_x within [SCREEN_WIDTH - map_w, 0]: 854 wide, map_x runs -1708..0. d is the
		// step taken, and everything on the map shifts by it.
		float d = Math.max(MyGameCanvas.SCREEN_WIDTH - map_w, Math.min(0, map_x + x)) - map_x;
		if (d == 0) {
			return false;
		}
		map_x += d;
		for (NpcARPG n : npc) {
			n.move(d, 0);
		}
		boss.move(d, 0);
		for (Prop[] ps : PropGather.listp) {
			for (Prop p : ps) {
				p.hitMap(d, 0);
			}
		}
		for (Boomerang b : Weapon.bm) {
			b.move(d, 0);
		}
		for (DeadlyEffect6 e : Weapon.de6) {
			e.hitMap(d, 0);
		}
		return true;
	}

	/**
	 * While the shop is open it gets every event; otherwise a release on the HUD buttons or the
	 * tutorial.
	 */
	public void listen(MotionEvent e) {
		if (ShopBuy.isOk) {
			ShopBuy.listen(e);
			return;
		}
		float x = e.getX(), y = e.getY();
		if (HelpPass.helpCount != 0) {
			HelpPass.downHelp(x, y);
			// Saved on the event that ends the tutorial; later events skip this block.
			if (HelpPass.helpCount == 0) {
				GameData.writeData(MyGameCanvas.context, XuanGuan.data);
			}
		}
		// During the tutorial a button answers only at its own step.
		if (PAUSER.contains(x, y) && (HelpPass.helpCount == 0 || HelpPass.touchHelp(9))) {
			PoolActivity.playPool(0);
			PoolActivity.music.pause();
			SnakeView.playState = SnakeView.ONPAUSE;
		} else if (SHOPR.contains(x, y) && (HelpPass.helpCount == 0 || HelpPass.touchHelp(10))) {
			PoolActivity.playPool(0);
			MyGameCanvas.ismove = false;
			ShopBuy.dialog(true);
		} else if (weapR.contains(x, y) && (HelpPass.helpCount == 0 || HelpPass.touchHelp(6))) {
			PoolActivity.playPool(0);
			weapIndex = nextWeap();
		}
	}

	/** The boss that just came in starts its lines (BOSS2..BOSS5, stages 6, 9, 12, 15). */
	public static void dealTalkText() {
		// Stage 6 takes row 0, 9 row 1, 12 row 2, 15 row 3; lower stages get row 0.
		talk = TALK[Math.min(Math.max(ONPASS / 3 - 2, 0), TALK.length - 1)];
		talkIndex = 0;
	}

	/** Even lines are the boss's, odd ones the hero's answers. */
	private RectF talkRect(int i) {
		// Fills the shared r; drawTalkText reads r after the call.
		float x = i % 2 == 0 ? bossTalkX : arpg.hero_x + arpg.centre_Point;
		float y = i % 2 == 0 ? bossTalkY : arpg.hero_y;
		r.set(x, y, x + Utils.getContentW854(300), y + Utils.getContentH480(80));
		return r;
	}

	public void drawTalk(Canvas canvas) {
		int i = talkIndex;
		if (talk != null && i < talk.length) {
			canvas.drawBitmap(bitTalk, null, talkRect(i), null);
		}
	}

	public void drawTalkText(Canvas canvas) {
		int i = talkIndex;
		if (talk != null && i < talk.length) {
			talkRect(i);
			paint.setColor(Color.BLACK);
			canvas.drawText(talk[i], r.left + Utils.PE20, r.centerY() + Utils.PE5, paint);
		}
	}

	/** Next line; after the last one play goes on. */
	public void listenerTalk() {
		// With no lines the talk ends on the first touch.
		if (talk == null || ++talkIndex >= talk.length) {
			SnakeView.isONTALK = false;
			MyGameCanvas.ismove = true;
		}
	}

	/** Stages 4 and 10: the goal, shown at the start. */
	public void drawStartTask(Canvas canvas) {
		if (taskCount < TASKTIME) {
			canvas.drawBitmap(bitTask, null, TASKR, null);
			paint.setColor(Color.WHITE);
			canvas.drawText("任务：击败 " + npcCount + " 个敌人", TASKR.left + Utils.PE20,
					TASKR.centerY() + Utils.PE5, paint);
		}
	}
}
