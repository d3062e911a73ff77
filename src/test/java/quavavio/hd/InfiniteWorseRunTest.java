/*
 * Seeds achievement 15 and a saved best of 5 kills and 999999 points, with no game save, then
 * reuses InfiniteBestTest's enter and dieAndDecline steps, so the run ends with no tap during
 * play. Once the stored best is checked as untouched, the end screen is left for the main menu and
 * a story stage is started, whose state must show the infinite flags reset.
 */
package quavavio.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.InfiniteData;
import com.belbezo.shougame.gamesave.InfiniteSave;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.XuanGuan;

/**
 * An infinite run worse than the saved best leaves the best as it was; BACK leads to the menu, and the next
 * story stage is a story stage again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfiniteWorseRunTest {

	@Test
	public void aWorseRunKeepsTheBest() {
		GameHost.seedAchieved(15);
		// No run without taps reaches this score here, so the end screen must leave this record,
		// count included, as it was stored.
		GameHost.seedBest(5, 999999);
		GameHost host = GameHost.toMenu();
		InfiniteBestTest.enter(host);
		InfiniteBestTest.dieAndDecline(host);

		assertTrue(InfiniteEnd.point3 < 999999);
		InfiniteData best = InfiniteSave.readData(MyGameCanvas.context);
		assertEquals(999999, best.onPoint);
		assertEquals(5, best.count);

		// Unlike the LEVELS spot InfiniteBestTest taps, which ends on MenuOn.PASS, this spot ends
		// on MenuOn.INIT.
		host.tap(725, 434);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);
		assertFalse(Map.isInfinite);

		host.tap(620, 207);
		assertTrue(host.waitFor(() -> XuanGuan.isLoading, 10000));
		// The stage PauseQuitTest plays as stage 1; a leftover infinite flag would show in
		// Map.isInfinite or in the npc count below.
		host.tap(64, 258);
		assertTrue(host.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY, 30000));
		assertFalse(Map.isInfinite);
		assertEquals(20, Map.npcCount);
	}
}
