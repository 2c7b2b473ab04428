/*
 * Request holder extending BaseParam with the phone number and a type code, both kept as strings,
 * so this class never converts the type code to a number.
 */
package com.ixrofen.base.vo.sms;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 发送短信验证码的参数类
 */
public class SmsParam extends BaseParam {

	private static final long serialVersionUID = -4332795931808566230L;

	private String phone;

	/** 1注册 2找回密码 3提现 **/
	private String type;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
