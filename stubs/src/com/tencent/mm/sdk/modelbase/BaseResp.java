/*
 * Stand-in for the WeChat SDK's BaseResp: the answer to a request, handed to the app's
 * IWXAPIEventHandler.onResp by IWXAPI.handleIntent. errCode 0 = done, -1 = failed, -2 = cancelled.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public int errCode;
	public String errStr;
	public String transaction;
	public String openId;

	private final int type;

	public BaseResp(int type) {
		this.type = type;
	}

	/** 与请求的类型相同 */
	public int getType() {
		return type;
	}
}
