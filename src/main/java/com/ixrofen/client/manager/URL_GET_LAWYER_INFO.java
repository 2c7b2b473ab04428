/*
 * Fetches a LawyerInfoResult on a background thread. On success it notifies listeners and then
 * stores the result as JSON locally. On failure, or when nothing came back, it only calls
 * sendDataFailure and leaves the store unchanged.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

public class URL_GET_LAWYER_INFO extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			LawyerInfoResult baseResult = null;
			String url_map_action = "URL_GET_LAWYER_INFO";

			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action,
						LawyerInfoResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
					// Runs after the success callback. The JSON of a LawyerInfoResult is saved
					// under the UserResult class name key, the same key URL_ADD_CASH_LOG writes
					// UserResult JSON to.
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
