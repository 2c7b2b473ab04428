/*
 * Fetches one contract's information by posting a ContractInfoParam through
 * ActionController.postDate, with the constructor's fragment as context and callback target. On
 * start the fragment shows its progress dialog, and on success it gets the result as a
 * ContractResult through showUI. On failure it shows the failure text as a toast. Each override
 * then calls the BaseResultListener version, and network, user and connection errors are handled
 * only there.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.contract.ContractInfoParam;
import com.ixrofen.base.vo.contract.ContractResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_CONTRACT_INFO;

/**
 * 获取合同信息
 * 
 */
public class URL_GET_CONTRACT_INFO_Controller
{

    private AiFabaseFragment fragment;

    public URL_GET_CONTRACT_INFO_Controller(AiFabaseFragment fabaseFragment)
    {
        this.fragment = fabaseFragment;
    }

    public void getContractInfo(ContractInfoParam param) {
        ActionController.postDate(fragment,
                URL_GET_CONTRACT_INFO.class,
                param,
                new ContractInfoListener(fragment));
    }

    private class ContractInfoListener extends BaseResultListener
    {

        public ContractInfoListener(AiFabaseFragment baseFragment)
        {
            super(baseFragment);
        }

        @Override
        public void onStart()
        {
            fragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result)
        {
            // The cast expects a ContractResult from URL_GET_CONTRACT_INFO; any other type throws
            // before super runs.
            fragment.showUI((ContractResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String result)
        {
            // Failure is shown as a toast carrying the received text, rather than as a null showUI
            // call.
            fragment.showToast(result);;
            super.onFailure(result);
        }
        
    }
}
