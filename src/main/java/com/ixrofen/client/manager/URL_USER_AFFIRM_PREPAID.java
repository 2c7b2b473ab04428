/*
 * Runs the "URL_USER_AFFIRM_PREPAID" action on a new thread each time onExecute is called. The
 * fetched BaseResult is routed to sendDataSuccess or sendDataFailure by its status code, and
 * nothing is cached.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述 确认预付款
 */
public class URL_USER_AFFIRM_PREPAID extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult = null;
		String url_user_affirm_prepaid = "URL_USER_AFFIRM_PREPAID";
		
		@Override
		public void run() {
			baseResult = (BaseResult) getResultWeb(url_user_affirm_prepaid, BaseResult.class);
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
