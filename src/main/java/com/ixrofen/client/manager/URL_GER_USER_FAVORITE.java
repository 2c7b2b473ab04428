/*
 * Fetches a UserFavoriteResult on a new thread and reports it. A non-null result whose status
 * passes the "success" check goes to sendDataSuccess, and anything else goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserFavoriteResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GER_USER_FAVORITE extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			UserFavoriteResult baseResult = null;
			String url_map_action = "URL_GER_USER_FAVORITE";

			@Override
			public void run() {
				// The UserFavoriteResult class sets the type that listeners receive.
				baseResult = getResultWeb(url_map_action, UserFavoriteResult.class);
				if (baseResult != null && "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else {
					sendDataFailure(baseResult);
				}
				super.run();
			}

		}.start();
	}
}
