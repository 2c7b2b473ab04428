/*
 * Hosts a new UserDaiShuFragment in the base activity's fragment area and sets the title bar text
 * to 代书, showing the document-writing order form.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 代书
 */
public class UserDaishuActivity extends AiFaBaseActivity {

	private UserDaiShuFragment userdaishuFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().setTitleBarText("代书");
		userdaishuFragment = new UserDaiShuFragment();
		setFragmentView(userdaishuFragment);
	
	}
	
	

	
}
