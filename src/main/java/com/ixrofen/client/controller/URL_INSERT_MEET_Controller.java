/*
 * Sends a meeting-booking request for a YuYueLawyerFragment and routes the reply back into that
 * fragment. addMeetLawyer passes the AddMeetParam to ActionController.postDate along with a
 * listener, and the listener drives the fragment's progress dialog and result display.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.meet.AddMeetParam;
import com.ixrofen.base.vo.meet.AddMeetResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_INSERT_MEET;
import com.ixrofen.client.ui.YuYueLawyerFragment;

public class URL_INSERT_MEET_Controller {
	private YuYueLawyerFragment fragment;
	
	public URL_INSERT_MEET_Controller(YuYueLawyerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The same fragment is both the postDate owner and the listener's base fragment, so the UI
	 * calls and the base handling act on one screen.
	 */
	public void addMeetLawyer(AddMeetParam addMeetParam) {
		ActionController.postDate(fragment, URL_INSERT_MEET.class, addMeetParam, new AddMeetLawyerListerner(fragment));
	}
	
	private class AddMeetLawyerListerner extends BaseResultListener {

		public AddMeetLawyerListerner(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			fragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The success payload must be an AddMeetResult, or this cast throws
			// ClassCastException.
			fragment.showUI((AddMeetResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			System.out.println();
			super.onFailure(result);
		}
	}
}
