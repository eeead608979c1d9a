/*
 * Reads the screen width in pixels and converts dp to pixels, both from the display metrics of the
 * given context.
 */
package com.bc.hytx.util;

import android.content.Context;

public class ScreenUtil {

	public static int ScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest for positive values: 3 dp at density 1.5
		// gives 4.5 + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
