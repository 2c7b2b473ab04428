/*
 * Logs a user in by posting a UserLoginParam to URL_USER_LOGIN and, on success, refreshes shared
 * state held by StaticConstant. The listener shows the progress dialog at start. On success it
 * hands the UserResult to the LoginFragment and lets the base listener run. Only after that does
 * it refresh user info and call StaticConstant.loginIM.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.manager.URL_USER_LOGIN;
import com.ixrofen.client.ui.LoginFragment;

public class URL_USER_LOGIN_Controller {

    private LoginFragment loginFragment;
    public URL_USER_LOGIN_Controller(LoginFragment loginFragment){
        this.loginFragment=loginFragment;
    }

    public void login(UserLoginParam loginParam){
        ActionController.postDate(loginFragment,URL_USER_LOGIN.class,loginParam,new LoginListener(loginFragment));
    }

    private class LoginListener extends BaseResultListener{

        public LoginListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            loginFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            loginFragment.showUI((UserResult) result);
            super.onSuccess(result);
            // These calls follow super.onSuccess, so they run after the base listener's own
            // success handling has finished.
            StaticConstant.getInstance().updateUserInfo();
            StaticConstant.loginIM();
        }
    }
}
