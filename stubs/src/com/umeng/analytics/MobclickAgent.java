/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: records nothing outside the app; in debug
 * mode each event is written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	private static boolean debugMode;

	private MobclickAgent() {
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** 在线参数；没有服务器，不更新 */
	public static void updateOnlineConfig(Context context) {
		if (debugMode) {
			Log.d(TAG, "online config not updated, " + AnalyticsConfig.describe());
		}
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		if (debugMode) {
			Log.d(TAG, "event " + eventId + " " + map);
		}
	}

	public static void onEventDuration(Context context, String eventId, Map<String, String> map, long duration) {
		if (debugMode) {
			Log.d(TAG, "event " + eventId + " " + map + " duration " + duration);
		}
	}
}
