/*
 * Fetches a ThirdPayResult on a new thread and passes it on. A success status goes to
 * sendDataSuccess, and anything else, including null, goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_ALIPAY extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			ThirdPayResult baseResult = null;
			String url_map_action = "URL_ALIPAY";

			@Override
			public void run() {
				// The reply is parsed as ThirdPayResult, so success listeners receive that type.
				baseResult = getResultWeb(url_map_action, ThirdPayResult.class);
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
