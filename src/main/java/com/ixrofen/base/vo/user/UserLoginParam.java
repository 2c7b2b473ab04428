/*
 * Request shared by password login and quick login: phone plus password or code, an optional
 * referrer phone and a user type.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 登录/快速登录的参数类
 */
public class UserLoginParam extends BaseParam {

	private static final long serialVersionUID = -2421725345947736444L;

	private String phone;

	/**
	 * Password and code both exist so one class serves both modes; neither is required here.
	 */
	private String password;

	private String code;

	private String referrer_phone;

	/**
	 * Int, 0 unless set; UserVO lists 1 as user and 2 as lawyer for its own user_type.
	 */
	private int user_type;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getReferrer_phone() {
		return referrer_phone;
	}

	public void setReferrer_phone(String referrer_phone) {
		this.referrer_phone = referrer_phone;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

}
