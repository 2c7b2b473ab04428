/*
 * Loads the news list for MainNewsFragment by posting a BasePageParam to the URL_GET_NEWS_LIST
 * manager through ActionController.postDate. The listener shows the progress dialog on start and
 * passes a successful NewsListResult to showUI. On failure it shows the failure text as a toast
 * and then calls showUI(null). Network error, invalid user and connection error call showUI(null)
 * without a toast. Every override ends by calling the BaseResultListener method.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_NEWS_LIST;
import com.ixrofen.client.ui.MainNewsFragment;

/**
 * 获取首页新闻Controller
 * 
 */
public class URL_GET_NEWS_LIST_Controller {

	/**
	 * Typed as MainNewsFragment, so only that screen can own this controller; it is also handed to
	 * the listener as an AiFabaseFragment, so it must extend that class.
	 */
	private MainNewsFragment mainNewsFragment;

	public URL_GET_NEWS_LIST_Controller(MainNewsFragment mainNewsFragment) {
		this.mainNewsFragment = mainNewsFragment;
	}

	public void getNewsList(BasePageParam newsListParam) {
		// Each call posts the page parameters with a new NewsListListener.
		ActionController.postDate(mainNewsFragment, URL_GET_NEWS_LIST.class,
				newsListParam, new NewsListListener(mainNewsFragment));
	}

	private class NewsListListener extends BaseResultListener {

		public NewsListListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			mainNewsFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			mainNewsFragment.showUI((NewsListResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			// The toast is raised first, and then showUI gets null as its no-data signal.
			mainNewsFragment.showToast(result);
			mainNewsFragment.showUI(null);
			super.onFailure(result);
		}

		@Override
		public void onNetError() {
			// Same null hand-off as on failure, but no text is toasted for a network error.
			mainNewsFragment.showUI(null);
			super.onNetError();
		}

		@Override
		public void onUserInvalid() {
			mainNewsFragment.showUI(null);
			super.onUserInvalid();
		}

		@Override
		public void onConnectionError() {
			mainNewsFragment.showUI(null);
			super.onConnectionError();
		}

	}
}
