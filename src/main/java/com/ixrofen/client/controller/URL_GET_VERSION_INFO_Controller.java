/*
 * Fetches app version information for the welcome screen. getVersionInfo posts a BaseParam through
 * ActionController with the URL_GET_VERSION_INFO manager class. The listener calls
 * showProgressDialog(false) at start and passes the result, cast to VersionResult, to
 * WelcomeFragment.showVersion. Failure and error callbacks are not overridden, so the base
 * listener handles them alone.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_VERSION_INFO;
import com.ixrofen.client.ui.WelcomeFragment;

public class URL_GET_VERSION_INFO_Controller {
    private WelcomeFragment welcomeFragment;
    public URL_GET_VERSION_INFO_Controller(WelcomeFragment welcomeFragment){
        this.welcomeFragment = welcomeFragment;
    }

    public void getVersionInfo(BaseParam pageParam){
        ActionController.postDate(welcomeFragment, URL_GET_VERSION_INFO.class, pageParam, new LawyerConsultListener(welcomeFragment));
    }

    private class LawyerConsultListener extends BaseResultListener{

        public LawyerConsultListener(AiFabaseFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            welcomeFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The result goes to showVersion rather than showUI, a different entry point from the
            // one the splash result uses on the same fragment.
            welcomeFragment.showVersion((VersionResult) result);
            super.onSuccess(result);
        }
    }
}
