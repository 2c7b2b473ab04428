/*
 * Loads the contract list by posting a ContractListParam through ActionController.postDate and
 * feeding the reply to the fragment passed in. The listener shows the progress dialog on start and
 * passes a successful ContractListResult to showUI, each time before calling the
 * BaseResultListener method.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_CONTRACT_LIST;

/**
 * 获取合同列表Controller
 * 
 */
public class URL_GET_CONTRACT_LIST_Controller {

	private AiFabaseFragment aiFabaseFragment;

	public URL_GET_CONTRACT_LIST_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	/**
	 * Builds a new ContractListListener for each call; the listener reads the outer
	 * aiFabaseFragment field, not its constructor argument.
	 */
	public void getListData(ContractListParam contractListParam) {
		ActionController.postDate(aiFabaseFragment,
				URL_GET_CONTRACT_LIST.class, contractListParam,
				new ContractListListener(aiFabaseFragment));
	}

	private class ContractListListener extends BaseResultListener {

		public ContractListListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// Any result that is not a ContractListResult throws here, before super.onSuccess.
			aiFabaseFragment.showUI((ContractListResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			System.out.println();
			// showUI is not called on failure, and the message goes only to the base handler.
			super.onFailure(result);
		}

	}
}
