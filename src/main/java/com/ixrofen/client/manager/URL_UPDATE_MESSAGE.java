/*
 * Sends the "URL_UPDATE_MESSAGE" action on a background thread and reports the BaseResult through
 * the inherited callbacks. Unlike the login and user-info managers, it stores nothing locally.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  读取消息消息 通知
 */
public class URL_UPDATE_MESSAGE extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult = null;
		String url_update_message = "URL_UPDATE_MESSAGE";
		
		@Override
		public void run() {
			baseResult = (BaseResult) getResultWeb(url_update_message, BaseResult.class);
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
