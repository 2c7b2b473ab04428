/*
 * Starts a thread so the request does not block the caller. The thread asks getResultWeb for a
 * BaseResult under its action key and sends the outcome to the success or failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_ADD_REPORT extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			BaseResult baseResult = null;
			String url_map_action = "URL_ADD_REPORT";

			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, BaseResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					// Reached only when the result is non-null and its status code passes the
					// endsWith check on "success".
					sendDataSuccess(baseResult);
				} else {
					sendDataFailure(baseResult);
				}
				super.run();
			}

		}.start();
	}

}
