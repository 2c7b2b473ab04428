/*
 * Requests "URL_UPDATE_COMPETITIVE_BID_PAYMENT" on a new thread and casts the returned object to
 * BaseResult. The null check comes first, so a null result skips the status test and is handed to
 * sendDataFailure, which can therefore receive null.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  议价接单付款接口
 */
public class URL_UPDATE_COMPETITIVE_BID_PAYMENT extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult = null;
		String url_update_competitive_bid_payment = "URL_UPDATE_COMPETITIVE_BID_PAYMENT";
		
		@Override
		public void run() {
			baseResult = (BaseResult) getResultWeb(url_update_competitive_bid_payment, BaseResult.class);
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
