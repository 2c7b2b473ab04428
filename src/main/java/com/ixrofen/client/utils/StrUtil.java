package com.ixrofen.client.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StrUtil {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * null、空串或只有空白时为true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 11位手机号
	 */
	public static boolean isMobileNo(String str) {
		return str != null && MOBILE.matcher(str.trim()).matches();
	}

	/**
	 * 数字(可带小数)
	 */
	public static boolean isNumber(String str) {
		return str != null && NUMBER.matcher(str.trim()).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}

	/**
	 * 半角转全角，使中英文混排时排版整齐
	 */
	public static String half2full(String str) {
		if (str == null) {
			return null;
		}
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				chars[i] = '\u3000';
			} else if (chars[i] > 32 && chars[i] < 127) {
				chars[i] = (char) (chars[i] + 65248);
			}
		}
		return new String(chars);
	}
}
