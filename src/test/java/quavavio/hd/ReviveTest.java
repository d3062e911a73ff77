/*
 * Seeds a save with onPass 15, starts the stage at (780, 140) and lets the enemies kill the hero,
 * waiting up to two minutes for the revive offer. The first purchase is accepted before
 * Purchase.answerPaid(true) is called: a wait dialog comes and goes, the hero stays dead and play
 * turns to ONFAIL. Payment is then switched on, the fail screen's tap plays again, and the second
 * accepted offer must bring the hero back with a toast and keep play going.
 */
package quavavio.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.belbezo.shougame.action.Imp.HeroARPG;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.FailGame;

import mm.purchasesdk.Purchase;

/** The revive offered at the hero's death: bought unpaid, nothing is granted and the fail screen follows; paid, play goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviveTest {

	// Compared whole, trailing space included, against the latest showing dialog's message.
	private static final String OFFER = "购买复活，需信息费2元，是否确定购买？ ";

	@Test
	public void reviveUnpaidThenPaid() {
		GameDataInfo save = new GameDataInfo();
		save.onPass = 15;
		GameHost.seed(save);
		GameHost host = GameHost.toStage(780, 140);
		assertTrue(host.waitFor(() -> OFFER.equals(GameHost.dialogText()), 120000));
		// Taken before answering; the later waits and checks read this same object through both
		// deaths.
		HeroARPG hero = (HeroARPG) MyGameCanvas.sv.arpg;
		assertTrue(host.answer(true));
		host.pass(300);
		// The 300 ms pass gives the purchase's wait dialog time to show and close before these two
		// checks.
		assertTrue("the wait dialog came", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse("and went", ShadowDialog.getLatestDialog().isShowing());
		assertTrue(hero.isDie);
		assertTrue(host.waitFor(() -> SnakeView.playState == SnakeView.ONFAIL, 20000));

		// Set before the retry, so that only the second revive offer is answered as paid.
		Purchase.answerPaid(true);
		assertTrue(host.waitFor(() -> FailGame.isLoading, 20000));
		host.tap(760, 219);
		assertTrue(host.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY && !hero.isDie, 30000));
		assertTrue(host.waitFor(() -> OFFER.equals(GameHost.dialogText()), 120000));
		assertTrue(host.answer(true));
		assertEquals("复活成功", ShadowToast.getTextOfLatestToast());
		assertFalse(hero.isDie);
		// full HP, less what the enemies took since (losing half takes them seconds)
		assertTrue(HeroData.heroHp > HeroData.heroHpMax / 2);
		assertTrue(MyGameCanvas.ismove);
		host.pass(1000);
		assertEquals(SnakeView.ONPLAY, SnakeView.playState);
		// A second later the stage is still in play, not fallen back to the fail path.
		assertFalse(SnakeView.isOnFail);
	}
}
