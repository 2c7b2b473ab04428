/*
 * Static introduction page of the preservation pager: it only inflates its layout, with no views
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
 * 证据保全介绍 (first page of the preservation pager): a static page.
 */
public class PreservationIntroductionFragment extends AiFabaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the layout is inflated; no injection is done, so its content is exactly what the
		// layout holds.
		fragmentView = inflater.inflate(R.layout.aifa_preservation_introduction_layout, container,
				false);
		return fragmentView;
	}
}
