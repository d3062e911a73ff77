/*
 * Stand-in for the billing SDK (mm.purchasesdk.Purchase), which can't be had here. It takes no money and answers
 * every order unpaid: onBillingFinish comes on the main looper after order() has returned, with UNPAID and the
 * ordered pay code under "Paycode". Only a test's own call to answerPaid(true) makes it answer paid (ORDER_OK).
 */
package mm.purchasesdk;

import java.util.HashMap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {

	/** The success code that IAPListener checks for. */
	public static final int ORDER_OK = 102;
	public static final int UNPAID = 401;
	private static final Purchase instance = new Purchase();
	private static boolean paid = false;
	private final Handler main = new Handler(Looper.getMainLooper());

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: whether later orders are answered paid. */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static String getReason(int code) {
		if (code == ORDER_OK) {
			return "paid";
		}
		if (code == UNPAID) {
			return "not paid";
		}
		return "unknown code " + code;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onInitFinish(ORDER_OK);
			}
		});
	}

	public void order(Context context, String payCode, final OnPurchaseListener listener) {
		final int code = paid ? ORDER_OK : UNPAID;
		final HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		main.post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code, result);
			}
		});
	}
}
