/*
 * Signs a parameter map. Entries are sorted by key and joined as key=value&, then key= and the app
 * secret are appended. The SHA-256 digest of that text is returned as 64 lowercase hex characters.
 */
package com.ixrofen.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名排序拼成 "k=v&"，末尾加上 "key=" 与密钥，取 SHA-256 的十六进制文本。
 */
public class Signature {

	public static String getSign(Map<String, Object> map) {
		StringBuilder sb = new StringBuilder();
		// TreeMap sorts keys case-sensitively, so uppercase keys come before lowercase ones. For
		// example, {b=2, a=1} becomes a=1&b=2&key=secret. A null value is written as null.
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(map).entrySet()) {
			sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		sb.append("key=").append(Configure.getAppSecret());
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(
					sb.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// %02x on a negative byte still gives two digits; for example, -1 becomes ff.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
