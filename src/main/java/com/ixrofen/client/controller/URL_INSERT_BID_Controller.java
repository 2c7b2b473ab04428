/*
 * Publishes a user's bid from a BidUserPublishFragment. publishUserBid posts the AddBidParam
 * through ActionController with the URL_INSERT_BID manager class. The listener calls
 * showProgressDialog(false) at start and passes the result, cast to BaseResult, to the fragment's
 * showUI.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.AddBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_INSERT_BID;
import com.ixrofen.client.ui.BidUserPublishFragment;

public class URL_INSERT_BID_Controller {
	private BidUserPublishFragment publishFragment;

	public URL_INSERT_BID_Controller(BidUserPublishFragment publishFragment) {
		this.publishFragment = publishFragment;
	}

	public void publishUserBid(AddBidParam addBidParam) {
		ActionController.postDate(publishFragment, URL_INSERT_BID.class,
				addBidParam, new AddBidListener(publishFragment));
	}

	private class AddBidListener extends BaseResultListener {

		public AddBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			publishFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// Any BaseResult subtype passes the cast, and the fragment decides what the outcome
			// means.
			publishFragment.showUI((BaseResult) result);
			super.onSuccess(result);
		}

		/**
		 * The failure, network, invalid-user and connection overrides only call the base methods,
		 * so these cases behave as they do in BaseResultListener.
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
