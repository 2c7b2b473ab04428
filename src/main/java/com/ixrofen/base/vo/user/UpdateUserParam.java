/*
 * Request bean for updating a profile. It carries personal fields, lawyer-practice fields, fee
 * amounts, a list of speciality ids, follow and partner flags and a payment password. Because the
 * numeric fields are primitives, an unset fee or flag reads as 0 and cannot be told apart from an
 * explicit 0, while unset String and List fields read as null. Nothing here validates formats or
 * ranges, and every value is stored and returned as given.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseParam;

import java.util.List;

/**
 * 更新用户信息
 */
public class UpdateUserParam extends BaseParam {

	/**
	 * Fixed serial version; changing it breaks deserialization of instances written under the
	 * current value.
	 */
	private static final long serialVersionUID = 6183942144711183926L;

	/** 昵称 **/
	private String nickname;
	/** 真实姓名 **/
	private String real_name;
	/** 性别 0为女 1为男 **/
	private String sex;
	/** 所在省 **/
	private String province;
	/** 所在市（直辖市:所在区） **/
	private String city;
	/** 头像 **/
	private String avatar;
	/** 律师事务所 **/
	private String organization;
	/** 执业时间 **/
	private String practice_date;
	/** 执照编号 **/
	private String certificate_no;
	/** 执照图片url **/
	private String certificate_img;
	/** 支付宝账号 **/
	private String alipay_no;
	/** 面谈费 **/
	private double note_fee;
	/** 电话费 **/
	private double voice_fee;
	/** 擅长领域 **/
	private List<Integer> specialityList;
	/**简介**/
	private String intro;
	/**IMID**/
	private String im_id;
	/**拜访费**/
	private double meet_fee;
	/**代表案件**/
	private String inspect_img;
	/**是否关注 1:关注***/
	private int watch;

	/**支付密码**/
	private String pay_password;

	/**是否是合伙律师  1:是  0:否**/
	private int is_partner;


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
	/**
	 * Sex is a String holding "0" or "1", so compare it with equals rather than as a number.
	 */
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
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
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getOrganization() {
		return organization;
	}
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	public String getPractice_date() {
		return practice_date;
	}
	public void setPractice_date(String practice_date) {
		this.practice_date = practice_date;
	}
	public String getCertificate_no() {
		return certificate_no;
	}
	public void setCertificate_no(String certificate_no) {
		this.certificate_no = certificate_no;
	}
	public String getCertificate_img() {
		return certificate_img;
	}
	public void setCertificate_img(String certificate_img) {
		this.certificate_img = certificate_img;
	}
	public String getAlipay_no() {
		return alipay_no;
	}
	public void setAlipay_no(String alipay_no) {
		this.alipay_no = alipay_no;
	}
	/**
	 * A fee of 0.0 may mean free or simply not supplied, since double fields default to zero.
	 */
	public double getNote_fee() {
		return note_fee;
	}
	public void setNote_fee(double note_fee) {
		this.note_fee = note_fee;
	}
	public double getVoice_fee() {
		return voice_fee;
	}
	public void setVoice_fee(double voice_fee) {
		this.voice_fee = voice_fee;
	}
	/**
	 * Returns the stored list reference, not a copy, so changes made through either the caller or
	 * this bean are visible to the other.
	 */
	public List<Integer> getSpecialityList() {
		return specialityList;
	}
	public void setSpecialityList(List<Integer> specialityList) {
		this.specialityList = specialityList;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getIm_id() {
		return im_id;
	}
	public void setIm_id(String im_id) {
		this.im_id = im_id;
	}
	public double getMeet_fee() {
		return meet_fee;
	}
	public void setMeet_fee(double meet_fee) {
		this.meet_fee = meet_fee;
	}
	public String getInspect_img() {
		return inspect_img;
	}
	public void setInspect_img(String inspect_img) {
		this.inspect_img = inspect_img;
	}
	/**
	 * Only 1 is given a meaning; any other value, including the default 0, is left to the caller
	 * to interpret.
	 */
	public int getWatch() {
		return watch;
	}
	public void setWatch(int watch) {
		this.watch = watch;
	}
	/**
	 * Held as a plain String and returned as is; nothing in this bean hashes or masks it.
	 */
	public String getPay_password() {
		return pay_password;
	}
	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}
	public int getIs_partner() {
		return is_partner;
	}
	public void setIs_partner(int is_partner) {
		this.is_partner = is_partner;
	}
}
