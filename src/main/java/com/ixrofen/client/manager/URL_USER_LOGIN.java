/*
 * Logs in through the "URL_USER_LOGIN" action on a background thread, expecting a UserResult. On
 * success it notifies listeners, clears AppData.hasGetUserInfo and caches the user as JSON.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * 描述  登录
 */
public class URL_USER_LOGIN extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		UserResult userResult = null;
		String url_map_action = "URL_USER_LOGIN";
		
		@Override
		public void run() {
			userResult = (UserResult) getResultWeb(url_map_action, UserResult.class);
			if (null != userResult && "success".endsWith(userResult.getStatusCode())) {
			    // This runs before the flag reset and the cache write below, so those happen after
			    // success is reported.
			    sendDataSuccess(userResult);
			    AppData.hasGetUserInfo = false;
			    setResultLocal(UserResult.class.getName(), UtilGsonTransform.toJson(userResult), false);
			   
			} else {
			    sendDataFailure(userResult);
			}
			super.run();
		}

	    }.start();

	}
}
