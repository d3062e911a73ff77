/*
 * Translates between the game's purchase index constants and billing pay-code strings, and exposes
 * the app ID and key, all through static members.
 */
package quavavio.hd;

/**
 * 付费线程 根据计费IAP产生
 *
 */
public class PayThread extends Thread{
	public static final int UNLOCK_LV0 = 0x00000100;
	public static final int UNLOCK_LV = 0x00000010;//解锁关卡,两个分在同一支付代码
	public static final int REBORN = 0x00000012;//复活
	public static final int GOT_MONEY = 0x00000011;//金币
	public static final int GOT_MONEY1 = 0x00000110;//金币
	private static final String PAYCODE_UNLOCK_LV = "30000281050301";
	private static final String PAYCODE_GOT_MONEY = "30000281050302";
	private static final String PAYCODE_REBORN = "30000281050303";
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static final int PAY_FAIL = -999;//付费失败
	public static boolean HAVE_SEND_MSG = false;//是否启动发送信息
	
	public static String getAppID(){
		return APPID;
	}
	
	public static String getAppKEY(){
		return APPKEY;
	}
	
	/**
	 * UNLOCK_LV and UNLOCK_LV0 share one pay code; GOT_MONEY1 and any other index reach the
	 * default and return an empty string.
	 */
	public static String getPayCode(int payIndex){
		String ret = "";
		switch (payIndex) {
		case UNLOCK_LV:
			ret = PAYCODE_UNLOCK_LV;
			break;
		case UNLOCK_LV0:
			ret = PAYCODE_UNLOCK_LV;
			break;
		case GOT_MONEY:
			ret = PAYCODE_GOT_MONEY;
			break;
		case REBORN:
			ret = PAYCODE_REBORN;
			break;

		default:
			break;
		}
		return ret;
	}
	
	/**
	 * Reverse lookup: a code that matches nothing returns 0, which equals none of the index
	 * constants, and a null payCode throws NullPointerException at equals.
	 */
	public static int getPayIndex(String payCode){
		int ret = 0;
		if(payCode.equals(PAYCODE_UNLOCK_LV)){
			ret = UNLOCK_LV;
		}
		else if (payCode.equals(PAYCODE_UNLOCK_LV)) {
			ret = UNLOCK_LV0;
		}
		else if (payCode.equals(PAYCODE_GOT_MONEY)) {
			ret = GOT_MONEY;
		}
		else if (payCode.equals(PAYCODE_REBORN)) {
			ret = REBORN;
		}
		return ret;
	}
	
}
