/*
 * Submits the "URL_INSERT_BID" action on a background thread and reports the plain BaseResult to
 * sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	下单竞价	
 */
public class URL_INSERT_BID extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			BaseResult baseResult = null;
			String url_map_action = "URL_INSERT_BID";
			@Override
			public void run() {
				// The value getResultWeb returns can be assigned to BaseResult directly, so no
				// cast is used here.
				baseResult = getResultWeb(url_map_action, BaseResult.class);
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
