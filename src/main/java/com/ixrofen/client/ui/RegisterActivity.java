/*
 * Quick-login screen that sets the title bar text and hosts a new RegisterFragment as its only
 * content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 容器
 */
public class RegisterActivity extends AiFaBaseActivity{
	private RegisterFragment registerFragment;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		getTitleBar().setTitleBarText("快速登录");
		
		registerFragment = new RegisterFragment();
		
		setFragmentView(registerFragment);
	}
}
