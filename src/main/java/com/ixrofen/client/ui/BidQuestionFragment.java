/*
 * Fragment that only inflates its fixed layout and binds xUtils-annotated views to it, with no
 * data loading or click handling of its own.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;

public class BidQuestionFragment extends AiFabaseFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_bidquestion_fragment_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}
}
