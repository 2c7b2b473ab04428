/*
 * Posts an UpdateMeetParam to the URL_UPDATE_UNFINISHED_MEET endpoint through
 * ActionController.postDate and routes the reply back to a CancleMeetFragment. The field keeps the
 * concrete fragment type so the listener can call shenSu on it. The base listener only needs it as
 * an AiFabaseFragment.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.UpdateMeetParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_UNFINISHED_MEET;
import com.ixrofen.client.ui.CancleMeetFragment;

public class URL_UPDATE_UNFINISHED_MEET_Controller {

    private CancleMeetFragment aiFabaseFragment;
    public URL_UPDATE_UNFINISHED_MEET_Controller(CancleMeetFragment aiFabaseFragment){
        this.aiFabaseFragment=aiFabaseFragment;
    }

    public void shenSu(UpdateMeetParam updateMeetParam){
        ActionController.postDate(aiFabaseFragment,URL_UPDATE_UNFINISHED_MEET.class,updateMeetParam,new ShenSuListener(aiFabaseFragment));
    }

    private class ShenSuListener extends BaseResultListener{

        public ShenSuListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast means the endpoint must answer with a BaseResult, or this throws before
            // super.onSuccess runs.
            aiFabaseFragment.shenSu((BaseResult) result);
            super.onSuccess(result);
        }
    }

}
