package quavavio.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.belbezo.shougame.action.Imp.Fighter;
import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.UnPlay;

/**
 * Stage 6, open by the save (upgrades bought): its boss comes in as the last enemy, talks until its lines
 * are tapped through, dies, and the stage is cleared; stage 7 opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossStageTest {

	@Test
	public void bossStageCleared() {
		GameDataInfo save = new GameDataInfo();
		save.onPass = 6;
		// Raised stats, so the hero lasts through the boss.
		save.heroAtk = 10;
		save.heroHp = 10;
		save.heroHpUp = 10;
		save.helpPass = 1;
		GameHost.seed(save);
		GameHost host = GameHost.toStage(268, 140);
		assertEquals(GameState.GS_PLAY, MyGameCanvas.gameState);
		assertEquals(6, Map.ONPASS);

		// The boss's lines must have been tapped through: the count must be above zero.
		assertTrue("the boss's lines", Fighter.fight(host, 400000) > 0);
		assertFalse(SnakeView.isONTALK);
		assertTrue("the stage-clear screen", host.waitFor(() -> UnPlay.isLoading, 20000));
		// No enemy may be left once the clear screen shows.
		assertEquals(0, Map.npcCount);
		// The save is written on another thread, so the test waits for onPass 7.
		assertTrue(host.waitFor(() -> GameData.readData(MyGameCanvas.context).onPass == 7, 5000));
	}
}
