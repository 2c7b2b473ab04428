/*
 * Queries the "URL_GET_USER_PREPAID" action, typed as UserPrepaidResult, on a background thread
 * and passes the result to one of the two callbacks.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	查询预付款信息 
 */
public class URL_GET_USER_PREPAID extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			UserPrepaidResult baseResult = null;
			String url_map_action = "URL_GET_USER_PREPAID";
			@Override
			public void run() {
				baseResult = (UserPrepaidResult)getResultWeb(url_map_action, UserPrepaidResult.class);
				// A null result skips getStatusCode and takes the failure branch.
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
