/*
 * Submits a free-consultation question from the publish screen to the URL_ADD_QUESTION endpoint.
 * addQuestion posts the parameter with a listener that shows a progress dialog on start and passes
 * the BaseResult to showUI on success. On failure it toasts the failure text before delegating to
 * BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.AddQuestionParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_QUESTION;
import com.ixrofen.client.ui.FreeConsultationPublishFragment;

public class URL_ADD_QUESTION_Controller {
	private FreeConsultationPublishFragment publishFragment;
	public URL_ADD_QUESTION_Controller(FreeConsultationPublishFragment publishFragment) {
		this.publishFragment=publishFragment;
	}
	
	public void addQuestion(AddQuestionParam addQuestionParam){
		ActionController.postDate(publishFragment, URL_ADD_QUESTION.class, addQuestionParam, new AddQuestionListener(publishFragment));
	}
	
	
	
	private class AddQuestionListener extends BaseResultListener{

		public AddQuestionListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			publishFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			publishFragment.showUI((BaseResult)result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			// The failure string is shown unchanged, so the user reads whatever text reaches
			// onFailure.
			publishFragment.showToast(result);
			super.onFailure(result);
		}
		
	}
}
