/*
 * Stand-in for the Umeng push SDK's UMessage: a push message read from its JSON; custom is the
 * app's own payload (a "custom" string at the top or in a "body" object).
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

	public String custom;

	private final JSONObject raw;

	public UMessage(JSONObject raw) throws JSONException {
		this.raw = raw;
		// Only custom is read, unlike Umeng's UMessage, which also fills title and text.
		JSONObject body = raw.optJSONObject("body");
		JSONObject holder = body != null && body.has("custom") ? body : raw;
		this.custom = holder.has("custom") ? holder.getString("custom") : null;
	}

	public JSONObject getRaw() {
		return raw;
	}
}
