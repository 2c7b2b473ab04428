/*
 * Fetches a VersionResult for the "URL_GET_VERSION_INFO" action on a new thread. Callers learn the
 * outcome only through sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 版本配置信息
 */
public class URL_GET_VERSION_INFO extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			VersionResult baseResult = null;
			String url_get_version_info = "URL_GET_VERSION_INFO";
			@Override
			public void run() {
				baseResult = (VersionResult)getResultWeb(url_get_version_info, VersionResult.class);
				// The failure path also handles a null result, so its callback may receive null.
				if(baseResult != null && "success".endsWith(baseResult.getStatusCode())){
					sendDataSuccess(baseResult);
				}else{
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();
	}
	
}
