package quavavio.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.XuanGuan;

/** The shop from level select: an energy level, an attack level and a weapon bought with gold, saved when the shop closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopBuyTest {

	@Test
	public void boughtWithGoldAndSaved() {
		GameDataInfo save = new GameDataInfo();
		save.gold = 5000;
		GameHost.seed(save);
		GameHost host = GameHost.toLevelSelect();
		host.tap(93, 132);
		// the loading wait goes once the shop is up
		assertTrue(host.waitFor(() -> ShopBuy.isOk && GameHost.dialogText() == null, 10000));

		// an energy level takes effect at once
		host.tap(183, 215);
		host.tap(414, 364);
		assertEquals(1, XuanGuan.data.heroPom);
		assertEquals(140, HeroData.heroPom);
		host.tap(589, 84);
		host.tap(183, 372);
		host.tap(414, 364);
		assertEquals(1, XuanGuan.data.heroAtk);
		host.tap(589, 84);
		host.tap(527, 236);
		host.tap(178, 220);
		assertEquals(1, XuanGuan.data.weaponGra_BI);
		assertEquals(10, XuanGuan.data.weaponGra_BIU);
		assertEquals(5000 - 200 - 300 - 1000, XuanGuan.data.gold);
		host.tap(777, 50);
		host.tap(738, 146);
		assertFalse(ShopBuy.isOk);

		// what a restarted app reads
		assertTrue(host.waitFor(() -> GameData.readData(MyGameCanvas.context).gold == 3500, 5000));
		GameDataInfo read = GameData.readData(MyGameCanvas.context);
		assertEquals(1, read.heroPom);
		assertEquals(1, read.heroAtk);
		assertEquals(1, read.weaponGra_BI);
		assertEquals(10, read.weaponGra_BIU);
	}
}
