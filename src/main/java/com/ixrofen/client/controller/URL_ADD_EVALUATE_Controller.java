/*
 * Posts an evaluation to the URL_ADD_EVALUATE endpoint and routes the server's BaseResult back to
 * the calling fragment. The optional type string, fixed at construction, picks which fragment
 * method receives the result.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_EVALUATE;

/***
 * 评价Controller
 */
public class URL_ADD_EVALUATE_Controller {
	private AiFabaseFragment aiFabaseFragment;
	/**
	 * Only the two-argument constructor sets this field; after the one-argument constructor it
	 * stays null.
	 */
	private String type;
	
	public URL_ADD_EVALUATE_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}
	public URL_ADD_EVALUATE_Controller(AiFabaseFragment aiFabaseFragment,String type) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.type=type;
	}
	
	public void addEvaluate(AddEvaluateParam evaluateParam){
		ActionController.postDate(aiFabaseFragment
				, URL_ADD_EVALUATE.class, evaluateParam, new EvaluateListener(aiFabaseFragment));
	}
	
	private class EvaluateListener extends BaseResultListener{

		public EvaluateListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// Example: with type "freeConsultation", the result goes to show with a null second
			// argument. With the one-argument constructor, type is null, equals returns false, and
			// showUI receives the result instead. Calling equals on the literal keeps a null type
			// from throwing.
			if("freeConsultation".equals(type)){
				aiFabaseFragment.show((BaseResult)result, null);
			}else{
				aiFabaseFragment.showUI((BaseResult)result);
			}
			super.onSuccess(result);
		}
		
		
	}

}
