/*
 * Hosts a PayManagerFragment under a titled bar; the screen's behaviour lives in that fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class PayManagerActivity extends AiFaBaseActivity {
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("支付管理");
		setFragmentView(new PayManagerFragment());
	}
}
