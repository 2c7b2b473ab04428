/*
 * Runs the "URL_WXPAY_CALLBACK" action on a background thread per onExecute call. The BaseResult
 * goes to sendDataSuccess when its status code passes the "success" check, otherwise to
 * sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  微信支付回调
 */
public class URL_WXPAY_CALLBACK extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult=null;
		String url_wxpay_callback = "URL_WXPAY_CALLBACK";
		
		@Override
		public void run() {
		    baseResult = (BaseResult) getResultWeb(url_wxpay_callback, BaseResult.class);
			if (null != baseResult && "success".endsWith(baseResult.getStatusCode())) {
			    sendDataSuccess(baseResult);
			} else {
			    sendDataFailure(baseResult);
			}
			super.run();
		}

	    }.start();

	}
}
