/*
 * Enters stage 1 and leaves the hero idle until the enemies kill it. die() waits for the revive
 * offer, declines it and waits for the fail screen. After the first death the tap at (760, 219)
 * leads through GS_MAIN back to play, with the same hero alive at full HP on stage 1. After the
 * second death the back key leaves to the main menu at MenuOn.INIT.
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

import com.belbezo.shougame.action.Imp.HeroARPG;
import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.FailGame;
import com.belbezo.shougame.gamestate.MenuOn;

/**
 * The hero, left standing among stage 1's enemies, dies: the revive is declined, the fail screen comes, its
 * retry loads the stage again; the next death's fail screen is left with the back key, to the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FailRetryTest {

	// Compared exactly with the dialog's text, trailing space included.
	private static final String REVIVE = "购买复活，需信息费2元，是否确定购买？ ";

	@Test
	public void deathToTheFailScreenRetryAndBack() {
		GameDataInfo save = new GameDataInfo();
		save.helpPass = 1;
		GameHost.seed(save);
		GameHost host = GameHost.toStage(64, 258);
		assertEquals(GameState.GS_PLAY, MyGameCanvas.gameState);
		// The hero object is kept across the retry, so the checks after it apply to this same
		// hero.
		HeroARPG hero = MyGameCanvas.sv.arpg;

		die(host);
		host.tap(760, 219);
		// Right after the tap the canvas is in GS_MAIN while the stage reloads.
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertTrue(host.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY, 60000));
		assertFalse(hero.isDie);
		// After the retry, HP is back at its maximum.
		assertEquals(HeroData.heroHpMax, HeroData.heroHp);
		assertEquals(1, Map.ONPASS);
		assertEquals(SnakeView.ONPLAY, SnakeView.playState);

		die(host);
		host.back();
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);
	}

	private static void die(GameHost host) {
		// Up to two minutes for the enemies to kill the idle hero and the revive offer to show.
		assertTrue(host.waitFor(() -> REVIVE.equals(GameHost.dialogText()), 120000));
		// Declines the revive; assertTrue fails if there was no dialog.
		assertTrue(host.answer(false));
		assertTrue("the fail screen", host.waitFor(() -> FailGame.isLoading, 20000));
		// The fail screen is shown while the play state is ONFAIL.
		assertEquals(SnakeView.ONFAIL, SnakeView.playState);
	}
}
