/*
 * Requests the "URL_GET_WATCH_LAWYER_LIST" action, read as a SearchLawyerResult, on a background
 * thread and forwards it to the matching callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 获取关注的律师列表
 */
public class URL_GET_WATCH_LAWYER_LIST extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			SearchLawyerResult lawyerResult = null;
			String url_get_watch_lawyer_list = "URL_GET_WATCH_LAWYER_LIST";
			@Override
			public void run() {
				lawyerResult = (SearchLawyerResult)getResultWeb(url_get_watch_lawyer_list, SearchLawyerResult.class);
				// A missing result and a rejected status code both end in sendDataFailure.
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
