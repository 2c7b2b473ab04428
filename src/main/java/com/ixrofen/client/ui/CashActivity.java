/*
 * Hosts CashFragment, which lists the withdrawal records, under a title bar with the
 * withdrawal-record heading.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 提现记录
 */
public class CashActivity extends AiFaBaseActivity {
	private CashFragment cashFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getTitleBar().setTitleBarText("提现记录");
		cashFragment = new CashFragment();
		this.setFragmentView(cashFragment);
	}
}
