/*
 * Publishes a letter to a lawyer through the URL_ADD_LAWYER_LETTER endpoint from the pay screen
 * and reports the reply back to it. publishUserBid posts the AddLetterParam with a new listener.
 * On success the listener first passes the BaseResult to showUI and then toasts its status code
 * info. Failure, network, invalid-user and connection callbacks go unchanged to
 * BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.letter.AddLetterParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.base.manager.URL_ADD_LAWYER_LETTER;
import com.ixrofen.client.ui.LawyerToSeekPayFragment;

public class URL_ADD_LETTER_Controller {
	private LawyerToSeekPayFragment daishuFragment;

	public URL_ADD_LETTER_Controller(
			LawyerToSeekPayFragment daishuFragment) {
		super();
		this.daishuFragment = daishuFragment;
	}

	public void publishUserBid(AddLetterParam addLetterParam){
		ActionController.postDate(daishuFragment, URL_ADD_LAWYER_LETTER.class, addLetterParam, 
				new AddBidListener(daishuFragment));
	}
	
	private class AddBidListener extends BaseResultListener{

		public AddBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			daishuFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			daishuFragment.showUI((BaseResult)result);
			// Runs after showUI, so the toast text comes from the same result object the screen
			// has just received.
			daishuFragment.showToast(((BaseResult) result).getStatusCodeInfo());
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}

		@Override
		public void onNetError() {
			super.onNetError();
		}

		/**
		 * These overrides only delegate, so the base listener's behaviour applies in each of these
		 * cases.
		 */
		@Override
		public void onUserInvalid() {
			super.onUserInvalid();
		}

		@Override
		public void onConnectionError() {
			super.onConnectionError();
		}
		
		
		
		
	}
}
