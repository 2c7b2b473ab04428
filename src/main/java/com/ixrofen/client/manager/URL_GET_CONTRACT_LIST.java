/*
 * Requests a ContractListResult in the background. A non-null result with a passing status goes to
 * sendDataSuccess; a missing result or any other status goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_CONTRACT_LIST extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			ContractListResult contractListResult = null;
			String url_get_contract_list = "URL_GET_CONTRACT_LIST";

			@Override
			public void run() {
				contractListResult = getResultWeb(url_get_contract_list,ContractListResult.class);
				// The null test is needed before getStatusCode is read, and it sends a missing
				// result down the failure path.
				if (contractListResult != null
						&& "success".endsWith(contractListResult.getStatusCode())) {
					sendDataSuccess(contractListResult);
				} else {
					sendDataFailure(contractListResult);
				}
				super.run();
			}
		}.start();
	}
}
