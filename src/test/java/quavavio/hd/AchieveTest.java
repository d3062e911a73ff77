/*
 * Seeds a save and a stored kill count of "99", enters stage 1 from level select and taps (700,
 * 352) on every poll until achievement flag 1 is set. It then waits for the banner colour at (427,
 * 465) of the captured frame, and checks that the saved achievement array has only index 1 set.
 */
package quavavio.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Color;

import com.belbezo.shougame.gamesave.AchieveData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.Loading;

/** Achievement 2 (a hundred kills, 99 of them from earlier play) is earned in a stage: its banner rises, it is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchieveTest {
	/** The achievement banners' placeholder colour. */
	private static final int BANNER = Color.rgb(200, 160, 40);

	// Reads the captured frame while holding GameHost.frameLock; the lock is released in finally
	// even if getPixel throws.
	private static int pixel(int x, int y) {
		GameHost.frameLock.lock();
		try {
			return GameHost.frame.getPixel(x, y);
		} finally {
			GameHost.frameLock.unlock();
		}
	}

	@Test
	public void earnedInPlayShownAndSaved() {
		GameDataInfo save = new GameDataInfo();
		save.helpPass = 1;
		GameHost.seed(save);
		// commit() writes synchronously, so the count of 99 is stored before the game starts and
		// reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("quavavioACH", 0).edit().putString("dataACHNpc", "99")
				.commit();
		GameHost host = GameHost.toLevelSelect();
		host.tap(64, 258);
		assertTrue(host.waitFor(() -> !Loading.isOver && MyGameCanvas.gameState == GameState.GS_PLAY, 30000));

		// Up to 90 seconds, with one tap per poll.
		assertTrue(host.waitFor(() -> {
			host.tap(700, 352);
			return ChengJiu.jiesuo[1];
		}, 90000));
		// The banner must appear within 10 seconds of the flag being set.
		assertTrue(host.waitFor(() -> pixel(427, 465) == BANNER, 10000));
		// Index 1 is the only set entry, so no other achievement was saved along with it.
		assertArrayEquals(new int[] { 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				AchieveData.readData(MyGameCanvas.context));
	}
}
