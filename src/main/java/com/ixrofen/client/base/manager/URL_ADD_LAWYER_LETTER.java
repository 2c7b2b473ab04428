/*
 * Sends an add-lawyer-letter request on a new thread to the path mapped under
 * URL_ADD_LAWYER_LETTER. A success-status result goes out through sendDataSuccess and any other
 * result through sendDataFailure.
 */
package com.ixrofen.client.base.manager;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 添加律师函 
 *
 */
public class URL_ADD_LAWYER_LETTER extends BaseManager {

	@Override
	public void onExecute() {
		new Thread(){
			BaseResult baseResult=null;
			String url_map_action="URL_ADD_LAWYER_LETTER";
			@Override
			public void run() {
				baseResult=getResultWeb(url_map_action,BaseResult.class);
				if(baseResult!=null&&"success".endsWith(baseResult.getStatusCode())){

					sendDataSuccess(baseResult);
				}else{
					sendDataFailure(baseResult);
				}

				super.run();
			}
		}.start();
	}
}
