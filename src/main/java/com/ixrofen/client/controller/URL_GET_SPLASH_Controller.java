/*
 * Fetches splash content for the welcome screen. getSplash posts a BaseParam through
 * ActionController with the URL_GET_SPLASH manager class. The listener casts the success payload
 * to SplashResult and hands it to WelcomeFragment.showUI before the base success handling runs.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_SPLASH;
import com.ixrofen.client.ui.WelcomeFragment;

public class URL_GET_SPLASH_Controller {
    private WelcomeFragment welcomeFragment;

    public URL_GET_SPLASH_Controller(WelcomeFragment welcomeFragment){
        this.welcomeFragment = welcomeFragment;
    }

    public void getSplash(BaseParam baseParam){
        ActionController.postDate(welcomeFragment, URL_GET_SPLASH.class, baseParam, new SplashListener(welcomeFragment));
    }

    /**
     * onStart is not overridden, so this controller requests no progress dialog itself.
     */
    private class SplashListener extends BaseResultListener{

        public SplashListener(AiFabaseFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onSuccess(Object result) {
            welcomeFragment.showUI((SplashResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
        }
    }
}
