/*
 * Searches through the "URL_SEARCH_LAWYER" action on a new thread, reads the reply as a
 * SearchLawyerResult and forwards it to the matching callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 搜索律师
 */
public class URL_SEARCH_LAWYER extends BaseManager {
	
	@Override
	public void onExecute() {
		new Thread() {
			SearchLawyerResult lawyerResult = null;
			String url_map_action = "URL_SEARCH_LAWYER";

			@Override
			public void run() {
				lawyerResult = (SearchLawyerResult) getResultWeb(
						url_map_action, SearchLawyerResult.class);
				// Only a non-null result that passes the "success" check reaches sendDataSuccess.
				// Everything else, null included, goes to sendDataFailure.
				if (lawyerResult != null
						&& "success".endsWith(lawyerResult.getStatusCode())) {
					sendDataSuccess(lawyerResult);
				} else {
					sendDataFailure(lawyerResult);
				}
				super.run();
			}
		}.start();
	}

}
