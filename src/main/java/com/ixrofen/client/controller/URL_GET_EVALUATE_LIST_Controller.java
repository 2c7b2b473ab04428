/*
 * Fetches the evaluation list for LawyerInfoEvaluateListFragment, the only fragment type its
 * constructor accepts, by posting an EvaluateListParam through ActionController.postDate. The
 * listener shows the progress dialog on start and passes a successful EvaluateListResult to
 * showUI. On failure it passes null to showUI. Each of these runs before the BaseResultListener
 * method.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.EvaluateListParam;
import com.ixrofen.base.vo.user.EvaluateListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_EVALUATE_LIST;
import com.ixrofen.client.ui.LawyerInfoEvaluateListFragment;

/**
 * 评论列表
 */
public class URL_GET_EVALUATE_LIST_Controller
{
    /**
     * Typed as LawyerInfoEvaluateListFragment, which ties this controller to that screen; it is
     * also passed to the listener as an AiFabaseFragment, so it must extend that class.
     */
    private LawyerInfoEvaluateListFragment fragment;

    public URL_GET_EVALUATE_LIST_Controller(LawyerInfoEvaluateListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Each call posts to URL_GET_EVALUATE_LIST with a new listener.
     */
    public void getEvaluateList(EvaluateListParam evaluateListParam) {
        ActionController.postDate(fragment,
                URL_GET_EVALUATE_LIST.class,
                evaluateListParam,
                new LawyerEvaluateListener(fragment));
    }

    private class LawyerEvaluateListener extends BaseResultListener
    {

        public LawyerEvaluateListener(AiFabaseFragment baseFragment)
        {
            super(baseFragment);
        }

        @Override
        public void onStart()
        {
            fragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result)
        {
            fragment.showUI((EvaluateListResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // Null tells the fragment that no list arrived; network, user and connection errors
            // are not overridden and do not reach showUI here.
            fragment.showUI(null);
            super.onFailure(result);
        }

    }
}
