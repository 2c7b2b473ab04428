/*
 * Colours the selected city row blue and every other row gray, through the selectBackground hook
 * of ScreeningBaseAdpter.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;

import com.ixrofen.client.appointment.R;

public class CityAdapter extends ScreeningBaseAdpter {

	public CityAdapter(Context context) {
		super(context);
		super.context = context;
	}

	@Override
	public void selectBackground(View convertView, ViewHold viewHold,
			int selectedPosition, int position) {

		// A selectedPosition of -1 means nothing is selected, so all rows stay gray; with 3, only
		// row 3 turns blue.
		if (selectedPosition != -1 && selectedPosition == position) {
			viewHold.textview.setTextColor(context.getResources().getColor(
					R.color.blue));
		} else {
			viewHold.textview.setTextColor(context.getResources().getColor(
					R.color.main_text_gray6));
		}
	}
}
