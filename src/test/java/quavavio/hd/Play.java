package quavavio.hd;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.view.MotionEvent;

import com.belbezo.shougame.gamesave.GameDataInfo;
import com.dorvotro.boutiquejar.LocationTest;

/**
 * The start: runs a script of user actions against the app, as a player would. Not part of the normal test run:
 * {@code mvn -q test -Dtest=Play -Dplay=script.txt}. Script lines (# starts a comment):
 * start LocationTest (first line only; the game is the default) · wait MS · tap X Y · press X Y · move X Y ·
 * release X Y · back · yes · no (the latest dialog) · leave · return (the home key, the recents list) ·
 * shot FILE.png · state; before the start, offline (no network) or a save: achieve N (achievement N earned) ·
 * best COUNT SCORE (an earlier infinite run) · seed FIELD=VALUE... (a save with these GameDataInfo fields, e.g.
 * seed gold=5000 onPass=3). An activity of the app's that a screen starts gets the lines that follow until back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		// The script path comes from -Dplay, play.txt by default, resolved against the working
		// directory.
		BufferedReader script = new BufferedReader(new FileReader(System.getProperty("play", "play.txt")));
		GameHost host = null;
		String line;
		while ((line = script.readLine()) != null) {
			// A blank line splits to one empty word and is skipped below.
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			// Seed lines apply only before the app starts. Afterwards they reach the final else
			// and throw as unknown.
			if (host == null && seed(w)) {
				continue;
			}
			// The first other line starts the app. A start line only names the activity; any other
			// line starts the game and is then run.
			if (host == null) {
				Class<? extends Activity> first = GameViewActivity.class;
				if (w[0].equals("start")) {
					// Any name but LocationTest starts the game.
					first = w[1].equals("LocationTest") ? LocationTest.class : GameViewActivity.class;
				}
				host = GameHost.start(first);
				if (w[0].equals("start")) {
					continue;
				}
			}
			System.out.println("> " + line.trim());
			if (w[0].equals("wait")) {
				host.pass(Long.parseLong(w[1]));
			} else if (w[0].equals("tap")) {
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("press")) {
				host.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("move")) {
				host.touch(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("release")) {
				host.touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			} else if (w[0].equals("back")) {
				host.back();
			} else if (w[0].equals("yes") || w[0].equals("no")) {
				System.out.println(host.answer(w[0].equals("yes")) ? "answered " + w[0] : "no dialog");
			} else if (w[0].equals("leave")) {
				host.leave();
			} else if (w[0].equals("return")) {
				host.comeBack();
			} else if (w[0].equals("shot")) {
				host.shot(w[1]);
			} else if (w[0].equals("state")) {
				System.out.println(GameHost.state());
			} else {
				throw new IllegalArgumentException("unknown script line: " + line);
			}
			// After every line the top screen is followed: a started activity of the app's takes
			// the lines that follow, and a finished one hands back to the one below.
			host = host.top();
		}
		// Left open if a line throws.
		script.close();
	}

	private static boolean seed(String[] w) throws Exception {
		if (w[0].equals("offline")) {
			GameHost.offline();
		} else if (w[0].equals("achieve")) {
			GameHost.seedAchieved(Integer.parseInt(w[1]));
		} else if (w[0].equals("best")) {
			GameHost.seedBest(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
		} else if (w[0].equals("seed")) {
			GameDataInfo save = new GameDataInfo();
			for (int i = 1; i < w.length; i++) {
				// Fields must be public. A pair without "=" throws on the index below.
				Field f = GameDataInfo.class.getField(w[i].split("=")[0]);
				String v = w[i].split("=")[1];
				// Non-int fields are parsed as bytes, so a field of any other type fails in set.
				f.set(save, f.getType() == int.class ? (Object) Integer.valueOf(v) : Byte.valueOf(v));
			}
			GameHost.seed(save);
		} else {
			return false;
		}
		return true;
	}
}
