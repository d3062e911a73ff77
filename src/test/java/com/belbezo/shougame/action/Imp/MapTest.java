/*
 * Robolectric tests that drive a live stage by calling sv.deal for game ticks, sv.draw for frames,
 * and sv.onDown or sv.runState for touches, then check the static game state. Map, SnakeView,
 * HeroARPG, XuanGuan.data and InfiniteEnd keep their statics between tests, so each test sets the
 * flags and counters it relies on before calling load. buildTheGame must finish before any test,
 * because load and every tick use the images and objects it creates.
 */
package com.belbezo.shougame.action.Imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.belbezo.shougame.action.ARPG;
import com.belbezo.shougame.effect.Prop;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.HelpPass;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.SnakeView;

/**
 * The rules a stage rests on, with the stage built as Loading builds it: shared images loaded,
 * every NPC's images loaded, the SnakeView (hero and Map) made, then setWin and loadIng per stage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class MapTest {
	private SnakeView sv;
	private Map map;
	/**
	 * Off-screen target for the sv.draw calls, which some tests need before ticking. Its pixels
	 * are never read; the pixel tests draw into their own bitmaps.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void buildTheGame() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyGameCanvas.context = activity;
		// Set before anything below touches Utils, whose scale factors are fixed on first use. At
		// 854x480, design coordinates equal screen pixels, so getContentW854(300) is 300.
		MyGameCanvas.SCREEN_WIDTH = 854;
		MyGameCanvas.SCREEN_HEIGHT = 480;
		new Menu_Help(activity);
		// Polls every 10 ms until Menu_Help.count reaches 500, because the stage built below draws
		// with Menu_Help's shared images.
		while (Menu_Help.count < 500) {
			Thread.sleep(10);
		}
		// Every minion and boss image set is loaded, since one test loads all fifteen stages in
		// turn.
		Npc_Help.getNpc1();
		Npc_Help.getNpc2();
		Npc_Help.getNpc3();
		Npc_Help.getNpc4();
		Npc_Help.getNpc5();
		Npc_Help.getNpc6();
		Npc_Help.getNpc7();
		Npc_Help.getNpc8a();
		Npc_Help.getNpc8b();
		Npc_Help.getNpc8c();
		Npc_Help.geteffect();
		Npc_Help.getboss1();
		Npc_Help.getboss2();
		Npc_Help.getboss3();
		Npc_Help.getboss4();
		Npc_Help.getboss5();
		// The SnakeView constructor creates the hero (sv.arpg) and the static Map that every test
		// works on.
		sv = new SnakeView(activity);
		map = SnakeView.map;
		// the tests share one JVM: a story game with no overlay up
		Map.isInfinite = SnakeView.isOnpass = SnakeView.isOnFail = SnakeView.isOnEnding = false;
	}

	private void load(int stage) {
		// setWin comes before loadIng, the same order Loading uses.
		sv.arpg.setWin();
		map.loadIng(stage);
	}

	/** Ticks until the NPC's death has been counted (at most 300). */
	private void kill(NpcARPG n) {
		// A single 1000000-point hit; the ticks then run until the death is counted, and the
		// assert fails if 300 ticks pass first.
		n.setNpcAction(1000000, false, true);
		for (int i = 0; i < 300 && !n.isDie; i++) {
			sv.deal();
		}
		assertTrue(n.isDie);
	}

	@Test
	public void theMapScrollsBetweenItsEndsAndTheHeroWalksPastThem() {
		load(2);
		sv.draw(canvas);
		// map_x runs from 0 down to this value. For a map 2000 wide, end is 854 - 2000 = -1146.
		float end = MyGameCanvas.SCREEN_WIDTH - Map.map_w;
		float npcX = map.npc[0].spMain.getX();
		HeroARPG hero = sv.arpg;
		for (int i = 0; i < 500; i++) {
			// hit() refreshes the hero's boxes before each step, as a real tick would.
			hero.hit();
			hero.heroMove(hero.speedMain, 0);
			assertTrue(Map.map_x <= 0 && Map.map_x >= end);
		}
		assertEquals(end, Map.map_x, 0.01f);
		// enemies scroll with the map; past its end the hero walks to the screen's edge
		assertEquals(npcX + end, map.npc[0].spMain.getX(), 0.01f);
		assertTrue(hero.spMain.getX() + hero.centre_Point >= MyGameCanvas.SCREEN_WIDTH);
		for (int i = 0; i < 500; i++) {
			hero.hit();
			hero.heroMove(-hero.speedMain, 0);
			assertTrue(Map.map_x <= 0 && Map.map_x >= end);
		}
		assertEquals(0, Map.map_x, 0.01f);
		assertTrue(hero.spMain.getX() + hero.centre_Point <= 0);
		// With map_x at 0, a scroll of 1 is refused.
		assertFalse(map.move(1, 0));
	}

	@Test
	public void theLastKillClearsAStoryStageOrStartsTheNextWave() {
		load(2);
		// With two enemies left, the first kill leaves 1 and must not clear the stage.
		Map.npcCount = 2;
		kill(map.npc[0]);
		sv.deal();
		assertEquals(1, Map.npcCount);
		assertFalse(SnakeView.isOnpass);
		kill(map.npc[1]);
		sv.deal();
		assertTrue(SnakeView.isOnpass);

		SnakeView.isOnpass = false;
		// In infinite mode the same last kill must not show the pass screen; it counts a wave and
		// refills npcCount.
		Map.isInfinite = true;
		load(1);
		Map.npcCount = 1;
		kill(map.npc[0]);
		sv.deal();
		assertFalse(SnakeView.isOnpass);
		assertEquals(1, Map.infiniteCount);
		assertTrue(Map.npcCount > 0);
	}

	@Test
	public void aBossComesOnlyOnStages3_6_9_12_15AsTheLastEnemy() {
		for (int stage = 1; stage <= 15; stage++) {
			load(stage);
			sv.draw(canvas);
			// The minions' kills leave exactly 1 in the count, the slot the boss takes on a boss
			// stage.
			Map.npcCount = 1 + map.npc.length;
			for (NpcARPG n : map.npc) {
				kill(n);
			}
			sv.deal();
			sv.draw(canvas);
			boolean bossStage = stage % 3 == 0;
			assertEquals("stage " + stage, bossStage, !map.boss.isAsleep);
			if (bossStage) {
				// Stage 3 gives BOSS1, and stage 15 gives BOSS1 + 4.
				assertEquals(NpcARPG.BOSS1 + stage / 3 - 1, map.boss.name);
			}
		}
		// BOSS5 talks when it comes in; tapping through its lines lets play go on
		for (int i = 0; i < 100 && !SnakeView.isONTALK; i++) {
			sv.deal();
		}
		assertTrue(SnakeView.isONTALK);
		sv.draw(canvas);
		for (int i = 0; i < 10 && SnakeView.isONTALK; i++) {
			long t = SystemClock.uptimeMillis();
			// Each release advances one line; ten taps are allowed for its lines.
			sv.onDown(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		assertFalse(SnakeView.isONTALK);
		assertTrue(MyGameCanvas.ismove);
	}

	private MotionEvent at(int action, RectF r) {
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, r.centerX(), r.centerY(), 0);
	}

	@Test
	public void theTutorialLeadsThePadOnStageOneUntilItsOkIsSaved() throws InterruptedException {
		// 0 marks the tutorial as not done, so load(1) starts it.
		XuanGuan.data.helpPass = 0;
		load(1);
		sv.draw(canvas);
		// the enemies wait until it is done
		assertTrue(map.npc[0].isAsleep);
		// step 1 is "move left": moving right waits for step 2
		assertFalse(sv.runState(at(MotionEvent.ACTION_DOWN, SnakeView.rhelp[1]), true));
		assertTrue(sv.runState(at(MotionEvent.ACTION_DOWN, SnakeView.rhelp[0]), true));
		// Forty ticks let the left move finish, which opens step 2.
		for (int i = 0; i < 40; i++) {
			sv.deal();
		}
		assertTrue(sv.runState(at(MotionEvent.ACTION_DOWN, SnakeView.rhelp[1]), true));
		// the last panel's OK ends it and the save keeps it ended
		HelpPass.helpCount = 11;
		sv.onDown(at(MotionEvent.ACTION_UP, new RectF(345, 261, 515, 335)));
		assertEquals(0, HelpPass.helpCount);
		sv.deal();
		assertFalse(map.npc[0].isAsleep);
		GameDataInfo saved = null;
		// The save is committed on its own thread, so the file is polled for up to 2 s.
		for (int i = 0; i < 200 && (saved == null || saved.helpPass != 1); i++) {
			Thread.sleep(10);
			saved = GameData.readData(MyGameCanvas.context);
		}
		assertEquals(1, saved.helpPass);
		// Loading another stage must not restart the tutorial now that helpPass is saved as 1.
		load(2);
		assertEquals(0, HelpPass.helpCount);
	}

	@Test
	public void aMinionThatCannotGetUpIsNotKnockedDownAlive() {
		// 1 skips the tutorial, so the enemies are awake from the start.
		XuanGuan.data.helpPass = 1;
		load(1);
		NpcARPG n = map.npc[0];
		assertEquals(NpcARPG.NPC1, n.name);
		for (int i = 0; i < 5; i++) {
			// Five 1-point hits, each followed by a tick.
			n.setNpcAction(1, false, true);
			sv.deal();
		}
		// it recoils and comes back, instead of lying in its death fly, drifting off the map
		for (int i = 0; i < 300; i++) {
			sv.deal();
		}
		assertFalse(n.isDie);
		// Measured in map coordinates, so the check holds wherever the map has scrolled.
		assertTrue(n.spMain.getX() - Map.map_x < Map.map_w);
	}

	@Test
	public void theHerosDeathShowsTheFailScreenOrTheInfiniteEnd() {
		load(2);
		HeroARPG.isFail = true;
		MyGameCanvas.ismove = true;
		// The fail screen must appear on exactly the TCOUNTMAX-th tick after the death: not after
		// TCOUNTMAX - 1 ticks, but after one more.
		for (int i = 1; i < Map.TCOUNTMAX; i++) {
			sv.deal();
		}
		assertFalse(SnakeView.isOnFail);
		sv.deal();
		assertTrue(SnakeView.isOnFail);
		assertFalse(SnakeView.isOnEnding);

		SnakeView.isOnFail = false;
		Map.isInfinite = true;
		load(1);
		// The wave count must reach InfiniteEnd unchanged.
		Map.infiniteCount = 7;
		HeroARPG.isFail = true;
		for (int i = 0; i < Map.TCOUNTMAX; i++) {
			sv.deal();
		}
		assertTrue(SnakeView.isOnEnding);
		assertFalse(SnakeView.isOnFail);
		assertEquals(7, InfiniteEnd.countP);
	}

	@Test
	public void theHerosHitBoxStaysWhenAnEnemyTouchesItOrAnItemIsPickedUp() {
		XuanGuan.data.helpPass = 1;
		load(2);
		HeroARPG hero = sv.arpg;
		NpcARPG n = map.npc[0];
		map.deal();
		hero.hit();
		RectF body = new RectF(hero.HIT_R);
		// an enemy whose body lies across the hero's right edge
		n.spMain.move(body.right - n.Hit_R.centerX(), 0);
		map.deal();
		assertTrue(RectF.intersects(n.Hit_R, body) && !body.contains(n.Hit_R));
		assertEquals(body, hero.HIT_R);
		Prop coin = new Prop(40, 40, Prop.PROPMONEY);
		// Centred on the hero's body, so the pickup succeeds.
		coin.setPropPosition(body.centerX(), body.centerY());
		assertTrue(coin.setHit(hero));
		assertEquals(body, hero.HIT_R);
	}

	@Test
	public void aSlingersShotReachesTheHeroWhereItFlies() {
		XuanGuan.data.helpPass = 1;
		load(5);
		HeroARPG hero = sv.arpg;
		hero.hit();
		NpcARPG n = map.npc[0];
		// Rebuilds npc[0] as an NPC4 facing ARPG.LEFT.
		n.addNewNpc(Npc_Help.npc4_wait, 0, true, NpcARPG.NPC4, false, null, 0, 0, 2, ARPG.LEFT,
				false);
		// Its centre lands 500 units of 800-wide art to the right of the hero's centre, the
		// distance the shot must cover.
		n.spMain.setPosition(hero.HIT_R.centerX() + Utils.getContentW800(500) - n.centre_Point, 0);
		// Lowers it so its standing line matches the hero's line on the map.
		n.spMain.move(0, hero.map_Hit + hero.leg_Point - n.getStandY());
		// its hit frame
		n.AtkR_1();
		n.atkInit();
		assertTrue(RectF.intersects(n.Atk_R, hero.HIT_R));
	}

	/** Press and release of a pad button, as SnakeView hands them to the hero, then ticks. */
	private void press(byte action, int ticks) {
		// The button's press followed at once by its release (-1).
		sv.arpg.setIsARPG_Acion(action);
		sv.arpg.setIsARPG_Acion((byte) -1);
		for (int i = 0; i < ticks; i++) {
			sv.deal();
		}
	}

	@Test
	public void aKickPressedDuringPunchesFollowsThemOnce() {
		XuanGuan.data.helpPass = 1;
		load(2);
		HeroARPG hero = sv.arpg;
		for (NpcARPG n : map.npc) {
			n.isAsleep = true;
		}
		// Two punches with two ticks each, then a kick pressed with no tick between, so it must be
		// queued behind them.
		press((byte) 1, 2);
		press((byte) 1, 2);
		press((byte) 3, 0);
		boolean kicked = false;
		for (int i = 0; i < 200; i++) {
			sv.deal();
			kicked |= hero.spMain.isFrame(Menu_Help.hero_LegATK);
		}
		assertTrue(kicked);
		// later punches stay punches
		press((byte) 1, 2);
		press((byte) 1, 0);
		for (int i = 0; i < 200; i++) {
			sv.deal();
			assertFalse(hero.spMain.isFrame(Menu_Help.hero_LegATK));
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theStageTitleStaysCentredWhileTheLowHealthHintShows() {
		load(2);
		// A tenth of full health brings up the low-health hint.
		HeroData.heroHp = HeroData.heroHpMax / 10;
		Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		sv.arpg.drawBefore(new Canvas(screen));
		// the title's middle: centred, 80 layout pixels above the screen's
		assertTrue(Color.alpha(screen.getPixel(427, (int) (240 - Utils.getContentH480(80)))) > 0);
	}

	private MotionEvent fingers(int action, float[]... at) {
		PointerProperties[] p = new PointerProperties[at.length];
		PointerCoords[] c = new PointerCoords[at.length];
		// Pointer ids 0, 1, ... follow the order of the given points.
		for (int i = 0; i < at.length; i++) {
			p[i] = new PointerProperties();
			p[i].id = i;
			c[i] = new PointerCoords();
			c[i].x = at[i][0];
			c[i].y = at[i][1];
		}
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, at.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void theLeftFingerWalksOnAfterTheRightOneLifts() {
		XuanGuan.data.helpPass = 1;
		load(2);
		sv.draw(canvas);
		// a finger on the right half, off the buttons, then one on the right arrow
		float[] first = { 500, 150 };
		float[] right = { SnakeView.rhelp[1].centerX(), SnakeView.rhelp[1].centerY() };
		sv.onDown(fingers(MotionEvent.ACTION_DOWN, first));
		sv.onDown(fingers(MotionEvent.ACTION_POINTER_2_DOWN, first, right));
		// ACTION_POINTER_UP with no index bits lifts pointer 0, the first finger; the move that
		// follows carries only the arrow finger.
		sv.onDown(fingers(MotionEvent.ACTION_POINTER_UP, first, right));
		sv.onDown(fingers(MotionEvent.ACTION_MOVE, right));
		// Hero x in map coordinates, so scrolling cannot fake the walk.
		float x = sv.arpg.spMain.getX() - Map.map_x;
		for (int i = 0; i < 5; i++) {
			sv.deal();
		}
		assertTrue(sv.arpg.spMain.getX() - Map.map_x > x);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anItemLeftLyingFadesOutForGood() {
		load(2);
		Prop coin = new Prop(40, 40, Prop.PROPMONEY);
		coin.setPropPosition(400, 300);
		// 250 ticks with no pickup; afterwards every sampled pixel, on every second row and
		// column, must be fully transparent.
		for (int i = 0; i < 250; i++) {
			coin.dealProp();
		}
		Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		coin.drawProp(new Canvas(screen));
		for (int x = 0; x < 854; x += 2) {
			for (int y = 0; y < 480; y += 2) {
				assertEquals(0, Color.alpha(screen.getPixel(x, y)));
			}
		}
	}
}
