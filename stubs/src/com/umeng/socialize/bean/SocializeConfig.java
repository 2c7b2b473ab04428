/*
 * Stand-in for the Umeng social SDK's SocializeConfig: the SSO (third-party sign-in) handlers of a
 * service; nothing registers one with the stand-in, so there is none for any request code.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	/** 没有已登记的处理者，总为null */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
