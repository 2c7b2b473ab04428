/*
 * Sends the "URL_INSERT_MEET" action on a background thread, reads the reply as an AddMeetResult
 * and forwards it to the matching callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.meet.AddMeetResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 插入会面
 */
public class URL_INSERT_MEET extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			AddMeetResult meetResult = null;
			String url_insert_meet = "URL_INSERT_MEET";
			@Override
			public void run() {
				meetResult = (AddMeetResult)getResultWeb(url_insert_meet, AddMeetResult.class);
				// Anything other than a non-null result that passes the status check is reported
				// as failure.
				if(meetResult != null && "success".endsWith(meetResult.getStatusCode())){
					sendDataSuccess(meetResult);
				}else{
					sendDataFailure(meetResult);
				}
				super.run();
			}
		}.start();
	}
}
