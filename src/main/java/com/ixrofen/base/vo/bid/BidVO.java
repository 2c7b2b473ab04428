/*
 * Describes one tender: who posted it, its type and case type, title and text, location, counters,
 * price and salary ranges, deposit and subsidies, and two status codes. Getters and setters store
 * and return values unchanged. Numeric fields read as 0 until set.
 */
package com.ixrofen.base.vo.bid;

import java.io.Serializable;

/**
 * 招标信息
 */
public class BidVO implements Serializable {

	/**
	 * Changing this value makes BidVO instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 2500601250117171550L;

	/**
	 * 招标id
	 */
	private int bid_id;

	/**
	 * 发布人id
	 */
	private int user_id;

	/**
	 * 发布人昵称
	 */
	private String nickname;

	/**
	 * 发布人头像
	 */
	private String avatar;

	/**
	 * 招标类型id，7-加急
	 */
	private int bid_type_id;

	/**
	 * 招标类型名称
	 */
	private String bid_type_name;

	/**
	 * 案件类型id
	 */
	private int case_type_id;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 内容
	 */
	private String content;

	/**
	 * 省
	 */
	private String province;

	/**
	 * 市
	 */
	private String city;

	/**
	 * 发布时间
	 */
	private String create_time;

	/**
	 * 查看人数
	 */
	private int look_num;

	/**
	 * 投标人数
	 */
	private int competitive_num;

	/**
	 * 最低报价
	 */
	private double low_price;

	/**
	 * 最高报价
	 */
	private double high_price;

	/**
	 * 最低年薪（万元）
	 */
	private double low_salary;

	/**
	 * 最高年薪（万元）
	 */
	private double high_salary;

	/**
	 * 保证金
	 */
	private double deposit;

	/**
	 * 后期律师费比例（%）
	 */
	private int subjoin_price_ratio;

	/**
	 * 保证金补贴
	 */
	private double subsidy_desposit;

	/**
	 * 律师补贴
	 */
	private double subsidy_lawyer;

	/**
	 * 招标状态
	 */
	private int status;

	/**
	 * 流程状态
	 */
	private int flow_status;

	/**
	 * 提醒付款时间
	 */
	private String remind_pay_time;

	public int getBid_id() {
		return bid_id;
	}

	public void setBid_id(int bid_id) {
		this.bid_id = bid_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * 7 is the only type value named, marking an urgent tender. The display text for the type
	 * comes separately in bid_type_name.
	 */
	public int getBid_type_id() {
		return bid_type_id;
	}

	public void setBid_type_id(int bid_type_id) {
		this.bid_type_id = bid_type_id;
	}

	public String getBid_type_name() {
		return bid_type_name;
	}

	public void setBid_type_name(String bid_type_name) {
		this.bid_type_name = bid_type_name;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	/**
	 * Held as text; this class does no date parsing. remind_pay_time is held the same way.
	 */
	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getLook_num() {
		return look_num;
	}

	public void setLook_num(int look_num) {
		this.look_num = look_num;
	}

	public int getCompetitive_num() {
		return competitive_num;
	}

	public void setCompetitive_num(int competitive_num) {
		this.competitive_num = competitive_num;
	}

	/**
	 * Setters apply no checks, so nothing here keeps low_price at or below high_price. The same is
	 * true of the salary pair.
	 */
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

	/**
	 * In units of ten thousand yuan, unlike the price fields. For example, 30 means 300,000 per
	 * year.
	 */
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

	public double getDeposit() {
		return deposit;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	/**
	 * A percentage stored as a whole number: 30 means 30%. Divide by 100 before using it as a
	 * factor, so 30 applied to 10000 gives 3000.
	 */
	public int getSubjoin_price_ratio() {
		return subjoin_price_ratio;
	}

	public void setSubjoin_price_ratio(int subjoin_price_ratio) {
		this.subjoin_price_ratio = subjoin_price_ratio;
	}

	public double getSubsidy_desposit() {
		return subsidy_desposit;
	}

	public void setSubsidy_desposit(double subsidy_desposit) {
		this.subsidy_desposit = subsidy_desposit;
	}

	public double getSubsidy_lawyer() {
		return subsidy_lawyer;
	}

	public void setSubsidy_lawyer(double subsidy_lawyer) {
		this.subsidy_lawyer = subsidy_lawyer;
	}

	/**
	 * status and flow_status are two separate int codes, and both read as 0 until set.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getFlow_status() {
		return flow_status;
	}

	public void setFlow_status(int flow_status) {
		this.flow_status = flow_status;
	}

	public String getRemind_pay_time() {
		return remind_pay_time;
	}

	public void setRemind_pay_time(String remind_pay_time) {
		this.remind_pay_time = remind_pay_time;
	}
}
