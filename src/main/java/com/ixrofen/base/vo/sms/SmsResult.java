/*
 * Result holder extending BaseResult that adds one int flag, registered, which reads 0 when it is
 * never set.
 */
package com.ixrofen.base.vo.sms;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 发送短信验证码的结果类
 */
public class SmsResult extends BaseResult {

	private static final long serialVersionUID = 2935110832511034805L;

	/** 1-手机号已注册 **/
	private int registered;

	public int getRegistered() {
		return registered;
	}

	public void setRegistered(int registered) {
		this.registered = registered;
	}

}
