/*
 * Carries the bidding setup in a BaseResult. It holds a banner image and its target address, a FAQ
 * address, a map from bid case key to explanatory text, and the lowest bid price. It also holds
 * three deposit option lists, the risk agency ratio and fee limits, and fixed or minimum prices
 * for single services. All members are independent fields with plain accessors. No method compares
 * a minimum with its maximum or picks a deposit list by case kind.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;
import java.util.Map;

/**
 * 招标设置
 */
public class BidInitSetResult extends BaseResult {

	private static final long serialVersionUID = -7084045216531527135L;

	/**
	 * banner_img_url is the image to show and banner_url the address paired with it; both read
	 * null if never set.
	 */
	private String banner_img_url;

	private String banner_url;

	private String bid_faq_url;

	/**
	 * 招标类型说明
	 */
	private Map<String, String> bid_case_map;

	/**
	 * 最低招标报价
	 */
	private double bid_low_price;

	/**
	 * 普通保证金选项
	 */
	private List<String> normal_deposit_list;

	/**
	 * 已立案保证金选项
	 */
	private List<String> already_deposit_list;

	/**
	 * 风险代理保证金选项
	 */
	private List<String> risk_deposit_list;

	/**
	 * 风险代理后期比例下限（%）
	 */
	private int risk_min_ratio;

	/**
	 * 风险代理后期比例上限（%）
	 */
	private int risk_max_ratio;

	/**
	 * 风险代理基础律师费下限
	 */
	private double risk_min_price;

	/**
	 * 风险代理最低保证金
	 */
	private int risk_min_bid_desposit;

	/**
	 * 招聘发布费
	 */
	private double recruit_price;

	/**
	 * 取保候审最低报价
	 */
	private double bail_min_price;

	/**
	 * 调查举证最低报价
	 */
	private double inquiry_min_price;

	/**
	 * 调查举证最高报价
	 */
	private double inquiry_max_price;

	/**
	 * 工商档案查询价
	 */
	private double business_archive_price;

	/**
	 * 户籍查询价
	 */
	private double census_register_price;

	/**
	 * 刑事会见价
	 */
	private double criminal_meet_price;

	/**
	 * 起草合同价
	 */
	private double draft_contract_price;

	/**
	 * 审查合同价
	 */
	private double review_contract_price;

	public String getBanner_img_url() {
		return banner_img_url;
	}

	public void setBanner_img_url(String banner_img_url) {
		this.banner_img_url = banner_img_url;
	}

	public String getBanner_url() {
		return banner_url;
	}

	public void setBanner_url(String banner_url) {
		this.banner_url = banner_url;
	}

	public String getBid_faq_url() {
		return bid_faq_url;
	}

	public void setBid_faq_url(String bid_faq_url) {
		this.bid_faq_url = bid_faq_url;
	}

	/**
	 * The map is stored by reference and returned as given, and it is null if never set.
	 */
	public Map<String, String> getBid_case_map() {
		return bid_case_map;
	}

	public void setBid_case_map(Map<String, String> bid_case_map) {
		this.bid_case_map = bid_case_map;
	}

	public double getBid_low_price() {
		return bid_low_price;
	}

	public void setBid_low_price(double bid_low_price) {
		this.bid_low_price = bid_low_price;
	}

	/**
	 * The three deposit lists cover normal, already-filed and risk agency bids. Nothing in this
	 * class links a list to a case type, so the reader chooses which one applies.
	 */
	public List<String> getNormal_deposit_list() {
		return normal_deposit_list;
	}

	public void setNormal_deposit_list(List<String> normal_deposit_list) {
		this.normal_deposit_list = normal_deposit_list;
	}

	public List<String> getAlready_deposit_list() {
		return already_deposit_list;
	}

	public void setAlready_deposit_list(List<String> already_deposit_list) {
		this.already_deposit_list = already_deposit_list;
	}

	public List<String> getRisk_deposit_list() {
		return risk_deposit_list;
	}

	public void setRisk_deposit_list(List<String> risk_deposit_list) {
		this.risk_deposit_list = risk_deposit_list;
	}

	/**
	 * Risk ratios are whole-number percentages: risk_min_ratio 10 with risk_max_ratio 30 means a
	 * later-stage share from 10% to 30%. Nothing checks that the minimum stays at or below the
	 * maximum.
	 */
	public int getRisk_min_ratio() {
		return risk_min_ratio;
	}

	public void setRisk_min_ratio(int risk_min_ratio) {
		this.risk_min_ratio = risk_min_ratio;
	}

	public int getRisk_max_ratio() {
		return risk_max_ratio;
	}

	public void setRisk_max_ratio(int risk_max_ratio) {
		this.risk_max_ratio = risk_max_ratio;
	}

	/**
	 * risk_min_price is a double, while the matching deposit floor risk_min_bid_desposit is an
	 * int, so that deposit can only be a whole amount.
	 */
	public double getRisk_min_price() {
		return risk_min_price;
	}

	public void setRisk_min_price(double risk_min_price) {
		this.risk_min_price = risk_min_price;
	}

	public int getRisk_min_bid_desposit() {
		return risk_min_bid_desposit;
	}

	public void setRisk_min_bid_desposit(int risk_min_bid_desposit) {
		this.risk_min_bid_desposit = risk_min_bid_desposit;
	}

	public double getRecruit_price() {
		return recruit_price;
	}

	public void setRecruit_price(double recruit_price) {
		this.recruit_price = recruit_price;
	}

	public double getBail_min_price() {
		return bail_min_price;
	}

	public void setBail_min_price(double bail_min_price) {
		this.bail_min_price = bail_min_price;
	}

	/**
	 * Inquiry price has both a floor and a ceiling; as with the risk ratios, the pair is not
	 * checked against each other here.
	 */
	public double getInquiry_min_price() {
		return inquiry_min_price;
	}

	public void setInquiry_min_price(double inquiry_min_price) {
		this.inquiry_min_price = inquiry_min_price;
	}

	public double getInquiry_max_price() {
		return inquiry_max_price;
	}

	public void setInquiry_max_price(double inquiry_max_price) {
		this.inquiry_max_price = inquiry_max_price;
	}

	/**
	 * The archive, census, criminal meeting and contract prices are single amounts with no range.
	 * Inquiry instead has a minimum and a maximum, and bail has only a minimum.
	 */
	public double getBusiness_archive_price() {
		return business_archive_price;
	}

	public void setBusiness_archive_price(double business_archive_price) {
		this.business_archive_price = business_archive_price;
	}

	public double getCensus_register_price() {
		return census_register_price;
	}

	public void setCensus_register_price(double census_register_price) {
		this.census_register_price = census_register_price;
	}

	public double getCriminal_meet_price() {
		return criminal_meet_price;
	}

	public void setCriminal_meet_price(double criminal_meet_price) {
		this.criminal_meet_price = criminal_meet_price;
	}

	public double getDraft_contract_price() {
		return draft_contract_price;
	}

	public void setDraft_contract_price(double draft_contract_price) {
		this.draft_contract_price = draft_contract_price;
	}

	public double getReview_contract_price() {
		return review_contract_price;
	}

	public void setReview_contract_price(double review_contract_price) {
		this.review_contract_price = review_contract_price;
	}
}
