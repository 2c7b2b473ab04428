/*
 * Image-load callback for any view type: the avatar goes into an ImageView's content and into the
 * background of any other view.
 */
package com.ixrofen.client.bitmaplaodcallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ixrofen.client.appointment.R;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

/**
 * 律师头像加载：成功显示头像，失败或无地址时显示默认头像
 */
public class LawyerBitmapLoadCallBack<T extends View> extends BitmapLoadCallBack<T> {

	/**
	 * Used only to reach resources when a bitmap becomes a background drawable.
	 */
	private Context mContext;

	public LawyerBitmapLoadCallBack(Context context) {
		this.mContext = context;
	}

	@Override
	public void onLoadCompleted(T container, String uri, Bitmap bitmap) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			// Wraps the bitmap with the context's resources so it is scaled for the display's
			// density.
			container.setBackground(new BitmapDrawable(
					mContext.getResources(), bitmap));
		}
	}

	@Override
	public void onLoadFailed(T container, String uri) {
		// Failure uses the same slot as success, content for ImageView and background otherwise,
		// with the default avatar instead.
		if (container instanceof ImageView) {
			((ImageView) container).setImageResource(R.drawable.default_avatar);
		} else {
			container.setBackgroundResource(R.drawable.default_avatar);
		}
	}
}
