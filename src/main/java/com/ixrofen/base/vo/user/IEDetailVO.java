/*
 * Holds one balance-change entry: an amount, a transaction type code, a source id and serial
 * number, a fee ratio, a fee, the actual earnings, account and payment channel codes, optional
 * lawyer details and optional referrer fields. The money fields are plain doubles that the bean
 * never recomputes, so price, ratio, agency and earnings keep whatever values the filler gave
 * them. The nested LawyerVO and the referrer fields default to null or 0 unless set, so readers
 * must handle both.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.LawyerVO;

import java.io.Serializable;

/**
 * 收支详细列表信息VO
 */
public class IEDetailVO implements Serializable{
    /**
     * Fixed serial version; changing it breaks deserialization of instances written under the
     * current value.
     */
    private static final long serialVersionUID = -6353852650050415789L;
    /** 详细ID **/
    private int detail_id;
    /** 用户ID **/
    private int user_id;
    /** 变动金额 **/
    private double price;
    /**
     * 交易类型
     * 1支付 2优惠券抵消 3充值 4提现 5加入法圈收益 6礼金收益 7标书委托 8合同审查 9分成收益 
     */
    private int type;
    /** 来源ID **/
    private int source_id;
    /** 来源流水号 **/
    private String source_sn;
    /** 来源说明 **/
    private int source_info;
    /** 变动时间 **/
    private String create_time;
    /** 状态 **/
    private int status;
    /** 详细描述 **/
    private String describe;
    /** 手续费比例 **/
    private double ratio;
    /** 实际收入 **/
    private double earnings;
    /** 手续费 **/
    private double agency;
    /** 账户 1-余额,2-微信 3-支付宝 4-银联 **/
    private int account_type;
    /** 1-支付宝，2-微信 **/
    private int payment_type;
    /** 律师信息 只在用户端的法圈收益类型有效 **/
    private LawyerVO lawyerInfo;
    /** 私有 **/
    private int order_info;

    /** 引荐人信息 start **/
    /** （如果有引荐人的情况）引荐人ID **/
    private int referrer_user_id;
    /** （如果有引荐人的情况）被引荐人：1业务员，2律师 **/
    private int referrer_type;
    /** （如果有引荐人的情况）引荐人的姓名或昵称 **/
    private String referrer_username;
    /** 引荐人信息 end **/
    
	public int getDetail_id() {
		return detail_id;
	}
	public void setDetail_id(int detail_id) {
		this.detail_id = detail_id;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	/**
	 * Amounts are binary doubles, so values such as 0.1 are not exact and sums of many prices can
	 * drift by small fractions.
	 */
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getSource_id() {
		return source_id;
	}
	public void setSource_id(int source_id) {
		this.source_id = source_id;
	}
	public String getSource_sn() {
		return source_sn;
	}
	public void setSource_sn(String source_sn) {
		this.source_sn = source_sn;
	}
	/**
	 * An int code; free-text explanation of the entry is carried by describe instead.
	 */
	public int getSource_info() {
		return source_info;
	}
	public void setSource_info(int source_info) {
		this.source_info = source_info;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	/**
	 * No method ties this ratio to agency or earnings; if a caller expects agency = price × ratio,
	 * e.g. 100 × 0.05 = 5 and earnings 95, it must compute and set each value itself.
	 */
	public double getRatio() {
		return ratio;
	}
	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
	public double getEarnings() {
		return earnings;
	}
	public void setEarnings(double earnings) {
		this.earnings = earnings;
	}
	public double getAgency() {
		return agency;
	}
	public void setAgency(double agency) {
		this.agency = agency;
	}
	/**
	 * This field and payment_type number the same providers differently, e.g. Alipay is 3 here but
	 * 1 in payment_type, so never compare one field's code against the other's.
	 */
	public int getAccount_type() {
		return account_type;
	}
	public void setAccount_type(int account_type) {
		this.account_type = account_type;
	}
	public int getPayment_type() {
		return payment_type;
	}
	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}
	/**
	 * Null unless set, so code reading it for entry types that do not fill it must handle null.
	 */
	public LawyerVO getLawyerInfo() {
		return lawyerInfo;
	}
	public void setLawyerInfo(LawyerVO lawyerInfo) {
		this.lawyerInfo = lawyerInfo;
	}
	public int getOrder_info() {
		return order_info;
	}
	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}
    /**
     * The referrer fields default to 0 and null, so a referrer_user_id of 0 cannot be told apart
     * from an unset one here.
     */
    public int getReferrer_user_id() {
        return referrer_user_id;
    }
    public void setReferrer_user_id(int referrer_user_id) {
        this.referrer_user_id = referrer_user_id;
    }
    public int getReferrer_type() {
        return referrer_type;
    }
    public void setReferrer_type(int referrer_type) {
        this.referrer_type = referrer_type;
    }
    public String getReferrer_username() {
        return referrer_username;
    }
    public void setReferrer_username(String referrer_username) {
        this.referrer_username = referrer_username;
    }

	
}
