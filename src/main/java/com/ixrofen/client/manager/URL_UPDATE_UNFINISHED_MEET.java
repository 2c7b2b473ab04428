/*
 * Runs "URL_UPDATE_UNFINISHED_MEET" on its own thread. The result is first checked for null and
 * only then tested against "success" with endsWith, which chooses between sendDataSuccess and
 * sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  设置会见未完成 接口
 */
public class URL_UPDATE_UNFINISHED_MEET extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		BaseResult baseResult = null;
		String url_update_unfinished_meet = "URL_UPDATE_UNFINISHED_MEET";
		
		@Override
		public void run() {
			baseResult = (BaseResult) getResultWeb(url_update_unfinished_meet, BaseResult.class);
			if (null != baseResult && "success".endsWith(baseResult.getStatusCode())) {
			    sendDataSuccess(baseResult);
			} else {
			    sendDataFailure(baseResult);
			}
			super.run();
		}

	    }.start();

	}
}
