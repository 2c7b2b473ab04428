/*
 * Stand-in for the xUtils library's BitmapLoadCallBack: what BitmapUtils.display tells, on the
 * main thread, once the image of a uri has been loaded for a view or could not be.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;

public abstract class BitmapLoadCallBack<T extends View> {

	/** 图片加载成功，bitmap由回调设置到container上 */
	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap);

	/** 图片地址为空、无法读取或无法解码 */
	public abstract void onLoadFailed(T container, String uri);
}
