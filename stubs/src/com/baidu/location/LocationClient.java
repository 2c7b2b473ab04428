/*
 * Stand-in for the Baidu location SDK's LocationClient. No device or location service is asked:
 * start() reports, on the main thread to the registered listeners, the location that the System
 * property "aifa.location" gives ("lat,lng[,province,city,district]"), or, without a readable one,
 * a failed location (TypeCriteriaException). With a scan span of 1000 ms or more it reports again
 * at that interval until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

	public static final String LOCATION_PROPERTY = "aifa.location";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = readLocation(option.isNeedAddress());
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
			if (option.getScanSpan() >= 1000) {
				mainHandler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	/**
	 * The context is ignored; the Baidu SDK uses it to reach its location service.
	 */
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** 开始定位；已开始时重新定位一次 */
	public void start() {
		started = true;
		mainHandler.removeCallbacks(report);
		mainHandler.post(report);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(report);
	}

	/**
	 * Reads the System property rather than asking any positioning service as the Baidu SDK does;
	 * a missing or unparsable value gives a failed report (TypeCriteriaException).
	 */
	static BDLocation readLocation(boolean needAddress) {
		String setting = System.getProperty(LOCATION_PROPERTY);
		if (setting != null) {
			String[] parts = setting.split(",", -1);
			try {
				double latitude = Double.parseDouble(parts[0].trim());
				double longitude = Double.parseDouble(parts[1].trim());
				return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude,
						needAddress ? part(parts, 2) : null, needAddress ? part(parts, 3) : null,
						needAddress ? part(parts, 4) : null);
			} catch (RuntimeException e) {
				// 设置无法解析，按定位失败处理
			}
		}
		return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
	}

	private static String part(String[] parts, int index) {
		if (index >= parts.length || parts[index].trim().length() == 0) {
			return null;
		}
		return parts[index].trim();
	}
}
