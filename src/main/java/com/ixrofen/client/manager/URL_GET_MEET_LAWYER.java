/*
 * Requests a MeetLawyerResult off the calling thread. The result goes to sendDataSuccess when it
 * is non-null with a passing status, and to sendDataFailure in every other case.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.MeetLawyerResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_MEET_LAWYER extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			MeetLawyerResult meetLawyerResult = null;
			String url_get_meet_lawyer = "URL_GET_MEET_LAWYER";

			@Override
			public void run() {
				meetLawyerResult = getResultWeb(url_get_meet_lawyer,MeetLawyerResult.class);
				// The null check comes first, so getStatusCode is never called on a missing
				// result.
				if (meetLawyerResult != null && "success".endsWith(meetLawyerResult.getStatusCode())) {
					sendDataSuccess(meetLawyerResult);
				} else {
					sendDataFailure(meetLawyerResult);
				}
				super.run();
			}
		}.start();
	}
}
