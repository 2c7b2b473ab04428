/*
 * Fetches a LawyerConsultResult for the "URL_LAWYER_CONSULT" action off the caller's thread and
 * forwards it to the success or failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	获取律师咨询费信息 
 */
public class URL_LAWYER_CONSULT extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			LawyerConsultResult baseResult = null;
			String url_map_action = "URL_LAWYER_CONSULT";
			@Override
			public void run() {
				baseResult = (LawyerConsultResult)getResultWeb(url_map_action, LawyerConsultResult.class);
				// Success requires both a non-null result and a status accepted by the "success"
				// check.
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else {
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}

}
