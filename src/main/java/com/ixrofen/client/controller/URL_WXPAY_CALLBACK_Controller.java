/*
 * Posts a WXPayCallBackParam to the URL_WXPAY_CALLBACK endpoint and passes the server's BaseResult
 * to the fragment's weiXinCallBack. The listener shares its class name with the one in the WeChat
 * order controller, but each is a private inner class of its own controller. Its start and success
 * steps show the progress dialog and forward the result, and its failure step only delegates to
 * the base listener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_WXPAY_CALLBACK;

public class URL_WXPAY_CALLBACK_Controller {

    private AiFabaseFragment aiFabaseFragment;
    public URL_WXPAY_CALLBACK_Controller(AiFabaseFragment aiFabaseFragment){
        this.aiFabaseFragment=aiFabaseFragment;
    }

    public void getWeiXinCallBack(WXPayCallBackParam wxPayCallBackParam){
        ActionController.postDate(aiFabaseFragment, URL_WXPAY_CALLBACK.class,wxPayCallBackParam,new OrderListener(aiFabaseFragment));
    }

    private class OrderListener extends BaseResultListener{

        public OrderListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            aiFabaseFragment.weiXinCallBack((BaseResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result) {
            super.onFailure(result);
        }
    }
}
