/*
 * Requests the "URL_GET_USER_CONTRACT_LIST" action as a ContractListResult on a new thread and
 * forwards the outcome to sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 *	获取律师的合同列表 
 */
public class URL_GET_USER_CONTRACT_LIST extends BaseManager{

	@Override
	public void onExecute() {
		new Thread(){
			ContractListResult listResult = null;
			String url_get_user_contract_list = "URL_GET_USER_CONTRACT_LIST";
			@Override
			public void run() {
				listResult = (ContractListResult)getResultWeb(url_get_user_contract_list, ContractListResult.class);
				// Failure covers both a null result and a rejected status, so the failure callback
				// can receive null.
				if(listResult != null && "success".endsWith(listResult.getStatusCode())){
					sendDataSuccess(listResult);
				}else{
					sendDataFailure(listResult);
				}
				super.run();
			}
		}.start();
	}
}
