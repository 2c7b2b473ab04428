/*
 * Describes one reminder item as a flat set of ids, one per kind of source record, together with a
 * type code, a meeting status and a message id. Every field is independent, and nothing here ties
 * type to a particular id field. Ids that are not set stay 0. order_sn is the only String key and
 * defaults to null. RemindResult collects these items into its category lists.
 */
package com.ixrofen.base.vo.message;

import java.io.Serializable;

public class RemindVO implements Serializable {

    /**
     * Fixed Java serialization version id; keep it unchanged so serialized items stay readable.
     */
    private static final long serialVersionUID = -1162852645960255507L;

    /**
     * 提问Id
     */
    private int question_id;
    /**
     * 解决方案ID
     */
    private int solution_id;
    /**
     * 竞价Id
     */
    private int bid_id;
    /**
     * 竞价进度id
     * */
    private int competitive_bid_id;
    /**
     * 预付款记录id
     * */
    private int prepaid_log_id;

    /**
     * 订单编号
     */
    private String order_sn;

    /**
     * Holds 0 until set; like every id here, it is not checked against type.
     */
    private int callback_id;
    /**
     * 咨询Id
     */
    private int consult_id;

    /**
     * 评价Id
     */
    private int evaluate_id;

    /**
     * 面交Id
     */
    private int meet_id;

    /**
     * 面交状态：【0:申请中  1:未参与  2:未选中  3:已选中  4:取消参与 5:已过期】
     */
    private int meet_status;

    /**
     * 消息id
     */
    private int message_id;

    /**
     * 提醒信息的类型
     * type类型:1:订单，2:提问，3:用户端评价，4:律师端评价,5:在线咨询,6:面交,7:你签约的律师被选中,8:你没有签约的律师被选中,
     *  9:竞价被选中，10:竞价未成交，11提问期未成交
     *
     */
    private int type;

    /**
     * 爱心求助id
     */
    private int love_id;

    /**
     * 法律服务id
     */
    private int legal_aid_id;

    /**
     * 明细id
     */
    private int detail_id;

    /**
     * Any int is stored, so values outside the listed codes 1 to 11, including the default 0, are
     * not rejected.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getPrepaid_log_id() {
        return prepaid_log_id;
    }

    public void setPrepaid_log_id(int prepaid_log_id) {
        this.prepaid_log_id = prepaid_log_id;
    }

    /**
     * Returns null, not an empty string, when no order number has been set.
     */
    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getCallback_id() {
        return callback_id;
    }

    public void setCallback_id(int callback_id) {
        this.callback_id = callback_id;
    }

    public int getConsult_id() {
        return consult_id;
    }

    public void setConsult_id(int consult_id) {
        this.consult_id = consult_id;
    }

    public int getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(int evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public int getMeet_id() {
        return meet_id;
    }

    public void setMeet_id(int meet_id) {
        this.meet_id = meet_id;
    }

    /**
     * The value list in the field comment is the first of the two lists on MeetVO.status. Any int
     * is accepted, and 0 (applying) is the default.
     */
    public int getMeet_status() {
        return meet_status;
    }

    public void setMeet_status(int meet_status) {
        this.meet_status = meet_status;
    }

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public int getLove_id() {
        return love_id;
    }

    public void setLove_id(int love_id) {
        this.love_id = love_id;
    }

    public int getLegal_aid_id() {
        return legal_aid_id;
    }

    public void setLegal_aid_id(int legal_aid_id) {
        this.legal_aid_id = legal_aid_id;
    }

    /**
     * Defaults to 0 like the other ids, which is indistinguishable from an explicit 0.
     */
    public int getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(int detail_id) {
        this.detail_id = detail_id;
    }
}
