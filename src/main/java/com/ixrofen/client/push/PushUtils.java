package com.ixrofen.client.push;

/**
 * 推送工具
 */
public class PushUtils {

	/**
	 * 推送日志
	 */
	public static String logStringCache = "";
}
