/*
 * Hosts a new BidUserPublishFragment under the title 发布委托, and all form handling happens inside
 * that fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * @Description:用户发布外包需求
 */
public class BidUserPublishActivity extends AiFaBaseActivity {
	private BidUserPublishFragment userPublishFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("发布委托");
		userPublishFragment = new BidUserPublishFragment();
		setFragmentView(userPublishFragment);
	}
}
