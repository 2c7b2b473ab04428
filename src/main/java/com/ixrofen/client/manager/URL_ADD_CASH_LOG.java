package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * The server response is cached locally before its status is checked, so even a null or failed
 * result is serialized and stored.
 */
public class URL_ADD_CASH_LOG extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			UserResult baseResult = null;
			String url_add_cash_log = "URL_ADD_CASH_LOG";

			@Override
			public void run() {
				baseResult = getResultWeb(url_add_cash_log, UserResult.class);
				// The cache key is the UserResult class name, so this overwrites whatever another
				// manager stored under the same key.
				setResultLocal(UserResult.class.getName(),UtilGsonTransform.toJson(baseResult),false);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else {
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}
}
