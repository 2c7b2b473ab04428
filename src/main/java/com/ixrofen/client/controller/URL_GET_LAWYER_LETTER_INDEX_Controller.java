/*
 * Fetches the letter index data by posting a plain BaseParam to the URL_GET_LAWYER_LETTER_INDEX
 * manager through ActionController.postDate, with the constructor's fragment as context and
 * receiver. The listener shows the progress dialog on start and passes a success to showUI, typed
 * only as BaseResult. On failure it shows the failure text as a toast. Each override calls the
 * BaseResultListener method afterwards.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_LAWYER_LETTER_INDEX;

/**
 * 我的信件Controller
 * 
 */
public class URL_GET_LAWYER_LETTER_INDEX_Controller
{

    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_LAWYER_LETTER_INDEX_Controller(AiFabaseFragment aiFabaseFragment)
    {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * Sends nothing beyond the given BaseParam and builds a new listener for each call.
     */
    public void getLawyerLetterData(BaseParam baseParam)
    {
        ActionController.postDate(aiFabaseFragment,
                URL_GET_LAWYER_LETTER_INDEX.class,
                baseParam,
                new getLawyerLetterDataListener(aiFabaseFragment));
    }

    private class getLawyerLetterDataListener extends BaseResultListener
    {

        public getLawyerLetterDataListener(AiFabaseFragment baseFragment)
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
            // Only BaseResult is checked here, so any subtype passes the cast unchanged.
            aiFabaseFragment.showUI((BaseResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // The raw failure string goes straight to a toast, and showUI is not called on
            // failure.
            aiFabaseFragment.showToast(result);
            super.onFailure(result);
        }

    }
}
