/*
 * Stand-in for the Umeng analytics SDK's AnalyticsConfig: keeps the app key, channel and encrypt
 * setting; nothing is sent anywhere.
 */
package com.umeng.analytics;

public class AnalyticsConfig {

	private static String appkey;
	private static String channel;
	private static boolean encrypt;

	private AnalyticsConfig() {
	}

	public static void setAppkey(String key) {
		appkey = key;
	}

	public static void setChannel(String name) {
		channel = name;
	}

	public static void enableEncrypt(boolean enable) {
		encrypt = enable;
	}

	static String describe() {
		return "appkey=" + appkey + " channel=" + channel + " encrypt=" + encrypt;
	}
}
