/*
 * Requests the "URL_GET_USER_MEET_LIST" action as a MeetListResult on its own thread. Each
 * onExecute call starts a separate thread with its own result.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.meet.MeetListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 我的会面列表
 */
public class URL_GET_USER_MEET_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			MeetListResult meetListResult = null;
			String url_get_user_meet_list = "URL_GET_USER_MEET_LIST";

			@Override
			public void run() {
				meetListResult = (MeetListResult) getResultWeb(
						url_get_user_meet_list, MeetListResult.class);
				// Success needs a non-null result that passes the "success" status check;
				// otherwise sendDataFailure runs.
				if (meetListResult != null
						&& "success".endsWith(meetListResult.getStatusCode())) {
					sendDataSuccess(meetListResult);
				}else{
					sendDataFailure(meetListResult);
				}
				super.run();
			}
		}.start();
	}

}
