/*
 * Collects the old payment password and checks it with the server before the user may choose a new
 * one. When the PasswordView reports finished input, the digits are stored in oldPasswrod and sent
 * in an UpdatePayPasswordParam with action 2. On success the same stored digits go to the host
 * UpdatePasswordActivity through toSetNewPW. On failure the error goes through handler to a dialog
 * that either opens ForgetPayPasswordActivity or clears the input for another try.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UpdatePayPasswordParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.view.PasswordView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UpdatePasswordInputOldPWFragment extends AiFabaseFragment {
	@ViewInject(R.id.pw_view)
	private PasswordView pwView;
	private UpdatePasswordActivity passwordActivity;
	/**
	 * Written in inputFinish and read in both data and onSuccess, so the value checked by the
	 * server is the one handed on.
	 */
	private String oldPasswrod = "";
	public UpdatePasswordInputOldPWFragment() {
	}
	/**
	 * The activity is needed by onSuccess; a fragment made with the no-argument constructor takes
	 * it from its host activity there.
	 */
	public UpdatePasswordInputOldPWFragment(UpdatePasswordActivity activity){
		this.passwordActivity = activity;
	}
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the fragment. It acts
	 * only on what 1 with a BaseResult stored under the key "data", the code onFailure passes.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1 && msg.getData() != null) {
				BaseResult error = (BaseResult) msg.getData().getSerializable(
						"data");
				showDialog(error.getStatusCodeInfo());
				
			}
		};
	};
	/**
	 * The ensure button, labelled "忘记密码", leaves for ForgetPayPasswordActivity. The cancel button,
	 * labelled "确定", only clears the digits. The middle button does nothing.
	 */
	private void showDialog(String statusCodeInfo) {
		MyDialog myDialog=new MyDialog(mContext) {
			
			@Override
			public void middleOnclick() {
				
			}
			
			@Override
			public void ensureOnclick() {
				//忘记密码
				toOtherActivity(ForgetPayPasswordActivity.class, null);
				// Finishing the host closes the password-update screen, so it does not stay
				// beneath the forgot-password screen.
				getActivity().finish();
				
			}
			
			@Override
			public void cancleOnclick() {
				// Clearing the view lets the user type the old password again, which starts a new
				// request.
				pwView.cleanPassword();
			}

			@Override
			public void initData(TextView show_text, TextView ensure,
					TextView middleBt, TextView cancle) {
				show_text.setText(statusCodeInfo);
				ensure.setText("忘记密码");
				ensure.setTextColor(getResources().getColor(R.color.blue));
				cancle.setText("确定");
				cancle.setTextColor(getResources().getColor(R.color.blue));
			}
		};
		myDialog.showDialog(false, 2);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and injected once, then reused each time the fragment's view is
		// created again.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(
					R.layout.aifa_setpaypassword_a_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			initView();
		}
		// A View can have only one parent, and adding a view that still has one throws
		// IllegalStateException, so the cached view is detached first.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null)
			parent.removeView(fragmentView);
		// This clears the input on every creation, so digits from an earlier visit never reappear.
		pwView.cleanPassword();
		return fragmentView;
	}

	private void initView() {
		pwView.getTextShow().setText("请输入原支付密码，已验证身份");
		pwView.setOnFinishInput(new OnPasswordInputFinish() {

			@Override
			public void inputFinish() {
				// The digits must be stored before data() runs, because data() reads this field.
				oldPasswrod = pwView.getStrPassword();
				data();
			}
		});
	}

	private void data() {
		UpdatePayPasswordParam updatePayPasswordParam = new UpdatePayPasswordParam();
		updatePayPasswordParam.setAction(2);
		updatePayPasswordParam.setOldPayPassword(oldPasswrod);
		requestData("URL_UPDATE_PAY_PASSWORD", updatePayPasswordParam,
				UserResult.class, this, true, null);
	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		// A fragment built without an activity gets one here. The cast throws ClassCastException
		// if the host is any other activity type.
		if (passwordActivity == null)
			passwordActivity = (UpdatePasswordActivity) getActivity();
		passwordActivity.toSetNewPW(oldPasswrod);
	}
	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		// The dialog is shown from the handler's looper instead of directly inside the failure
		// callback.
		sendHandler(handler, error, 1);
	}
}
