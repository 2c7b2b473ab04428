/*
 * Hosts a MeetLawyerListFragment under the "预约面谈" title.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class MeetLawyerListActivity extends AiFaBaseActivity {

	private MeetLawyerListFragment fragment;
	/**
	 * Public and initially null; nothing in this class reads it.
	 */
	public String SearchName=null;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("预约面谈");
		fragment = new MeetLawyerListFragment();
		setFragmentView(fragment);
	}
}
