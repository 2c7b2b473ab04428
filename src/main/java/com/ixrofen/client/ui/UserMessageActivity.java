/*
 * Hosts a new UserMessageFragment in the base activity's fragment area and sets the title bar text
 * to 我的消息.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class UserMessageActivity extends AiFaBaseActivity {
	private UserMessageFragment userMessageFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTitleBar().setTitleBarText("我的消息");
		userMessageFragment = new UserMessageFragment();
		setFragmentView(userMessageFragment);
	}

}
