/*
 * Searches for nearby lawyers on behalf of any AiFabaseFragment and feeds the answer to its
 * showUI. getNearbyLawyers posts the NearbyLawyerParam via ActionController.postDate. On success
 * the listener passes the NearbyLawyerResult. On failure, network error and invalid user it passes
 * null, so the fragment's showUI must accept null as the no-data case.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.NearbyLawyerParam;
import com.ixrofen.base.vo.search.NearbyLawyerResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_NEARBY_LAWYER;

public class URL_NEARBY_LAWYER_Controller {
	
	private AiFabaseFragment aiFabaseFragment;

	public URL_NEARBY_LAWYER_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getNearbyLawyers(NearbyLawyerParam lawyerParam) {
		ActionController.postDate(aiFabaseFragment, URL_NEARBY_LAWYER.class, lawyerParam,
				new NearbyLawyerListener(aiFabaseFragment));
	}
	
	private class NearbyLawyerListener extends BaseResultListener {

		public NearbyLawyerListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			aiFabaseFragment.showUI((NearbyLawyerResult)result);
			super.onSuccess(result);
		}
		
		/**
		 * Each null-reporting override calls showUI before the base handler runs.
		 */
		@Override
		public void onFailure(String result) {
			aiFabaseFragment.showUI(null);
			super.onFailure(result);
		}
		
		@Override
		public void onNetError() {
			aiFabaseFragment.showUI(null);
			super.onNetError();
		}
		
		@Override
		public void onUserInvalid() {
			aiFabaseFragment.showUI(null);
			super.onUserInvalid();
		}
		
		/**
		 * Connection errors go only to the base handler; showUI(null) is not called on this path.
		 */
		@Override
		public void onConnectionError() {
			super.onConnectionError();
		}
	}
}
