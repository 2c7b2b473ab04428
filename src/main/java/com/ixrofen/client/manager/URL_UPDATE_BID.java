/*
 * Starts one thread per onExecute call for the "URL_UPDATE_BID" action. It fetches a BaseResult
 * through the inherited getResultWeb and passes it to sendDataSuccess or sendDataFailure,
 * depending on its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  投标  接口
 */
public class URL_UPDATE_BID extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult = null;
		String url_update_bid = "URL_UPDATE_BID";
		
		@Override
		public void run() {
			baseResult = (BaseResult) getResultWeb(url_update_bid, BaseResult.class);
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
