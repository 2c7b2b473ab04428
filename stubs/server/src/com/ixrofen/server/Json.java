/*
 * Backend stand-in (the app's own server can't be had): the one gson the server reads params and
 * writes replies with (the value classes' field names are the JSON names), and copies of stored
 * values so that what one reply fills in per user never changes the store.
 */
package com.ixrofen.server;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class Json {

	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private Json() {
	}

	/** a deep copy of value, by its JSON */
	public static <T> T copy(T value, Class<T> type) {
		return value == null ? null : GSON.fromJson(GSON.toJson(value), type);
	}

	/** a deep copy of value, by its JSON (generic types, e.g. lists) */
	public static <T> T copy(T value, Type type) {
		return value == null ? null : GSON.<T>fromJson(GSON.toJson(value, type), type);
	}
}
