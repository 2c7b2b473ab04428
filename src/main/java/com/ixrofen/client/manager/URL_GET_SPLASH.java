/*
 * Reports a cached splash result first, then refreshes that cache from the web on the same
 * background thread.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * 获取欢迎页面
 */
public class URL_GET_SPLASH extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			SplashResult baseResult = null;
			String url_map_action = "URL_GET_SPLASH";

			@Override
			public void run() {
				baseResult = (SplashResult) getResultLocal(url_map_action,
						SplashResult.class, false);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
					try {
						// A cached success is held for 1500 ms before the web request. An
						// interrupt only logs and then moves on.
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				baseResult = (SplashResult) getResultWeb(url_map_action,
						SplashResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					// A good web result is only cached under the same key and is not passed to
					// sendDataSuccess here.
					setResultLocal(url_map_action,
							UtilGsonTransform.toJson(baseResult), false);
				} else {
					// This can follow a cached success, so a single run can fire both callbacks.
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}
}
