/*
 * Sends four bid-related requests through ActionController.postDate, each to a different manager
 * class but all reporting to one shared listener type. The fragment given to the constructor is
 * both the request context and the target of every callback. A successful result is cast to
 * BaseResult and passed to the fragment's showUI. Failure, network error, invalid user and
 * connection error all call showUI(null), so the fragment's showUI must accept null. Each callback
 * updates the fragment first and then calls the BaseResultListener version.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_BID_LIST;
import com.ixrofen.client.manager.URL_GET_COMPETITIVE_BID_LIST;
import com.ixrofen.client.manager.URL_LAWYER_COMPETITIVE;
import com.ixrofen.client.manager.URL_UPDATE_COMPETITIVE_BID;

/**
 * 获取话题列表Controller
 * 
 */
public class URL_GET_BID_LIST_Cotroller
{

    /**
     * Set once in the constructor and never reassigned; the inner listener reads this field rather
     * than the argument passed to its own constructor.
     */
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_BID_LIST_Cotroller(AiFabaseFragment aiFabaseFragment)
    {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * Posts bidListParam to the URL_GET_BID_LIST manager, building a fresh listener for each call.
     */
    public void getBidList(BidListParam bidListParam)
    {
        ActionController.postDate(aiFabaseFragment,
                URL_GET_BID_LIST.class,
                bidListParam,
                new BidListListener(aiFabaseFragment));
    }
    
    /** 律师回用户的话题列表*/
    public void getBidListByLawyer(BidListParam bidListParam)
    {
        // Same param type and listener as getBidList; only the manager class differs, so the
        // fragment cannot tell from the callback which of the two requests answered.
        ActionController.postDate(aiFabaseFragment,
                URL_LAWYER_COMPETITIVE.class,
                bidListParam,
                new BidListListener(aiFabaseFragment));
    }
    
    /** 竞价话题列表接口*/
    public void getCompetiBidList(CompetitiveBidListParam bidListParam)
    {
        ActionController.postDate(aiFabaseFragment,
                URL_GET_COMPETITIVE_BID_LIST.class,
                bidListParam,
                new BidListListener(aiFabaseFragment));
    }
    
    /** 话题收费接口*/
    public void updateCompetBid(UpdateCompetitiveBidParam competitiveBidParam)
    {
        // This call updates rather than lists, but its result still reaches showUI cast as
        // BaseResult, the same path the list calls use.
        ActionController.postDate(aiFabaseFragment,
                URL_UPDATE_COMPETITIVE_BID.class,
                competitiveBidParam,
                new BidListListener(aiFabaseFragment));
    }

    /**
     * Non-static inner class, so it reaches the outer aiFabaseFragment field directly.
     */
    private class BidListListener extends BaseResultListener
    {

        public BidListListener(AiFabaseFragment baseFragment)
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
            // The cast throws ClassCastException for any result that is not a BaseResult, and
            // super.onSuccess then never runs.
            aiFabaseFragment.showUI((BaseResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // Null is the fragment's no-data signal; the failure text is not shown here and only
            // reaches the base handler.
            aiFabaseFragment.showUI(null);
            super.onFailure(result);
        }

        @Override
        public void onNetError()
        {
            aiFabaseFragment.showUI(null);
            super.onNetError();
        }

        @Override
        public void onUserInvalid()
        {
            // An invalid user gets the same null hand-off before the base handling runs.
            aiFabaseFragment.showUI(null);
            super.onUserInvalid();
        }

        @Override
        public void onConnectionError()
        {
            aiFabaseFragment.showUI(null);
            super.onConnectionError();
        }

    }
}
