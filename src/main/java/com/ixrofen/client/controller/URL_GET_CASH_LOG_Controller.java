/*
 * Requests the cash log page by posting a BasePageParam through ActionController.postDate, and
 * routes the reply to the fragment given at construction. The listener shows the progress dialog
 * on start and hands a successful result to showUI as a UserCashResult. Every other callback is
 * left to BaseResultListener, so showUI is not called on failure.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.user.UserCashResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_CASH_LOG;

/**
 * 获取现金返回列表
 * 
 */
public class URL_GET_CASH_LOG_Controller
{

    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_CASH_LOG_Controller(AiFabaseFragment aiFabaseFragment)
    {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * Each call posts to the URL_GET_CASH_LOG manager with a new CashListener; the paging values
     * travel inside basePageParam.
     */
    public void getCashList(BasePageParam basePageParam) {
        ActionController.postDate(aiFabaseFragment,
                URL_GET_CASH_LOG.class,
                basePageParam,
                new CashListener(aiFabaseFragment));
    }

    private class CashListener extends BaseResultListener
    {

        public CashListener(AiFabaseFragment baseFragment)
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
            // The cast throws ClassCastException if the result is not a UserCashResult, and
            // super.onSuccess then never runs.
            aiFabaseFragment.showUI((UserCashResult) result);
            super.onSuccess(result);
        }

    }
}
