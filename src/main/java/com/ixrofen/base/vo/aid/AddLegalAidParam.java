/*
 * Holds what an applicant enters for legal aid as one mutable bean on top of BaseParam: who they
 * are, where they live and where the case happened, and the case itself with its type. The
 * accessors do no checks or conversion, so string fields stay null until set and may be empty when
 * sent.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 申请法律援助请求参数
 */
public class AddLegalAidParam extends BaseParam {

	/**
	 * If instances are serialized, changing this value makes ones written under the old value fail
	 * to load.
	 */
	private static final long serialVersionUID = 691371861264396333L;

	/**
	 * 姓名
	 */
	private String real_name;

	/**
	 * 电话
	 */
	private String phone;

	/**
	 * 居住地省份
	 */
	private String province;

	/**
	 * 居住地城市
	 */
	private String city;

	/**
	 * 案件发生地省份
	 */
	private String case_province;

	/**
	 * 案件发生地城市
	 */
	private String case_city;

	/**
	 * 职业
	 */
	private String job;

	/**
	 * 家庭收入, 按输入原样提交
	 */
	private String income;

	/**
	 * 案情描述
	 */
	private String content;

	/**
	 * 请求和理由
	 */
	private String reason;

	/**
	 * 案件类型
	 */
	private int case_type_id;

	/**
	 * The accessor names keep the snake_case field names as they stand, so the bean property here
	 * is real_name, and likewise case_province, case_city and case_type_id.
	 */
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCase_province() {
		return case_province;
	}

	public void setCase_province(String case_province) {
		this.case_province = case_province;
	}

	public String getCase_city() {
		return case_city;
	}

	public void setCase_city(String case_city) {
		this.case_city = case_city;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * A primitive int, so it reads 0 until set, and an unset case type cannot be told from an
	 * explicit 0.
	 */
	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}
}
