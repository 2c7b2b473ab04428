/*
 * Bundles reminder items for a response on top of BaseResult, sorting RemindVO entries into one
 * list per category plus an unread-message summary and a count. Each list starts null and is
 * replaced wholesale by its setter. Getters hand back the same list reference that was set, so
 * changes made through it show up in this object. remindNumber is stored apart from the lists and
 * is not computed from their sizes, so whoever fills the result must keep the two in line.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

public class RemindResult extends BaseResult {

    /**
     * Fixed Java serialization version id; keep it unchanged so serialized results stay readable.
     */
    private static final long serialVersionUID = -8214861906469810595L;

    /**
     * 提问
     */
    private List<RemindVO> questionList;

    /**
     * 竞价
     */
    private List<RemindVO> bidList;

    /**
     * 竞价
     */
    private List<RemindVO> bidMessageList;
    /**
     * 订单
     */
    private List<RemindVO> orderList;

    /**
     * Like the other lists, it holds RemindVO entries and is null until set.
     */
    private List<RemindVO> callbackList;
    /**
     * 咨询
     */
    private List<RemindVO> consultList;

    private List<RemindVO> counselFeeList;

    /**
     * 评价
     */
    private List<RemindVO> evaluateList;

    /**
     * 在线咨询
     */
    private List<RemindVO> textConsultList;

    /**
     * 面交
     */
    private List<RemindVO> meetList;

    /**
     * 查询消息数
     */
    private MessageUnreadVO messageUnread;

    private int remindNumber;

    private List<RemindVO> loveList;

    private List<RemindVO> aidList;

    public List<RemindVO> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<RemindVO> questionList) {
        this.questionList = questionList;
    }

    public List<RemindVO> getBidList() {
        return bidList;
    }

    public void setBidList(List<RemindVO> bidList) {
        this.bidList = bidList;
    }

    public List<RemindVO> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<RemindVO> orderList) {
        this.orderList = orderList;
    }

    public List<RemindVO> getCallbackList() {
        return callbackList;
    }

    public void setCallbackList(List<RemindVO> callbackList) {
        this.callbackList = callbackList;
    }

    public List<RemindVO> getConsultList() {
        return consultList;
    }

    public void setConsultList(List<RemindVO> consultList) {
        this.consultList = consultList;
    }

    public List<RemindVO> getCounselFeeList() {
        return counselFeeList;
    }

    public void setCounselFeeList(List<RemindVO> counselFeeList) {
        this.counselFeeList = counselFeeList;
    }

    public List<RemindVO> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<RemindVO> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public List<RemindVO> getTextConsultList() {
        return textConsultList;
    }

    public void setTextConsultList(List<RemindVO> textConsultList) {
        this.textConsultList = textConsultList;
    }

    /**
     * bidMessageList and bidList carry the same field comment, but they are separate fields and
     * are never merged here.
     */
    public List<RemindVO> getBidMessageList() {
        return bidMessageList;
    }

    public void setBidMessageList(List<RemindVO> bidMessageList) {
        this.bidMessageList = bidMessageList;
    }

    public List<RemindVO> getMeetList() {
        return meetList;
    }

    public void setMeetList(List<RemindVO> meetList) {
        this.meetList = meetList;
    }

    /**
     * Null until setMessageUnread is called; the remind lists and this summary are set
     * independently.
     */
    public MessageUnreadVO getMessageUnread() {
        return messageUnread;
    }

    public void setMessageUnread(MessageUnreadVO messageUnread) {
        this.messageUnread = messageUnread;
    }

    public int getRemindNumber() {
        return remindNumber;
    }

    public void setRemindNumber(int remindNumber) {
        this.remindNumber = remindNumber;
    }

    /**
     * loveList and aidList are filled the same way as the other lists and stay null if their
     * setters are never called.
     */
    public List<RemindVO> getLoveList() {
        return loveList;
    }

    public void setLoveList(List<RemindVO> loveList) {
        this.loveList = loveList;
    }

    public List<RemindVO> getAidList() {
        return aidList;
    }

    public void setAidList(List<RemindVO> aidList) {
        this.aidList = aidList;
    }
}
