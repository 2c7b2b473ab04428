/*
 * Fetches a BaseResult on a separate thread using its action key. Only a non-null result whose
 * status passes the "success" check reaches sendDataSuccess.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_ADD_SOLUTION_REPLY extends BaseManager{
	@Override
	public void onExecute() {
		new Thread() {
			BaseResult baseResult = null;
			String url_add_solution_reply = "URL_ADD_SOLUTION_REPLY";

			@Override
			public void run() {
				baseResult = getResultWeb(url_add_solution_reply, BaseResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else {
					// The failure callback may receive null when getResultWeb returned nothing.
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}
}
