/*
 * Starts a background thread that fetches a BaseResult for its action key. It then calls
 * sendDataSuccess when the status code passes the "success" check, and sendDataFailure otherwise.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_ADD_QUESTION extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			BaseResult baseResult = null;
			String url_map_action = "URL_ADD_QUESTION";

			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, BaseResult.class);
				// The null check comes first, so getStatusCode is never called on a missing
				// result. A null result goes to the failure branch.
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
