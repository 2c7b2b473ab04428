/*
 * Submits a competitive bid payment update for a UserBidInfoNewFragment. updateCompetitiveBid
 * posts the UpdateCompetitiveBidParam through ActionController.postDate. The listener opens the
 * progress dialog on start and hands the reply to payToLawyerResult on success, while failures get
 * only the base handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_COMPETITIVE_BID_PAYMENT;
import com.ixrofen.client.ui.UserBidInfoNewFragment;

public class URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller {
	private UserBidInfoNewFragment userBidInfoNewFragment;

	public URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller(UserBidInfoNewFragment fabaseFragment) {
		userBidInfoNewFragment = fabaseFragment;
	}

	public void updateCompetitiveBid(UpdateCompetitiveBidParam updateCompetitiveBidParam) {
		ActionController.postDate(userBidInfoNewFragment, URL_UPDATE_COMPETITIVE_BID_PAYMENT.class, 
				updateCompetitiveBidParam, new UserListener(userBidInfoNewFragment));
	}

	private class UserListener extends BaseResultListener {
		public UserListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			userBidInfoNewFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The result goes through uncast, so payToLawyerResult decides how to read it.
			userBidInfoNewFragment.payToLawyerResult(result);
			super.onSuccess(result);
		}
	}
}
