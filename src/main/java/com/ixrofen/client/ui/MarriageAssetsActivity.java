/*
 * Shows the MarriageAssetsFragment under a title bar that reads "财产见证".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class MarriageAssetsActivity extends AiFaBaseActivity
{

	private MarriageAssetsFragment marriageAssetsFragment;

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("财产见证");
		marriageAssetsFragment = new MarriageAssetsFragment();
		setFragmentView(marriageAssetsFragment);
	}

}
