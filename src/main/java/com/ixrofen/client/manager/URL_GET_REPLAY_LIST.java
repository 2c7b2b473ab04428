/*
 * Runs the "URL_GET_REPLAY_LIST" request, typed as SolutionReplyListResult, on its own thread and
 * passes the outcome to one of the two callbacks.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.SolutionReplyListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 获取律问记录
 */
public class URL_GET_REPLAY_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread(){
			// This field lives on the thread object, so concurrent onExecute calls do not share
			// it.
			SolutionReplyListResult baseResult = null;
			String url_get_replay_list = "URL_GET_REPLAY_LIST";
			
			@Override
			public void run() {
				baseResult = (SolutionReplyListResult)getResultWeb(url_get_replay_list, SolutionReplyListResult.class);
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
