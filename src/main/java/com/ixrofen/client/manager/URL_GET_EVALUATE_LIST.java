/*
 * Fetches an EvaluateListResult on a new thread. It hands the result to the success callback when
 * the status passes the check, and to the failure callback otherwise.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.EvaluateListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_EVALUATE_LIST extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			EvaluateListResult EvaluateList = null;
			String url_get_evaluate_list = "URL_GET_EVALUATE_LIST";

			@Override
			public void run() {
				// The reply is parsed as EvaluateListResult, and listeners on both paths receive
				// that object or null.
				EvaluateList = getResultWeb(url_get_evaluate_list,EvaluateListResult.class);
				if (EvaluateList != null
						&& "success".endsWith(EvaluateList.getStatusCode())) {
					sendDataSuccess(EvaluateList);
				} else {
					sendDataFailure(EvaluateList);
				}
				super.run();
			}
		}.start();

	}
}
