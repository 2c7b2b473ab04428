/*
 * Shows one account entry. onCreate reads the integer "id" extra and passes it to a new
 * AccountDetailFragment before attaching it, because the fragment requests nothing while its ID is
 * -1.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class AccountDetailActivity extends AiFaBaseActivity{
	private AccountDetailFragment detailFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("明细详情");
		detailFragment = new AccountDetailFragment();
		parseIntent();
		setFragmentView(detailFragment);
	}
	
	private void parseIntent(){
		int id = getIntent().getExtras().getInt("id");
		detailFragment.setDetailID(id);	
		
	}
}
