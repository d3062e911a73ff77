package quavavio.hd;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNativeBitmap;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;
import org.robolectric.shadows.util.DataSource;

import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.InfiniteData;
import com.belbezo.shougame.gamestate.Loading;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.PoolActivity;

/**
 * The host's part of a device, and no more: a screen the game's own draw loop paints on, the media player's
 * knowledge of the app's sounds, a running main looper, and a finger and a back key. Tests and the Play runner
 * start the game through it as Android would. Classes using it need
 * {@code @Config(qualifiers = GameHost.SCREEN, shadows = { GameHost.Screen.class, GameHost.Pixels.class })}.
 */
public class GameHost {

	/**
	 * The screen every test draws on is 854 by 480 dp, landscape, at mdpi density. There one dp is
	 * one pixel, so tap coordinates are frame pixels.
	 */
	public static final String SCREEN = "w854dp-h480dp-land-mdpi";
	/**
	 * A draw thread holds this from lockCanvas to unlockCanvasAndPost, and betweenFrames holds it
	 * around main-thread work, so the two never touch the frame at once. Being a ReentrantLock, it
	 * must be unlocked by the thread that locked it.
	 */
	static final ReentrantLock frameLock = new ReentrantLock();
	/**
	 * The one bitmap that every canvas paints on. It is null until start, and lockCanvas returns
	 * null while it is.
	 */
	static Bitmap frame;

	public final Activity activity;
	public final ActivityController<? extends Activity> controller;
	/** The screen this one was opened over, if any. */
	private GameHost below;

	/** Gives every SurfaceView the Bitmap-backed holder instead of Robolectric's, whose lockCanvas is null. */
	@Implements(SurfaceView.class)
	public static class Screen extends ShadowSurfaceView {
		@Implementation
		protected SurfaceHolder getHolder() {
			// Every SurfaceView shares this one holder, so they share its 16 ms pacing and the
			// frame.
			return HOLDER;
		}
	}

	/**
	 * A display composes a frame at a time: a bitmap that a game thread recycles is let go between frames,
	 * never while the draw thread is painting it.
	 */
	@Implements(value = Bitmap.class, minSdk = 26, isInAndroidSdk = false, callNativeMethodsByDefault = true)
	public static class Pixels extends ShadowNativeBitmap {
		@Implementation
		protected static void nativeRecycle(final long nativeBitmap) {
			// The lock is reentrant, so a draw thread that recycles a bitmap mid-frame takes it at
			// once instead of deadlocking.
			betweenFrames(new Runnable() {
				public void run() {
					reflector(BitmapNatives.class).nativeRecycle(nativeBitmap);
				}
			});
		}
	}

	/**
	 * Reaches Bitmap's own nativeRecycle past the shadow; calling the shadowed method would only
	 * loop back into betweenFrames.
	 */
	@ForType(Bitmap.class)
	interface BitmapNatives {
		@Static
		@Direct
		void nativeRecycle(long nativeBitmap);
	}

