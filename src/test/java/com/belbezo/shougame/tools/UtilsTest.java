/*
 * Samples Utils' random helpers 200 times each and checks their ranges. getRandom(min, max)
 * includes both ends and accepts max below min, getIndex stays in 1..13, and the percentage form
 * getRandom(p) is false at 0 and true at 100. Also checks the digit splitters' order: getPoints
 * puts the least significant digit first, getPoint the most significant, and getPoint3 pads to
 * three digits.
 */
package com.belbezo.shougame.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The random rolls and digit orders that drops, odds and score strips rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void getRandomIncludesMaxAndTakesBoundsEitherWay() {
		// Both values of the 0..1 roll must turn up in 200 rolls, which shows max is reachable.
		boolean[] seen = new boolean[2];
		for (int i = 0; i < 200; i++) {
			int coin = Utils.getRandom(0, 1);
			assertTrue(coin == 0 || coin == 1);
			seen[coin] = true;
			// NpcARPG scatters drops with getRandom(0, -(PE10 + PE20)).
			int scatter = Utils.getRandom(0, -30);
			assertTrue(scatter >= -30 && scatter <= 0);
			int kind = Utils.getIndex();
			assertTrue(kind >= 1 && kind <= 13);
		}
		assertTrue(seen[0] && seen[1]);
		// Equal bounds return that bound.
		assertEquals(1, Utils.getRandom(1, 1));
		for (int i = 0; i < 50; i++) {
			assertFalse(Utils.getRandom(0));
			assertTrue(Utils.getRandom(100));
		}
	}

	@Test
	public void getPointsIsLeastSignificantFirstAndGetPointMostSignificantFirst() {
		// 305 splits as 5, 0, 3; zero still gives one digit, not an empty array.
		assertArrayEquals(new int[] { 5, 0, 3 }, Utils.getPoints(305));
		assertArrayEquals(new int[] { 0 }, Utils.getPoints(0));
		assertArrayEquals(new int[] { 3, 0, 5 }, Utils.getPoint(305));
		// 7 is padded with leading zeros to 0, 0, 7; 100 needs no padding.
		assertArrayEquals(new int[] { 0, 0, 7 }, Utils.getPoint3(7));
		assertArrayEquals(new int[] { 1, 0, 0 }, Utils.getPoint3(100));
	}
}
