package quavavio.hd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The pay codes that the unlock, gold and revive purchases are ordered and rewarded under. */
public class PayThreadTest {

	@Test
	public void eachPurchaseComesBackToItsReward() {
		// What the handler orders for each offer, and the reward case it must come back to.
		int[][] orders = { { PayThread.UNLOCK_LV, PayThread.UNLOCK_LV }, { PayThread.UNLOCK_LV0, PayThread.UNLOCK_LV },
				{ PayThread.GOT_MONEY, PayThread.GOT_MONEY }, { PayThread.REBORN, PayThread.REBORN } };
		for (int[] order : orders) {
			assertEquals(order[1], PayThread.getPayIndex(PayThread.getPayCode(order[0])));
		}
		assertEquals("30000281050301", PayThread.getPayCode(PayThread.UNLOCK_LV));
		assertEquals("30000281050302", PayThread.getPayCode(PayThread.GOT_MONEY));
		assertEquals("30000281050303", PayThread.getPayCode(PayThread.REBORN));
	}

	@Test
	public void anUnknownCodeOrIndexGivesNothing() {
		// GOT_MONEY1 has no code, so it gives an empty string; an unknown code maps back to index
		// 0.
		assertEquals("", PayThread.getPayCode(PayThread.GOT_MONEY1));
		assertEquals(0, PayThread.getPayIndex("30000281050399"));
	}
}
