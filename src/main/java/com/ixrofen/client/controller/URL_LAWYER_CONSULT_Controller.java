/*
 * Fetches a page of lawyer consultations for any AiFabaseFragment. getLawyerConsult posts a
 * BasePageParam through ActionController.postDate, and the listener shows the progress dialog on
 * start and passes the LawyerConsultResult to the fragment's showUI on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_LAWYER_CONSULT;

public class URL_LAWYER_CONSULT_Controller {
	
	private AiFabaseFragment aiFabaseFragment;

	public URL_LAWYER_CONSULT_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getLawyerConsult(BasePageParam pageParam) {
		ActionController.postDate(aiFabaseFragment, URL_LAWYER_CONSULT.class, pageParam,
				new LawyerConsultListener(aiFabaseFragment));
	}
	
	/**
	 * Only start and success are overridden, so failures and errors get just the
	 * BaseResultListener handling.
	 */
	private class LawyerConsultListener extends BaseResultListener {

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
			aiFabaseFragment.showUI((LawyerConsultResult)result);
			super.onSuccess(result);
		}
	}
}
