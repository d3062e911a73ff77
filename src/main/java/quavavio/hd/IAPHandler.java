package quavavio.hd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Receives what IAPListener posts after a billing result (10001). The reward itself is given in
 * GameViewActivity.jumptoActivity, so this only logs.
 */
public class IAPHandler extends Handler {

	private final String TAG = "IAPHandler";

	public IAPHandler(Activity context) {
		// Bound to the main looper, so messages are handled on the UI thread whichever thread
		// builds the handler.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d(TAG, "billing message " + msg.what);
		super.handleMessage(msg);
	}
}
