/*
 * Mutable holder for payment, bid, price-range and evaluation values, each with a plain getter and
 * setter. It holds no logic: every setter stores its argument unchanged and nothing checks ranges
 * or relations between fields. It implements Serializable without a declared serialVersionUID, so
 * the JVM derives one from the class shape. Adding, removing or retyping a field changes that
 * value, and instances serialized earlier then fail to deserialize with InvalidClassException.
 */
package com.ixrofen.client.javavo;

import java.io.Serializable;

/**
 * 推送标的的实体缓存类
 */
public class PushBidData implements Serializable {
    /**
     * Amounts are binary doubles, so for example 0.1 + 0.2 gives 0.30000000000000004; round before
     * showing or comparing them.
     */
    private double pay_butie_price;//补贴值
    private double pay_total_price;//付款总价
    private double pay_shengyu_price;//剩余尾款
    private double pay_baozheng_price;//标的保证金
    /**
     * String fields start as null until set.
     */
    private String pay_desc;//标的名字
    /**
     * int ids start at 0, so an unset id cannot be told apart from a stored 0.
     */
    private int pay_bid_id;//标的id
    private int pay_competitive_bid_id;//选择竞标的id
    private int pay_lawyer_id;
    private double bidBaozhengPrice;//服务推送保证金
    private int selectBidID;//后台返回的  标的id
    private String selectBidName;//标的名字
    private String bidContent;//标的内容
    private String bidProvince;//资源所属省份
    private String bidCity;//资源所属市
    /**
     * The min and max pairs here and below are stored independently; nothing keeps min at or below
     * max, so callers must keep that order.
     */
    private double fx_jichu_lawyer_price_min;//竞标律师基础服务费用的最小值
    private double fx_jichu_lawyer_price_max;//竞标律师基础服务费用的最大值
    /**
     * An int, so only whole percentages fit; a value such as 12.5 cannot be stored.
     */
    private int fx_houqi_lawyer_price_percent;//后期分享比例
    private double pt_bid_baojia_min;//竞价最低费用
    private double pt_bid_baojia_max;//竞价最高费用
    private double zp_work_price_min;//最小竞标总费用
    private double zp_work_price_max;//最大竞标总费用
    private double zp_push_price;//当前服务总费用/标的推送费
    private double zx_same_price;//竞标总费用
    private double zx_qubaohoushen_bid_price;//求保后审竞标费用
    private double zx_diaochaquzheng_bid_price;//调查取证竞标费用
    //选择竞标费用对应的竞标ID
    private int selectBidID2;
    //标的章节信息，服务中心，标的列表
    private int order_info;
    //服务类型
    private int pay_type;
    //点评
    private int evaluate;
    /**
     * These evaluation values default to 0 and are only set through their setters.
     */
    private int evaluate_lawyerID;
    private int evaluate_orderID;
    private int evaluate_orderInfo;//报价章节


    public int getEvaluate_orderInfo() {
        return evaluate_orderInfo;
    }

    public void setEvaluate_orderInfo(int evaluate_orderInfo) {
        this.evaluate_orderInfo = evaluate_orderInfo;
    }

    public int getEvaluate_orderID() {
        return evaluate_orderID;
    }

    public void setEvaluate_orderID(int evaluate_orderID) {
        this.evaluate_orderID = evaluate_orderID;
    }

    public int getEvaluate_lawyerID() {
        return evaluate_lawyerID;
    }

