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
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.tools.PoolActivity;

/**
 * During stage 1: leaving the app pauses the stage and the music, which stay so on the way back until continue;
 * the pause button and the back key pause, continue and the back key go on; restart loads the
 * stage again; quit asks, "no" returns to the pause screen, "yes" to the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseQuitTest {

	@Test
	public void pauseContinueRestartQuit() {
		GameDataInfo save = new GameDataInfo();
		save.helpPass = 1;
		GameHost.seed(save);
		GameHost host = GameHost.toStage(64, 258);
		assertEquals(GameState.GS_PLAY, MyGameCanvas.gameState);

		// Leaving pauses the stage, and coming back keeps it paused with the music stopped until
		// continue at (427, 185).
		host.leave();
		assertEquals(SnakeView.ONPAUSE, SnakeView.playState);
		host.comeBack();
		assertEquals(SnakeView.ONPAUSE, SnakeView.playState);
		assertFalse(PoolActivity.music.isPlaying());
		host.tap(427, 185);
		assertEquals(SnakeView.ONPLAY, SnakeView.playState);
		assertTrue(PoolActivity.music.isPlaying());
		// The pause button; the back key pauses and continues too.
		host.tap(816, 32);
		assertEquals(SnakeView.ONPAUSE, SnakeView.playState);
		host.tap(427, 185);
		assertEquals(SnakeView.ONPLAY, SnakeView.playState);
		host.back();
		assertEquals(SnakeView.ONPAUSE, SnakeView.playState);
		host.back();
		assertEquals(SnakeView.ONPLAY, SnakeView.playState);

		// the enemies wear the hero down; a restart brings a fresh stage
		assertTrue(host.waitFor(() -> HeroData.heroHp < HeroData.heroHpMax, 30000));
		host.tap(816, 32);
		host.tap(427, 255);
		// Restart passes through GS_MAIN while the stage loads, then returns to GS_PLAY.
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertTrue(host.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY, 60000));
		assertEquals(SnakeView.ONPLAY, SnakeView.playState);
		assertEquals(HeroData.heroHpMax, HeroData.heroHp);
		assertEquals(1, Map.ONPASS);

		host.tap(816, 32);
		host.tap(427, 325);
		// Quit asks first; (517, 275) answers no and returns to pause, (337, 275) answers yes and
		// goes to the menu.
		assertEquals(SnakeView.ONDESTORY, SnakeView.playState);
		host.tap(517, 275);
		assertEquals(SnakeView.ONPAUSE, SnakeView.playState);
		host.tap(427, 325);
		host.tap(337, 275);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);
	}
}
