/*
 * Carries one favourited lawyer as a serializable value holder: an id, display fields and a list
 * of specialities, stored by setters and returned by getters with no checks or conversion.
 */
package com.ixrofen.base.vo.user;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的律师VO
 */
public class FavoriteVO implements Serializable {

	private static final long serialVersionUID = -1278884995209016290L;

	/**
	 * Primitive int, so an unset id reads as 0 rather than null.
	 */
	private int lawyer_id;

	private String real_name;

	private String avatar;

	private String province;

	private String city;

	private String organization;

	/** 执业年限 **/
	private String practice_date_str;

	/** 擅长领域 **/
	private List<String> specialityList;

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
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

	public String getPractice_date_str() {
		return practice_date_str;
	}

	public void setPractice_date_str(String practice_date_str) {
		this.practice_date_str = practice_date_str;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show in this object; null if
	 * never set.
	 */
	public List<String> getSpecialityList() {
		return specialityList;
	}

	/**
	 * Keeps the caller's reference; no copy is made here.
	 */
	public void setSpecialityList(List<String> specialityList) {
		this.specialityList = specialityList;
	}

}
