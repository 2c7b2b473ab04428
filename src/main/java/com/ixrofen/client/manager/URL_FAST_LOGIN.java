/*
 * Sends a request on a background thread and parses the reply as UserResult. It then picks one of
 * three callbacks: success, a separate referrer-not-found callback, or general failure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_FAST_LOGIN extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			UserResult baseResult = null;
			String url_fast_login = "URL_FAST_LOGIN";

			@Override
			public void run() {
				baseResult = getResultWeb(url_fast_login, UserResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else if (baseResult != null
						&& "referrer_not_found".endsWith(baseResult.getStatusCode())) {
					// Reached only with a non-null result whose status code passes the endsWith
					// check against "referrer_not_found". That case goes to sendRegistFailure and
					// not to sendDataFailure.
					sendRegistFailure(baseResult);
				} else {
					// Also handles null, since both earlier branches need a non-null result.
					sendDataFailure(baseResult);
				}
				super.run();
			}

		}.start();
	}

}
