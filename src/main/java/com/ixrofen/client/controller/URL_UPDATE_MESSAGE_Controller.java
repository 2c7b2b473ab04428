/*
 * Sends a message update for any AiFabaseFragment and shows the returned BaseResult through the
 * fragment's showUI. updateMessage posts the UpdateMessageParam via ActionController.postDate. The
 * listener opens the progress dialog before the base start handling and leaves failures to
 * BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.UpdateMessageParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_MESSAGE;

public class URL_UPDATE_MESSAGE_Controller {
	
	private AiFabaseFragment fragment;

	public URL_UPDATE_MESSAGE_Controller(AiFabaseFragment fragment) {
		this.fragment = fragment;
	}

	public void updateMessage(UpdateMessageParam updateMessageParam) {
		ActionController.postDate(fragment, URL_UPDATE_MESSAGE.class, updateMessageParam,
				new UpdateMessageParamListener(fragment));
	}

		
		private class UpdateMessageParamListener extends BaseResultListener {

			public UpdateMessageParamListener(AiFabaseFragment baseFragment) {
				super(baseFragment);
			}

			@Override
			public void onStart() {
				fragment.showProgressDialog(false);
				super.onStart();
			}

			@Override
			public void onSuccess(Object result) {
				// The reply must be a BaseResult, or this cast throws ClassCastException before
				// the base success handling runs.
				fragment.showUI((BaseResult)result);
				super.onSuccess(result);
			}
			
			@Override
			public void onFailure(String result) {
				super.onFailure(result);
			}
		}
}
