/*
 * Runs a single background request that is parsed as BaseResult, then calls exactly one of
 * sendDataSuccess or sendDataFailure based on the status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_ADD_WITNESS extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			BaseResult baseResult = null;
			String url_map_action = "URL_ADD_WITNESS";

			@Override
			public void run() {
				// Blocks only this worker thread, not the caller of onExecute.
				baseResult = getResultWeb(url_map_action, BaseResult.class);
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
