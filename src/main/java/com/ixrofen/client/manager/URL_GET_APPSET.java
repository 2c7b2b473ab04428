/*
 * Loads an AppSetResult in a background thread and passes it to the success callback when the
 * status code passes the check. Otherwise it goes to the failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_APPSET extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			AppSetResult appSetResult = null;
			String url_get_appset = "URL_GET_APPSET";

			@Override
			public void run() {
				// Only this worker thread waits on getResultWeb.
				appSetResult = getResultWeb(url_get_appset,AppSetResult.class);
				if (appSetResult != null && "success".endsWith(appSetResult.getStatusCode())) {
					sendDataSuccess(appSetResult);
				} else {
					sendDataFailure(appSetResult);
				}
				super.run();
			}
		}.start();
	}

}
