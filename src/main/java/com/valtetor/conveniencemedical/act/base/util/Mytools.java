/*
 * Converts density-independent pixels to screen pixels, rounded.
 */
package com.valtetor.conveniencemedical.act.base.util;

import android.content.Context;

public class Mytools {

	public static int dip2px(Context context, float dipValue) {
		// For example, 3 dip at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
