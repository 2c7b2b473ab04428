/*
 * Hosts ToPartnerFragment under a title bar reading 事业合伙人, with nothing else set up.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class ToPartnerActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("事业合伙人");
		ToPartnerFragment fragment=new ToPartnerFragment();
		
		setFragmentView(fragment);
	};
}
