/*
 * Submits a legal-aid application from any AiFabaseFragment. getHelp posts the AddLegalAidParam
 * through ActionController with the URL_INSERT_LEGAL_AID manager class. The listener calls
 * showProgressDialog(false) at start and hands the BaseResult to showUI on success. The failure
 * and network-error overrides only delegate to the base listener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_INSERT_LEGAL_AID;

/**
 * 法援申请控制器
 */
public class URL_INSERT_LEGAL_AID_Controller {

	private AiFabaseFragment aiFabaseFragment;

	public URL_INSERT_LEGAL_AID_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getHelp(AddLegalAidParam addLegalAidParam) {
		ActionController.postDate(aiFabaseFragment, URL_INSERT_LEGAL_AID.class,
				addLegalAidParam, new AidListener(aiFabaseFragment));
	}

	private class AidListener extends BaseResultListener {

		public AidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The cast is only to BaseResult, so this class gives the screen the generic outcome
			// and no application-specific fields.
			aiFabaseFragment.showUI((BaseResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			super.onFailure(result);
		}

		@Override
		public void onNetError() {
			super.onNetError();
		}
	}
}
