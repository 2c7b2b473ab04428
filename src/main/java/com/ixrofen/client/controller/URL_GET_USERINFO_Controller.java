/*
 * Requests the user's profile and records that it has been fetched. The constructor sets
 * disEnabledToast on the fragment. getUserInfo stamps the push token from AppData onto the
 * parameter and posts it with the URL_GET_USERINFO manager class. On success a UserResult goes to
 * the fragment's getUserInfo, and a SplashResult goes to showUI only when the fragment is exactly
 * a WelcomeFragment. AppData.hasGetUserInfo is then set.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.manager.URL_GET_USERINFO;
import com.ixrofen.client.ui.WelcomeFragment;

public class URL_GET_USERINFO_Controller {
	private AiFabaseFragment aiFabaseFragment;

	public URL_GET_USERINFO_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
		// This writes to the fragment itself, so the flag stays set on that fragment after this
		// controller is done, unless something resets it.
		this.aiFabaseFragment.disEnabledToast=true;
	}


	private boolean hasUpdate = false;

	public void getUserInfo(UserInfoParam infoParam) {
		// A null parameter skips the token stamp and is still posted.
		if(infoParam!=null){
			infoParam.setPush_token(AppData.UMENG_TOKEN);
		}
		ActionController.postDate(aiFabaseFragment, URL_GET_USERINFO.class,
				infoParam, new UpateUserListener(aiFabaseFragment));
	}

	/**
	 * 更新用户信息的监听器
	 */
	private class UpateUserListener extends BaseResultListener {

		public UpateUserListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}



		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// Class names are compared exactly, so a subclass of UserResult, or of
			// WelcomeFragment, matches neither branch and gets only the flag update below.
			if(result.getClass().getName().equals(UserResult.class.getName())){
				aiFabaseFragment.getUserInfo((UserResult) result);
			}else if(result.getClass().getName().equals(SplashResult.class.getName())&&
					aiFabaseFragment.getClass().getName().equals(WelcomeFragment.class.getName())){
					((WelcomeFragment)aiFabaseFragment).showUI((SplashResult) result);
			}
			// Set after either branch, and also when neither matched.
			AppData.hasGetUserInfo=true;
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}

		@Override
		public void onNetError() {
			super.onNetError();
		}

		@Override
		public void onUserInvalid() {
			// super.onUserInvalid is not called, so logging out replaces the base listener's
			// handling for this case.
			StaticConstant.getInstance().logout();
		}

		@Override
		public void onConnectionError() {
			super.onConnectionError();
		}

	}

	public boolean isHasUpdate() {
		return hasUpdate;
	}

	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
