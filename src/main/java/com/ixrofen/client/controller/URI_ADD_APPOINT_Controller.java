/*
 * Holds a lawyer-info screen and an inner listener that reports the outcome of an appointment
 * request to it. On start the listener shows a progress dialog, and on success it hands the
 * BaseResult to the fragment's appointment method. Failure and network-error callbacks go straight
 * to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.ui.LawyerInfoFragment;

public class URI_ADD_APPOINT_Controller {
	private LawyerInfoFragment aiFabaseFragment;

	public URI_ADD_APPOINT_Controller(LawyerInfoFragment aiFabaseFragment) {
		super();
		this.aiFabaseFragment = aiFabaseFragment;
	}
	
	
	/**
	 * Each fragment call runs before the matching base-class callback, so the screen updates
	 * before BaseResultListener handles the same event.
	 */
	private class AppointmentListener extends BaseResultListener {

		public AppointmentListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			aiFabaseFragment.appointment((BaseResult) result);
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
