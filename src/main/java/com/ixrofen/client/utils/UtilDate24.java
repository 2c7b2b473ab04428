package com.ixrofen.client.utils;

/**
 * 剩余时间显示
 */
public class UtilDate24 {

	/**
	 * 剩余秒数转为"X小时Y分"，withSecond为true时再加"Z秒"；无法解析时为空串
	 */
	public static String getDate(String seconds, boolean withSecond) {
		long total;
		try {
			total = Long.parseLong(seconds.trim());
		} catch (RuntimeException e) {
			return "";
		}
		if (total < 0) {
			total = 0;
		}
		long hour = total / 3600;
		long minute = total % 3600 / 60;
		StringBuilder sb = new StringBuilder();
		if (hour > 0) {
			sb.append(hour).append("小时");
		}
		sb.append(minute).append("分");
		if (withSecond) {
			sb.append(total % 60).append("秒");
		}
		return sb.toString();
	}
}
