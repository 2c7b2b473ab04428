/*
 * Requests the FAQ list by posting a BaseParam through ActionController.postDate, with the
 * constructor's fragment as both context and receiver. The listener shows the progress dialog when
 * the request starts and hands a successful result to showUI as a FaqResult. Failures and errors
 * go only to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.other.FaqResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_FAQ_LIST;

/**
 * 获取问答列表
 * 
 */
public class URL_GET_FAQ_LIST_Controller
{

    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_FAQ_LIST_Controller(AiFabaseFragment aiFabaseFragment)
    {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * Each call builds a new FaQListListener for the URL_GET_FAQ_LIST request.
     */
    public void getFaQList(BaseParam baseParam) {
        ActionController.postDate(aiFabaseFragment,
                URL_GET_FAQ_LIST.class,
                baseParam,
                new FaQListListener(aiFabaseFragment));
    }

    private class FaQListListener extends BaseResultListener
    {

        public FaQListListener(AiFabaseFragment baseFragment)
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
            // The cast fails with ClassCastException for any other result type, and
            // super.onSuccess is skipped.
            aiFabaseFragment.showUI((FaqResult) result);
            super.onSuccess(result);
        }

    }
}
