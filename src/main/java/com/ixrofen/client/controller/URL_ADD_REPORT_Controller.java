/*
 * Submits a report through the URL_ADD_REPORT endpoint for any AiFabaseFragment and returns the
 * outcome to it. The method named addQuestion posts the ReportParam with an inner listener. That
 * listener shows a progress dialog on start, calls showUI with the BaseResult on success, and
 * toasts the failure text before the base listener handles a failure.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.ReportParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_REPORT;

/****
 * 举报Controller
 */
public class URL_ADD_REPORT_Controller {
	private AiFabaseFragment aiFabaseFragment;
	public URL_ADD_REPORT_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
	}
	
	public void addQuestion(ReportParam reportParam){
		ActionController.postDate(aiFabaseFragment, URL_ADD_REPORT.class, reportParam, new AddQuestionListener(aiFabaseFragment));
	}
	
	
	
	/**
	 * Fragment updates run before each super call, so the screen reacts before
	 * BaseResultListener's own handling of the same event.
	 */
	private class AddQuestionListener extends BaseResultListener{

		public AddQuestionListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			aiFabaseFragment.showUI((BaseResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			aiFabaseFragment.showToast(result);
			super.onFailure(result);
		}
		
	}
}
