/*
 * Shows the login screen: it sets the title, records the device's push registration id when one
 * exists, and hosts a LoginFragment that handles the sign-in form.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.utils.StrUtil;
import com.umeng.message.UmengRegistrar;

public class LoginActivity extends AiFaBaseActivity {
	
	private LoginFragment loginFragment;
	public static int leftimgback = 0;
	public static int callback = 0;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().setTitleBarText("登录");
		String device_token = UmengRegistrar.getRegistrationId(this);
		// An empty id leaves any AppData.UMENG_TOKEN stored earlier unchanged.
		if (!StrUtil.isEmpty(device_token)) {
			AppData.UMENG_TOKEN = device_token;
		}
		
		loginFragment = new LoginFragment();
		setFragmentView(loginFragment);
	}
	
}
