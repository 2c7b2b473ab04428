/*
 * Stand-in for the Umeng push SDK's UmengRegistrar: the device token of this install, made once
 * at random and kept in the app's preferences.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {

	private static final String PREFS = "umeng_push_registrar";
	private static final String KEY_TOKEN = "device_token";

	private UmengRegistrar() {
	}

	public static synchronized String getRegistrationId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = preferences.getString(KEY_TOKEN, null);
		// The token is made on the device at once, unlike the Umeng SDK's, which comes from its
		// push server after registration.
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
			preferences.edit().putString(KEY_TOKEN, token).apply();
		}
		return token;
	}
}
