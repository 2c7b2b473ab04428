/*
 * Screen titled "公告" (announcements) that shows a new AdvertisementListFragment as its content
 * through setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class AdvertisementListActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("公告");
		AdvertisementListFragment fragment = new AdvertisementListFragment();
		setFragmentView(fragment);
	}
}
