/*
 * Fetches index data as an IndexResult_2_1_0 on a new thread. A successful result is sent to the
 * caller and then stored as JSON under the action key.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.index.IndexResult_2_1_0;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 *	首页数据 
 */
public class URL_INDEX_2_1_0 extends BaseManager{
	@Override
	public void onExecute() {
		new Thread(){
			IndexResult_2_1_0 IndexResult_2_1_0 = null;
			String url_map_action = "URL_INDEX_2_1_0";

			@Override
			public void run() {
				IndexResult_2_1_0 = (IndexResult_2_1_0) getResultWeb(url_map_action,
						IndexResult_2_1_0.class);
				if (IndexResult_2_1_0 != null
						&& "success".endsWith(IndexResult_2_1_0.getStatusCode())) {
					sendDataSuccess(IndexResult_2_1_0);
					// This runs after sendDataSuccess returns, so the cache is written only once
					// the callback has finished.
					setResultLocal(url_map_action, UtilGsonTransform.toJson(IndexResult_2_1_0), false);
				} else {
					sendDataFailure(IndexResult_2_1_0);
				}
				super.run();
			}
		}.start();
	}

}
