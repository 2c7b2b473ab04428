/*
 * Requests the "URL_LAWYER_COMPETITIVE" action as a BidListResult on a background thread and
 * passes the outcome to sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 竞价案件
 */
public class URL_LAWYER_COMPETITIVE extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			BidListResult baseResult = null;
			String url_map_action = "URL_LAWYER_COMPETITIVE";
			@Override
			public void run() {
				baseResult = (BidListResult)getResultWeb(url_map_action, BidListResult.class);
				// The null check guards getStatusCode, and a null result is reported as failure.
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
