package quavavio.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.XuanGuan;

/** Level select: stage 2, open by the save, is still locked behind the unlock offer; "no" leaves it locked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockOfferTest {

	@Test
	public void lockedStageOfferDeclined() {
		GameDataInfo save = new GameDataInfo();
		save.onPass = 2;
		GameHost.seed(save);
		GameHost host = GameHost.toLevelSelect();
		assertEquals(2, XuanGuan.data.onPass);

		host.tap(62, 352);
		assertEquals("激活正式版，需信息费4元，是否确定购买？ ", GameHost.dialogText());
		assertTrue(host.answer(false));
		host.pass(500);
		assertNull(GameHost.dialogText());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(XuanGuan.isLoadingNPC);
		assertEquals(MenuOn.PASS, MenuOn.MenuPlan);
		assertFalse(CunChu.containsTheKey(MyGameCanvas.context, "unlock"));
	}
}
