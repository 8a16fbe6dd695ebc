/*
 * Stand-in for the JPush push SDK (not served by any package registry): only what the app calls.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answers {@link JPushInterface#setAliasAndTags}: code 0 is success.
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
