/*
 * Loads a ConsultInfoResult on a background thread. It reports the result through sendDataSuccess
 * when the status passes the "success" check, and through sendDataFailure otherwise.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_CONSULT_INFO extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			ConsultInfoResult baseResult = null;
			String url_consult_info = "URL_CONSULT_INFO";

			@Override
			public void run() {
				// The ConsultInfoResult class given here decides how getResultWeb parses the
				// reply.
				baseResult = getResultWeb(url_consult_info, ConsultInfoResult.class);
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
