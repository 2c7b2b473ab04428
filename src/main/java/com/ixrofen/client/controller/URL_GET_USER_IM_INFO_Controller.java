/*
 * Posts a UserIMInfoParam through ActionController with the URL_GET_USER_IM_INFO manager class.
 * The listener only forwards success to the base listener, so nothing in this class hands the
 * result to the fragment. The fragment is used only to build the request and the listener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserIMInfoParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_USER_IM_INFO;

public class URL_GET_USER_IM_INFO_Controller {

	private AiFabaseFragment aiFabaseFragment;
	public URL_GET_USER_IM_INFO_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
	}

	public void getUSERIM(UserIMInfoParam imInfoParam) {
		ActionController.postDate(aiFabaseFragment, URL_GET_USER_IM_INFO.class,
				imInfoParam, new IMListener(aiFabaseFragment));
	}

	private class IMListener extends BaseResultListener {

		public IMListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		/**
		 * The payload is neither cast nor inspected here.
		 */
		@Override
		public void onSuccess(Object result) {
			super.onSuccess(result);
		}
	}
}
