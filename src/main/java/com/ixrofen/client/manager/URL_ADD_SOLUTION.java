/*
 * Sends the request off the calling thread and turns the BaseResult that comes back into one
 * callback: sendDataSuccess on the success status, and sendDataFailure for any other status or for
 * null.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_ADD_SOLUTION extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			BaseResult baseResult = null;
			String url_map_action = "URL_ADD_SOLUTION";

			@Override
			public void run() {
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
