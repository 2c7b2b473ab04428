/*
 * Hosts a new BidLawyerFragment as the screen content under a fixed legal-affairs tender title.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 投标-法律事务
 * 
 * @title BidLawyerActivity.java
 * 
 */
public class BidLawyerActivity extends AiFaBaseActivity {

	private BidLawyerFragment bidLawyerFragment;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("法律事务招标");

		bidLawyerFragment=new BidLawyerFragment();
		setFragmentView(bidLawyerFragment);
	}

}
