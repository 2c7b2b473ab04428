/*
 * Hosts a new UserInfoFragment in the base activity's fragment area and sets the title bar text to
 * 个人信息.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class UserInfoActivity extends AiFaBaseActivity {

	private UserInfoFragment userInfoFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().setTitleBarText("个人信息");
		userInfoFragment = new UserInfoFragment();
		setFragmentView(userInfoFragment);
	}
	

}
