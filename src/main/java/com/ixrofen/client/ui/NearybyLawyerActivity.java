/*
 * Shows a new MainFindFragment under the nearby-lawyers title each time the activity is created.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class NearybyLawyerActivity extends AiFaBaseActivity {
	private MainFindFragment mainFindFragment;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("附近律师");
		mainFindFragment = new MainFindFragment();
		setFragmentView(mainFindFragment);
	}
}
