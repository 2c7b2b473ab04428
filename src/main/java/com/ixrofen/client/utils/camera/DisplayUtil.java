/*
 * Returns the screen's long side divided by its short side, the same in either orientation:
 * 1920x1080 gives 1.778. A zero short side gives 0 instead of dividing by zero.
 */
package com.ixrofen.client.utils.camera;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class DisplayUtil {

	/**
	 * 屏幕高宽比(长边/短边)
	 */
	public static float getScreenRate(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float h = Math.max(dm.widthPixels, dm.heightPixels);
		float w = Math.min(dm.widthPixels, dm.heightPixels);
		return w == 0 ? 0 : h / w;
	}
}
