/*
 * Submits a cash withdrawal by posting a UserAddCashParam to URL_ADD_CASH_LOG and reports the
 * outcome on a GetCashUserFragment. The listener shows the progress dialog at start. On success it
 * first lets the fragment redraw from the UserResult and then toasts the server's status text. On
 * failure it toasts the failure message before the base listener runs.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserAddCashParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_CASH_LOG;
import com.ixrofen.client.ui.GetCashUserFragment;

public class URL_USER_GET_CASH_Controller {

    private GetCashUserFragment getCashFragment;
    public URL_USER_GET_CASH_Controller(GetCashUserFragment getCashFragment){
        this.getCashFragment=getCashFragment;
    }

    public void cash(UserAddCashParam cashParam){
        ActionController.postDate(getCashFragment,URL_ADD_CASH_LOG.class,cashParam,new CashListener(getCashFragment));
    }

    private class CashListener extends BaseResultListener{

        public CashListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            getCashFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            getCashFragment.showUI((UserResult) result);
            // The toast text is the status info carried by the same result, so the success message
            // comes from the server's reply.
            getCashFragment.showToast(((UserResult) result).getStatusCodeInfo());
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result) {
            getCashFragment.showToast(result);
            super.onFailure(result);
        }
    }
}
