/*
 * Hosts a new UserFavoriteFragment in the base activity's fragment area under the title 我的关注,
 * showing the lawyers the user follows.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 我的关注
 */
public class UserFavoriteActivity extends AiFaBaseActivity {

	private UserFavoriteFragment favoriteFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().setTitleBarText("我的关注");
		favoriteFragment = new UserFavoriteFragment();
		setFragmentView(favoriteFragment);
	}
	

}
