/*
 * Holds one face-to-face meeting record between a user and a lawyer as a serializable bean, with
 * one private field per attribute and a plain getter and setter for each. Ids, flags and statuses
 * are ints, the price is a double, and every time value is kept as a String. No method computes or
 * checks anything: each setter stores its argument as given and each getter returns the field.
 * Keeping related fields consistent is therefore up to whoever fills the object.
 */
package com.ixrofen.base.vo.meet;

import java.io.Serializable;

public class MeetVO implements Serializable {

    /**
     * Fixed serialization version id. Java serialization compares it when reading a stream, so
     * changing it makes previously serialized MeetVO instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7789676124837725790L;
    /**
     * 面交id
     */
    private int meet_id;
    /**
     * 用户id
     */
    private int user_id;
    /**
     * 律师id
     */
    private int lawyer_id;
    /**
     * 预付款记录id
     */
    private int prepaid_log_id;
    /**
     * 申请人姓名
     */
    private String user_name;
    /**
     * 申请人电话
     */
    private String user_phone;
    /**
     * 案情描述
     */
    private String user_describe;
    /**
     * 律师手机号
     */
    private String lawyer_phone;
    /**
     * 面交地址
     */
    private String meet_address;
    /**
     * 第一期望时间
     */
    private String first_time;
    /**
     * 第二期望时间
     */
    private String second_time;
    /**
     * 约定时间
     */
    private String affirm_time;
    /**
     * 律师描述
     */
    private String lawyer_describe;
    /**
     * 是否已约定，0-否，1-是
     */
    private int lawyer_affirm;
    /**
     * 用户是否已确认，0-否，1-是
     */
    private int user_affirm;
    /**
     * 律师参与状态：【0:申请中  1:未参与  2:未选中  3:已选中  4:取消参与 5:已过期】
     * 参与状态:【0:参与中 1:未中选 2:已中选 3:已拒绝 4:已预付款  5:已申请 6:已签委托书 7:已面交 8:已完成 9:申请终止 10:终止已确认 11:已留档 12取消参与 】
     */
    private int status;
    /**
     * 申请时间
     */
    private String create_time;
    /**
     * 取消参与意见
     */
    private String cancel_des;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 是否取消，0-未取消，1-已取消
     */
    private int is_cancel;
    /**
     * 实际参与价格
     */
    private double price;
    /**
     * 期望办案期限
     */
    private int expected_time;
    /**
     * 未成交意见
     */
    private String unfinished_des;
    /**
     * 第一期望时间状态，0未过期，1过期
     */
    private int first_time_status;
    /**
     * 第二期望时间状态，0未过期，1过期
     */
    private int second_time_status;
    /**
     * 律师确认时间
     */
    private String lawyer_affirm_time;
    /**
     * 结算时间
     */
    private String account_time;
    /**
     * 订单状态
     */
    private int order_status;
    /**
     * 流程状态，0已流转，1未流转
     */
    private int flow_status;

    /**
     * A new instance holds 0 here, as in every int field, until the setter runs, so 0 cannot be
     * told apart from an id that was never set.
     */
    public int getMeet_id() {
        return meet_id;
    }

    public void setMeet_id(int meet_id) {
        this.meet_id = meet_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getLawyer_id() {
        return lawyer_id;
    }

    public void setLawyer_id(int lawyer_id) {
        this.lawyer_id = lawyer_id;
    }

    public int getPrepaid_log_id() {
        return prepaid_log_id;
    }

    public void setPrepaid_log_id(int prepaid_log_id) {
        this.prepaid_log_id = prepaid_log_id;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Strings are kept by reference and null is allowed; no trimming or length check happens.
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_describe() {
        return user_describe;
    }

    public void setUser_describe(String user_describe) {
        this.user_describe = user_describe;
    }

    /**
     * Kept as a bare int, and this class attaches no unit to the period.
     */
    public int getExpected_time() {
        return expected_time;
    }

    public void setExpected_time(int expected_time) {
        this.expected_time = expected_time;
    }

    public String getLawyer_phone() {
        return lawyer_phone;
    }

    public void setLawyer_phone(String lawyer_phone) {
        this.lawyer_phone = lawyer_phone;
    }

    public String getMeet_address() {
        return meet_address;
    }

    public void setMeet_address(String meet_address) {
        this.meet_address = meet_address;
    }

    /**
     * Times are stored as text without parsing, so neither their format nor their order against
     * second_time is checked. Null is returned when the time was never set.
     */
    public String getFirst_time() {
        return first_time;
    }

    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    public String getSecond_time() {
        return second_time;
    }

    public void setSecond_time(String second_time) {
        this.second_time = second_time;
    }

    public String getAffirm_time() {
        return affirm_time;
    }

    public void setAffirm_time(String affirm_time) {
        this.affirm_time = affirm_time;
    }

    public String getLawyer_describe() {
        return lawyer_describe;
    }

    public void setLawyer_describe(String lawyer_describe) {
        this.lawyer_describe = lawyer_describe;
    }

    public int getLawyer_affirm() {
        return lawyer_affirm;
    }

    /**
     * Stored separately from lawyer_affirm_time, so setting the flag does not stamp a time.
     */
    public void setLawyer_affirm(int lawyer_affirm) {
        this.lawyer_affirm = lawyer_affirm;
    }

    public int getUser_affirm() {
        return user_affirm;
    }

    public void setUser_affirm(int user_affirm) {
        this.user_affirm = user_affirm;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, and neither value list in the field comment is checked. A fresh object
     * reads 0, which is the first entry of both lists.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCancel_des() {
        return cancel_des;
    }

    public void setCancel_des(String cancel_des) {
        this.cancel_des = cancel_des;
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

    public int getIs_cancel() {
        return is_cancel;
    }

    /**
     * Flag fields like this one take any int. Only 0 and 1 carry the meanings given in their field
     * comments, and the default 0 reads as not cancelled.
     */
    public void setIs_cancel(int is_cancel) {
        this.is_cancel = is_cancel;
    }

    /**
     * Held as a double, so decimal amounts such as 0.1 are binary approximations, and sums of
     * several prices can show small rounding errors.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnfinished_des() {
        return unfinished_des;
    }

    public void setUnfinished_des(String unfinished_des) {
        this.unfinished_des = unfinished_des;
    }

    public int getFirst_time_status() {
        return first_time_status;
    }

    /**
     * Stored independently of first_time, since nothing here derives the expired flag from the
     * time value. Both must be set together to stay consistent.
     */
    public void setFirst_time_status(int first_time_status) {
        this.first_time_status = first_time_status;
    }

    public int getSecond_time_status() {
        return second_time_status;
    }

    public void setSecond_time_status(int second_time_status) {
        this.second_time_status = second_time_status;
    }

    public String getLawyer_affirm_time() {
        return lawyer_affirm_time;
    }

    public void setLawyer_affirm_time(String lawyer_affirm_time) {
        this.lawyer_affirm_time = lawyer_affirm_time;
    }

    public String getAccount_time() {
        return account_time;
    }

    public void setAccount_time(String account_time) {
        this.account_time = account_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    /**
     * Unlike the other 0/1 flags here, 0 means already transferred. A newly created object
     * therefore reads as transferred until 1 is set.
     */
    public int getFlow_status() {
        return flow_status;
    }
    public void setFlow_status(int flow_status) {
        this.flow_status = flow_status;
    }
}
