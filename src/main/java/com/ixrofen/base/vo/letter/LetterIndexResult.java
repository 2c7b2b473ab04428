/*
 * Carries the lawyer letter home page in a BaseResult. It holds the same focus picture list as the
 * other home page results, a current and an original price as doubles, a sold count and a
 * description.
 */
package com.ixrofen.base.vo.letter;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.index.FocusPictureVO;

import java.util.List;

/**
 * 律师函首页
 */
public class LetterIndexResult extends BaseResult {

	private static final long serialVersionUID = 2306065885131421580L;

	/**
	 * 焦点图
	 */
	private List<FocusPictureVO> focusPictureList;

	/**
	 * 价格
	 */
	private double lawyer_letter_price;

	/**
	 * 原价
	 */
	private double lawyer_letter_base_price;

	/**
	 * 已售份数
	 */
	private int sellTotal;

	/**
	 * 说明
	 */
	private String describe;

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}

	/**
	 * Both prices are independent doubles. With a price of 99.00 and a base price of 199.00 a
	 * reader would show a saving of 100.00, but nothing here keeps price at or below base price.
	 */
	public double getLawyer_letter_price() {
		return lawyer_letter_price;
	}

	public void setLawyer_letter_price(double lawyer_letter_price) {
		this.lawyer_letter_price = lawyer_letter_price;
	}

	public double getLawyer_letter_base_price() {
		return lawyer_letter_base_price;
	}

	public void setLawyer_letter_base_price(double lawyer_letter_base_price) {
		this.lawyer_letter_base_price = lawyer_letter_base_price;
	}

	/**
	 * sellTotal is an int count that reads 0 when never set.
	 */
	public int getSellTotal() {
		return sellTotal;
	}

	public void setSellTotal(int sellTotal) {
		this.sellTotal = sellTotal;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
