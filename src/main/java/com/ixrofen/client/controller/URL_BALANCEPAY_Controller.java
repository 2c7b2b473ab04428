/*
 * Pays an order from the account balance through the URL_BALANCE_PAY endpoint and returns the
 * ThirdPayResult to the fragment. No progress dialog is shown on start. The failure path bypasses
 * BaseResultListener: it removes the progress dialog itself and calls the fragment's onFailure
 * directly.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_BALANCE_PAY;

/***
 * 余额支付Controller
 */
public class URL_BALANCEPAY_Controller {
	private AiFabaseFragment aiFabaseFragment;
	public URL_BALANCEPAY_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
	}
	
	public void getBalanceOrder(ThirdPayParam thirdPayParam){
		ActionController.postDate(aiFabaseFragment, URL_BALANCE_PAY.class,
				thirdPayParam, new OrderListener(aiFabaseFragment));
	}
	
	private class OrderListener extends BaseResultListener{
		/**
		 * This is the same fragment as the controller's field, because getBalanceOrder passes that
		 * field in. Keeping it here lets the failure path reach it without going through the
		 * enclosing instance.
		 */
		private final AiFabaseFragment baseFragment;

		public OrderListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
			this.baseFragment = baseFragment;
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			aiFabaseFragment.showUI((ThirdPayResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			// super.onFailure is not called, so only these two steps run on failure, and the
			// fragment's onFailure receives null as its first argument.
			baseFragment.removeProgressDialog();
			baseFragment.onFailure(null, result);
			
		}
		
	}
}
