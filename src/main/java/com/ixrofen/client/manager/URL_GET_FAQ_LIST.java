/*
 * Runs one background request parsed as FaqResult. It calls sendDataSuccess for a passing status,
 * and sendDataFailure for any other status or for a null result.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.other.FaqResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_FAQ_LIST extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			FaqResult baseResult = null;
			String url_map_action = "URL_GET_FAQ_LIST";

			@Override
			public void run() {
				// Network work stays on this worker thread, away from the caller.
				baseResult = getResultWeb(url_map_action, FaqResult.class);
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
