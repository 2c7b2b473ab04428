/*
 * Confirms a prepaid payment by posting an AffirmPrepaidParam to URL_USER_AFFIRM_PREPAID on behalf
 * of one of three screens. Each constructor stores only its own fragment and leaves the other two
 * null. The single listener picks its target by testing them in a fixed order: the meet detail
 * fragment, then the list fragment, then the order fragment. Each of the three entry methods is
 * paired with one constructor and posts with that constructor's fragment.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_USER_AFFIRM_PREPAID;
import com.ixrofen.client.ui.MeetLawyerDetailFragment;
import com.ixrofen.client.ui.MyYuYueFragment;
import com.ixrofen.client.ui.OrderFragment;

public class URL_USER_AFFIRM_PREPAID_Controller {
    private OrderFragment orderFragment;

    public URL_USER_AFFIRM_PREPAID_Controller(OrderFragment orderFragment){
        this.orderFragment=orderFragment;
    }

    public URL_USER_AFFIRM_PREPAID_Controller(MeetLawyerDetailFragment meetLawyerDetailFragment){
        this.meetLawyerDetailFragment=meetLawyerDetailFragment;
    }

    private MeetLawyerDetailFragment meetLawyerDetailFragment;

    public URL_USER_AFFIRM_PREPAID_Controller(MyYuYueFragment myYuYueFragment){
        this.myYuYueFragment=myYuYueFragment;
    }

    private MyYuYueFragment myYuYueFragment;

    /**
     * This is only meaningful on an instance built with the OrderFragment constructor, because on
     * the others orderFragment is null when it is passed to postDate.
     */
    public void enSure(AffirmPrepaidParam affirmPrepaidParam){
        ActionController.postDate(orderFragment,URL_USER_AFFIRM_PREPAID.class,affirmPrepaidParam,new RegistListener(orderFragment));
    }

    public void enSureMeet(AffirmPrepaidParam affirmPrepaidParam){
        ActionController.postDate(meetLawyerDetailFragment,URL_USER_AFFIRM_PREPAID.class,affirmPrepaidParam,new RegistListener(meetLawyerDetailFragment));
    }

    public void enSureMeetFromList(AffirmPrepaidParam affirmPrepaidParam){
        ActionController.postDate(myYuYueFragment,URL_USER_AFFIRM_PREPAID.class,affirmPrepaidParam,new RegistListener(myYuYueFragment));
    }

    private class RegistListener extends BaseResultListener{

        public RegistListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            // Exactly one constructor ran, so exactly one of the three fields is non-null. The
            // final branch is reached only when the OrderFragment constructor was used.
            if(meetLawyerDetailFragment!=null){
                meetLawyerDetailFragment.showProgressDialog(false);
            }
            else if(myYuYueFragment!=null){
                myYuYueFragment.showProgressDialog(false);
            }
            else {
                orderFragment.showProgressDialog(false);
            }
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // Unlike onStart and onFailure, this method does not call super, so the base
            // listener's success handling does not run for this request.
            if(meetLawyerDetailFragment!=null){
                meetLawyerDetailFragment.enSure((BaseResult) result);
            }
            else if(myYuYueFragment!=null){
                myYuYueFragment.enSure((BaseResult)result);
            }
            else {
                orderFragment.enSure((BaseResult) result);
            }
        }

        @Override
        public void onFailure(String result) {
            // The failure text is shown as a toast on the same fragment chosen in onStart, before
            // the base listener handles the failure.
            if(meetLawyerDetailFragment!=null){
                meetLawyerDetailFragment.showToast(result);
            }
            else if(myYuYueFragment!=null){
                myYuYueFragment.showToast(result);
            }else {
                orderFragment.showToast(result);
            }

            super.onFailure(result);
        }
    }
}
