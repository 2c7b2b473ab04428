/*
 * Triggers "URL_UPDATE_USER_FAVORITE" asynchronously. A new thread fetches the BaseResult via
 * getResultWeb and forwards it to sendDataSuccess when the status check passes, otherwise to
 * sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  添加收藏
 */
public class URL_UPDATE_USER_FAVORITE extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult = null;
		String url_map_action = "URL_UPDATE_USER_FAVORITE";
		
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
