/*
 * Carries the fields a caller supplies to change one meeting record, keyed by meet_id, and
 * inherits BaseParam. Its field names match the same-named fields of MeetVO, and each setter
 * simply stores its value. Because ints default to 0 and Strings to null, an unset String can be
 * told from an empty one. An unset int, however, cannot be told from an explicit 0.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseParam;

public class UpdateMeetParam extends BaseParam {
    /**
     * Fixed version id for Java serialization; changing it breaks reading instances serialized
     * with the old value.
     */
    private static final long serialVersionUID = 7876629649184591558L;
    /**
     * 面交id
     */
    private int meet_id;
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
     * 是否已确认，0-否，1-是
     */
    private int lawyer_affirm;
    /**
     * 用户是否已确认，0-否，1-是
     */
    private int user_affirm;
    /**
     * 取消参与意见
     */
    private String cancel_des;
    /**
     * 未成交意见
     */
    private String unfinished_des;


    /**
     * A request built without calling setMeet_id carries 0 here.
     */
    public int getMeet_id() {
        return meet_id;
    }

    public void setMeet_id(int meet_id) {
        this.meet_id = meet_id;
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

    /**
     * As with user_affirm, any int is stored. Only 0 and 1 have a meaning, and the default 0 reads
     * as not affirmed.
     */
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
     * cancel_des and unfinished_des both default to null, so a request can leave either reason
     * absent.
     */
    public String getCancel_des() {
        return cancel_des;
    }

    public void setCancel_des(String cancel_des) {
        this.cancel_des = cancel_des;
    }

    public String getUnfinished_des() {
        return unfinished_des;
    }

    public void setUnfinished_des(String unfinished_des) {
        this.unfinished_des = unfinished_des;
    }
}
