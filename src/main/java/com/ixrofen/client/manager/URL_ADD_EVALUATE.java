/*
 * Sends one request on a background thread and reports the BaseResult it gets back. A successful
 * reply is also saved as JSON to local storage, after the success callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

public class URL_ADD_EVALUATE extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			BaseResult baseResult = null;
			String url_map_action = "URL_ADD_EVALUATE";

			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, BaseResult.class);
				if (baseResult != null && "success".endsWith(
						baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
					// Listeners are told first and the cache is written second. The key is the
					// UserResult class name, which other managers here also use for UserResult and
					// LawyerInfoResult JSON.
					setResultLocal(UserResult.class.getName(),
							UtilGsonTransform.toJson(baseResult), false);
				} else {
					sendDataFailure(baseResult);
				}
				super.run();
			}

		}.start();
	}

}
