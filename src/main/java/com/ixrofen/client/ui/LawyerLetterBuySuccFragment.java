/*
 * Inflates the purchase-success layout and finishes the hosting activity when its button is
 * tapped.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 支付成功
 */
public class LawyerLetterBuySuccFragment extends AiFabaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_lawyer_letter_buy_secc_layout, container,false);
		// inject binds the annotated click handler below to the layout's button, so it must run
		// after inflation.
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}

	@OnClick(R.id.fragmen_lawyer_letter_buy_succ_btn_bid)
	private void onclick(View v) {
		// Finishing the host activity removes this screen.
		getActivity().finish();
	}

}
