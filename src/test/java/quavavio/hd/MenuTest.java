/*
 * Walks the main menu's panels in one pass, reading the flags of MyGameCanvas.menuOn and the
 * static MenuOn.MenuPlan after each tap or back key. The about panel and the quit prompt come
 * first, before the wait for the shared images; level select is then opened twice, and left once
 * by a tap and once by the back key.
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

import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.XuanGuan;

/** The main menu: start leads to level select once the shared images are loaded; about, quit prompt and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	@Test
	public void menuToLevelSelectAndBack() {
		GameHost host = GameHost.toMenu();
		// Taken once; every later flag check reads this same instance.
		MenuOn menu = MyGameCanvas.menuOn;
		host.tap(620, 315);
		assertTrue("about", menu.isDraw);
		host.tap(785, 415);
		assertFalse(menu.isDraw);
		host.back();
		assertTrue("quit prompt", menu.isDrawCancle);
		// A second back key closes the quit prompt instead of quitting the game.
		host.back();
		assertFalse(menu.isDrawCancle);

		assertTrue(host.waitFor(() -> Menu_Help.count >= 500, 20000));
		host.tap(620, 207);
		// MenuPlan turns to PASS at once on the tap, while level select's isLoading comes only
		// later, hence the wait that follows.
		assertEquals(MenuOn.PASS, MenuOn.MenuPlan);
		assertTrue(host.waitFor(() -> XuanGuan.isLoading, 10000));
		host.tap(427, 420);
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);

		host.tap(620, 207);
		assertTrue(host.waitFor(() -> XuanGuan.isLoading, 10000));
		host.back();
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
	}
}
