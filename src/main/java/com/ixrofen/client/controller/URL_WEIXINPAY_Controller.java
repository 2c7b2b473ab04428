/*
 * Asks the server for a WeChat Pay order by posting a ThirdPayParam to URL_WXPAY through
 * ActionController.postDate. The nested listener shows the progress dialog at start and hands the
 * reply to the fragment's showUI. Failures go on to the base listener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_WXPAY;

public class URL_WEIXINPAY_Controller {

    private AiFabaseFragment aiFabaseFragment;
    public URL_WEIXINPAY_Controller(AiFabaseFragment aiFabaseFragment){
        this.aiFabaseFragment=aiFabaseFragment;
    }

    public void getWeiXinOrder(ThirdPayParam thirdPayParam){
        ActionController.postDate(aiFabaseFragment, URL_WXPAY.class,thirdPayParam,new OrderListener(aiFabaseFragment));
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
            // The cast requires the endpoint to answer with a ThirdPayResult; any other type
            // throws here before super.onSuccess runs.
            aiFabaseFragment.showUI((ThirdPayResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result) {
            System.out.println();
            super.onFailure(result);
        }
    }
}
