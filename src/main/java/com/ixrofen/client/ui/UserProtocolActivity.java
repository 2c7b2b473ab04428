/*
 * Hosts a UserProtocolFragment in the base activity's fragment area, under a title bar set to the
 * user agreement title.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class UserProtocolActivity extends AiFaBaseActivity {

	private UserProtocolFragment userProtocolFragment;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		getTitleBar().setTitleBarText("用户协议");
		 userProtocolFragment=new UserProtocolFragment();
		
		setFragmentView(userProtocolFragment);
	}
	
}
