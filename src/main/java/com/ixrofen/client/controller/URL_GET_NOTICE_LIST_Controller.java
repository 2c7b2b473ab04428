/*
 * Requests the notice list by posting a BaseParam to the URL_GET_NOTICE_LIST manager through
 * ActionController.postDate, using the constructor's fragment for context and callbacks. The
 * onStart override shows no progress dialog and only calls BaseResultListener. A success reaches
 * showUI as a NoticeListResult and a failure's text is shown as a toast, both before the base
 * method runs.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_NOTICE_LIST;

/**
 * 通知列表
 * 
 */
public class URL_GET_NOTICE_LIST_Controller
{

    private AiFabaseFragment fragment;

    public URL_GET_NOTICE_LIST_Controller(AiFabaseFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Each call posts one request with a new NoticeListListener.
     */
    public void getNoticeList(BaseParam baseParam) {
        ActionController.postDate(fragment,
                URL_GET_NOTICE_LIST.class,
                baseParam,
                new NoticeListListener(fragment));
    }

    private class NoticeListListener extends BaseResultListener
    {

        public NoticeListListener(AiFabaseFragment baseFragment)
        {
            super(baseFragment);
        }

        @Override
        public void onStart()
        {
            super.onStart();
        }

        @Override
        public void onSuccess(Object result)
        {
            // A result that is not a NoticeListResult throws ClassCastException here, before
            // super.onSuccess.
            fragment.showUI((NoticeListResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // Network, user and connection errors are not overridden and go only to the base
            // handler.
            fragment.showToast(result);
            super.onFailure(result);
        }
        
    }
}
