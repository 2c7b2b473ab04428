/*
 * Runs one server request on a new background thread and passes the parsed BaseResult to either
 * the success or the failure callback, so onExecute returns right away.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_ADD_APPOINT extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			BaseResult baseResult = null;
			String url_add_appoint = "URL_ADD_APPOINT";
			@Override
			public void run() {
				// The action key and BaseResult.class go to getResultWeb. A null result always
				// ends in sendDataFailure with null.
				baseResult = getResultWeb(url_add_appoint, BaseResult.class);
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
