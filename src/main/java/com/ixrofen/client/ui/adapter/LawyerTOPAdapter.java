/*
 * Adds nothing to MyVpAdapter; it exists so the ranking screen has its own adapter type.
 */
package com.ixrofen.client.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.InfoCenterFragment;

import java.util.ArrayList;

/**
 * 律师排行榜的分页适配器: one ranking fragment a page, as InfoCenterFragment's pager adapter.
 */
public class LawyerTOPAdapter extends InfoCenterFragment.MyVpAdapter {

	public LawyerTOPAdapter(FragmentManager fm, ArrayList<AiFabaseFragment> list) {
		super(fm, list);
	}
}
