/*
 * With stage 2 open in the save, tapping stage 2 at level select raises the full-version offer.
 * Unpaid, the wait dialog comes and goes, no stage starts loading and no "unlock" preference is
 * written. Paid, a success toast shows, "unlock" holds 567, and stage 2 loads into play within 30
 * seconds.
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

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.XuanGuan;

import mm.purchasesdk.Purchase;

/** The full game's unlock, bought at stage 2 in level select: unpaid, stage 2 stays locked; paid, it loads and stays open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyUnlockTest {

	// Compared exactly with the dialog's text, trailing space included.
	private static final String OFFER = "激活正式版，需信息费4元，是否确定购买？ ";

	@Test
	public void unlockUnpaidThenPaid() {
		GameDataInfo save = new GameDataInfo();
		save.onPass = 2;
		GameHost.seed(save);
		GameHost host = GameHost.toLevelSelect();

		host.tap(62, 352);
		// The offer must already be showing when the tap returns; it is read without waiting.
		assertEquals(OFFER, GameHost.dialogText());
		assertTrue(host.answer(true));
		host.pass(300);
		assertTrue("the wait dialog came", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse("and went", ShadowDialog.getLatestDialog().isShowing());
		// isLoadingNPC staying false shows the stage did not start loading.
		assertFalse(XuanGuan.isLoadingNPC);
		// No "unlock" key at all after the unpaid attempt.
		assertFalse(CunChu.containsTheKey(MyGameCanvas.context, "unlock"));

		Purchase.answerPaid(true);
		host.tap(62, 352);
		assertEquals(OFFER, GameHost.dialogText());
		assertTrue(host.answer(true));
		host.pass(300);
		assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
		// The paid unlock stores 567 under "unlock".
		assertEquals(567, CunChu.getPreference(MyGameCanvas.context, "unlock"));
		// The stage must be playing, and it must be stage 2.
		assertTrue(host.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY && Map.ONPASS == 2, 30000));
	}
}
