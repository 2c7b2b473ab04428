/*
 * Runs the phone-and-password sign-in form. Click handlers bound by ViewUtils check the input and
 * pass a UserLoginParam to URL_USER_LOGIN_Controller, which is built with this fragment. showUI
 * takes a UserResult: on success it saves the user info and closes the host activity with
 * RESULT_OK, and on failure it clears the form. While registered, a
 * DestroyCurrentActivityBroadCast listens for the "Register_Succeed" action.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.broadcast.DestroyCurrentActivityBroadCast;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_LOGIN_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LoginFragment extends AiFabaseFragment {
	
	@ViewInject(R.id.login_phone_clear)
	private ImageView phoneClear;
	
	@ViewInject(R.id.login_phone_edit)
	private EditText phoneEdit;
	
	@ViewInject(R.id.login_password_edit)
	private EditText passwordEdit;
	
	@ViewInject(R.id.login_login)
	private Button loginButton;
	
	// 登录相关
	private URL_USER_LOGIN_Controller controller;
	
	private DestroyCurrentActivityBroadCast destroyCurrentActivityBroadCast;//销毁当前activity广播
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_loginfragment_layout2, container, false);
		// Binds the @ViewInject fields and @OnClick handlers to views in this layout; it must run
		// before any of those fields are used, including in onResume.
		ViewUtils.inject(this, fragmentView);
		controller = new URL_USER_LOGIN_Controller(this);
		
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both inputs are emptied each time the fragment resumes, for example on return from the
		// forgot-password screen, so earlier typing is not kept.
		phoneEdit.setText(null);
		passwordEdit.setText(null);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@OnClick(R.id.login_phone_clear)
	private void clearPhone(View view){
		phoneEdit.setText(null);
	}
	
	@OnClick(R.id.login_login)
	private void login(View view){
		// 判断手机号码是否输入正确
		String phone = phoneEdit.getText().toString().trim();
		// The checks run in order, and each failure shows one toast and returns, so an empty phone
		// never reaches the format check and no request is sent until all three checks pass.
		if(StrUtil.isEmpty(phone)){
			showToast("请输入您的手机号码！");
			return;
		}
		
		if(!StrUtil.isMobileNo(phone)){
			showToast("手机号码格式不正确");
			return;
		}
		
		// 判断密码是否输入
		String password = passwordEdit.getText().toString().trim();
		// The password is trimmed too, so surrounding spaces are dropped from what is sent and a
		// password of only spaces becomes the empty string.
		if(StrUtil.isEmpty(password)){
			showToast("请输入您的密码！");
			return;
		}
		
		// 登录到后台
		UserLoginParam loginParam = new UserLoginParam();
		loginParam.setPassword(password);
		loginParam.setPhone(phone);
		controller.login(loginParam);
	}
	
	/**
	 * Handles a login reply: success needs both a non-null result and non-null user info; anything
	 * else, including a null result, counts as a failure.
	 */
	public void showUI(UserResult userResult) {
		
		if(userResult != null&&userResult.getUserInfo()!=null){	
			showToast("登录成功");
			// 保存用户信息
			StaticConstant.setUserInfoResult(userResult);
			// Finishing waits 600 ms after the toast; the runnable re-checks getActivity and
			// isFinishing because the fragment can be detached or the activity closed within that
			// delay.
			baseHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(getActivity() != null && !getActivity().isFinishing()){
						getActivity().setResult(Activity.RESULT_OK, new Intent());
						getActivity().finish();
					}
				}
			},600);
			
		}else{
			showToast("登录失败，请重新登录");
			phoneEdit.setText(null);
			passwordEdit.setText(null);
		}
		
	}
	
	@OnClick(R.id.login_forget_password)
	private void toForgetPasswordScreen(View view){
		toOtherActivity(ForgetPasswordActivity.class, null);
	}
	
	@Override
	public void registerBroadCast() {
		// The null check stops repeated calls from registering a second receiver.
		if(destroyCurrentActivityBroadCast == null){
			destroyCurrentActivityBroadCast = new DestroyCurrentActivityBroadCast(this);
			IntentFilter filter =new IntentFilter("Register_Succeed");
			mContext.registerReceiver(destroyCurrentActivityBroadCast, filter);
		}
		super.registerBroadCast();
	}
	
	@Override
	public void unRegisterBroadCast() {
		// Clearing the field after unregistering lets a later registerBroadCast register again,
		// and it stops a second call from unregistering a receiver that is no longer registered.
		if(destroyCurrentActivityBroadCast != null){
			mContext.unregisterReceiver(destroyCurrentActivityBroadCast);
			destroyCurrentActivityBroadCast = null;
		}
		super.unRegisterBroadCast();
	}
	
}
