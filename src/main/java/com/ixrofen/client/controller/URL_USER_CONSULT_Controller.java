/*
 * Requests a page of lawyer consultations by posting a ConsultListParam to URL_USER_CONSULT
 * through ActionController.postDate. The nested listener shows the progress dialog when the
 * request starts. It then passes the reply to the fragment's showUI as a LawyerConsultResult and
 * lets the base listener finish. Failures and network errors fall through to BaseResultListener
 * unchanged.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.ConsultListParam;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_USER_CONSULT;

public class URL_USER_CONSULT_Controller {

    private AiFabaseFragment aiFabaseFragment;
    public URL_USER_CONSULT_Controller(AiFabaseFragment aiFabaseFragment){
        this.aiFabaseFragment=aiFabaseFragment;
    }

    public void getLawyerConsult(ConsultListParam pageParam){
        ActionController.postDate(aiFabaseFragment, URL_USER_CONSULT.class,pageParam,new LawyerConsultListener(aiFabaseFragment));
    }

    private class LawyerConsultListener extends BaseResultListener{

        public LawyerConsultListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            aiFabaseFragment.showUI((LawyerConsultResult) result);
            super.onSuccess(result);
        }
    }
}
