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

import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.XuanGuan;

/**
 * The shop with too little gold offers gold (message 272); "no" changes nothing. A weapon at its cap with all its
 * uses has nothing to sell, so no offer; the back key leaves the panel, then the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoldOfferTest {

	@Test
	public void tooLittleGoldOffersGoldDeclined() {
		GameDataInfo save = new GameDataInfo();
		save.gold = 100;
		save.weaponGra_NU = 10;
		save.weaponGra_NUU = 19;
		GameHost.seed(save);
		GameHost host = GameHost.toLevelSelect();
		host.tap(93, 132);
		// Waits for the shop to be open with no dialog, so the next dialog is the gold offer.
		assertTrue(host.waitFor(() -> ShopBuy.isOk && GameHost.dialogText() == null, 10000));

		host.tap(183, 215);
		// The seeded 100 gold is too little here, so the offer appears.
		host.tap(414, 364);
		assertEquals("金币不足，购买2000金币，需信息费2元，是否确定购买？ ", GameHost.dialogText());
		assertTrue(host.answer(false));
		assertNull(GameHost.dialogText());
		// Answering "no" changes nothing: gold stays 100 and heroPom stays 0.
		assertEquals(100, XuanGuan.data.gold);
		assertEquals(0, XuanGuan.data.heroPom);

		host.back();
		host.tap(527, 236);
		host.tap(393, 220);
		// The weapon seeded at its cap with all its uses has nothing to sell, so no dialog
		// appears.
		assertNull(GameHost.dialogText());
		assertEquals(100, XuanGuan.data.gold);

		host.back();
		// The first back closes the panel (buyType -1) but stays in the shop; the second back
		// leaves the shop.
		assertEquals(-1, ShopBuy.buyType);
		assertTrue(ShopBuy.isOk);
		host.back();
		assertFalse(ShopBuy.isOk);
		// The save written on leaving the shop still holds 100 gold.
		assertTrue(host.waitFor(() -> GameData.readData(MyGameCanvas.context).gold == 100, 5000));
		assertEquals(0, GameData.readData(MyGameCanvas.context).heroPom);
	}
}
