/*
 * Starts a thread that requests a CompetitiveBidListResult for its action key. The thread sends
 * the result to the success callback on a passing status, and to the failure callback otherwise.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_COMPETITIVE_BID_LIST extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			CompetitiveBidListResult baseResult = null;
			String url_map_action = "URL_GET_COMPETITIVE_BID_LIST";

			@Override
			public void run() {
				// Passing CompetitiveBidListResult.class makes getResultWeb return that type, so
				// no cast is needed.
				baseResult = getResultWeb(url_map_action, CompetitiveBidListResult.class);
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
