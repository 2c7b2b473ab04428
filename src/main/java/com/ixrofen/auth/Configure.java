/*
 * Holds the one app secret for the whole process; Signature and CryptoUitl read it on every call,
 * so setAppSecret changes both at once.
 */
package com.ixrofen.auth;

/**
 * 接口鉴权配置：签名与参数加密共用的密钥。应用与服务端须使用同一个密钥。
 */
public class Configure {

	/**
	 * 应用密钥，默认与客户端上传头像时设置的值相同
	 */
	private static String appSecret = "YOUR_APP_SECRET";

	public static String getAppSecret() {
		return appSecret;
	}

	public static void setAppSecret(String secret) {
		appSecret = secret;
	}
}
