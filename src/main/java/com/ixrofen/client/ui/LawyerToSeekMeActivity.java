/*
 * Activity shell for the "律师来找我" screen: sets the title bar text and shows a new
 * LawyerToSeekMeFragment as its content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 律师来找我: hosts the request form; sending it goes on to LawyerToSeekMeActivity2.
 */
public class LawyerToSeekMeActivity extends AiFaBaseActivity {

	private LawyerToSeekMeFragment lawyerToSeekMeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("律师来找我");
		// A new fragment is made on every onCreate, including a recreation after a configuration
		// change.
		lawyerToSeekMeFragment = new LawyerToSeekMeFragment();
		setFragmentView(lawyerToSeekMeFragment);
	}
}
