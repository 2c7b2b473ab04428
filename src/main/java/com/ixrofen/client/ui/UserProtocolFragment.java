/*
 * Static page: onCreateView inflates the protocol layout and returns it, without binding or
 * loading anything.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;

/**
 * 用户协议: the protocol text is part of the app, so the fragment only inflates its layout.
 */
public class UserProtocolFragment extends AiFabaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No injection is done, so the page never changes after it is inflated.
		fragmentView = inflater.inflate(R.layout.aifa_user_protocol_layout, container, false);
		return fragmentView;
	}
}
