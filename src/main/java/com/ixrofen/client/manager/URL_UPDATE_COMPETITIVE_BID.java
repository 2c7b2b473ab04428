/*
 * Fetches "URL_UPDATE_COMPETITIVE_BID" off the calling thread and sends the BaseResult to the
 * inherited success or failure callback. onExecute returns as soon as the thread starts, so
 * callbacks fire later on that worker thread.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  议价接单接口
 */
public class URL_UPDATE_COMPETITIVE_BID extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult = null;
		String url_map_action = "URL_UPDATE_COMPETITIVE_BID";
		
		@Override
		public void run() {
			baseResult = (BaseResult) getResultWeb(url_map_action, BaseResult.class);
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
