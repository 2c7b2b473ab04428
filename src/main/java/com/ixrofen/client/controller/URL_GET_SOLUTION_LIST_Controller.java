/*
 * Loads a solution list for a ConsultationUserInfoFragment and updates that screen on every
 * outcome. getList posts the SolutionListParam through ActionController with the
 * URL_GET_SOLUTION_LIST manager class. On success the listener passes the result, cast to
 * SolutionListResult, to showUI. On failure, network error, invalid user or connection error it
 * calls showUI(null), so the fragment's showUI must accept null as the no-data case.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.question.SolutionListParam;
import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_SOLUTION_LIST;
import com.ixrofen.client.ui.ConsultationUserInfoFragment;

public class URL_GET_SOLUTION_LIST_Controller {
    /**
     * Held as the concrete fragment so the listener can call the showUI overload that takes a
     * SolutionListResult or null.
     */
    private ConsultationUserInfoFragment infoFragment;
    public URL_GET_SOLUTION_LIST_Controller(ConsultationUserInfoFragment infoFragment){
        this.infoFragment = infoFragment;
    }

    public void getList(SolutionListParam solutionListParam){
        ActionController.postDate(infoFragment, URL_GET_SOLUTION_LIST.class, solutionListParam, new ConsultationUserInfoListener(infoFragment));
    }

    private class ConsultationUserInfoListener extends BaseResultListener{


        public ConsultationUserInfoListener(AiFabaseFragment baseFragment) {
            super(baseFragment);
        }

        @Override
        public void onStart() {
            infoFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            infoFragment.showUI((SolutionListResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result) {
            // The failure message is shown as a toast before the view is cleared with null.
            infoFragment.showToast(result);
            infoFragment.showUI(null);
            super.onFailure(result);
        }

        @Override
        public void onNetError() {
            // Each error callback clears the view before delegating to the base listener.
            infoFragment.showUI(null);
            super.onNetError();
        }

        @Override
        public void onUserInvalid() {
            infoFragment.showUI(null);
            super.onUserInvalid();
        }

        @Override
        public void onConnectionError() {
            infoFragment.showUI(null);
            super.onConnectionError();
        }
    }
}
