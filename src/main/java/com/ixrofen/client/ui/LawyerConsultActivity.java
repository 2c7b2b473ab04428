/*
 * Screen that sets its title bar text and shows one LawyerConsultFragment, which loads and pages
 * consult records.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerConsultActivity extends AiFaBaseActivity {
	
	private LawyerConsultFragment lawyerConsultFragment;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("咨询记录");
		lawyerConsultFragment = new LawyerConsultFragment();
		setFragmentView(lawyerConsultFragment);
	}
	
	
}
