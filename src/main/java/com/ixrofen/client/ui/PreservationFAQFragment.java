/*
 * Static first-aid page for the preservation pager: it only inflates its FAQ layout, with no views
 * bound and no data loaded.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;

/**
 * 证据保全常见问题 (second page of the preservation pager): a static page.
 */
public class PreservationFAQFragment extends AiFabaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the layout is inflated; no injection is done, so nothing in it is bound or updated.
		fragmentView = inflater.inflate(R.layout.aifa_preservation_faq_layout, container, false);
		return fragmentView;
	}
}
