/*
 * Sends the "URL_INSERT_COMPETITIVE_BID" action from a new thread. The status code of the returned
 * BaseResult decides which callback runs.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	竞价报价接口
 */
public class URL_INSERT_COMPETITIVE_BID extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			BaseResult baseResult = null;
			String url_map_action = "URL_INSERT_COMPETITIVE_BID";
			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, BaseResult.class);
				// A null response counts as failure and is passed on as null.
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
