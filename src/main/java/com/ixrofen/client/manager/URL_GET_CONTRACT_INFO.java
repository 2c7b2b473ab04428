/*
 * Loads a ContractResult on a separate thread and reports it through sendDataSuccess or
 * sendDataFailure. The choice depends on whether the result exists and its status passes the
 * "success" check.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.contract.ContractResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_CONTRACT_INFO extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			ContractResult contractResult = null;
			String url_get_contract_info = "URL_GET_CONTRACT_INFO";

			@Override
			public void run() {
				// This call blocks only the worker thread started in onExecute.
				contractResult = getResultWeb(url_get_contract_info,ContractResult.class);
				if (contractResult != null && "success".endsWith(contractResult.getStatusCode())) {
					sendDataSuccess(contractResult);
				} else {
					sendDataFailure(contractResult);
				}
				super.run();
			}
		}.start();
	}
}
