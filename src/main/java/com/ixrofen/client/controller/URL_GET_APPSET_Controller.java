/*
 * Loads app settings from the URL_GET_APPSET endpoint and passes the AppSetResult to the
 * fragment's showUI. The request runs without a progress dialog, since onStart only delegates.
 * Failures are toasted before BaseResultListener sees them.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_APPSET;

public class URL_GET_APPSET_Controller {
	/**
	 * Any AiFabaseFragment is accepted here; it both sends the request and receives the result or
	 * the failure toast.
	 */
	private AiFabaseFragment consultationLawyerFragment;

	public URL_GET_APPSET_Controller(AiFabaseFragment consultationLawyerFragment) {
		this.consultationLawyerFragment=consultationLawyerFragment;
	}
	
	public void getAppSet(BaseParam baseParam){
		ActionController.postDate(consultationLawyerFragment, URL_GET_APPSET.class, baseParam, new AppSetListener(consultationLawyerFragment));
	}
	
	
	private class AppSetListener extends BaseResultListener{

		public AppSetListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			consultationLawyerFragment.showUI((AppSetResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			consultationLawyerFragment.showToast(result);
			super.onFailure(result);
		}
		
	}
}
