package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * Only a successful server response is cached locally; a failed one leaves the cache as it was.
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
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					// The cache key is the UserResult class name, so this overwrites whatever
					// another manager stored under the same key.
					setResultLocal(UserResult.class.getName(),UtilGsonTransform.toJson(baseResult),false);
					sendDataSuccess(baseResult);
				} else {
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}
}
