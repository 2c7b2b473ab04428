/*
 * Gathers every input a payment request may carry into one mutable bean: client IP, callback URLs,
 * order counts, many related ids, price and salary ranges, location, text, payment type and
 * password. Each getter and setter reads or replaces only its own field, with no checks, defaults
 * or links between fields. Which fields matter for a given payment is left to the code that reads
 * the bean.
 */
package com.ixrofen.base.vo.pay;

import com.ixrofen.base.vo.base.BaseParam;

public class ThirdPayParam extends BaseParam {
	/**
	 * Only matters if the BaseParam chain is serializable; changing it then stops older serialized
	 * instances from being read back.
	 */
	private static final long serialVersionUID = -678324185483224351L;
	private String client_ip;
	/**
	 * Plain ints, so an unset value reads as 0 and cannot be told apart from an explicit 0; the
	 * same holds for every int id field below.
	 */
	private int order_info;
	private int order_number;
	private int laywer_id;
	/**
	 * notify_url and return_url are kept as plain strings; nothing here checks their form.
	 */
	private String notify_url;
	private String return_url;
	private int case_type_id;
	private String phone;
	private String province;
	private String city;
	private String content;
	private int bid_id;
	private int bid_type_id;//竞价类型ID
	private int competitive_bid_id;
	/**
	 * Set independently of notify_url; neither field falls back to the other.
	 */
	private String wx_notify_url;
	private int meet_id;
	/**
	 * Held as a String rather than a date type, so its format is whatever the setter was given.
	 */
	private String affirm_time;
	/**
	 * Amounts here are doubles, so an unset price, range bound or salary bound reads as 0.0.
	 */
	private double price;
	private String title;
	/**
	 * low_price and high_price are stored separately; nothing here requires low_price to be at
	 * most high_price.
	 */
	private double low_price;
	private double high_price;
	private String descript;
	private int question_id;
	private int solution_id;
	private int consult_id;
	private String real_name;
	private int contract_id;
	/**
	 * As with the price range, the two salary bounds are independent and unchecked.
	 */
	private double low_salary;
	private double high_salary;
	private String openid;//微信JS支付的OpenID
	/**
	 * Held as an int, so the ratio is a whole number.
	 */
	private int subjoin_price_ratio;//调价的助力金比例
	/**
	 * 支付类型
	 */
	private int payment_type;
	/**
	 * Stored and returned as the exact string passed to the setter.
	 */
	private String pay_password;
	/**
	 * A String rather than a boolean, so any value, including null, may appear here.
	 */
	private String pay_skip;
	/**
	 * The accessors follow a different order from the fields, but each one touches only its own
	 * field.
	 */
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getNotify_url() {
		return notify_url;
	}
	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}
	public String getReturn_url() {
		return return_url;
	}
	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}
	public int getOrder_info() {
		return order_info;
	}
	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}
	public int getOrder_number() {
		return order_number;
	}
	public void setOrder_number(int order_number) {
		this.order_number = order_number;
	}
	public int getLaywer_id() {
		return laywer_id;
	}
	public void setLaywer_id(int laywer_id) {
		this.laywer_id = laywer_id;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getCase_type_id() {
		return case_type_id;
	}
	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getBid_id() {
		return bid_id;
	}
	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}
	public int getCompetitive_bid_id() {
		return competitive_bid_id;
	}
	public void setCompetitive_bid_id(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}
	public String getClient_ip() {
		return client_ip;
	}
	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}
	public String getWx_notify_url() {
		return wx_notify_url;
	}
	public void setWx_notify_url(String wx_notify_url) {
		this.wx_notify_url = wx_notify_url;
	}
	public int getMeet_id() {
		return meet_id;
	}
	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
	}
	public String getAffirm_time() {
		return affirm_time;
	}
	public void setAffirm_time(String affirm_time) {
		this.affirm_time = affirm_time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public double getLow_price() {
		return low_price;
	}
	public void setLow_price(double low_price) {
		this.low_price = low_price;
	}
	public double getHigh_price() {
		return high_price;
	}
	public void setHigh_price(double high_price) {
		this.high_price = high_price;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public int getQuestion_id() {
		return question_id;
	}
	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}
	public int getSolution_id() {
		return solution_id;
	}
	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}
	public int getConsult_id() {
		return consult_id;
	}
	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public int getContract_id() {
		return contract_id;
	}
	public void setContract_id(int contract_id) {
		this.contract_id = contract_id;
	}
	public int getBid_type_id() {
		return bid_type_id;
	}
	public void setBid_type_id(int bid_type_id) {
		this.bid_type_id = bid_type_id;
	}
	public double getLow_salary() {
		return low_salary;
	}
	public void setLow_salary(double low_salary) {
		this.low_salary = low_salary;
	}
	public double getHigh_salary() {
		return high_salary;
	}
	public void setHigh_salary(double high_salary) {
		this.high_salary = high_salary;
	}
	public String getOpenid() {
		return openid;
	}
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	public int getSubjoin_price_ratio() {
		return subjoin_price_ratio;
	}
	public void setSubjoin_price_ratio(int subjoin_price_ratio) {
		this.subjoin_price_ratio = subjoin_price_ratio;
	}
	public int getPayment_type() {
		return payment_type;
	}
	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}
	public String getPay_password() {
		return pay_password;
	}
	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}
	public String getPay_skip() {
		return pay_skip;
	}
	public void setPay_skip(String pay_skip) {
		this.pay_skip = pay_skip;
	}
	
	
}
