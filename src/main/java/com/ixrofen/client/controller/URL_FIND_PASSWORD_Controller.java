/*
 * Sends a password recovery request from the forgot-password screen to the URL_FIND_PASSWORD
 * endpoint. findPassword posts the FindPasswordParam with a listener that shows a progress dialog
 * on start and passes the BaseResult to showUI on success. On failure it toasts the failure text
 * before BaseResultListener handles the failure.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.FindPasswordParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_FIND_PASSWORD;
import com.ixrofen.client.ui.ForgetPasswordFragment;

/**
 * 找回密码 Controller
 */
public class URL_FIND_PASSWORD_Controller {
	/**
	 * Typed as ForgetPasswordFragment, so only that screen can drive this controller. The same
	 * object is passed to postDate as the base fragment.
	 */
	private ForgetPasswordFragment passwordFragment;

	public URL_FIND_PASSWORD_Controller(
			ForgetPasswordFragment passwordFragment) {
		super();
		this.passwordFragment = passwordFragment;
	}
	
	public void findPassword(FindPasswordParam findPasswordParam){
		ActionController.postDate(passwordFragment, URL_FIND_PASSWORD.class, findPasswordParam, new FindPasswordListenr(passwordFragment));
	}
	
	private class FindPasswordListenr extends BaseResultListener{

		public FindPasswordListenr(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			passwordFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			passwordFragment.showUI((BaseResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			passwordFragment.showToast(result);
			super.onFailure(result);
		}
		
	}
}
