/*
 * Issues the "URL_LAWYER_CALLBACK" action on a new thread so the caller does not block, then
 * reports the BaseResult through sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 申请免费回电
 */
public class URL_LAWYER_CALLBACK extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			BaseResult baseResult = null;
			String url_map_action = "URL_LAWYER_CALLBACK";
			
			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, BaseResult.class);
				// A null reply takes the failure branch and is handed on as null.
				if(baseResult != null && "success".endsWith(baseResult.getStatusCode())){
					sendDataSuccess(baseResult);
				}else {
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}
	
}
