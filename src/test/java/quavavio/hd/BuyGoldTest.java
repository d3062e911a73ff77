/*
 * From level select with 100 gold, opens the shop and buys the 2000-gold offer twice through the
 * Purchase stub. The first time the purchase is not paid: the wait dialog comes and goes, and the
 * gold stays 100 in memory and in the save. After Purchase.answerPaid(true) a success toast shows,
 * and the gold becomes 2100 at once in memory and within five seconds in the save.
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

import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.XuanGuan;

import mm.purchasesdk.Purchase;

/** 2000 gold bought from the shop: unpaid, the gold stays; paid, it is added and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyGoldTest {

	// Compared exactly with the dialog's text, trailing space included.
	private static final String OFFER = "购买2000金币，需信息费2元，是否确定购买？ ";

	@Test
	public void goldUnpaidThenPaid() {
		GameDataInfo save = new GameDataInfo();
		save.gold = 100;
		GameHost.seed(save);
		GameHost host = GameHost.toLevelSelect();
		host.tap(93, 132);
		// The tap at (93, 132) must open the shop within 20 seconds.
		assertTrue(host.waitFor(() -> ShopBuy.isOk, 20000));

		host.tap(694, 445);
		assertEquals(OFFER, GameHost.dialogText());
		// Confirms the offer; assertTrue fails if there was no dialog to answer.
		assertTrue(host.answer(true));
		// 300 ms of game time lets the purchase flow run and its wait dialog close.
		host.pass(300);
		assertTrue("the wait dialog came", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse("and went", ShadowDialog.getLatestDialog().isShowing());
		assertEquals(100, XuanGuan.data.gold);
		// The save also keeps 100, so an unpaid purchase wrote no gold.
		assertEquals(100, GameData.readData(MyGameCanvas.context).gold);

		// From here the stub reports payment.
		Purchase.answerPaid(true);
		host.tap(694, 445);
		assertEquals(OFFER, GameHost.dialogText());
		assertTrue(host.answer(true));
		host.pass(300);
		assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
		// 100 already held plus 2000 bought gives 2100.
		assertEquals(2100, XuanGuan.data.gold);
		assertTrue(host.waitFor(() -> GameData.readData(MyGameCanvas.context).gold == 2100, 5000));
	}
}
