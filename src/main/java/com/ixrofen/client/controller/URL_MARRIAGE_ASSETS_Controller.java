/*
 * Submits an add-witness request for a LawyerToSeekPayFragment and shows the result there.
 * publishUserBid posts the AddWitnessParam to the URL_ADD_WITNESS request class via
 * ActionController.postDate. The listener shows a progress dialog when the call starts. On success
 * it updates the UI and toasts the status code info of the returned BaseResult.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.witness.AddWitnessParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_WITNESS;
import com.ixrofen.client.ui.LawyerToSeekPayFragment;

public class URL_MARRIAGE_ASSETS_Controller {

	private LawyerToSeekPayFragment marriageAssetsFragment;

	public URL_MARRIAGE_ASSETS_Controller(LawyerToSeekPayFragment marriageAssetsFragment) {
		this.marriageAssetsFragment = marriageAssetsFragment;
	}

	public void publishUserBid(AddWitnessParam addWitnessParam) {
		ActionController.postDate(marriageAssetsFragment, URL_ADD_WITNESS.class, addWitnessParam,
				new AddBidListener(marriageAssetsFragment));
	}

	private class AddBidListener extends BaseResultListener {

		public AddBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			marriageAssetsFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// Casting to BaseResult here means a reply of any other type throws ClassCastException
			// before the toast is reached.
			marriageAssetsFragment.showUI((BaseResult) result);
			marriageAssetsFragment.showToast(((BaseResult) result).getStatusCodeInfo());
			super.onSuccess(result);
		}

		/**
		 * These overrides add nothing and simply defer to BaseResultListener, so failure, network
		 * error, invalid-user and connection-error handling all come from the base class.
		 */
		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}

		@Override
		public void onNetError() {
			super.onNetError();
		}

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
