/*
 * Sends a bid update for any AiFabaseFragment and passes the returned BaseResult to the fragment's
 * showUI. updateBid posts the UpdateBidParam through ActionController.postDate with a listener
 * whose onStart and onFailure overrides only defer to the base class.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.UpdateBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_BID;

public class URL_UPDATE_BID_Controller {
	private AiFabaseFragment aiFabaseFragment;

	public URL_UPDATE_BID_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void updateBid(UpdateBidParam updateBidParam) {
		ActionController.postDate(aiFabaseFragment, URL_UPDATE_BID.class, updateBidParam,
				new UpdateBidListener(aiFabaseFragment));
	}
	
	private class UpdateBidListener extends BaseResultListener {

		public UpdateBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		/**
		 * Unlike most controllers here, no progress dialog is shown when the call starts.
		 */
		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			aiFabaseFragment.showUI((BaseResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}
	}
}
