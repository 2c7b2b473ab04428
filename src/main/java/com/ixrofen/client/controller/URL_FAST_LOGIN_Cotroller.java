/*
 * Logs a user in through the URL_FAST_LOGIN endpoint and hands the UserResult to the calling
 * fragment's showUI. fastLogin posts the UserLoginParam with a new listener. On start the listener
 * calls showProgressDialog with true, whereas the other controllers here that show a dialog pass
 * false. Failures go straight to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_FAST_LOGIN;

public class URL_FAST_LOGIN_Cotroller {
	private AiFabaseFragment aiFabaseFragment;
	
	public URL_FAST_LOGIN_Cotroller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
	}
	
	
	public void fastLogin(UserLoginParam loginParam){
		ActionController.postDate(aiFabaseFragment, URL_FAST_LOGIN.class, loginParam, new FastLoginListener(aiFabaseFragment));
	}
	
	
	private class FastLoginListener  extends BaseResultListener{

		public FastLoginListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(true);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			aiFabaseFragment.showUI((UserResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}
		
		
		
	}
}
