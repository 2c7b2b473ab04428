package com.ixrofen.client.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON与对象互转(gson)，字段名即JSON名；无法解析时返回null
 */
public class UtilGsonTransform {

	private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	public static <T> T fromJson(String json, Class<T> cla) {
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, cla);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static <T> T fromJson2Object(String json, Class<T> cla) {
		return fromJson(json, cla);
	}

	public static <T> T getEntity(String json, Class<T> cla) {
		return fromJson(json, cla);
	}

	public static String toJson(Object object) {
		return object == null ? null : gson.toJson(object);
	}

	public static String toJSON(Object object) {
		return toJson(object);
	}
}