	/** Paced like a display: a canvas at most every 16 ms, on one bitmap the size of the screen. */
	static final SurfaceHolder HOLDER = new SurfaceHolder() {
		// Milliseconds from System.nanoTime when the last frame was posted, so wall-clock changes
		// do not affect pacing.
		private long last;

		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		public Canvas lockCanvas(Rect dirty) {
			// Example: with a frame posted at 1000 ms and the next lock asked for at 1010 ms, it
			// sleeps 6 ms.
			long wait = last + 16 - System.nanoTime() / 1000000;
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					// An interrupted wait gives no canvas and takes no lock, so the caller must
					// not post.
					return null;
				}
			}
			if (frame == null) {
				return null;
			}
			// The lock is taken after the sleep, so main-thread work can run while a draw thread
			// waits.
			frameLock.lock();
			return new Canvas(frame);
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			// Pacing counts from the end of a frame, not its start.
			last = System.nanoTime() / 1000000;
			frameLock.unlock();
		}

		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Rect getSurfaceFrame() {
			// Needs frame set, which start does first.
			return new Rect(0, 0, frame.getWidth(), frame.getHeight());
		}

		public Surface getSurface() {
			return null;
		}
	};

	private GameHost(ActivityController<? extends Activity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Starts an activity as the launcher would, with the app's sounds known to the media player. */
	public static GameHost start(Class<? extends Activity> type) {
		// Every source reports 60000 ms long with no preparation delay, so any of the app's sounds
		// can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			}
		});
		DisplayMetrics size = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		// Sized from the SCREEN display, 854 by 480 at mdpi. It is made before setup, so the first
		// draw finds a frame.
		frame = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888);
		return new GameHost(Robolectric.buildActivity(type).setup());
	}

	/** Puts a save on the device before the game starts, as an earlier play would have left it. */
	public static void seed(GameDataInfo save) {
		// The save is written with commit, which writes synchronously, so it is on the device
		// before the game reads it at start.
		RuntimeEnvironment.getApplication().getSharedPreferences("quavavio", 0).edit().putString("data", save.toString())
				.commit();
	}

	/**
	 * Achievement n (1..15) earned on the device, in AchieveData's format: a 0/1 flag a character.
	 * (Touching the game's classes here would fix their screen sizes before the game knows them.)
	 */
	public static void seedAchieved(int n) {
		SharedPreferences save = RuntimeEnvironment.getApplication().getSharedPreferences("quavavioACH", 0);
		// Fifteen '0's by default, one per achievement. For n = 15, index 14 becomes '1'; n below
		// 1 throws.
		StringBuilder flags = new StringBuilder(save.getString("dataACH", "000000000000000"));
		flags.setCharAt(n - 1, '1');
		save.edit().putString("dataACH", flags.toString()).commit();
	}

	/** An earlier infinite run's best on the device, as InfiniteSave keeps it. */
	public static void seedBest(int count, int score) {
		// The count is cast to a byte, so values above 127 wrap.
		RuntimeEnvironment.getApplication().getSharedPreferences("quavavioInfinite", 0).edit()
				.putString("dataInfinite", new InfiniteData((byte) count, score).toString()).commit();
	}

	/** The device reports no network. */
	public static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Starts the game and skips its intro to the main menu, as a player does. */
	public static GameHost toMenu() {
		GameHost host = start(GameViewActivity.class);
		// At most 60 rounds of about 620 ms, roughly 37 s. It returns even if the menu never came,
		// so callers check the state.
		for (int i = 0; i < 60 && MyGameCanvas.gameState != GameState.GS_MAIN; i++) {
			host.pass(500);
			host.tap(830, 465);
		}
		return host;
	}

	/** Starts the game and opens level select once the shared images are loaded. */
	public static GameHost toLevelSelect() {
		GameHost host = toMenu();
		if (!host.waitFor(() -> Menu_Help.count >= 500, 20000)) {
			throw new AssertionError("shared images not loaded");
		}
		host.tap(620, 207);
		if (!host.waitFor(() -> XuanGuan.isLoading, 10000)) {
			throw new AssertionError("no level select");
		}
		return host;
	}

	/** Level select, then the stage at (x, y) there, until its load has ended. */
	public static GameHost toStage(float x, float y) {
		GameHost host = toLevelSelect();
		host.tap(x, y);
		// The result is ignored: after 60 s it returns whatever the state is, and callers assert
		// on it.
		host.waitFor(() -> MyGameCanvas.gameState == GameState.GS_PLAY && !Loading.isOver, 60000);
		return host;
	}

	/** Lets ms of real time pass, with the main looper (and its clock) running alongside. */
	public void pass(long ms) {
		// Real time: each round idles the looper 10 ms and sleeps 10 ms, so the looper's clock
		// keeps pace. Since this is a do-while, pass(0) still runs one round.
		long end = System.currentTimeMillis() + ms;
		do {
			betweenFrames(new Runnable() {
				public void run() {
					// Runs under the frame lock, so looper messages run between frames.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				}
			});
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * What the main thread does (input, the looper) and a bitmap's release come between two frames, as on a
	 * device's display; a draw thread that died mid-frame holds them up for a second at most.
	 */
	private static void betweenFrames(Runnable r) {
		boolean locked = false;
		try {
			// If the lock is not free within a second, r runs without it and nothing is unlocked
			// afterward. An interrupt is restored for the caller.
			locked = frameLock.tryLock(1, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		try {
			r.run();
		} finally {
			if (locked) {
				frameLock.unlock();
			}
		}
	}

	/** Waits until the condition holds, up to timeoutMs; false if it never did. */
	public boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			// The condition is checked about every 50 ms, so the timeout can be overshot by up to
			// one pass.
			pass(50);
		}
		return true;
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Times come from SystemClock.uptimeMillis, the clock pass advances, so the game sees
		// event times that move with the looper.
		final MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		betweenFrames(new Runnable() {
			public void run() {
				activity.getWindow().getDecorView().dispatchTouchEvent(e);
			}
		});
		// Recycled after dispatch, so the receiver must not keep the event.
		e.recycle();
		// Gives the game loop 30 ms to see the event before the next one comes.
		pass(30);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The finger is held 60 ms, plus 30 ms after each touch, about 120 ms per tap.
		pass(60);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		betweenFrames(new Runnable() {
			public void run() {
				// Down and up are sent under one lock, so no frame sees the back key held.
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
		});
		pass(30);
	}

	/** Leaves the app (the home key): the activity is paused and stopped. */
	public void leave() {
		// Pause then stop, as the home key does; comeBack reverses this with restart then resume.
		betweenFrames(() -> controller.pause().stop());
		pass(30);
	}

	/** Comes back to the app (the recents list): the activity is restarted and resumed. */
	public void comeBack() {
		betweenFrames(() -> controller.restart().resume());
		pass(30);
	}

	/**
	 * The screen on top, as Android keeps it: an activity of the app's that this one started opens over it with
	 * that very intent; an intent for outside the app is printed (no browser here); a finished activity closes and
	 * the one below comes back.
	 */
	public GameHost top() throws ClassNotFoundException {
		// getNextStartedActivity consumes the intent, so each started activity is handled once.
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null && (next.getComponent() == null
				|| !next.getComponent().getPackageName().equals(activity.getPackageName()))) {
			System.out.println("started " + next.getAction() + " " + next.getDataString());
		} else if (next != null) {
			// The screen below is paused and stopped, as when another opens over it.
			leave();
			GameHost host = new GameHost(Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
			host.below = this;
			return host;
		}
		// Only a screen opened through top has a below. When the first screen finishes, it stays
		// the top.
		if (activity.isFinishing() && below != null) {
			// The finished screen is destroyed; the one below is then restarted and resumed.
			betweenFrames(() -> controller.pause().stop().destroy());
			below.comeBack();
			return below;
		}
		return this;
	}

	/** Answers the latest dialog; false if none is showing. */
	public boolean answer(boolean yes) {
		// Only the latest dialog is checked; an older one still showing beneath it is not
		// answered.
		final AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) {
			return false;
		}
		final int button = yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
		betweenFrames(new Runnable() {
			public void run() {
				d.getButton(button).performClick();
			}
		});
		pass(30);
		return true;
	}

	public static String dialogText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// null both when no dialog exists and when the latest one was dismissed; the tests rely on
		// this meaning "no dialog".
		return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
	}

	public void shot(final String file) {
		betweenFrames(new Runnable() {
			public void run() {
				try {
					// The game's frame is read under the lock, so the PNG never holds a half-drawn
					// frame.
					Bitmap shown = frame;
					if (!(activity instanceof GameViewActivity)) {
						// no game surface: the window itself
						View window = activity.getWindow().getDecorView();
						// createBitmap throws on a zero width or height, so the window must
						// already be laid out.
						shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
						window.draw(new Canvas(shown));
					}
					FileOutputStream out = new FileOutputStream(file);
					shown.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static String state() {
		// Reads the game's statics without the frame lock; the result is meant for printing.
		return "gameState=" + MyGameCanvas.gameState + " playState=" + SnakeView.playState + " MenuPlan="
				+ MenuOn.MenuPlan + " stage=" + Map.ONPASS + " gold=" + (XuanGuan.data == null ? "-" : XuanGuan.data.gold)
				+ " toast=" + ShadowToast.getTextOfLatestToast() + " dialog=" + dialogText() + " music="
				+ (PoolActivity.music != null && PoolActivity.music.isPlaying());
	}
}
