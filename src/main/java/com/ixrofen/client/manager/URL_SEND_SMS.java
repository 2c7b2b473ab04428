/*
 * Runs the "URL_SEND_SMS" action on a new background thread each time onExecute is called, so the
 * caller never waits. The inherited getResultWeb fetches a BaseResult, which then goes to
 * sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述  短信验证码 接口
 */
public class URL_SEND_SMS extends BaseManager{

	@Override
	public void onExecute() {
		new Thread (){
			BaseResult baseResult=null;
			String url_map_action = "URL_SEND_SMS";
			public void run() {
				baseResult = (BaseResult)getResultWeb(url_map_action, BaseResult.class);
				if (null!=baseResult&&"success".endsWith(baseResult.getStatusCode())) {
					sendDataSuccess(baseResult);
				} else {
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}
}
