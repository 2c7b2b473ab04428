/*
 * Starts a new thread that requests the "URL_GET_NOTICE_LIST" action as a NoticeListResult and
 * reports it to sendDataSuccess or sendDataFailure, so onExecute itself returns at once.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 获取通知列表
 */
public class URL_GET_NOTICE_LIST extends BaseManager{
	@Override
	public void onExecute() {
		new Thread(){
			NoticeListResult noticeListResult = null;
			String url_get_notice_list = "URL_GET_NOTICE_LIST";
			@Override
			public void run() {
				noticeListResult = (NoticeListResult)getResultWeb(url_get_notice_list, NoticeListResult.class);
				// A null result also takes the failure branch, so sendDataFailure may receive
				// null.
				if(noticeListResult != null && "success".endsWith(noticeListResult.getStatusCode())){
					sendDataSuccess(noticeListResult);
				}else{
					sendDataFailure(noticeListResult);
				}
				super.run();
			}
		}.start();
	}
	
}
