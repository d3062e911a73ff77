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
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.InfiniteData;
import com.belbezo.shougame.gamesave.InfiniteSave;
import com.belbezo.shougame.gamestate.InfiniteEnd;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.XuanGuan;

/**
 * Infinite mode, open once achievement 15 is earned: kills score, the hero's death with the revive declined ends
 * the run on its screen, and a run better than the saved best becomes the best; its LEVELS button leads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfiniteBestTest {

	/** From the menu through level select's cup into an infinite run. */
	static void enter(GameHost host) {
		// Start is tapped only once the shared images are loaded.
		assertTrue(host.waitFor(() -> Menu_Help.count >= 500, 20000));
		host.tap(620, 207);
		assertTrue(host.waitFor(() -> XuanGuan.isLoading, 10000));
		// The cup on level select, open because achievement 15 was seeded.
		host.tap(426, 304);
		assertTrue(host.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY, 30000));
		assertTrue(Map.isInfinite);
	}

	/** Waits for the hero's death, declines the revive offer and waits for the end screen. */
	static void dieAndDecline(GameHost host) {
		// Allows up to two minutes for the hero to die; the first dialog must be the revive offer.
		assertTrue(host.waitFor(() -> GameHost.dialogText() != null, 120000));
		assertEquals("购买复活，需信息费2元，是否确定购买？ ", GameHost.dialogText());
		assertTrue(host.answer(false));
		assertTrue(host.waitFor(() -> SnakeView.playState == SnakeView.OnEnding, 20000));
	}

	@Test
	public void aBetterRunBecomesTheBest() {
		GameDataInfo save = new GameDataInfo();
		save.heroAtk = 10;
		GameHost.seed(save);
		GameHost.seedAchieved(15);
		// The seeded best is count 1 with score 100; the run must score above 100 to replace it.
		GameHost.seedBest(1, 100);
		GameHost host = GameHost.toMenu();
		enter(host);
		// At most 200 rounds of about 220 ms, roughly 45 s, of kills to pass the saved 100.
		for (int i = 0; i < 200 && InfiniteEnd.point1 <= 100; i++) {
			host.tap(700, 352);
			host.pass(100);
		}
		assertTrue(InfiniteEnd.point1 > 100);
		dieAndDecline(host);

		assertEquals(Map.infiniteCount, InfiniteEnd.countP);
		// The final score is never below the kill score.
		assertTrue(InfiniteEnd.point3 >= InfiniteEnd.point1);
		InfiniteData best = InfiniteSave.readData(MyGameCanvas.context);
		// The saved best now matches this run's end screen.
		assertEquals(InfiniteEnd.point3, best.onPoint);
		assertEquals(InfiniteEnd.countP, best.count);

		// LEVELS goes to the menu with MenuPlan PASS and clears the infinite flag.
		host.tap(725, 344);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(MenuOn.PASS, MenuOn.MenuPlan);
		assertFalse(Map.isInfinite);
	}
}
