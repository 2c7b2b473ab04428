/*
 * Screen titled "余额账户明细" that shows a new AccountDetailListFragment with its type left at the
 * default, so the list loads account type 1.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class AccountDetailListActivity extends AiFaBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("余额账户明细");
		AccountDetailListFragment fragment = new AccountDetailListFragment();
		setFragmentView(fragment);
	}
}
