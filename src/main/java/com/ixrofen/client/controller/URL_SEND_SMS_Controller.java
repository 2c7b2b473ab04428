/*
 * Requests an SMS auth code for any AiFabaseFragment and reports the outcome through an optional
 * SMSCallback rather than the fragment's UI. getAuthCode posts the SmsParam via
 * ActionController.postDate. setCallback can come after getAuthCode, because the listener reads
 * the callback field when a reply is handled, not when the request is sent.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_SEND_SMS;

public class URL_SEND_SMS_Controller {
	
	private AiFabaseFragment aiFabaseFragment;
	private SMSCallback callback;

	public URL_SEND_SMS_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getAuthCode(SmsParam smsParam) {
		ActionController.postDate(aiFabaseFragment, URL_SEND_SMS.class, smsParam,
				new SMSResultListener(aiFabaseFragment));
	}
	
	public void setCallback(SMSCallback callback) {
		this.callback = callback;
	}



	private class SMSResultListener extends BaseResultListener {

		public SMSResultListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The callback is optional; with none set, only the base handling runs.
			if(callback!=null){
				callback.SMSOnSuccess();
			}
			super.onSuccess(result);
		}

		/**
		 * Network errors do not reach the callback; only success and failure do.
		 */
		@Override
		public void onNetError() {
			super.onNetError();
		}
		
		@Override
		public void onFailure(String result) {
			if(callback!=null){
				callback.SMSOnFailure(result);
			}
			super.onFailure(result);
		}
	}
	
	/**
	 * SMSOnFailure receives the same message string that onFailure was given.
	 */
	public interface SMSCallback{
		void SMSOnSuccess();
		void SMSOnFailure(String result);
	}
}
