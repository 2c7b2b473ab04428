/*
 * Requests a ThirdPayResult off the calling thread and reports it through the base manager's
 * success or failure callback, depending on the status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_BALANCE_PAY extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			ThirdPayResult baseResult = null;
			String url_map_action = "URL_BALANCE_PAY";

			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, ThirdPayResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else {
					// A null result or a status code that fails the "success" check both end up
					// here.
					sendDataFailure(baseResult);
				}
				super.run();
			}

		}.start();
	}

}
