/*
 * Payment-success screen that sets its title bar text and hosts a new LawyerLetterBuySuccFragment
 * as its only content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 支付成功界面
 */
public class LawyerLetterBuySuccActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("购买成功");
		setFragmentView(new LawyerLetterBuySuccFragment());
	}

}
