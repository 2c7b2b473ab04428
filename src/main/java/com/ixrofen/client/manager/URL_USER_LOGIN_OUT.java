/*
 * Runs "URL_USER_LOGIN_OUT" on a new thread and passes the BaseResult to sendDataSuccess or
 * sendDataFailure by its status code. No cached user data or AppData flag is touched here.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  退出登录
 */
public class URL_USER_LOGIN_OUT extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult=null;
		String url_user_login_out = "URL_USER_LOGIN_OUT";
		
		@Override
		public void run() {
		    	baseResult = (BaseResult) getResultWeb(url_user_login_out, BaseResult.class);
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
