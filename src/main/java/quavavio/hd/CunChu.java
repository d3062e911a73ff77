/*
 * Stores and reads int values in one SharedPreferences file named by SHAPENAME, opened in private
 * mode (0); writes commit synchronously, and reads default to 0, so containsTheKey is what tells a
 * stored 0 from an absent key.
 */
package quavavio.hd;

import android.app.Activity;
import android.content.SharedPreferences;

public class CunChu {

	public static final String SHAPENAME = "LAOTOUSHOP";
	
	public static void setPreference(Activity context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(SHAPENAME, 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(key, value);
		edit.commit();
	}
	
	public static int getPreference(Activity context, String key) {
		SharedPreferences sp = context.getSharedPreferences(SHAPENAME,0);
		return sp.getInt(key, 0);
	}
	
	public static boolean containsTheKey(Activity context, String key) {
		SharedPreferences sp = context.getSharedPreferences(SHAPENAME,0);
		return sp.contains(key);
	}
}
