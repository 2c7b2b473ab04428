/*
 * Submits the "URL_REFUND" action on a worker thread and reports the returned BaseResult through
 * the success or failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	保存退款理由 
 */
public class URL_REFUND extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			BaseResult baseResult = null;
			String url_map_action = "URL_REFUND";
			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, BaseResult.class);
				// A null result is passed to sendDataFailure as it is.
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
