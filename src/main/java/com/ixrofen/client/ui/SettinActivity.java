/*
 * Hosts SettinFragment as the content of a base activity whose title bar reads "Settings".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class SettinActivity extends AiFaBaseActivity {

	private SettinFragment settinFragment;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("设置");
		settinFragment = new SettinFragment();
		setFragmentView(settinFragment);
	}
}
