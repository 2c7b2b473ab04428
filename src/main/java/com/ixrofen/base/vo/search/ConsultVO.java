/*
 * Carries one consultation row for a list of seats (text, phone and other consultations) as a
 * serializable bean; each field starts at 0 or null and is read back unchanged through its getter.
 * Several int fields are codes whose meaning depends on other fields, most notably flow_status,
 * which is read differently according to type, so callers must check type before interpreting it.
 * No method validates, converts or cross-checks any value, so keeping is_close, flow_status and
 * the affirm flags consistent is left to whoever fills the bean.
 */
package com.ixrofen.base.vo.search;

import java.io.Serializable;

/**
 * 坐席列表信息,包括文字咨询,面谈咨询等
 */
public class ConsultVO implements Serializable{

	/**
	 * Fixed serial version; changing it makes instances serialized under the current value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -5943997111128970554L;

    /** 咨询id **/
    private int consult_id;
    /** 用户id **/
    private int user_id;
    /** 用户昵称 **/
    private String nickname;
    /** 用户头像 **/
    private String avatar;
    /** 咨询类型:1.文字 3.电话咨询**/
    private int type;
    /** 创建时间 **/
    private String create_time;
    /** 支付日志id **/
    private int prepaid_log_id;
    /** 联系人手机 **/
    private String phone;
    /** 联系人电话有效性，1-有效，2-无效[默认1] 0-未来电 **/
    private int status;
    /** 购买次数：每次购买重新咨询会加1次 **/
    private int buy_times;
    /** 拨打次数 **/
    private int call_times;
    /** 律师id **/
    private int lawyer_id;
    /** 最后一条信息 **/
    private String last_message;
    /** 咨询作废类型 1用户取消  2坐席忙作废  3无效来电作废  4 退款作废 **/
    private int consult_invalid_status;
    /** 律师确认状态  0未点  1成功  2失败**/
    private int lawyer_affirm;
    /** 用户确认状态  0未点  1成功  2失败 **/
    private int user_affirm;
    /** 1 结束 0进行**/
    private int is_close;
    /** 流程状态
     * type 1 文字咨询  0：开始  1：结束（用户，点评）  2：结束（律师点评，未完成，划一半用户就走）
     * type 3 电话    0：未预约   1：已预约    2：准备，（用户已经拨打）  3：会话中  4：至用户评论   5，至律师评论
     * */
    private int flow_status;
    /** 咨询剩余时间   type 4 IM **/
    private String surplus_time;

	public int getConsult_id() {
		return consult_id;
	}

	public void setConsult_id(int consult_id) {
		this.consult_id = consult_id;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The time is kept as an unparsed String, so its format is whatever the code filling the bean
	 * supplied.
	 */
	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getPrepaid_log_id() {
		return prepaid_log_id;
	}

	public void setPrepaid_log_id(int prepaid_log_id) {
		this.prepaid_log_id = prepaid_log_id;
	}

	/**
	 * A freshly built instance holds 0 here, since int fields default to zero, so it reads as "no
	 * call yet" rather than the valid value 1 until setStatus runs.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getBuy_times() {
		return buy_times;
	}

	public void setBuy_times(int buy_times) {
		this.buy_times = buy_times;
	}

	public int getCall_times() {
		return call_times;
	}

	public void setCall_times(int call_times) {
		this.call_times = call_times;
	}

	public int getLawyer_id() {
		return lawyer_id;
	}

	public void setLawyer_id(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public String getLast_message() {
		return last_message;
	}

	public void setLast_message(String last_message) {
		this.last_message = last_message;
	}

	public int getConsult_invalid_status() {
		return consult_invalid_status;
	}

	public void setConsult_invalid_status(int consult_invalid_status) {
		this.consult_invalid_status = consult_invalid_status;
	}

	public int getLawyer_affirm() {
		return lawyer_affirm;
	}

	public void setLawyer_affirm(int lawyer_affirm) {
		this.lawyer_affirm = lawyer_affirm;
	}

	public int getUser_affirm() {
		return user_affirm;
	}

	public void setUser_affirm(int user_affirm) {
		this.user_affirm = user_affirm;
	}

	/**
	 * Not derived from flow_status; the bean never links the two, so both must be set together by
	 * whoever fills it.
	 */
	public int getIs_close() {
		return is_close;
	}

	public void setIs_close(int is_close) {
		this.is_close = is_close;
	}

	/**
	 * The same number names a different stage per type, e.g. 1 is an ended text consultation under
	 * type 1 but a booked call under type 3, so compare type first.
	 */
	public int getFlow_status() {
		return flow_status;
	}

	public void setFlow_status(int flow_status) {
		this.flow_status = flow_status;
	}

    /**
     * Remaining time is text rather than a number, so any arithmetic on it needs parsing by the
     * caller; it is null until set.
     */
    public String getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(String surplus_time) {
        this.surplus_time = surplus_time;
    }
}
