/*
 * Shows a MarriageLawyerFragment under the title "找律师" and passes it the intent's "is_free" flag
 * through setIs_fee before attaching the fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 婚姻精英律师
 */
public class MarriageLawyerActivity extends AiFaBaseActivity {

	private MarriageLawyerFragment marriagelawyerFragment;
	private int is_free = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("找律师");
		parseIntent();
		marriagelawyerFragment = new MarriageLawyerFragment();
		marriagelawyerFragment.setIs_fee(is_free);
		setFragmentView(marriagelawyerFragment);
	}
	

	private void parseIntent() {
		// Without extras, is_free stays 0, which is also the default when the key is missing.
		if(getIntent().getExtras() != null){
		is_free = getIntent().getExtras().getInt("is_free", 0);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
