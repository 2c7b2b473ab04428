/*
 * Requests a third-party payment order from the URL_ALIPAY endpoint and hands the resulting
 * ThirdPayResult to the calling fragment's showUI. getAliOrder posts the ThirdPayParam with a
 * fresh listener, which shows a progress dialog on start. On failure the listener writes an empty
 * line to standard output, then leaves the rest to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ALIPAY;

public class URL_ALIPAY_Controller {
	private AiFabaseFragment aiFabaseFragment;

	public URL_ALIPAY_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}
	
	
	public void getAliOrder(ThirdPayParam thirdPayParam){
		ActionController.postDate(aiFabaseFragment, URL_ALIPAY.class, thirdPayParam, new OrderListener(aiFabaseFragment));
	}

	private class OrderListener extends BaseResultListener {

		public OrderListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The cast requires the endpoint to produce a ThirdPayResult.
			aiFabaseFragment.showUI((ThirdPayResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			System.out.println();
			super.onFailure(result);
		}
		
		
	}
	
}
