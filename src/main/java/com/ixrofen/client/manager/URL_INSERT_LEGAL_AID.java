/*
 * Posts the "URL_INSERT_LEGAL_AID" action on a worker thread and reports its BaseResult through
 * the success or failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 插入法律援助
 */
public class URL_INSERT_LEGAL_AID extends BaseManager {

	@Override
	public void onExecute() {
		new Thread(){
			BaseResult baseResult = null;
			String url_map_action = "URL_INSERT_LEGAL_AID";
			@Override
			public void run() {
				baseResult = getResultWeb( url_map_action, BaseResult.class);
				// Null is checked before the status code is read, and a null result goes to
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
