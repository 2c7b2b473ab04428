/*
 * Posts a reply to a solution through the URL_ADD_SOLUTION_REPLY endpoint and tells the calling
 * screen when it succeeds. The listener picks which screen's successReply to call by the
 * fragment's runtime type, and toasts the failure text on failure. Unlike most controllers here,
 * it shows no progress dialog on start.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.question.AddSolutionReplyParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_SOLUTION_REPLY;
import com.ixrofen.client.ui.ConsultationUserInfoFragment;
import com.ixrofen.client.ui.FreeConsultationChatFragment;

public class URL_ADD_SOLUTION_REPLY_Controller {
	/**
	 * Must be a FreeConsultationChatFragment or a ConsultationUserInfoFragment. onSuccess casts to
	 * one of the two, and any other fragment type would throw ClassCastException there.
	 */
	private AiFabaseFragment aifabaseFragment;
	
	public URL_ADD_SOLUTION_REPLY_Controller(
			AiFabaseFragment aifabaseFragment) {
		this.aifabaseFragment = aifabaseFragment;
	}

	public void reply(AddSolutionReplyParam addreplyParam){
		ActionController.postDate(aifabaseFragment, URL_ADD_SOLUTION_REPLY.class, addreplyParam, new BackMeListener(aifabaseFragment));
	}
	
	//反馈后的返回结果
	private class BackMeListener extends BaseResultListener{

		public BackMeListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Only delegates; no progress dialog is requested for replies.
			super.onStart();
		}


		@Override
		public void onSuccess(Object result) {
			// The result body is not read; success alone triggers the fragment's reply handling.
			// 免费咨询聊天页与咨询详情页都用此回复
			if (aifabaseFragment instanceof FreeConsultationChatFragment) {
				((FreeConsultationChatFragment) aifabaseFragment).successReply();
			} else {
				((ConsultationUserInfoFragment) aifabaseFragment).successReply();
			}
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			aifabaseFragment.showToast(result);
			super.onFailure(result);
		}
		
	}
}
