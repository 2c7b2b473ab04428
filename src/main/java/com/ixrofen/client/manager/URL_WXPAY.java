/*
 * Requests the "URL_WXPAY" action on a new thread and casts the reply to ThirdPayResult. Callbacks
 * receive that type, and nothing is stored locally.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  微信支付
 */
public class URL_WXPAY extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		ThirdPayResult baseResult=null;
		String url_map_action = "URL_WXPAY";
		
		@Override
		public void run() {
		    	baseResult = (ThirdPayResult) getResultWeb(url_map_action, ThirdPayResult.class);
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
