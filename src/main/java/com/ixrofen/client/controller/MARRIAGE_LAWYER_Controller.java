/*
 * Sends a lawyer search request for the marriage-lawyer screen and feeds the reply back into that
 * screen. searchLawyers hands the search parameter, the URL_SEARCH_LAWYER endpoint class and a new
 * listener to ActionController.postDate. The listener shows a progress dialog when the request
 * starts and passes the SearchLawyerResult to the fragment's showUI on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_SEARCH_LAWYER;
import com.ixrofen.client.ui.MarriageLawyerFragment;

public class MARRIAGE_LAWYER_Controller {
	/**
	 * The screen the request is posted from; the inner listener also writes results to it,
	 * reaching it through the enclosing controller instance.
	 */
	private MarriageLawyerFragment fragment;

	public MARRIAGE_LAWYER_Controller(MarriageLawyerFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	public void searchLawyers(SearchLawyerParam lawyerParam){
		ActionController.postDate(fragment, URL_SEARCH_LAWYER.class, lawyerParam, new SearchLawyerResultListenet(fragment));
	}
	
	
	/**
	 * A non-static inner class, so its callbacks can reach the enclosing controller's fragment
	 * field. Failure handling is left entirely to BaseResultListener.
	 */
	private class SearchLawyerResultListenet extends BaseResultListener {

		public SearchLawyerResultListenet(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}



		@Override
		public void onStart() {
			fragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The cast requires the endpoint to yield a SearchLawyerResult; any other object would
			// throw ClassCastException here, before super.onSuccess runs.
			fragment.showUI((SearchLawyerResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}
		
	}

}
