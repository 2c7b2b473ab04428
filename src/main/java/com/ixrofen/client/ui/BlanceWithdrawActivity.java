/*
 * Reads "type" from the intent extras to pick the withdrawal screen. "余额" gives
 * BlanceWithdrawFragment with the title 余额提现; any other value gives BlanceWithdrawJiangliFragment
 * with the title 奖励提现, and each fragment gets the type.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * @Description:余额提现
 */
public class BlanceWithdrawActivity extends AiFaBaseActivity {

	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent();
	}

	private void parseIntent() {
		Bundle extras = getIntent().getExtras();
		// With no extras at all, no fragment and no title are set.
		if (extras != null) {
			// A missing key makes getString return null, which replaces the "" default and leads
			// to the reward branch.
			type = extras.getString("type");
			if ("余额".equals(type)) {
				getTitleBar().setTitleBarText("余额提现");
				BlanceWithdrawFragment fragment = new BlanceWithdrawFragment();
				fragment.setType(type);
				setFragmentView(fragment);
			} else {
				getTitleBar().setTitleBarText("奖励提现");
				BlanceWithdrawJiangliFragment fragment = new BlanceWithdrawJiangliFragment();
				fragment.setType(type);
				setFragmentView(fragment);
			}

		}
	}

}
