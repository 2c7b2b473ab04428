/*
 * Hosts the login-password recovery screen: it sets the title and shows a new
 * ForgetPasswordFragment through the base activity's setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class ForgetPasswordActivity extends AiFaBaseActivity {
	private ForgetPasswordFragment forgetPasswordFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("找回密码");
		forgetPasswordFragment = new ForgetPasswordFragment();
		setFragmentView(forgetPasswordFragment);
	}
	
}
