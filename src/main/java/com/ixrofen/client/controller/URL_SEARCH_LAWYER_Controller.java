/*
 * Runs a lawyer search for an INeedLawyerFragment and shows the results there. searchLawyers posts
 * the SearchLawyerParam via ActionController.postDate, and the listener opens the progress dialog
 * when the call starts and passes the SearchLawyerResult to showUI on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_SEARCH_LAWYER;
import com.ixrofen.client.ui.INeedLawyerFragment;

public class URL_SEARCH_LAWYER_Controller {
	private INeedLawyerFragment fragment;

	public URL_SEARCH_LAWYER_Controller(INeedLawyerFragment fragment) {
		this.fragment = fragment;
	}

	public void searchLawyers(SearchLawyerParam lawyerParam) {
		ActionController.postDate(fragment, URL_SEARCH_LAWYER.class, lawyerParam,
				new SearchLawyerResultListenet(fragment));
	}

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
			// The cast requires a SearchLawyerResult; any other reply type throws
			// ClassCastException.
			fragment.showUI((SearchLawyerResult) result);
			super.onSuccess(result);
		}
		
		@Override
		public void onFailure(String result) {
			// Failure only reaches the base handler, so showUI is not called on this path.
			super.onFailure(result);
		}
	}
}
