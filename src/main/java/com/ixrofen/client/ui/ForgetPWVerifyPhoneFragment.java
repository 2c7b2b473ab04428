/*
 * Collects a phone number and SMS code for the forgotten pay-password flow, asks
 * URL_SEND_SMS_Controller to send a code, and submits phone plus code through requestData under
 * the "URL_FIND_PAY_PASSWORD" key. A successful SMS send starts a countdown that the handler
 * drives with message 99 once per second, and a failed send with a message stops it. A successful
 * verification posts message 1, which copies the phone and code into the host
 * ForgetPayPasswordActivity and calls its setNewPasswrod to move to the next step. The click
 * handlers and the callbacks share the second and smsPending fields so that duplicate code
 * requests are blocked.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.user.FindPayPasswordParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_SEND_SMS_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * Holds the activity passed to its constructor rather than using arguments; when the system
 * recreates it through the no-arg constructor, the attached activity is used instead.
 */
@SuppressLint("ValidFragment")
public class ForgetPWVerifyPhoneFragment extends AiFabaseFragment implements URL_SEND_SMS_Controller.SMSCallback{
	@ViewInject(R.id.authcode)
	private EditText authcode;
	@ViewInject(R.id.phone_num)
	private EditText phone_num;
	@ViewInject(R.id.text_authcode)
	private TextView text_authcode;
	/**
	 * Seconds left before a new code may be requested; 60 is the resting value that means no
	 * countdown is running, and it is restored when the countdown ends or a send fails.
	 */
	private int second = 60;
	/**
	 * True from the getAuthCode call until either SMS callback runs, so a second tap before the
	 * server answers sends nothing.
	 */
	private boolean smsPending = false;
	private URL_SEND_SMS_Controller controller;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 99:
					// A tick that arrives while the fragment is not added does nothing and
					// schedules no next tick, so the countdown stops there.
					if(isAdded()) {
						second--;
						// The first tick, sent by SMSOnSuccess, takes 60 to 59 and schedules the
						// next one; after the 60th tick the value reaches 0, and the else branch
						// restores 60 and re-enables the label.
						if (second > 0) {
							handler.sendEmptyMessageDelayed(99, 1000);
							text_authcode.setText(second + "s秒后重发");
							text_authcode.setTextColor(getResources().getColor(R.color.separate_line));
							text_authcode.setClickable(false);
						} else {
							second = 60;
							text_authcode.setText("获取验证码");
							text_authcode.setTextColor(getResources().getColor(R.color.blue));
							text_authcode.setClickable(true);
						}
					}
					break;
				// Sent by onSuccess; when the no-arg constructor was used, activity is still null
				// here and is taken from the attached host, which must be a
				// ForgetPayPasswordActivity.
				case 1:
					if (activity == null) {
						activity = (ForgetPayPasswordActivity) getActivity();
					}
					// The values are copied untrimmed, the same text that submit sent to the
					// server.
					activity.phone = phone_num.getText().toString();
					activity.authcode = authcode.getText().toString();
					activity.setNewPasswrod();
					break;
			}
		}
	};

	private ForgetPayPasswordActivity activity;
	public ForgetPWVerifyPhoneFragment() {
	}

	public ForgetPWVerifyPhoneFragment(ForgetPayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflation and injection happen only once per instance; later calls reuse the cached view
		// and first detach it from its old parent, because a view can have only one parent.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_forget_paypw_yanzheng_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			initView();
		}
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	private void initView() {
		// Created once together with the view, so textAuthcode can rely on controller being set
		// after the first onCreateView.
		controller = new URL_SEND_SMS_Controller(this);
		controller.setCallback(this);
	}

	/**
	 * Checks run in order (empty phone, phone format, empty code), and each failure only shows a
	 * toast; the result of the request arrives in onSuccess or onFailure.
	 */
	@OnClick(R.id.submit)
	private void submit(View view) {
		if(phone_num.getText().toString().trim().length()==0){
			showToast("请输入您的手机号码！");
		}else if(!StrUtil.isMobileNo(phone_num.getText().toString())){
			showToast("手机号码格式不正确");
		}else if(StrUtil.isEmpty(authcode.getText().toString())){
			showToast("请输入验证码");
		} else {
			FindPayPasswordParam findPayPasswordParam = new FindPayPasswordParam();
			findPayPasswordParam.setPhone(phone_num.getText().toString());
			findPayPasswordParam.setCode(authcode.getText().toString());
			requestData("URL_FIND_PAY_PASSWORD",findPayPasswordParam, UserResult.class, this, true, null);
		}
	}
	@OnClick(R.id.text_authcode)
	private void textAuthcode(View view) {
		// Only while the counter is at its resting value of 60 and no request is pending can a
		// new code be requested, so taps during the countdown are ignored.
		if(second == 60 && !smsPending){
			second = 60;
			if(phone_num.getText().toString().trim().length()==0){
				showToast("请输入您的手机号码！");
			}else if(!StrUtil.isMobileNo(phone_num.getText().toString())){
				showToast("手机号码格式不正确");
			}else{
				SmsParam smsParam = new SmsParam();
				smsParam.setType("2");
				smsParam.setPhone(phone_num.getText().toString().trim());
				// Set before the call so that a callback which runs during getAuthCode still
				// clears it afterwards.
				smsPending = true;
				controller.getAuthCode(smsParam);
			}
		}
	}
	/**
	 * Sends message 99 with no delay, so the label shows 59 at once and the taps are blocked until
	 * the countdown ends.
	 */
	@Override
	public void SMSOnSuccess() {
		smsPending = false;
		showToast("验证码已发出，请查收短信");
		handler.sendEmptyMessage(99);
	}

	@Override
	public void SMSOnFailure(String result) {
		// An empty failure message leaves the counter and any queued ticks as they are; a
		// non-empty one shows the toast, drops the queued ticks and makes the counter 60 again.
		smsPending = false;
		if(!StrUtil.isEmpty(result)){
			showToast(result);
			handler.removeMessages(99);
			second = 60;
		}
	}

	@Override
	public void onSuccess(BaseResult resultData,String mUrlKey) {
		super.onSuccess(resultData,mUrlKey);
		showToastInThread(resultData.getStatusCodeInfo());
		// Moving to the next step goes through message 1 on the handler instead of running here.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(BaseResult error,String mUrlKey) {
		super.onFailure(error,mUrlKey);
		// Only the status text is shown; the typed phone and code stay in place for a retry.
		showToastInThread(error.getStatusCodeInfo());
	}
}
