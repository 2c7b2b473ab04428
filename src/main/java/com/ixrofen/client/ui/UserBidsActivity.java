/*
 * Shows a UserBidsFragment as its only content, under the title "我的委托".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

//我的委托-委托列表
public class UserBidsActivity extends AiFaBaseActivity {
	private UserBidsFragment bidsFragment;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("我的委托");
		bidsFragment=new UserBidsFragment();
		setFragmentView(bidsFragment);
		
	}
}
