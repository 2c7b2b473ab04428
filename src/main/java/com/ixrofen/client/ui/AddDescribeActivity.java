/*
 * Edits a bid's description. onCreate reads the "bidVO" extra and gives it to a new
 * AddDescribeFragment before attaching it, since the fragment fills its editor from that bid when
 * its view is created.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class AddDescribeActivity extends AiFaBaseActivity {
	private AddDescribeFragment addDescribeFragment;
	private BidVO bidVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("修改描述");
		addDescribeFragment = new AddDescribeFragment();
		initDate();
		setFragmentView(addDescribeFragment);
	}

	private void initDate() {
		bidVO = (BidVO) getIntent().getExtras().get("bidVO");
		addDescribeFragment.setBidVO(bidVO);
	}
}
