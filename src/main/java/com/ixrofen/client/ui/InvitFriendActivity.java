/*
 * Screen that sets its title bar text and shows an InvitFriendFragment as its only content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class InvitFriendActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("邀请好友");
		setFragmentView(new InvitFriendFragment());
	}
}
