/*
 * Stand-in for the xUtils library's BitmapUtils: display() loads the image of an http(s) URL or a
 * file path on a worker thread, keeps it in a memory cache and sets it on the view on the main
 * thread (ImageView: its bitmap, other views: their background), or hands it to a callback.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	private static final int TIMEOUT_MS = 15000;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final LruCache<String, Bitmap> memoryCache;
	/** 每个控件最后一次请求的地址，列表复用控件时旧的结果不再设置 */
	private final Map<View, String> lastUri = Collections.synchronizedMap(new WeakHashMap<View, String>());

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null);
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		if (container == null) {
			return;
		}
		lastUri.put(container, uri == null ? "" : uri);
		if (uri == null || uri.trim().length() == 0) {
			deliver(container, uri, null, callBack);
			return;
		}
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			deliver(container, uri, cached, callBack);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap != null) {
					memoryCache.put(uri, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// 控件已被复用去显示别的地址
						if (uri.equals(lastUri.get(container))) {
							deliver(container, uri, bitmap, callBack);
						}
					}
				});
			}
		});
	}

	private <T extends View> void deliver(T container, String uri, Bitmap bitmap, BitmapLoadCallBack<T> callBack) {
		if (callBack != null) {
			if (bitmap != null) {
				callBack.onLoadCompleted(container, uri, bitmap);
			} else {
				callBack.onLoadFailed(container, uri);
			}
		} else if (bitmap != null) {
			if (container instanceof ImageView) {
				((ImageView) container).setImageBitmap(bitmap);
			} else {
				container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
			}
		}
	}

	/**
	 * Decodes at full size and keeps nothing on disk, whereas xUtils's BitmapUtils also has a disk
	 * cache and scales images down to the view.
	 */
	private static Bitmap load(String uri) {
		String lower = uri.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://")) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(uri).openConnection();
				connection.setConnectTimeout(TIMEOUT_MS);
				connection.setReadTimeout(TIMEOUT_MS);
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		File file = new File(lower.startsWith("file://") ? uri.substring("file://".length()) : uri);
		return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
