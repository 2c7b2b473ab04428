/*
 * Opens the commission detail screen for one tender, passing the BidVO from the launching intent
 * to a BidLawyerPublishFragment placed as the content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 律师投标-法律事务招标-详情
 * 
 */
public class BidLawyerPublishActivity extends AiFaBaseActivity {
	private BidLawyerPublishFragment lawyerPublishFragment;
	private BidVO bidVO=null;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("委托详情");
		// Runs before the fragment is created, so the fragment gets the BidVO, or null when the
		// intent has no extras.
		parseIntent();
		
		lawyerPublishFragment=new BidLawyerPublishFragment();
		lawyerPublishFragment.setBidVO(bidVO);
		setFragmentView(lawyerPublishFragment);
	}
	
	private void parseIntent() {
		if (getIntent().getExtras() != null) {
			bidVO = (BidVO) getIntent().getExtras().getSerializable("BidVO");
		}
	}

}