    public void setEvaluate_lawyerID(int evaluate_lawyerID) {
        this.evaluate_lawyerID = evaluate_lawyerID;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getPay_desc() {
        return pay_desc;
    }

    public void setPay_desc(String pay_desc) {
        this.pay_desc = pay_desc;
    }

    public double getPay_butie_price() {
        return pay_butie_price;
    }

    public void setPay_butie_price(double pay_butie_price) {
        this.pay_butie_price = pay_butie_price;
    }

    public double getPay_total_price() {
        return pay_total_price;
    }

    public void setPay_total_price(double pay_total_price) {
        this.pay_total_price = pay_total_price;
    }

    public double getPay_shengyu_price() {
        return pay_shengyu_price;
    }

    public void setPay_shengyu_price(double pay_shengyu_price) {
        this.pay_shengyu_price = pay_shengyu_price;
    }

    public double getPay_baozheng_price() {
        return pay_baozheng_price;
    }

    public void setPay_baozheng_price(double pay_baozheng_price) {
        this.pay_baozheng_price = pay_baozheng_price;
    }

    public int getPay_lawyer_id() {
        return pay_lawyer_id;
    }

    public void setPay_lawyer_id(int pay_lawyer_id) {
        this.pay_lawyer_id = pay_lawyer_id;
    }

    public int getPay_bid_id() {
        return pay_bid_id;
    }

    public void setPay_bid_id(int pay_bid_id) {
        this.pay_bid_id = pay_bid_id;
    }

    public int getPay_competitive_bid_id() {
        return pay_competitive_bid_id;
    }

    public void setPay_competitive_bid_id(int pay_competitive_bid_id) {
        this.pay_competitive_bid_id = pay_competitive_bid_id;
    }

    public double getBidBaozhengPrice() {
        return bidBaozhengPrice;
    }

    public void setBidBaozhengPrice(double bidBaozhengPrice) {
        this.bidBaozhengPrice = bidBaozhengPrice;
    }

    public int getSelectBidID() {
        return selectBidID;
    }

    public void setSelectBidID(int selectBidID) {
        this.selectBidID = selectBidID;
    }

    public String getSelectBidName() {
        return selectBidName;
    }

    public void setSelectBidName(String selectBidName) {
        this.selectBidName = selectBidName;
    }

    public String getBidContent() {
        return bidContent;
    }

    public void setBidContent(String bidContent) {
        this.bidContent = bidContent;
    }

    public String getBidProvince() {
        return bidProvince;
    }

    public void setBidProvince(String bidProvince) {
        this.bidProvince = bidProvince;
    }

    public String getBidCity() {
        return bidCity;
    }

    public void setBidCity(String bidCity) {
        this.bidCity = bidCity;
    }

    public double getFx_jichu_lawyer_price_min() {
        return fx_jichu_lawyer_price_min;
    }

    /**
     * Accepts any value, including negatives or one above the stored maximum.
     */
    public void setFx_jichu_lawyer_price_min(double fx_jichu_lawyer_price_min) {
        this.fx_jichu_lawyer_price_min = fx_jichu_lawyer_price_min;
    }

    public double getFx_jichu_lawyer_price_max() {
        return fx_jichu_lawyer_price_max;
    }

    public void setFx_jichu_lawyer_price_max(double fx_jichu_lawyer_price_max) {
        this.fx_jichu_lawyer_price_max = fx_jichu_lawyer_price_max;
    }

    public int getFx_houqi_lawyer_price_percent() {
        return fx_houqi_lawyer_price_percent;
    }

    public void setFx_houqi_lawyer_price_percent(int fx_houqi_lawyer_price_percent) {
        this.fx_houqi_lawyer_price_percent = fx_houqi_lawyer_price_percent;
    }

    public double getPt_bid_baojia_min() {
        return pt_bid_baojia_min;
    }

    public void setPt_bid_baojia_min(double pt_bid_baojia_min) {
        this.pt_bid_baojia_min = pt_bid_baojia_min;
    }

    public double getPt_bid_baojia_max() {
        return pt_bid_baojia_max;
    }

    public void setPt_bid_baojia_max(double pt_bid_baojia_max) {
        this.pt_bid_baojia_max = pt_bid_baojia_max;
    }

    public double getZp_work_price_min() {
        return zp_work_price_min;
    }

    public void setZp_work_price_min(double zp_work_price_min) {
        this.zp_work_price_min = zp_work_price_min;
    }

    public double getZp_work_price_max() {
        return zp_work_price_max;
    }

    public void setZp_work_price_max(double zp_work_price_max) {
        this.zp_work_price_max = zp_work_price_max;
    }

    public double getZp_push_price() {
        return zp_push_price;
    }

    /**
     * Stored as given; no other price field is recomputed from it.
     */
    public void setZp_push_price(double zp_push_price) {
        this.zp_push_price = zp_push_price;
    }

    public double getZx_same_price() {
        return zx_same_price;
    }

    public void setZx_same_price(double zx_same_price) {
        this.zx_same_price = zx_same_price;
    }

    public double getZx_qubaohoushen_bid_price() {
        return zx_qubaohoushen_bid_price;
    }

    public void setZx_qubaohoushen_bid_price(double zx_qubaohoushen_bid_price) {
        this.zx_qubaohoushen_bid_price = zx_qubaohoushen_bid_price;
    }

    public double getZx_diaochaquzheng_bid_price() {
        return zx_diaochaquzheng_bid_price;
    }

    public void setZx_diaochaquzheng_bid_price(double zx_diaochaquzheng_bid_price) {
        this.zx_diaochaquzheng_bid_price = zx_diaochaquzheng_bid_price;
    }

    public void setSelectBidID2(int selectBidID2) {
        this.selectBidID2 = selectBidID2;
    }

    public int getSelectBidID2() {
        return selectBidID2;
    }

    public int getOrder_info() {
        return order_info;
    }

    /**
     * Any int is accepted; no set of allowed values is enforced here.
     */
    public void setOrder_info(int order_info) {
        this.order_info = order_info;
    }

    public int getPay_type() {
        return pay_type;
    }

    /**
     * Any int is accepted; the class defines no constants for the allowed types.
     */
    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
