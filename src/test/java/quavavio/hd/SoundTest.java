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
import com.belbezo.shougame.tools.PoolActivity;

/** The menu's sound switch turns music and effects off and on; leaving the app pauses the music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {

	@Test
	public void soundSwitchAndLeavingTheApp() {
		GameHost host = GameHost.toMenu();
		assertTrue(host.waitFor(() -> Menu_Help.hero_HP[0] != null, 20000));
		assertTrue(PoolActivity.music.isPlaying());
		host.tap(827, 42);
		assertFalse(MenuOn.isSoundOn);
		assertFalse(PoolActivity.music.isPlaying());
		assertEquals(0f, PoolActivity.soundVolume, 0);
		host.tap(827, 42);
		assertTrue(MenuOn.isSoundOn);
		assertTrue(PoolActivity.music.isPlaying());
		assertEquals(0.8f, PoolActivity.soundVolume, 0);

		host.leave();
		assertFalse(PoolActivity.music.isPlaying());
		host.comeBack();
		assertTrue(PoolActivity.music.isPlaying());
	}
}
