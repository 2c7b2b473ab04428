/*
 * Each onExecute call starts one thread that requests "URL_UPDATE_CANCEL_MEET" as a BaseResult. A
 * non-null result whose status code passes the "success" endsWith check goes to sendDataSuccess;
 * anything else, including null, goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  取消会见
 */
public class URL_UPDATE_CANCEL_MEET extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult = null;
		String url_update_cancel_meet  = "URL_UPDATE_CANCEL_MEET";
		
		@Override
		public void run() {
			baseResult = (BaseResult) getResultWeb(url_update_cancel_meet, BaseResult.class);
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
