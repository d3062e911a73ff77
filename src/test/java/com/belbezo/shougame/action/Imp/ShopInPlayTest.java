/*
 * Drives stage 1 through the GameHost harness from a seeded save with 5000 gold, opens the shop
 * during play and checks that the fight is held while the shop is open. It then closes the shop,
 * selects the club and spends one use of it. The fight() snapshot is compared before and after a
 * second of game time; equal strings mean no enemy moved or changed frame.
 */
package com.belbezo.shougame.action.Imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamestate.Loading;
import com.belbezo.shougame.gamestate.XuanGuan;

import quavavio.hd.GameHost;
import quavavio.hd.GameState;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.SnakeView;

/** The shop from the stage's SHOP button holds the fight while open; a weapon bought there is carried and used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopInPlayTest {

	/** Where the enemies are and which frame they show. */
	private static String fight() {
		// One "x,frame " entry per NPC, in the map's list order; an empty NPC list gives "".
		StringBuilder s = new StringBuilder();
		for (NpcARPG n : SnakeView.map.npc) {
			s.append(n.spMain.getX()).append(',').append(n.spMain.getFrame()).append(' ');
		}
		return s.toString();
	}

	@Test
	public void shopPausesTheFightAndItsWeaponIsUsed() {
		GameDataInfo save = new GameDataInfo();
		save.gold = 5000;
		save.helpPass = 1;
		GameHost.seed(save);
		GameHost host = GameHost.toLevelSelect();
		host.tap(64, 258);
		// Play has only started once loading is over and the canvas state is GS_PLAY; this waits
		// up to 30 seconds.
		assertTrue(host.waitFor(() -> !Loading.isOver && MyGameCanvas.gameState == GameState.GS_PLAY, 30000));

		host.tap(746, 32);
		assertTrue(host.waitFor(() -> ShopBuy.isOk, 10000));
		assertFalse(MyGameCanvas.ismove);
		String held = fight();
		// A full second of game time passes, so an unchanged snapshot shows the enemies were held,
		// not merely caught between frames.
		host.pass(1000);
		assertEquals(held, fight());
		host.tap(527, 236);
		host.tap(393, 410);
		// The two taps in the shop must leave the club count at 10.
		assertEquals(10, XuanGuan.data.weaponGra_CLU);
		// The two back presses close the shop, which must let movement resume.
		host.back();
		host.back();
		assertFalse(ShopBuy.isOk);
		assertTrue(MyGameCanvas.ismove);
		// Enemies must move again within 5 seconds, compared against the snapshot taken while
		// held.
		assertTrue(host.waitFor(() -> !held.equals(fight()), 5000));

		host.tap(50, 76);
		// After the tap at (50, 76), the weapon at weapIndex among the carried ones must be the
		// club.
		assertEquals(Weapon.CLUB, Map.bring[Map.weapIndex]);
		// Taps (700, 352) on every poll until a use of the club is taken off the 10, for up to a
		// minute.
		assertTrue(host.waitFor(() -> {
			host.tap(700, 352);
			return XuanGuan.data.weaponGra_CLU < 10;
		}, 60000));
	}
}
