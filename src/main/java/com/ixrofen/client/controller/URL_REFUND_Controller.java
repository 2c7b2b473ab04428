/*
 * Submits a refund request from an OrderApplicationRefundFragment and reports the result on that
 * fragment. refund posts the RefundParam through ActionController.postDate. The listener shows a
 * progress dialog on start, passes the BaseResult to showUI on success, and shows the failure
 * message as a toast.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_REFUND;
import com.ixrofen.client.ui.OrderApplicationRefundFragment;

public class URL_REFUND_Controller {

	private OrderApplicationRefundFragment orderFragment;

	public URL_REFUND_Controller(OrderApplicationRefundFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	public void refund(RefundParam refundParam) {
		ActionController.postDate(orderFragment, URL_REFUND.class, refundParam,
				new AddBidListener(orderFragment));
	}

	private class AddBidListener extends BaseResultListener {

		public AddBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			orderFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			orderFragment.showUI((BaseResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			System.out.println("onFailureonFailureonFailureonFailureonFailureonFailureonFailureonFailureonFailure");
			// The toast is issued before the base onFailure is called.
			orderFragment.showToast(result);
			super.onFailure(result);
		}

		/**
		 * Network, invalid-user and connection errors go straight to BaseResultListener with no
		 * refund-specific handling, so showUI is not called on those paths.
		 */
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
