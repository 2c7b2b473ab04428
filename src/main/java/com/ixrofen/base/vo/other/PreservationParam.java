/*
 * Request holder extending BaseParam with the applicant's name, phone, court and amount, all plain
 * strings that the setters store unchanged.
 */
package com.ixrofen.base.vo.other;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 诉讼保全申请的参数类
 */
public class PreservationParam extends BaseParam {

	private static final long serialVersionUID = -4453593171381973299L;

	private String real_name;

	/**
	 * Stored as given; this class checks neither the format nor the length of the number.
	 */
	private String phone;

	/** 法院信息 **/
	private String court;

	/** 保全金额, 按输入原样提交 **/
	private String price;

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCourt() {
		return court;
	}

	public void setCourt(String court) {
		this.court = court;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
