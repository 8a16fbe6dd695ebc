package com.valtetor.conveniencemedical.act.base.util;

import android.util.Log;

import mobi.zendetro.cma.BuildConfig;

/**
 * Debug logging, silent in release builds.
 */
public class LogManager {

	/**
	 * @param mark a number that tells the calling place apart in the log
	 */
	public static void LogShow(String tag, String msg, int mark) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, "[" + mark + "] " + msg);
		}
	}
}
