/*
 * Runs one background request parsed as BaseResult. It calls sendDataSuccess on the success
 * status, and sendDataFailure otherwise, including when no result came back.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_FIND_PASSWORD extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			BaseResult baseResult = null;
			String url_map_action = "URL_FIND_PASSWORD";

			@Override
			public void run() {
				// The calling thread is not held up by this network request.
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
