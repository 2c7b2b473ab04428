/*
 * Logs the user out by posting a BaseParam to URL_USER_LOGIN_OUT through
 * ActionController.postDate. The nested listener shows the progress dialog at start and gives the
 * BaseResult reply to the fragment's showUI before the base listener finishes. No stored user data
 * is cleared in this class; the reply only reaches the fragment.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_USER_LOGIN_OUT;

public class URL_USER_LOGIN_OUT_Controller {

    private AiFabaseFragment aifabaseFragment;
    public URL_USER_LOGIN_OUT_Controller(AiFabaseFragment aifabaseFragment){
        this.aifabaseFragment=aifabaseFragment;
    }

    public void loginOut(BaseParam baseParam){
        ActionController.postDate(aifabaseFragment,URL_USER_LOGIN_OUT.class,baseParam,new LogingOutListener(aifabaseFragment));
    }

    private class LogingOutListener extends BaseResultListener{

        public LogingOutListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            aifabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            aifabaseFragment.showUI((BaseResult) result);
            super.onSuccess(result);
        }
    }

}
