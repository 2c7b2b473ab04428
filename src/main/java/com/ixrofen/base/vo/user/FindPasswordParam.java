/*
 * Request for resetting the login password: phone, the code sent to it and the new password, added
 * to what BaseParam carries.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 找回登录密码的参数类
 */
public class FindPasswordParam extends BaseParam {

	private static final long serialVersionUID = 1526150392057396663L;

	private String phone;

	/**
	 * Nothing in this class checks that phone, code or password is present.
	 */
	private String code;

	private String password;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
