/*
 * Loads a list of lawyers for a LawyerToSeekMeFragment2. lawyer2SeekMe posts a WatchLawyerParam
 * through ActionController with the URL_GET_WATCH_LAWYER_LIST manager class. The listener calls
 * showProgressDialog(false) at start and passes the result, cast to SearchLawyerResult, to showUI
 * on success. On failure it shows the message as a short Android Toast before the base handling.
 */
package com.ixrofen.client.controller;

import android.widget.Toast;

import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.base.vo.user.WatchLawyerParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_WATCH_LAWYER_LIST;
import com.ixrofen.client.ui.LawyerToSeekMeFragment2;

public class URL_GET_WATCH_LAWYER_LIST_Controller {

	private LawyerToSeekMeFragment2 fragment;

	public URL_GET_WATCH_LAWYER_LIST_Controller(LawyerToSeekMeFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	public void lawyer2SeekMe(WatchLawyerParam watchLawyerParam) {
		ActionController.postDate(fragment, URL_GET_WATCH_LAWYER_LIST.class,
				watchLawyerParam, new SearchLawyerResultListenet(fragment));
	}

	/**
	 * 查找我想约见的律师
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
			fragment.showUI((SearchLawyerResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			// The Toast is built directly from the fragment's mContext, not through a fragment
			// helper. Toast.makeText needs a non-null context, so mContext must be set when the
			// failure arrives.
			Toast.makeText(fragment.mContext, result, Toast.LENGTH_SHORT)
					.show();
			super.onFailure(result);
		}
	}
}
