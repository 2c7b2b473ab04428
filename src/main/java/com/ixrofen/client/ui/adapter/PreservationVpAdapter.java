package com.ixrofen.client.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.InfoCenterFragment;

import java.util.ArrayList;

/**
 * 证据保全的分页适配器 (介绍, 常见问题): one fragment a page, as InfoCenterFragment's pager
 * adapter.
 */
public class PreservationVpAdapter extends InfoCenterFragment.MyVpAdapter {

	public PreservationVpAdapter(FragmentManager fm, ArrayList<AiFabaseFragment> list) {
		super(fm, list);
	}
}
