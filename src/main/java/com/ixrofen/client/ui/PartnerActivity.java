/*
 * Shows the base activity screen under a fixed title and adds nothing else.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class PartnerActivity extends AiFaBaseActivity{
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("事业合伙人");
	}
}
