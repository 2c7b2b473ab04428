/*
 * Requests the "URL_NEARBY_LAWYER" action as a NearbyLawyerResult on a new thread, so onExecute
 * returns before the response arrives.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.NearbyLawyerResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 搜索附近律师
 */
public class URL_NEARBY_LAWYER extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			NearbyLawyerResult lawyerResult = null;
			String url_map_action = "URL_NEARBY_LAWYER";
			@Override
			public void run() {
				lawyerResult = (NearbyLawyerResult)getResultWeb(url_map_action, NearbyLawyerResult.class);
				// A null result or a rejected status goes to sendDataFailure, so that callback may
				// receive null.
				if(lawyerResult != null && "success".endsWith(lawyerResult.getStatusCode())){
					sendDataSuccess(lawyerResult);
				}else{
					sendDataFailure(lawyerResult);
				}
				super.run();
			}
		}.start();
	}
}
