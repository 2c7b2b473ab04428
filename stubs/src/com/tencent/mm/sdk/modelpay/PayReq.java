/*
 * Stand-in for the WeChat SDK's PayReq: the pay request that the app fills from its server's
 * prepay answer and sends through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	/** 微信支付的请求类型 */
	public static final int TYPE_PAY = 5;

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;

	@Override
	public int getType() {
		return TYPE_PAY;
	}
}
