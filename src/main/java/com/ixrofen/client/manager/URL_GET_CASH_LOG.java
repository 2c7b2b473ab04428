/*
 * Fetches a UserCashResult on a background thread. Exactly one callback fires: success for a
 * non-null result with a passing status, and failure in every other case.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserCashResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_CASH_LOG extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			UserCashResult baseResult = null;
			String url_map_action = "URL_GET_CASH_LOG";

			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, UserCashResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else {
					// The argument may be null when getResultWeb returned nothing.
					sendDataFailure(baseResult);
				}
				super.run();
			}

		}.start();
	}

}
