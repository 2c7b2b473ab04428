/*
 * Requests the user's prepaid records one page at a time. getPrePaid posts a BasePageParam through
 * ActionController with the URL_GET_USER_PREPAID manager class. The listener calls
 * showProgressDialog(false) at start and hands the success payload to the fragment's showUI.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_USER_PREPAID;

public class URL_GET_USER_PREPAID_Controller {
	private AiFabaseFragment aiFabaseFragment;

	public URL_GET_USER_PREPAID_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getPrePaid(BasePageParam pageParam) {
		ActionController.postDate(aiFabaseFragment,
				URL_GET_USER_PREPAID.class, pageParam, new PrePiadListener(
						aiFabaseFragment));
	}

	private class PrePiadListener extends BaseResultListener {

		public PrePiadListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The cast is only to BaseResult, so any subtype passes. Telling the concrete result
			// type apart is left to the fragment.
			aiFabaseFragment.showUI((BaseResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}

	}

}
