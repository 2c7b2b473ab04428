/*
 * Fetches the reply list for a solution and gives the result to the fragment passed at
 * construction. getReplayList posts the SolutionReplyListParam through ActionController with the
 * URL_GET_REPLAY_LIST manager class. The inner listener calls the fragment's
 * showProgressDialog(false) when the request starts and passes the result, cast to
 * SolutionReplyListResult, to showUI on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.question.SolutionReplyListParam;
import com.ixrofen.base.vo.question.SolutionReplyListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_REPLAY_LIST;

/**
 * Desc：回答列表
 */

public class URL_GET_REPLAY_LIST_Controller {

    /**
     * The controller and its listener share this fragment; every callback writes back to it.
     */
    private AiFabaseFragment fragment;

    public URL_GET_REPLAY_LIST_Controller(AiFabaseFragment fragment){
        this.fragment = fragment;
    }

    public void getReplayList(SolutionReplyListParam solutionReplyListParam){
        ActionController.postDate(fragment, URL_GET_REPLAY_LIST.class, solutionReplyListParam, new ReplayListListener(fragment));
    }

    private class ReplayListListener extends BaseResultListener{

        public ReplayListListener(AiFabaseFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            fragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // A payload of any other type throws ClassCastException here, and super.onSuccess is
            // then never reached.
            fragment.showUI((SolutionReplyListResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result) {
            // Failure adds nothing to the base listener's handling.
            super.onFailure(result);
        }
    }
}
