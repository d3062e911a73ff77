/*
 * Receives purchase SDK callbacks and hands billing results to GameViewActivity. onBillingFinish
 * treats codes 102 and 104 as success, maps the returned paycode to a pay index through PayThread
 * and passes it to jumptoActivity, otherwise passing -999; it then sends message 10001 to the
 * IAPHandler. onQueryFinish only builds and prints a summary; the other callbacks do nothing.
 */
package quavavio.hd;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private IAPHandler iapHandler;
	private GameViewActivity context;
	private final String TAG = "IAPListener";

	/**
	 * The context must be a GameViewActivity, or the cast throws ClassCastException.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (GameViewActivity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onInitFinish(int code) {

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		Message message = iapHandler.obtainMessage(10001);
		if (code == 102 || code == 104) {

			// Reads the paycode from the result map, e.g. a paycode that PayThread maps to 17
			// credits 2000 gold.
			String paycode = (String) arg1.get("Paycode");
			context.jumptoActivity(PayThread.getPayIndex(paycode));
		} else {
			context.jumptoActivity(-999);
		}
		message.obj = result;
		message.sendToTarget();

	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result = result + ",剩余时间 ： " + leftday;
			}

			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result = result + ",OrderID ： " + orderID;
			}

			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result = result + ",Paycode:" + paycode;
			}
		}
		System.out.println(result);
	}

}
