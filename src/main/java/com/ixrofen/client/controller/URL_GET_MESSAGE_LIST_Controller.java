/*
 * getLawyerInfo posts a MessageListParam to the URL_GET_MESSAGE_LIST manager through
 * ActionController.postDate and routes the reply to the constructor's fragment. The listener shows
 * the progress dialog on start and passes a successful MessageListResult to showUI before calling
 * the base method. Failure and the other error callbacks reach only BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.message.MessageListParam;
import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_MESSAGE_LIST;

/**
 * 获取消息列表
 */
public class URL_GET_MESSAGE_LIST_Controller
{

    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_MESSAGE_LIST_Controller(AiFabaseFragment aiFabaseFragment)
    {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * Builds a new GetMessageListListener for each call, and the reply goes to the stored
     * fragment.
     */
    public void getLawyerInfo(MessageListParam messageListParam)
    {
        ActionController.postDate(aiFabaseFragment,
                URL_GET_MESSAGE_LIST.class,
                messageListParam,
                new GetMessageListListener(aiFabaseFragment));
    }

    private class GetMessageListListener extends BaseResultListener
    {

        public GetMessageListListener(AiFabaseFragment baseFragment)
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
            // The cast expects a MessageListResult; any other type throws before super.onSuccess.
            aiFabaseFragment.showUI((MessageListResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // Failure reaches only the base handler: showUI is not called and no toast is shown
            // here.
            super.onFailure(result);
        }

    }
}
