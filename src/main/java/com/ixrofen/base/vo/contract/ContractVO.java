/*
 * Describes one contract document: name, intro, preview images, current and original price, number
 * sold, whether the user has bought it, and an encrypted download path. Getters and setters store
 * and return values unchanged.
 */
package com.ixrofen.base.vo.contract;

import java.io.Serializable;
import java.util.List;

/**
 * 合同文书
 */
public class ContractVO implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5529046879912663619L;

	/**
	 * 合同id
	 */
	private int contract_id;

	/**
	 * 名称
	 */
	private String contract_name;

	/**
	 * 简介
	 */
	private String intro;

	/**
	 * 预览图
	 */
	private List<String> image_list;

	/**
	 * 价格
	 */
	private double price;

	/**
	 * 原价
	 */
	private double base_price;

	/**
	 * 已售份数
	 */
	private int sell_num;

	/**
	 * 是否已购买，1-是
	 */
	private int is_buy;

	/**
	 * 下载地址（加密）
	 */
	private String path;

	public int getContract_id() {
		return contract_id;
	}

	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}

	public String getContract_name() {
		return contract_name;
	}

	public void setContract_name(String contract_name) {
		this.contract_name = contract_name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * Returns the stored list of preview images itself; it is null until set.
	 */
	public List<String> getImage_list() {
		return image_list;
	}

	public void setImage_list(List<String> image_list) {
		this.image_list = image_list;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * base_price is held apart from price and is not computed from it.
	 */
	public double getBase_price() {
		return base_price;
	}

	public void setBase_price(double base_price) {
		this.base_price = base_price;
	}

	public int getSell_num() {
		return sell_num;
	}

	public void setSell_num(int sell_num) {
		this.sell_num = sell_num;
	}

	/**
	 * Only 1 means the contract has been bought; it reads 0 when unset.
	 */
	public int getIs_buy() {
		return is_buy;
	}

	public void setIs_buy(int is_buy) {
		this.is_buy = is_buy;
	}

	/**
	 * Returned still encrypted; nothing in this class decrypts it.
	 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
