/*
 * Opens the "more games" activity the way the app does: LocationTest's button starts an intent,
 * which is replayed into a Robolectric-built BoutiqueJarActivity. Online, a local PromotionServer
 * on port 8090 supplies the banner and list, which arrive from background threads. The test
 * therefore idles the main looper until they appear, then checks that tapping a row starts a VIEW
 * intent through the redirect servlet. Offline, GameHost.offline() sends the activity's own thread
 * down its no-network path, and taps on a container and on the banner show a toast. colour() tells
 * images apart by their centre pixel.
 */
package com.dorvotro.boutiquejar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import promotion.PromotionServer;
import quavavio.hd.GameHost;

/** The "more games" screen, opened by LocationTest's button. */
@RunWith(RobolectricTestRunner.class)
public class BoutiqueJarTest {

	@Test
	public void showsTheServersBannerAndListAndOpensATappedGame() throws Exception {
		// The server is stopped in finally, so the port is free for the other test even if an
		// assertion fails.
		HttpServer server = PromotionServer.start(8090);
		try {
			BoutiqueJarActivity activity = openFromLocationTest();
			ImageView banner = (ImageView) activity.findViewById(R.id.b_imageview);
			ListView list = (ListView) activity.findViewById(R.id.b_listview);
			// The banner, the list and its icons arrive from background threads through the main looper.
			for (int i = 0; i < 1000 && !(list.getChildCount() == 3 && colour(banner) == Color.rgb(140, 60, 120)
					&& colour(icon(list, 2)) == Color.rgb(60, 100, 200)); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			// Checked after the loop, so a timeout fails with the values actually shown.
			assertEquals(Color.rgb(140, 60, 120), colour(banner));
			assertEquals(3, list.getChildCount());
			assertRow(list.getChildAt(0), "样例游戏一", "一款横版动作游戏", "点击下载 (3.2M)", Color.rgb(200, 60, 60));
			assertRow(list.getChildAt(1), "样例游戏二", "一款休闲益智游戏", "点击下载 (1.8M)", Color.rgb(60, 160, 60));
			// With rows present, the b_lv_gujian view must be hidden.
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.b_lv_gujian).getVisibility());

			list.getChildAt(1).performClick();
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// The data URI is the redirect servlet prefix followed by the second game's download
			// URL, with channelcode and productid appended.
			assertEquals(ConstantPort.redirectservlet + "http://download.example/game_two.apk?channelcode=1&productid=1",
					view.getDataString());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void offlineATappedContainerAndTheBannerToastAndOpenTheRedirectPage() throws Exception {
		GameHost.offline();
		BoutiqueJarActivity activity = openFromLocationTest();
		// The activity's own thread finds the network down and sets the banner's offline click.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(BoutiqueJarActivity.class.getName())) {
				thread.join();
			}
		}
		// A finger on the second container, where the window shows it: the empty list must not take the touch.
		View container = activity.findViewById(R.id.b_lv_dandantang);
		// The container's position in the window gives the centre point for a real DOWN/UP pair.
		// Sending it through the decor view lets hit-testing decide which view receives it, which
		// performClick would skip.
		int[] at = new int[2];
		container.getLocationInWindow(at);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
					at[0] + container.getWidth() / 2f, at[1] + container.getHeight() / 2f, 0));
		}
		// Runs the posted toast and activity start before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络不给力哦~~", ShadowToast.getTextOfLatestToast());
		// The offline tap opens the fixed redirect page address.
		assertEquals("http://game-server.example:8090/Game/RedirectServlet",
				shadowOf(activity).getNextStartedActivity().getDataString());

		activity.findViewById(R.id.b_imageview).performClick();
		// The banner's offline click is handled on the main looper, so it is drained before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("网络不给力哦~~", ShadowToast.getTextOfLatestToast());
		// Offline, the banner shows its placeholder colour and the list never gets an adapter.
		assertEquals(Color.rgb(200, 155, 60), colour((ImageView) activity.findViewById(R.id.b_imageview)));
		assertNull(((ListView) activity.findViewById(R.id.b_listview)).getAdapter());
	}

	/**
	 * Asserts that the button targets BoutiqueJarActivity, then builds that activity through setup
	 * with the same intent.
	 */
	private BoutiqueJarActivity openFromLocationTest() {
		LocationTest location = Robolectric.buildActivity(LocationTest.class).setup().get();
		location.findViewById(R.id.bt).performClick();
		Intent intent = shadowOf(location).getNextStartedActivity();
		assertEquals(BoutiqueJarActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BoutiqueJarActivity.class, intent).setup().get();
	}

	/**
	 * A row matches when its name, intro, download text and icon centre colour all match.
	 */
	private static void assertRow(View row, String name, String intro, String download, int iconColour) {
		assertEquals(name, ((TextView) row.findViewById(R.id.b_gamename)).getText().toString());
		assertEquals(intro, ((TextView) row.findViewById(R.id.b_intro)).getText().toString());
		assertEquals(download, ((TextView) row.findViewById(R.id.b_downinfo)).getText().toString());
		assertEquals(iconColour, colour((ImageView) row.findViewById(R.id.b_iv_icon)));
	}

	private static ImageView icon(ListView list, int row) {
		// Null for a row not yet laid out, which colour() turns into 0.
		return row < list.getChildCount() ? (ImageView) list.getChildAt(row).findViewById(R.id.b_iv_icon) : null;
	}

	/** The colour of the middle of the image that the view shows, or 0 if it shows no bitmap. */
	private static int colour(ImageView view) {
		// A null view or a non-bitmap drawable gives 0, which none of the expected opaque colours
		// equals.
		Drawable drawable = view == null ? null : view.getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return 0;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
