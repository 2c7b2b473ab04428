/*
 * Fetches question lists through two entry points that post the same QuestionListParam to
 * different manager classes, URL_GET_QUESTION_LIST and URL_QUESTION_BY_LAWYER, via
 * ActionController.postDate. Both share one listener type, so the fragment receives either reply
 * the same way, as a QuestionListResult through showUI. The listener shows the progress dialog on
 * start. Failure, network error and invalid user each call showUI(null) before their base method,
 * while connection error only calls the base method.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_QUESTION_LIST;
import com.ixrofen.client.manager.URL_QUESTION_BY_LAWYER;

/**
 * 获取话题列表Controller
 * 
 */
public class URL_GET_QUESTION_LIST_Controller
{

    /**
     * Set once in the constructor and used by both request methods and by the inner listener.
     */
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_QUESTION_LIST_Controller(AiFabaseFragment aiFabaseFragment)
    {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * Posts to URL_GET_QUESTION_LIST with a new QuestionListener for each call.
     */
    public void getQuestionList(QuestionListParam questionListParam)
    {
        ActionController.postDate(aiFabaseFragment,
                URL_GET_QUESTION_LIST.class,
                questionListParam,
                new QuestionListener(aiFabaseFragment));
    }
    
    /**
     * 获取律师的问答数据
     */
    public void getQuestionListByLawyer(QuestionListParam questionListParam)
    {
        // The listener is shared with getQuestionList, so a caller that issues both requests
        // cannot tell from showUI which one a result came from.
        ActionController.postDate(aiFabaseFragment,
                URL_QUESTION_BY_LAWYER.class,
                questionListParam,
                new QuestionListener(aiFabaseFragment));
    }

    private class QuestionListener extends BaseResultListener
    {

        public QuestionListener(AiFabaseFragment baseFragment)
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
            // The cast expects a QuestionListResult from either endpoint; any other type throws
            // before super.onSuccess runs.
            aiFabaseFragment.showUI((QuestionListResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // Null is the no-data signal to the fragment, and the failure text only reaches the
            // base handler.
            aiFabaseFragment.showUI(null);
            super.onFailure(result);
        }

        @Override
        public void onNetError()
        {
            aiFabaseFragment.showUI(null);
            super.onNetError();
        }

        @Override
        public void onUserInvalid()
        {
            aiFabaseFragment.showUI(null);
            super.onUserInvalid();
        }

        @Override
        public void onConnectionError()
        {
            // showUI(null) is not called here; only the base handler runs for a connection error.
            super.onConnectionError();
        }

    }
}
