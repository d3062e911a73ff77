package quavavio.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.belbezo.shougame.gamestate.MenuOn;

/** The intro plays from the start and its skip button leads to the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void introIsSkippedToTheMainMenu() {
		GameHost host = GameHost.start(GameViewActivity.class);
		assertTrue(host.waitFor(() -> MyGameCanvas.ismove, 30000));
		host.pass(1000);
		assertEquals(GameState.GS_LOGO, MyGameCanvas.gameState);
		host.tap(830, 465);
		assertTrue(host.waitFor(() -> MyGameCanvas.gameState == GameState.GS_MAIN, 5000));
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);
	}
}
