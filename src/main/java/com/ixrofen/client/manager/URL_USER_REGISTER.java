/*
 * Registers through "URL_USER_REGISTER" on a background thread, expecting a UserResult. It can end
 * three ways: success, a separate registration failure for one status code, or a general failure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * 描述  注册
 */
public class URL_USER_REGISTER extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		UserResult baseResult = null;
		String url_map_action = "URL_USER_REGISTER";
		
		@Override
		public void run() {
			baseResult = (UserResult) getResultWeb(url_map_action, UserResult.class);
			// The response is cached before any status check, so a failed response also overwrites
			// the stored UserResult entry.
			setResultLocal(UserResult.class.getName(), UtilGsonTransform.toJson(baseResult),false);
			if (null != baseResult && "success".endsWith(baseResult.getStatusCode())) {
			    sendDataSuccess(baseResult);
			} else if (null != baseResult && "referrer_not_found".endsWith(baseResult.getStatusCode())) {//邀请人号码无效
			    sendRegistFailure(baseResult);
			} else {
			    sendDataFailure(baseResult);
			}
			super.run();
		}

	    }.start();

	}
}
