/*
 * Requests a BidListResult off the calling thread. It then hands the result to sendDataSuccess on
 * a success status, or to sendDataFailure when the status differs or the result is null.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_BID_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			BidListResult baseResult = null;
			String url_map_action = "URL_GET_BID_LIST";

			@Override
			public void run() {
				// The reply is parsed as BidListResult.
				baseResult = getResultWeb(url_map_action, BidListResult.class);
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
