/*
 * A null JSONObject is treated like one without the field, so callers need no null check of their
 * own and still get "" or 0.
 */
package com.ixrofen.client.utils;

import org.json.JSONObject;

/**
 * 从JSONObject取值，没有该字段时返回空串或0
 */
public class UtilJsonParse {

	public static String getString(JSONObject json, String name) {
		if (json == null) {
			return "";
		}
		return json.optString(name, "");
	}

	public static int getInt(JSONObject json, String name) {
		if (json == null) {
			return 0;
		}
		return json.optInt(name, 0);
	}
}
