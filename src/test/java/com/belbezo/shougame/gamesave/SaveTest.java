/*
 * Writes each save class through the game's own writers and reads it back from the Robolectric
 * application's SharedPreferences. GameData, WeapUseData and the kill counter store their strings
 * asynchronously, so awaitSaved polls for the stored value. AchieveData and InfiniteSave are read
 * back at once. The tests cover a full GameDataInfo, a two-digit weapon count, the achievement
 * flags, the infinite mode's best score and five kills saved in quick succession.
 */
package com.belbezo.shougame.gamesave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.XuanGuan;

/** Saves written and read back through the game's own save classes. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** GameData and WeapUseData write on a thread of their own: wait for the string. */
	private String awaitSaved(String file, String key) throws InterruptedException {
		// Polls 200 times at 10 ms, about two seconds, and returns the first non-null string. That
		// may be an earlier value than the last write, so callers needing a particular value poll
		// again.
		for (int i = 0; i < 200; i++) {
			String s = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
			if (s != null) {
				return s;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("nothing saved under " + key);
	}

	@Test
	public void gameDataComesBackAsWritten() throws InterruptedException {
		GameDataInfo info = new GameDataInfo((byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5,
				(byte) 6, (byte) 7, 12345, (byte) 9, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5)
				.setGameUseData((byte) 10, (byte) 11, (byte) 12, (byte) 13, (byte) 14, (byte) 15,
						(byte) 16);
		GameData.writeData(context, info);
		// Only the key's arrival is awaited; the comparison reads the whole record back through
		// GameData.readData.
		awaitSaved("quavavio", "data");
		assertEquals(info.toString(), GameData.readData(context).toString());
	}

	@Test
	public void weaponUseCountAboveNineComesBackWhole() throws InterruptedException {
		// Fresh flags put the achievement state in a known starting point before the weapon write.
		ChengJiu.jiesuo = new boolean[15];
		XuanGuan.wu.setData(new int[] { 1, 11, 0, 0, 0, 0, 0 });
		// The expected string shows that writing with 2 counts one more use of slot 2 (0 to 1).
		// The 11 in slot 1 is stored as one field, not split into digits.
		WeapUseData.writeData(context, 2);
		assertEquals("1|11|1|0|0|0|0|", awaitSaved("quavavioUse", "dataUse"));
		assertEquals("1|11|1|0|0|0|0|", WeapUseData.readData(context).toString());
	}

	@Test
	public void achievementFlagsComeBackOneACharacter() {
		boolean[] unlocked = new boolean[15];
		unlocked[0] = unlocked[4] = unlocked[14] = true;
		// A copy, so anything the writer or reader does to ChengJiu.jiesuo cannot change the
		// expected array.
		ChengJiu.jiesuo = unlocked.clone();
		AchieveData.writeData(context);
		// Cleared, so only readData can bring back flags 0, 4 and 14.
		ChengJiu.jiesuo = new boolean[15];
		AchieveData.readData(context);
		assertArrayEquals(unlocked, ChengJiu.jiesuo);
	}

	@Test
	public void infiniteSaveKeepsTheBestScore() {
		InfiniteSave.writeData(context, new InfiniteData((byte) 40, 5000));
		// A lower score does not replace the best: after 5000 then 3000, 5000 is kept.
		InfiniteSave.writeData(context, new InfiniteData((byte) 10, 3000));
		assertEquals(5000, InfiniteSave.readData(context).onPoint);
		// A higher score replaces the best together with its count: 9000 with 70.
		InfiniteSave.writeData(context, new InfiniteData((byte) 70, 9000));
		assertEquals(9000, InfiniteSave.readData(context).onPoint);
		assertEquals(70, InfiniteSave.readData(context).count);
	}

	@Test
	public void killsCloseTogetherAreEachCounted() throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			AchieveData.writeDataNpc(context, false);
		}
		// each kill is saved by a thread of its own, half a second later
		for (int i = 0; i < 300 && !"5".equals(awaitSaved("quavavioACH", "dataACHNpc")); i++) {
			Thread.sleep(10);
		}
		assertEquals("5", awaitSaved("quavavioACH", "dataACHNpc"));
	}
}
