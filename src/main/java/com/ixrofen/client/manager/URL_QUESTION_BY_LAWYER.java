/*
 * Requests the "URL_QUESTION_BY_LAWYER" action as a QuestionListResult on its own thread and
 * forwards the result to sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 获取案件列表
 */
public class URL_QUESTION_BY_LAWYER extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			QuestionListResult baseResult = null;
			String url_map_action = "URL_QUESTION_BY_LAWYER";

			@Override
			public void run() {
				baseResult = (QuestionListResult) getResultWeb(
						url_map_action, QuestionListResult.class);
				// The null test comes first, so getStatusCode is never called on null, and a null
				// result falls to the failure branch.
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
