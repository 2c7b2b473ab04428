/*
 * Describes one lawyer: identity and profile text, ratings and counters, the three consultation
 * fees, the current user's consultation with them, nearby distance, and rank changes on several
 * boards. Getters and setters store and return values unchanged. Numeric fields read as 0 until
 * set, and flag fields use 1 to mean yes.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;
import java.util.List;

/**
 * 律师信息
 */
public class LawyerVO implements Serializable {

	/**
	 * Changing this value makes LawyerVO instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1782857999444968274L;

	/**
	 * 律师id（用户id）
	 */
	private int user_id;

	/**
	 * 真实姓名
	 */
	private String real_name;

	/**
	 * 头像
	 */
	private String avatar;

	/**
	 * 省
	 */
	private String province;

	/**
	 * 市
	 */
	private String city;

	/**
	 * 所属机构
	 */
	private String organization;

	/**
	 * 执业年限
	 */
	private String practice_date_str;

	/**
	 * 简介
	 */
	private String intro;

	/**
	 * 专长
	 */
	private List<String> specialityList;

	/**
	 * 等级
	 */
	private int level;

	/**
	 * 律师类型，1-合作律师
	 */
	private int lawyer_type;

	/**
	 * 是否在线，1-在线
	 */
	private int online;

	/**
	 * 评分
	 */
	private int evaluate;

	/**
	 * 评价数
	 */
	private int evaluate_num;

	/**
	 * 关注数
	 */
	private int favorite_num;

	/**
	 * 服务数
	 */
	private int order_num;

	/**
	 * 心意数
	 */
	private int love_num;

	/**
	 * 图文咨询费，-1免费，-2不提供
	 */
	private double note_fee;

	/**
	 * 电话咨询费，-1免费，-2不提供
	 */
	private double voice_fee;

	/**
	 * 约见费，-1免费，-2不提供
	 */
	private double meet_fee;

	/**
	 * 与当前用户的咨询id
	 */
	private int consult_id;

	/**
	 * 咨询状态，1-对话中
	 */
	private int consult_invalid_status;

	/**
	 * 是否附近律师，1-是
	 */
	private int is_nearby;

	/**
	 * 距离
	 */
	private double distance;

	/**
	 * 排名升降
	 */
	private int step;

	/**
	 * 增长榜升降
	 */
	private int increase_step;

	/**
	 * 心意榜升降
	 */
	private int love_step;

	/**
	 * 评价榜升降
	 */
	private int evaluate_step;

	/**
	 * 公益榜升降
	 */
	private int benefit_step;

	/**
	 * 活跃榜升降
	 */
	private int active_step;

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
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

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	/**
	 * Held as text, so it must be parsed before any arithmetic on the years.
	 */
	public String getPractice_date_str() {
		return practice_date_str;
	}

	public void setPractice_date_str(String practice_date_str) {
		this.practice_date_str = practice_date_str;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this object. It is null
	 * until set.
	 */
	public List<String> getSpecialityList() {
		return specialityList;
	}

	/**
	 * Keeps the caller's list by reference rather than a copy.
	 */
	public void setSpecialityList(List<String> specialityList) {
		this.specialityList = specialityList;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Only the value 1 has a stated meaning. An unset field reads as 0.
	 */
	public int getLawyer_type() {
		return lawyer_type;
	}

	public void setLawyer_type(int lawyer_type) {
		this.lawyer_type = lawyer_type;
	}

	/**
	 * Only 1 marks the lawyer as online; an unset field reads as 0.
	 */
	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	/**
	 * An int, so a score with a fractional part cannot be held.
	 */
	public int getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public int getEvaluate_num() {
		return evaluate_num;
	}

	public void setEvaluate_num(int evaluate_num) {
		this.evaluate_num = evaluate_num;
	}

	public int getFavorite_num() {
		return favorite_num;
	}

	public void setFavorite_num(int favorite_num) {
		this.favorite_num = favorite_num;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getLove_num() {
		return love_num;
	}

	public void setLove_num(int love_num) {
		this.love_num = love_num;
	}

	/**
	 * Two negative values are codes, not amounts: -1 means free and -2 means not offered. Check
	 * for them before treating the value as a price. Since -1.0 and -2.0 are exact in double, an
	 * == comparison works.
	 */
	public double getNote_fee() {
		return note_fee;
	}

	public void setNote_fee(double note_fee) {
		this.note_fee = note_fee;
	}

	/**
	 * Uses the same -1 and -2 codes as note_fee.
	 */
	public double getVoice_fee() {
		return voice_fee;
	}

	public void setVoice_fee(double voice_fee) {
		this.voice_fee = voice_fee;
	}

	/**
	 * Uses the same -1 and -2 codes as note_fee.
	 */
	public double getMeet_fee() {
		return meet_fee;
	}

	public void setMeet_fee(double meet_fee) {
		this.meet_fee = meet_fee;
	}

	/**
	 * Reads 0 until set. The status of this consultation is in consult_invalid_status, where 1
	 * marks an ongoing conversation.
	 */
	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}

	public int getConsult_invalid_status() {
		return consult_invalid_status;
	}

	public void setConsult_invalid_status(int consult_invalid_status) {
		this.consult_invalid_status = consult_invalid_status;
	}

	/**
	 * Only 1 marks the lawyer as nearby; read this flag together with distance.
	 */
	public int getIs_nearby() {
		return is_nearby;
	}

	public void setIs_nearby(int is_nearby) {
		this.is_nearby = is_nearby;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * A signed int, so it can hold negative changes. The five *_step fields that follow have the
	 * same form for the other boards.
	 */
	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getIncrease_step() {
		return increase_step;
	}

	public void setIncrease_step(int increase_step) {
		this.increase_step = increase_step;
	}

	public int getLove_step() {
		return love_step;
	}

	public void setLove_step(int love_step) {
		this.love_step = love_step;
	}

	public int getEvaluate_step() {
		return evaluate_step;
	}

	public void setEvaluate_step(int evaluate_step) {
		this.evaluate_step = evaluate_step;
	}

	public int getBenefit_step() {
		return benefit_step;
	}

	public void setBenefit_step(int benefit_step) {
		this.benefit_step = benefit_step;
	}

	public int getActive_step() {
		return active_step;
	}

	public void setActive_step(int active_step) {
		this.active_step = active_step;
	}
}
