/*
 * Registers a new user by posting a UserRegisterParam to URL_USER_REGISTER and reports the result
 * on a RegisterFragment. On success the listener checks the reply's status code first. For any
 * code other than referrer_not_found, it updates the fragment and runs the base success handling.
 * It then refreshes shared user info and calls StaticConstant.loginIM, in the same order as the
 * login flow.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserRegisterParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.manager.URL_USER_REGISTER;
import com.ixrofen.client.ui.RegisterFragment;

public class URL_USER_REGISTER_Controller {

    private RegisterFragment registerFragment;
    public URL_USER_REGISTER_Controller(RegisterFragment registerFragment){
        this.registerFragment=registerFragment;
    }

    public void regist(UserRegisterParam registerParam){
        ActionController.postDate(registerFragment,URL_USER_REGISTER.class,registerParam,new RegistListener(registerFragment));
    }

    private class RegistListener extends BaseResultListener{

        public RegistListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            registerFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // nothing is done when the server reports an unknown referrer
            if(!"referrer_not_found".equals(((UserResult) result).getStatusCode())){
                registerFragment.showUI((UserResult) result);
                super.onSuccess(result);
                StaticConstant.getInstance().updateUserInfo();
                StaticConstant.loginIM();
            }
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
        }
    }
}
