/*
 * Stand-in for the Umeng social SDK's UMSocialService. No platform is reached: postShare tells its
 * listener that it started, then (on the main thread) that the share of the media set last was
 * cancelled, with a status code other than 200.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

	/** 用户取消分享 */
	public static final int ST_CODE_CANCELLED = 40000;

	private final SocializeConfig config = new SocializeConfig();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public SocializeConfig getConfig() {
		return config;
	}

	/** 分享的内容：替身不发出分享，不保存内容 */
	public void setShareMedia(BaseShareContent media) {
	}

	public void postShare(Activity activity, final SHARE_MEDIA platform,
			final SocializeListeners.SnsPostListener listener) {
		// With no listener nothing happens at all, whereas the Umeng SDK still posts the share.
		if (listener == null) {
			return;
		}
		final SocializeEntity entity = new SocializeEntity();
		listener.onStart();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, ST_CODE_CANCELLED, entity);
			}
		});
	}
}
