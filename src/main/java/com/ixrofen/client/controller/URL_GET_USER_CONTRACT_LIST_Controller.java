/*
 * Loads a page of the user's contracts. getListData posts a BasePageParam through ActionController
 * with the URL_GET_USER_CONTRACT_LIST manager class. On success the listener passes the result,
 * cast to ContractListResult, to the fragment's showUI. On failure it shows the message as a toast
 * before the base failure handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_USER_CONTRACT_LIST;

public class URL_GET_USER_CONTRACT_LIST_Controller {

	private AiFabaseFragment aifabaseFragment;

	public URL_GET_USER_CONTRACT_LIST_Controller(AiFabaseFragment aifabaseFragment) {
		super();
		this.aifabaseFragment = aifabaseFragment;
	}

	public void getListData(BasePageParam basePageParam) {
		ActionController.postDate(aifabaseFragment, URL_GET_USER_CONTRACT_LIST.class, basePageParam,
				new BackMeListener(aifabaseFragment));
	}

	/**
	 * 获取我的合约的监听器
	 */
	private class BackMeListener extends BaseResultListener {

		public BackMeListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// A payload of another type throws ClassCastException and skips super.onSuccess.
			aifabaseFragment.showUI((ContractListResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			// The failure message reaches the user before the base listener runs.
			aifabaseFragment.showToast(result);
			super.onFailure(result);
		}
	}
}
