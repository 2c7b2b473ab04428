/*
 * Fetches the "URL_GET_SOLUTION_LIST" action as a SolutionListResult on a new thread. onExecute
 * returns immediately, and the result arrives later through a callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 我的律问解答列表
 */
public class URL_GET_SOLUTION_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			SolutionListResult baseResult = null;
			String url_map_action = "URL_GET_SOLUTION_LIST";

			@Override
			public void run() {
				baseResult = (SolutionListResult) getResultWeb(url_map_action,
						SolutionListResult.class);
				// The null test must come first, because getStatusCode is called on the result.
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
