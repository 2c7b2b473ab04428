/*
 * Sends one form-encoded POST to the server and returns the response body as text, or null on any
 * failure. The request object is turned into JSON and encrypted. The result is signed together
 * with the app id, a 32-character random nonce and a millisecond timestamp, and those four values
 * plus the signature make up the body. The body bytes are built before the connection is opened,
 * so a failure while encrypting or signing never opens one, and the finally block disconnects
 * whatever was opened.
 */
package com.ixrofen.client.utils;

import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.RandomStringGenerator;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.client.constant.AppData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口请求：表单POST，param为加密后的参数JSON，连同appid、nonce_str、timestamp签名
 */
public class UtilHttp {

	/**
	 * Timeouts in milliseconds: up to 15 s to connect and up to 30 s of waiting on each read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * 发送请求，返回响应内容；地址为空、网络错误或非200时返回null
	 */
	public static String postData(String url, BaseParam param) {
		if (url == null) {
			return null;
		}
		HttpURLConnection connection = null;
		try {
			String timestamp = Long.toString(System.currentTimeMillis());
			String nonce_str = RandomStringGenerator.getRandomStringByLength(32);
			String paramStr = CryptoUitl.encrypt(UtilGsonTransform.toJSON(param));
			Map<String, Object> signMap = new HashMap<String, Object>();
			signMap.put("param", paramStr);
			signMap.put("appid", AppData.APPID);
			signMap.put("nonce_str", nonce_str);
			signMap.put("timestamp", timestamp);
			// The signature covers exactly the four values put into signMap; the signature itself
			// is not one of them.
			String signature = Signature.getSign(signMap);

			// A LinkedHashMap keeps insertion order, so the body always lists the fields in this
			// order with signature last.
			Map<String, String> postParam = new LinkedHashMap<String, String>();
			postParam.put("param", paramStr);
			postParam.put("appid", AppData.APPID);
			postParam.put("nonce_str", nonce_str);
			postParam.put("timestamp", timestamp);
			postParam.put("signature", signature);
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : postParam.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Keys and values are percent-encoded as UTF-8, so characters such as '+', '=' or
				// '&' in the encrypted value reach the server intact.
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			byte[] data = body.toString().getBytes("UTF-8");

			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Fixed-length mode sends a Content-Length of exactly data.length and streams the
			// bytes without buffering them again.
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(data);
			} finally {
				out.close();
			}
			// Any status but 200, including other 2xx codes, yields null without the body being
			// read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream result = new ByteArrayOutputStream();
				byte[] buffer = new byte[8 * 1024];
				int len;
				// Copies in 8 KB chunks until end of stream and decodes only once at the end, so a
				// multi-byte character split across two chunks stays whole.
				while ((len = in.read(buffer)) != -1) {
					result.write(buffer, 0, len);
				}
				return result.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
