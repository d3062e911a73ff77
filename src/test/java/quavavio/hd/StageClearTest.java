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
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.gamestate.XuanGuan;

/**
 * Stage 1 fought to its end (the tutorial done, attack and hp bought): the stage-clear screen offers the
 * unlock for the next stage, opens the achievements and leads back to the menu; stage 2 is open and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageClearTest {

	@Test
	public void stageOneClearedAndSaved() {
		GameDataInfo save = new GameDataInfo();
		save.heroAtk = 10;
		save.heroHp = 10;
		save.heroHpUp = 10;
		save.helpPass = 1;
		GameHost.seed(save);
		GameHost host = GameHost.toStage(64, 258);
		assertEquals(GameState.GS_PLAY, MyGameCanvas.gameState);

		Fighter.fight(host, 300000);
		assertTrue("the stage-clear screen", host.waitFor(() -> UnPlay.isLoading, 20000));
		assertEquals(SnakeView.ONPASS, SnakeView.playState);
		host.tap(760, 219);
		assertEquals("激活正式版，需信息费4元，是否确定购买？ ", GameHost.dialogText());
		assertTrue(host.answer(false));
		host.tap(760, 324);
		assertTrue(host.waitFor(() -> ChengJiu.isOk, 10000));
		host.back();
		assertFalse(ChengJiu.isOk);
		host.tap(740, 434);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);

		host.pass(1000);
		host.tap(620, 207);
		assertTrue(host.waitFor(() -> XuanGuan.isLoading, 10000));
		assertEquals(2, XuanGuan.data.onPass);
		// what the app reads when it starts again
		GameDataInfo saved = GameData.readData(MyGameCanvas.context);
		assertEquals(2, saved.onPass);
		assertEquals(XuanGuan.data.gold, saved.gold);
	}
}
