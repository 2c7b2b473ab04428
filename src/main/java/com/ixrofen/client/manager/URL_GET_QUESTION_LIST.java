/*
 * Requests the "URL_GET_QUESTION_LIST" action as a QuestionListResult on a fresh background
 * thread, so the callbacks run on that thread rather than the caller's.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	获取我的律问列表 
 */
public class URL_GET_QUESTION_LIST extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			QuestionListResult baseResult = null;
			String url_map_action = "URL_GET_QUESTION_LIST";
			@Override
			public void run() {
				baseResult = (QuestionListResult)getResultWeb(url_map_action, QuestionListResult.class);
				// A null result and a status that fails the "success" check both go to
				// sendDataFailure.
				if(baseResult != null && "success".endsWith(baseResult.getStatusCode())){
					sendDataSuccess(baseResult);
				}else{
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}

}
