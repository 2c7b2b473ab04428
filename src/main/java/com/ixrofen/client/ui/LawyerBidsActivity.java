/*
 * Screen that sets its title bar text and hosts one LawyerBidsFragment, which loads and pages the
 * bid list.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerBidsActivity extends AiFaBaseActivity {

	private LawyerBidsFragment bidsFragment;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("我的招标");
		bidsFragment = new LawyerBidsFragment();
		setFragmentView(bidsFragment);
	}

}
