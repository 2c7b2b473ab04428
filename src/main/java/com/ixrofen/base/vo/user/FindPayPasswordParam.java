/*
 * Request for resetting the payment password: phone, verification code and the new payment
 * password, added to BaseParam.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 找回支付密码的参数类
 */
public class FindPayPasswordParam extends BaseParam {

	private static final long serialVersionUID = 3827115603991391513L;

	private String phone;

	private String code;

	/**
	 * New payment password; no format or length rule is applied in this class.
	 */
	private String pay_password;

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

	public String getPay_password() {
		return pay_password;
	}

	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}

}
