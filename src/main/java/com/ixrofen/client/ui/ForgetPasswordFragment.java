/*
 * Recovers the login password by phone: the user requests an SMS code, then submits phone, code
 * and new password through URL_FIND_PASSWORD_Controller. registHandler drives a resend countdown
 * on the code button with message 99, and on message 100 it finishes the host activity. showUI
 * reacts to a non-null result by showing a toast and closing the activity after 600 ms. Both
 * controllers are created on the first tap that needs them and reused after that.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.user.FindPasswordParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_FIND_PASSWORD_Controller;
import com.ixrofen.client.controller.URL_SEND_SMS_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ForgetPasswordFragment extends AiFabaseFragment implements URL_SEND_SMS_Controller.SMSCallback{
	@ViewInject(R.id.forgetpassword_authcoed_button)
	private Button authcodeButton;
	@ViewInject(R.id.forgetpassword_submit)
	private Button submitButton;
	@ViewInject(R.id.forgetpassword_phone_edit)
	private EditText phoneEdit;
	@ViewInject(R.id.forgetpassword_authcoed_edit)
	private EditText authcodeEdit;
	@ViewInject(R.id.forgetpassword_new_password)
	private EditText passwordEdit;
	
	private URL_SEND_SMS_Controller controller;
	private URL_FIND_PASSWORD_Controller find_PASSWORD_Controller;
	
	/**
	 * Countdown value for the code button; getAuthcode sends a request only while it is at its
	 * resting value of 60.
	 */
	private int second = 60;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		// Unlike the pay-password verify fragment, this one inflates and injects a new view on
		// every call.
		fragmentView = inflater.inflate(R.layout.aifa_forgetpassword_fragment_layout2, container, false);
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void showUI(BaseResult baseResult) {
		if(baseResult != null){
			showToast("请以新密码登录");
			// The finish waits 600 ms, then checks getActivity again, which returns null once the
			// fragment is detached, and checks isFinishing so the activity is not finished twice.
			baseHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (getActivity() != null && getActivity().isFinishing() == false) {
						getActivity().finish();
					}
				}
			}, 600);
		}
	}
	Handler registHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 99:
				second--;
				// Example: the first tick turns 60 into 59 and shows "获取验证码（59）"; when the value
				// reaches 0, the text shows 60 again and the button becomes clickable.
				if (second > 0) {
					registHandler.sendEmptyMessageDelayed(99, 1000);
					authcodeButton.setText("获取验证码（"+second+"）");
					authcodeButton.setClickable(false);
				} else {
					second = 60;
					authcodeButton.setText("获取验证码（"+second+"）");
					authcodeButton.setClickable(true);
				}
				break;
			case 100:
					// Finishes the host activity only if it is still attached and not already
					// finishing.
					if (getActivity() != null && getActivity().isFinishing() == false) {
						getActivity().finish();
					}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	@OnClick(R.id.forgetpassword_authcoed_button)
	private void getAuthcode(View v){
		String phone = phoneEdit.getText().toString().trim();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
		}else if(!StrUtil.isMobileNo(phone)){
			showToast("手机号码格式不正确");
		}else if(second == 60){
            second = 60;
			SmsParam smsParam = new SmsParam();
			smsParam.setType("2");
			smsParam.setPhone(phoneEdit.getText().toString().trim());
			if(controller == null){
				controller = new URL_SEND_SMS_Controller(this);
				controller.setCallback(this);
			}
			controller.getAuthCode(smsParam);
			registHandler.sendEmptyMessage(99);
		}
	}
	@OnClick(R.id.forgetpassword_submit)
	private void getPassword(View v){
		String phone = phoneEdit.getText().toString().trim();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
			return;
		}else if(!StrUtil.isMobileNo(phone)){
			showToast("手机号码格式不正确");
			return;
		}
		String authcode = authcodeEdit.getText().toString().trim();
		if (StrUtil.isEmpty(authcode)) {
			showToast("请输入验证码！");
			return;
		}
		String password = passwordEdit.getText().toString().trim();
		if (StrUtil.isEmpty(password)) {
			showToast("请设置您的密码！");
			return;
		}else if(password.length()<6 ||password.length()>16){
			showToast("密码请设置在6-16位之间！");
			return;
		}else{
			FindPasswordParam findPasswordParam = new FindPasswordParam();
			findPasswordParam.setPhone(phone);
			findPasswordParam.setCode(authcode);
			findPasswordParam.setPassword(password);
			if(find_PASSWORD_Controller == null){
				find_PASSWORD_Controller = new URL_FIND_PASSWORD_Controller(this);
			}
			// The result is expected back through showUI, which closes the screen when the result
			// is not null.
			find_PASSWORD_Controller.findPassword(findPasswordParam);
		}
	}
	@Override
	public void SMSOnSuccess() {
		showToast("验证码已发出，请查收短信");
	}
	@Override
	public void SMSOnFailure(String result) {
		// A non-empty message drops the queued ticks and makes second 60 again, so the next tap
		// can send; an empty message changes nothing.
		if(!StrUtil.isEmpty(result)){
			showToast(result);
			registHandler.removeMessages(99);
			second = 60;
		}
	}
}
