/*
 * Converts dp to pixels with the display density, rounding to nearest: 10dp at density 2.75 gives
 * 27.5 + 0.5, so 28.
 */
package com.ixrofen.client.utils;

import android.content.Context;

/**
 * dp与像素换算
 */
public class UtilPixelTransfrom {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
