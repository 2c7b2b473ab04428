/*
 * Sends a prepaid reminder about an order from an OrderFragment. reMindLawyer posts the
 * RemindPrepaidParam through ActionController.postDate. The listener shows a progress dialog on
 * start, passes the BaseResult to the fragment's reMindLawyer on success, and toasts the message
 * on failure.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_REMIND_PREPAID;
import com.ixrofen.client.ui.OrderFragment;

public class URL_REMIND_PREPAID_Controller {
	
	private OrderFragment orderFragment;

	public URL_REMIND_PREPAID_Controller(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	/**
	 * The controller method and the fragment method share the name reMindLawyer: this one sends
	 * the request, the fragment's one receives the BaseResult.
	 */
	public void reMindLawyer(RemindPrepaidParam remindPrepaidParam) {
		ActionController.postDate(orderFragment, URL_REMIND_PREPAID.class, remindPrepaidParam,
				new ReMindLawyerListener(orderFragment));
	}
	
	private class ReMindLawyerListener extends BaseResultListener {

		public ReMindLawyerListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			orderFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// This success path ends after the fragment call; super.onSuccess is not invoked here,
			// unlike the start and failure paths.
			orderFragment.reMindLawyer((BaseResult)result);
		}
		
		@Override
		public void onFailure(String result) {
			orderFragment.showToast(result);
			super.onFailure(result);
		}
	}
}
