/*
 * Posts an answer to a question through the URL_ADD_SOLUTION endpoint and shows the BaseResult on
 * the calling fragment. addSulution builds a fresh listener for each call. That listener shows a
 * progress dialog when the request starts and calls showUI on success. It does not override
 * onFailure, so failures are left to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.AddSolutionParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_SOLUTION;

public class URL_ADD_SOLUTION_Controller {
	private AiFabaseFragment aiFabaseFragment;
	public URL_ADD_SOLUTION_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
	}
	
	public void addSulution(AddSolutionParam addSolutionParam){
		ActionController.postDate(aiFabaseFragment, URL_ADD_SOLUTION.class, addSolutionParam, new AddSolutionListener(aiFabaseFragment));
	}
	
	private class AddSolutionListener extends BaseResultListener{

		public AddSolutionListener(AiFabaseFragment baseFragment) {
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
		
	}
}
