/*
 * Stand-in for the Umeng social SDK's UMImage: the image of a share, a drawable resource or an
 * image's address (the stand-in posts nothing, so it keeps nothing).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public UMImage(Context context, int resId) {
	}

	public UMImage(Context context, String url) {
	}
}
