package com.belbezo.shougame.gamestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.graphics.Bitmap;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;

import quavavio.hd.MyGameCanvas;
import quavavio.hd.SnakeView;

/** The stage-clear bookkeeping and the per-stage scores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class UnPlayTest {

	@Before
	public void setUp() {
		MyGameCanvas.SCREEN_WIDTH = 854;
		MyGameCanvas.SCREEN_HEIGHT = 480;
		MyGameCanvas.context = Robolectric.buildActivity(Activity.class).setup().get();
		Bitmap shutter = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		Menu_Help.Qie_kai = new Bitmap[] { shutter, shutter };
		Menu_Help.Qie_guan = new Bitmap[] { shutter, shutter };
	}

	@Test
	public void aStageClearRaisesTheSaveOnceAndKeepsTheGold() throws Exception {
		// The device's save: stage 1 open, no gold. Stage 1 is cleared with 400 gold picked up.
		GameDataInfo data = new GameDataInfo();
		GameData.writeData(MyGameCanvas.context, data);
		// writeData saves on a thread of its own. The save must be readable before the stage is
		// cleared.
		while (GameData.readData(MyGameCanvas.context) == null) {
			Thread.sleep(10);
		}
		XuanGuan.data = data;
		data.gold = 400;
		Map.ONPASS = 1;
		clearStage();
		assertEquals(SnakeView.ONPASS, SnakeView.playState);
		assertTrue(UnPlay.isLoading);
		// The unlock table is refreshed from the save (which replaces XuanGuan.data) once it is written.
		for (int i = 0; XuanGuan.data == data && i < 500; i++) {
			Thread.sleep(10);
		}
		// Clearing stage 1 opens stage 2 and keeps the 400 gold.
		assertSaved(2, 400);

		// Stage 1 played again, 50 more gold: the save keeps stage 2 open.
		XuanGuan.data.gold += 50;
		clearStage();
		// Replaying a cleared stage must not raise onPass again: it stays at 2, and the gold is
		// now 450.
		assertSaved(2, 450);

		// The last stage: nothing past 15, and infinite mode opens.
		Map.ONPASS = 15;
		XuanGuan.data.onPass = 15;
		XuanGuan.data.gold += 50;
		clearStage();
		// onPass stays at 15 and is not raised past the last stage.
		assertSaved(15, 500);
		assertTrue(ChengJiu.jiesuo[14]);
	}

	@Test
	public void cleanInDataZeroesTheStageScores() {
		UnPlay.point1_ = 88;
		UnPlay.point2_ = 250;
		UnPlay.point3_ = 15;
		UnPlay.addPhone = 1;
		UnPlay.addPSP = 2;
		UnPlay.addRings = 3;
		UnPlay.cleanInData();
		// All six values were set above zero, so a zero sum means each one was reset.
		assertEquals(0, UnPlay.point1_ + UnPlay.point2_ + UnPlay.point3_);
		assertEquals(0, UnPlay.addPhone + UnPlay.addPSP + UnPlay.addRings);
	}

	/** The pass screen from its start (left as the back key leaves it) until its buttons work. */
	private static void clearStage() {
		UnPlay.isLoading = false;
		UnPlay.replace();
		for (int i = 0; i < 10; i++) {
			UnPlay.dealOnpass();
		}
	}

	private static void assertSaved(int onPass, int gold) throws InterruptedException {
		GameDataInfo saved = GameData.readData(MyGameCanvas.context);
		// The save is written on another thread, so it is read again up to 500 times, 10 ms apart,
		// until the gold matches. The save and XuanGuan.data must then agree.
		for (int i = 0; saved.gold != gold && i < 500; i++) {
			Thread.sleep(10);
			saved = GameData.readData(MyGameCanvas.context);
		}
		assertEquals(onPass, saved.onPass);
		assertEquals(gold, saved.gold);
		assertEquals(onPass, XuanGuan.data.onPass);
		assertEquals(gold, XuanGuan.data.gold);
	}
}
