/*
 * Sends the "URL_REMIND_PREPAID" action from a background thread. The status of the returned
 * BaseResult picks sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	提醒律师预付款 
 */
public class URL_REMIND_PREPAID extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){

			BaseResult baseResult = null;
			String url_remind_prepaid  = "URL_REMIND_PREPAID";
			@Override
			public void run() {
				baseResult = getResultWeb(url_remind_prepaid, BaseResult.class);
				// A null result skips the status check and is reported as failure.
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
