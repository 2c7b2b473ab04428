/*
 * Drives a single-choice text list on top of ScreeningBaseAdpter: the row whose index equals the
 * selected position gets a pressed background and blue text, and every other row is drawn white
 * with gray text.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;

import com.ixrofen.client.appointment.R;

/**
 * 
 * 省
 * 
 */
public class ProvinceAdapter extends ScreeningBaseAdpter {

    public ProvinceAdapter(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public void selectBackground(View convertView, ViewHold viewHold, int selectedPosition,
            int position) {
        // -1 is the base class's value for no selection and never equals a row index, so in that
        // state every row is drawn unselected.
        if (selectedPosition != -1 && selectedPosition == position) {
            convertView.setBackgroundResource(R.color.choose_eara_item_press_color);
            viewHold.textview.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            convertView.setBackgroundResource(R.color.white);
            viewHold.textview.setTextColor(context.getResources().getColor(
                    R.color.main_text_gray6));
        }
    }

}
