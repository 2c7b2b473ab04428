/*
 * Builds random strings of letters and digits, used as request nonces, from one shared
 * SecureRandom.
 */
package com.ixrofen.auth;

import java.security.SecureRandom;

/**
 * 随机字符串（请求的 nonce_str）
 */
public class RandomStringGenerator {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 获取一定长度的随机字符串
	 */
	public static String getRandomStringByLength(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly from the 62 in CHARS. A length of 0 returns an
			// empty string.
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
