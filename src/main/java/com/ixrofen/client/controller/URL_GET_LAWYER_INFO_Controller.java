/*
 * Loads one lawyer's information by posting a LawyerInfoParam through ActionController.postDate
 * and sending the reply to the constructor's fragment. On start the progress dialog is shown, and
 * on success the result goes to showUI as a LawyerInfoResult. The onFailure override only calls
 * the base method, so a failure never reaches showUI from this class.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_LAWYER_INFO;

/**
 * 获取律师信息Controller
 * 
 */
public class URL_GET_LAWYER_INFO_Controller
{

    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_LAWYER_INFO_Controller(AiFabaseFragment aiFabaseFragment)
    {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * The stored fragment serves both the request and every callback, and each call posts its own
     * request with a new listener.
     */
    public void getLawyerInfo(LawyerInfoParam infoParam)
    {
        ActionController.postDate(aiFabaseFragment,
                URL_GET_LAWYER_INFO.class,
                infoParam,
                new LawyerInfoListener(aiFabaseFragment));
    }

    private class LawyerInfoListener extends BaseResultListener
    {

        public LawyerInfoListener(AiFabaseFragment baseFragment)
        {
            super(baseFragment);
        }

        @Override
        public void onStart()
        {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result)
        {
            // The fragment receives the result before the base onSuccess runs, and a result of
            // another type throws here.
            aiFabaseFragment.showUI((LawyerInfoResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // Only delegates, so the failure text is handled by BaseResultListener alone.
            super.onFailure(result);
        }

    }
}
