/*
 * Posts an AddCompetitiveBidParam through ActionController with the URL_INSERT_COMPETITIVE_BID
 * manager class on behalf of any AiFabaseFragment. The listener calls showProgressDialog(false) at
 * start and passes the success payload, cast to BaseResult, to the fragment's showUI. Every other
 * callback is left to the base listener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.AddCompetitiveBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_INSERT_COMPETITIVE_BID;

/**
 * 竞价控制器
 */
public class URL_INSERT_COMPETITIVE_BID_Controller {
	/**
	 * Held as the base fragment type, so any screen extending AiFabaseFragment can use this
	 * controller.
	 */
	private AiFabaseFragment aiFabaseFragment;

	public URL_INSERT_COMPETITIVE_BID_Controller(
			AiFabaseFragment publishFragment) {
		aiFabaseFragment = publishFragment;
	}

	public void publishUserBid(AddCompetitiveBidParam addBidParam) {
		ActionController.postDate(aiFabaseFragment,
				URL_INSERT_COMPETITIVE_BID.class, addBidParam,
				new AddBidListener(aiFabaseFragment));
	}

	/**
	 * Shares its name with the listener in URL_INSERT_BID_Controller, but it is a separate private
	 * class.
	 */
	private class AddBidListener extends BaseResultListener {
		public AddBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object result) {
			aiFabaseFragment.showUI((BaseResult) result);
			super.onSuccess(result);
		}
	}

}
