/*
 * Fetches consultation details from the URL_CONSULT_INFO endpoint and passes the ConsultInfoResult
 * to the fragment's show method. getLawyerConsult posts the parameter with a listener that shows a
 * progress dialog on start.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_CONSULT_INFO;

/***
 * 获取咨询详情 ConsultInfoResult
 */
public class URL_CONSULT_INFO_Controller {
	private AiFabaseFragment aiFabaseFragment;
	public URL_CONSULT_INFO_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
	}
	
	public void getLawyerConsult(ConsultInfoParam pageParam){
		ActionController.postDate(aiFabaseFragment, URL_CONSULT_INFO.class, pageParam, new LawyerConsultListener(aiFabaseFragment));
	}
	
	
	private class LawyerConsultListener extends BaseResultListener{

		public LawyerConsultListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// This passes its own class object as show's second argument, unlike the evaluation
			// controller, which passes null there.
			aiFabaseFragment.show((ConsultInfoResult)result, URL_CONSULT_INFO_Controller.class);
			super.onSuccess(result);
		}
		
	}
}
