/*
 * Hosts LawHelpFragment under the legal aid title, and sets nothing else.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawHelpActivity extends AiFaBaseActivity{
	private LawHelpFragment lawHelpFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("法律援助");
		lawHelpFragment = new LawHelpFragment();
		setFragmentView(lawHelpFragment);
	}
	
}
