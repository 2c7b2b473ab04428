/*
 * Sends a praise for a solution from a ConsultationUserInfoFragment and tells that fragment which
 * item the reply belongs to. praiseSolution posts the AddSolutionPraiseParam through
 * ActionController.postDate with a listener that carries the caller's id.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.AddSolutionPraiseParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_PRAISE_SOLUTION;
import com.ixrofen.client.ui.ConsultationUserInfoFragment;

public class URL_PRAISE_SOLUTION_Controller {

	private ConsultationUserInfoFragment infoFragment;

	public URL_PRAISE_SOLUTION_Controller(ConsultationUserInfoFragment infoFragment) {
		this.infoFragment = infoFragment;
	}

	public void praiseSolution(AddSolutionPraiseParam addSolutionPraiseParam, int id) {
		ActionController.postDate(infoFragment, URL_PRAISE_SOLUTION.class, addSolutionPraiseParam,
				new PraiseListener(infoFragment, id));
	}

	private class PraiseListener extends BaseResultListener {
		/**
		 * Kept per listener instance, so each request remembers its own item:
		 * praiseSolution(param, 3) leads to showUI(result, 3), even when other praise requests use
		 * other listeners.
		 */
		private int id;

		public PraiseListener(AiFabaseFragment baseFragment, int id) {
			super(baseFragment);
			this.id = id;
		}

		@Override
		public void onStart() {
			infoFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			infoFragment.showUI((BaseResult) result, id);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			// Defers to the base handler only; the fragment's showUI is not called on failure.
			super.onFailure(result);
		}
	}
}
