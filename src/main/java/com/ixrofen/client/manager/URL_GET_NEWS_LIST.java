/*
 * Runs one background request parsed as NewsListResult. It then hands the result to the success or
 * failure callback depending on its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_NEWS_LIST extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			NewsListResult baseResult = null;
			String url_map_action = "URL_GET_NEWS_LIST";

			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, NewsListResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else {
					// Also reached when getResultWeb returned null.
					sendDataFailure(baseResult);
				}
				super.run();
			}

		}.start();
	}

}
