/*
 * Requests "URL_USER_CONSULT" on a background thread and casts the reply to LawyerConsultResult
 * rather than a plain BaseResult. Success and failure callbacks therefore receive that type, or
 * null on failure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 描述 用户发起咨询 接口
 */
public class URL_USER_CONSULT extends BaseManager {

	@Override
	public void onExecute() {
	    new Thread() {
		LawyerConsultResult baseResult = null;
		String url_user_consult = "URL_USER_CONSULT";
		
		@Override
		public void run() {
			baseResult = (LawyerConsultResult) getResultWeb(url_user_consult, LawyerConsultResult.class);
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
