/*
 * Loads a page of the user's meeting appointments for a MyYuYueFragment. getMeetLawyerList posts
 * the BasePageParam through ActionController with the URL_GET_USER_MEET_LIST manager class. The
 * listener calls showProgressDialog(false) at start and passes the result, cast to MeetListResult,
 * to the fragment's showUI on success. Failure is left to the base listener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.meet.MeetListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_USER_MEET_LIST;
import com.ixrofen.client.ui.MyYuYueFragment;

public class URL_GET_USER_MEET_LIST_Controller {

	/**
	 * Held as the concrete type because the listener needs the showUI overload that takes a
	 * MeetListResult.
	 */
	private MyYuYueFragment fragment;
	
	
	
	public URL_GET_USER_MEET_LIST_Controller(MyYuYueFragment fragment) {
		super();
		this.fragment = fragment;
	}



	public void getMeetLawyerList(BasePageParam basePageParam) {
		ActionController.postDate(fragment, URL_GET_USER_MEET_LIST.class,
				basePageParam, new GetAddMeetLawyerListerner(fragment));
	}
	/**
	 * 获取用户约见列表
	 */
	private class GetAddMeetLawyerListerner extends BaseResultListener {


		public GetAddMeetLawyerListerner(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			fragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// A payload of another type throws ClassCastException before the base success handling
			// runs.
			fragment.showUI((MeetListResult) result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			System.out.println();
			super.onFailure(result);
		}
	}
}
