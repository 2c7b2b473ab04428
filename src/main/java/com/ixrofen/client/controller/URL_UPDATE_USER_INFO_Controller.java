/*
 * Posts an UpdateUserParam to the URL_UPDATE_USER_INFO endpoint via ActionController.postDate and
 * shows the reply on the supplied fragment. The nested listener shows the progress dialog when the
 * request starts and casts the success result to UserResult for showUI before letting the base
 * listener finish. Other outcomes are left to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UpdateUserParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_USER_INFO;

public class URL_UPDATE_USER_INFO_Controller {

    private AiFabaseFragment fabaseFragment;
    public URL_UPDATE_USER_INFO_Controller(AiFabaseFragment fabaseFragment){
        this.fabaseFragment=fabaseFragment;
    }

    public void updateUserInfo(UpdateUserParam updateUserParam){
        ActionController.postDate(fabaseFragment,URL_UPDATE_USER_INFO.class,updateUserParam,new UserListener(fabaseFragment));
    }

    private class UserListener extends BaseResultListener{

        public UserListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            fabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast requires the endpoint to reply with a UserResult.
            fabaseFragment.showUI((UserResult) result);
            super.onSuccess(result);
        }
    }
}
