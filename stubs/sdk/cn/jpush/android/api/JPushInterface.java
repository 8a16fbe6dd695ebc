/*
 * Stand-in for the JPush push SDK (not served by any package registry): only what the app calls.
 * There is no push server here; the alias, tags and the stopped state are kept in the app's
 * SharedPreferences file "JPushInterface".
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("JPushInterface", Context.MODE_PRIVATE);
	}

	/**
	 * Registers this device under the alias and tags, then answers the callback with code 0.
	 */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		preferences(context).edit().putString("alias", alias)
				.putStringSet("tags", tags == null ? new HashSet<String>() : tags).commit();
		callback.gotResult(0, alias, tags);
	}

	public static boolean isPushStopped(Context context) {
		return preferences(context).getBoolean("stopped", false);
	}

	public static void resumePush(Context context) {
		preferences(context).edit().putBoolean("stopped", false).commit();
	}
}
