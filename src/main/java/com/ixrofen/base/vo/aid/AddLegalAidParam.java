/*
 * Carries the applicant name and phone for a legal aid request, plus the BaseInfo inherited from
 * BaseParam.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 申请法律援助请求参数
 */
public class AddLegalAidParam extends BaseParam {

	private static final long serialVersionUID = 691371861264396333L;

	/**
	 * 姓名
	 */
	private String real_name;

	/**
	 * 电话
	 */
	private String phone;

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Stored as given; nothing here checks the phone format.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
