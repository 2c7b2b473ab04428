/*
 * Updates the user through the "URL_UPDATE_USER_INFO" action on a background thread, expecting a
 * UserResult. On success it caches the result as JSON before notifying listeners; on failure it
 * only reports.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * 描述  更新用户个人基本信息
 */
public class URL_UPDATE_USER_INFO extends BaseManager {

    @Override
    public void onExecute() {
	new Thread() {
	    UserResult userResult = null;
	    String url_map_action = "URL_UPDATE_USER_INFO";

	    @Override
	    public void run() {
		userResult = (UserResult) getResultWeb(url_map_action, UserResult.class);
		if (null != userResult && "success".endsWith(userResult.getStatusCode())) {
		    // Writes under the UserResult class name, the same key used by login and register, so
		    // this replaces the cached user.
		    setResultLocal(UserResult.class.getName(), UtilGsonTransform.toJson(userResult), false);
		    sendDataSuccess(userResult);
		} else {
		    sendDataFailure(userResult);
		}
		super.run();
	    }

	}.start();

    }
}
