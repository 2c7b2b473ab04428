/*
 * Sends the "URL_PRAISE_SOLUTION" action on a background thread, reads the reply as a
 * SolutionListResult and reports it through one of the two callbacks.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	点赞解答 
 */
public class URL_PRAISE_SOLUTION extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			SolutionListResult baseResult = null;
			String url_map_action = "URL_PRAISE_SOLUTION";
			@Override
			public void run() {
				baseResult = (SolutionListResult)getResultWeb(url_map_action, SolutionListResult.class);
				// A null reply counts as failure.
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
