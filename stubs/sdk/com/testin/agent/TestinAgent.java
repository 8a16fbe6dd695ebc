/*
 * Stand-in for the Testin crash-reporting SDK (not served by any package registry): only what the
 * app calls. Nothing is reported; crashes take the platform's default path.
 */
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {

	public static void init(Context context) {
		Log.d("TestinAgent", "init " + context.getPackageName());
	}
}
