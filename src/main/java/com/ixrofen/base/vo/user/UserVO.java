/*
 * Serializable bean for one user's profile and account state: identity and contact fields, payment
 * and chat details, invite data, status flags and three balances. It only stores what setters give
 * it; no field is derived from another and no value is checked.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;

/**
 * 用户信息VO
 */
public class UserVO implements Serializable {

	private static final long serialVersionUID = 472691048387908916L;

	/**
	 * Int id, 0 when not set.
	 */
	private int user_id;

	/** 1用户 2律师 **/
	private int user_type;

	private String phone;

	private String nickname;

	private String real_name;

	private String sex;

	private String avatar;

	private String province;

	private String city;

	private String alipay_no;

	private String pay_password;

	private String im_username;

	private String invite_code;

	private String invite_des;

	/**
	 * Registration time as a string; no date parsing happens in this class.
	 */
	private String register_time;

	/** 1已认证 **/
	private int auth_history;

	/** 1事业合伙人 **/
	private int is_partner;

	/**
	 * Separate from is_partner; this class does not keep the two consistent.
	 */
	private int partner_type;

	/** 余额 **/
	private double aibi;

	/** 赏金余额 **/
	private double reward_account;

	/**
	 * Third balance beside aibi and reward_account; all three are doubles defaulting to 0.0.
	 */
	private double deposit_account;

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	/**
	 * Any int is stored; only 1 and 2 have listed meanings.
	 */
	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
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

	public String getAlipay_no() {
		return alipay_no;
	}

	public void setAlipay_no(String alipay_no) {
		this.alipay_no = alipay_no;
	}

	public String getPay_password() {
		return pay_password;
	}

	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}

	public String getIm_username() {
		return im_username;
	}

	public void setIm_username(String im_username) {
		this.im_username = im_username;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}

	public String getInvite_des() {
		return invite_des;
	}

	public void setInvite_des(String invite_des) {
		this.invite_des = invite_des;
	}

	public String getRegister_time() {
		return register_time;
	}

	public void setRegister_time(String register_time) {
		this.register_time = register_time;
	}

	/**
	 * Int flag rather than boolean; only 1 has a listed meaning, and the same holds for
	 * is_partner.
	 */
	public int getAuth_history() {
		return auth_history;
	}

	public void setAuth_history(int auth_history) {
		this.auth_history = auth_history;
	}

	public int getIs_partner() {
		return is_partner;
	}

	public void setIs_partner(int is_partner) {
		this.is_partner = is_partner;
	}

	public int getPartner_type() {
		return partner_type;
	}

	public void setPartner_type(int partner_type) {
		this.partner_type = partner_type;
	}

	/**
	 * An unset balance reads as 0.0, the same as a real zero balance.
	 */
	public double getAibi() {
		return aibi;
	}

	public void setAibi(double aibi) {
		this.aibi = aibi;
	}

	public double getReward_account() {
		return reward_account;
	}

	public void setReward_account(double reward_account) {
		this.reward_account = reward_account;
	}

	public double getDeposit_account() {
		return deposit_account;
	}

	public void setDeposit_account(double deposit_account) {
		this.deposit_account = deposit_account;
	}

}
