/*
 * Handles user favorites through ActionController.postDate: updateFavorite and removeFavorite both
 * post to URL_UPDATE_USER_FAVORITE, and getFavoritrList posts a page request to
 * URL_GER_USER_FAVORITE. The list reply goes straight to the fragment's showUI. Update and remove
 * replies go to an optional UpdateFavoriteListener supplied by the caller. A remove carries its
 * lawyer id into the listener so the callback can tell which entry changed, while every failure
 * path reports a null result instead.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GER_USER_FAVORITE;
import com.ixrofen.client.manager.URL_UPDATE_USER_FAVORITE;

public class URL_UPDATE_USER_FAVORITE_Controller {

    private AiFabaseFragment aiFabaseFragment;

    public void setFavoriteListener(UpdateFavoriteListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    /**
     * This field is read when a reply arrives, not when the request is sent, so setting it after a
     * request has started still takes effect. When it is null, the outcome of an update or remove
     * reaches no caller.
     */
    private UpdateFavoriteListener favoriteListener;
    public URL_UPDATE_USER_FAVORITE_Controller(AiFabaseFragment aiFabaseFragment){
        this.aiFabaseFragment=aiFabaseFragment;
    }

    public void updateFavorite(UserFavoriteParam favoriteParam){
        ActionController.postDate(aiFabaseFragment, URL_UPDATE_USER_FAVORITE.class,favoriteParam,new UpdateUserFavoriteListener(aiFabaseFragment));
    }

    public void removeFavorite(UserFavoriteParam favoriteParam){
        // The lawyer id is captured here so that onSuccess picks the two-argument callback; for
        // example, removing lawyer 12 ends in onCallBack(result, 12).
        ActionController.postDate(aiFabaseFragment, URL_UPDATE_USER_FAVORITE.class,favoriteParam,new UpdateUserFavoriteListener(aiFabaseFragment,favoriteParam.getLawyer_id()));
    }

    public void getFavoritrList(BasePageParam basePageParam){
        ActionController.postDate(aiFabaseFragment, URL_GER_USER_FAVORITE.class,basePageParam,new FavoriteListener(aiFabaseFragment));
    }

    private class FavoriteListener extends BaseResultListener{

        public FavoriteListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            aiFabaseFragment.showUI((BaseResult) result);
            super.onSuccess(result);
        }
    }
    private class UpdateUserFavoriteListener extends BaseResultListener{

        /**
         * A value of -1 marks a request made by updateFavorite, and any other value came from
         * removeFavorite. A real lawyer id of -1 would therefore be reported through the
         * one-argument callback.
         */
        private int lawyerid=-1;
        public UpdateUserFavoriteListener(AiFabaseFragment baseFragment){
            super(baseFragment);
        }

        public UpdateUserFavoriteListener(AiFabaseFragment baseFragment,int lawyerid){
            super(baseFragment);
            this.lawyerid=lawyerid;
        }


        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            if(favoriteListener!=null){
                if(lawyerid==-1){
                    favoriteListener.onCallBack((BaseResult) result);
                }
                else{
                    favoriteListener.onCallBack((BaseResult) result,lawyerid);
                }
            }
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result) {
            if(favoriteListener!=null){
                // A null-literal argument resolves to the one-argument overload, so a failed
                // remove also arrives without its lawyer id.
                favoriteListener.onCallBack(null);
            }
            super.onFailure(result);
        }

        /**
         * Network, session and connection errors are reported the same way as a server failure,
         * with a null result, and then passed on to the base listener.
         */
        @Override
        public void onNetError() {
            if(favoriteListener!=null){
                favoriteListener.onCallBack(null);
            }
            super.onNetError();
        }

        @Override
        public void onUserInvalid() {
            if(favoriteListener!=null){
                favoriteListener.onCallBack(null);
            }
            super.onUserInvalid();
        }

        @Override
        public void onConnectionError() {
            if(favoriteListener!=null){
                favoriteListener.onCallBack(null);
            }
            super.onConnectionError();
        }
    }


    /**
     * The caller implements this interface. The two-argument form receives successful removes, and
     * the one-argument form receives successful updates and every failure, with null as the
     * result.
     */
    public interface UpdateFavoriteListener{
        void onCallBack(BaseResult baseResult,int lawyerId);
        void onCallBack(BaseResult baseResult);
    }
}
