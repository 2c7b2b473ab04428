/*
 * Stand-in for the Easemob SDK's EMLog: writes to the Android log.
 */
package com.easemob.util;

import android.util.Log;

public class EMLog {

	private EMLog() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
