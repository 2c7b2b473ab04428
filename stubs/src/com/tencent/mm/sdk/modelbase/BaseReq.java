/*
 * Stand-in for the WeChat SDK's BaseReq: a request that the app sends through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;

	/** 请求类型 */
	public abstract int getType();
}
