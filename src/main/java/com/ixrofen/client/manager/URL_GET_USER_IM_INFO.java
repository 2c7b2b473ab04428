/*
 * Loads a UserIMInfoResult for the "URL_GET_USER_IM_INFO" action off the calling thread and
 * reports success or failure through the inherited callbacks.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserIMInfoResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 获取用户的IM信息 
 */
public class URL_GET_USER_IM_INFO extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			UserIMInfoResult baseResult = null;
			String url_map_action = "URL_GET_USER_IM_INFO";
			@Override
			public void run() {
				baseResult = (UserIMInfoResult)getResultWeb(url_map_action, UserIMInfoResult.class);
				// A null result goes to sendDataFailure as null.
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
