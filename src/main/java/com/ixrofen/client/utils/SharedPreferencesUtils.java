package com.ixrofen.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的SharedPreferences读写
 */
public class SharedPreferencesUtils {

	private static final String SP_NAME = "aifa_config";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static void saveString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}

	public static void saveInt(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getSp(context).getInt(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSp(context).getBoolean(key, defValue);
	}
}
