/*
 * Posts a MeetLawyerParam to the URL_GET_MEET_LAWYER manager through ActionController.postDate,
 * with the constructor's fragment as context and callback target. Its onStart shows no progress
 * dialog and only calls the base method. A success goes to showUI as a MeetLawyerResult, and a
 * failure's text is shown as a toast, each before the base call.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.MeetLawyerParam;
import com.ixrofen.base.vo.search.MeetLawyerResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_MEET_LAWYER;

/**
 * 面谈律师Controller
 * 
 */
public class URL_GET_MEET_LAWYER_Controller
{

    private AiFabaseFragment fragment;

    public URL_GET_MEET_LAWYER_Controller(AiFabaseFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Creates a new MeetLawyerListener for each call.
     */
    public void getMeetLawyerList(MeetLawyerParam meetLawyerParam)
    {
        ActionController.postDate(fragment,
                URL_GET_MEET_LAWYER.class,
                meetLawyerParam,
                new MeetLawyerListener(fragment));
    }

    private class MeetLawyerListener extends BaseResultListener
    {

        public MeetLawyerListener(AiFabaseFragment baseFragment)
        {
            super(baseFragment);
        }

        @Override
        public void onStart()
        {
            // No progress dialog is shown here; start handling is left entirely to
            // BaseResultListener.
            super.onStart();
        }

        @Override
        public void onSuccess(Object result)
        {
            fragment.showUI((MeetLawyerResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // The toast shows the failure text as received, and showUI is not called on failure.
            fragment.showToast(result);
            super.onFailure(result);
        }

    }
}
