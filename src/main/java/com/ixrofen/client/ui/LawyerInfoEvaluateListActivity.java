/*
 * Shows one lawyer's evaluations, passing the lawyer id from the intent to the fragment before it
 * is attached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerInfoEvaluateListActivity extends AiFaBaseActivity {
	
	private LawyerInfoEvaluateListFragment lawyerInfoEvaluateListFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("评价");
		
		lawyerInfoEvaluateListFragment=new LawyerInfoEvaluateListFragment();
		initData();
		setFragmentView(lawyerInfoEvaluateListFragment);
	}
	
	private void initData() {
		// The extras must be present; a missing lawyerID key reads as 0.
		int lawyerID=getIntent().getExtras().getInt("lawyerID");
		lawyerInfoEvaluateListFragment.setLawyerID(lawyerID);
	}
}
