/*
 * Pager adapter whose pages are exactly the fragments in the array, in order, with the page count
 * taken from its length.
 */
package com.ixrofen.client.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over a fixed array of fragments, one page each. The array is public so the
 * owner can drop it when the pager goes away.
 */
public class LFFragmentPagerAdapter extends FragmentPagerAdapter {

	public Fragment[] fragmentArray;

	public LFFragmentPagerAdapter(FragmentManager fm, Fragment[] fragmentArray) {
		super(fm);
		this.fragmentArray = fragmentArray;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter asks for a position only when it has no fragment there yet. After
		// that, the FragmentManager's copy is reused, so replacing an array entry later has no
		// effect on a page that already exists.
		return fragmentArray[position];
	}

	@Override
	public int getCount() {
		// A null array gives zero pages, so clearing the field empties the pager instead of
		// breaking getCount.
		return fragmentArray == null ? 0 : fragmentArray.length;
	}
}
