/*
 * Cancels a meeting for any AiFabaseFragment. getCancleMeet posts the UpdateMeetParam through
 * ActionController.postDate. The listener shows a progress dialog on start and passes the
 * BaseResult to showUI on success. On failure it toasts the message and calls showUI with null.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.UpdateMeetParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_CANCEL_MEET;

public class URL_UPDATE_CANCEL_MEET_Controller {
	
	private AiFabaseFragment aiFabaseFragment;

	public URL_UPDATE_CANCEL_MEET_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getCancleMeet(UpdateMeetParam updateMeetParam) {
		ActionController.postDate(aiFabaseFragment, URL_UPDATE_CANCEL_MEET.class, updateMeetParam,
				new CancleMeetListener(aiFabaseFragment));
	}
	
	private class CancleMeetListener extends BaseResultListener {

		public CancleMeetListener(AiFabaseFragment baseFragment) {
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
			// The fragment's showUI must treat null as the failed-cancel case, since it gets null
			// here and a BaseResult on success.
			aiFabaseFragment.showUI(null);
			super.onFailure(result);
		}
	}
}
