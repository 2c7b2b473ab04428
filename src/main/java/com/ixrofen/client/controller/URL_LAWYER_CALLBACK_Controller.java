/*
 * Posts a lawyer callback request on behalf of a LawyerToSeekPayFragment and reports the outcome
 * on that fragment. callBack hands the LawyerCallbackParam to ActionController.postDate. The inner
 * listener shows a progress dialog on start. On success it updates the UI and toasts the server's
 * status text, and on failure it toasts the failure message.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.callback.LawyerCallbackParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_LAWYER_CALLBACK;
import com.ixrofen.client.ui.LawyerToSeekPayFragment;

public class URL_LAWYER_CALLBACK_Controller {

	private LawyerToSeekPayFragment seekMeFragment;

	public URL_LAWYER_CALLBACK_Controller(LawyerToSeekPayFragment seekMeFragment) {
		this.seekMeFragment = seekMeFragment;
	}

	public void callBack(LawyerCallbackParam callbackParam) {
		ActionController.postDate(seekMeFragment, URL_LAWYER_CALLBACK.class, callbackParam,
				new BackMeListener(seekMeFragment));
	}

	private class BackMeListener extends BaseResultListener {

		public BackMeListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Runs before the base onStart, so the fragment's own dialog call comes first.
			seekMeFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The result is read as a BaseResult twice, once for showUI and once for its status
			// code info, so it must be that type.
			seekMeFragment.showUI((BaseResult) result);
			seekMeFragment.showToast(((BaseResult) result).getStatusCodeInfo());
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			seekMeFragment.showToast(result);
			super.onFailure(result);
		}
	}
}
