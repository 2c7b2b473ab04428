/*
 * Sort-option list built on ScreeningBaseAdpter, using a row layout with a text and an arrow
 * image. The selected row is highlighted, and its arrow points down or up according to the static
 * tag flag, which all instances share; the other rows show a neutral arrow. The first row's arrow
 * is hidden when that row view is inflated.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

public class SortAdpter extends ScreeningBaseAdpter {

    /**
     * Static, so a change affects every SortAdpter; it is read on each bind, so callers refresh
     * the list after changing it.
     */
    public static int tag = 1;// 1 减序,2增序
    /**
     * Holds the holder of the last row bound; getView assigns it on every call before using it.
     */
    ViewHold viewHold;

    public SortAdpter(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public void selectBackground(View convertView, ViewHold viewHold, int selectedPosition,
            int position) {
        if (selectedPosition != -1 && selectedPosition == position) {
            convertView.setBackgroundResource(R.color.choose_eara_item_press_color);
            viewHold.textview.setTextColor(context.getResources().getColor(R.color.blue));

            if (tag == 1) {
                viewHold.imgview.setBackgroundResource(R.drawable.down_red);
            } else {
                viewHold.imgview.setBackgroundResource(R.drawable.up_red);
            }

        } else {
            convertView.setBackgroundResource(R.color.white);
            viewHold.textview.setTextColor(context.getResources().getColor(R.color.black));
            viewHold.imgview.setBackgroundResource(R.drawable.demand_down);

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_image, null);
            viewHold = new ViewHold();
            viewHold.textview = (TextView) convertView.findViewById(R.id.text_view);
            viewHold.imgview = (ImageView) convertView.findViewById(R.id.img_view);
            if (position == 0) {
                viewHold.imgview.setVisibility(View.INVISIBLE);
            }
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Passes the inherited selectedPosition, so calling setSelectedPosition on the base class
        // drives the highlight here too.
        selectBackground(convertView, viewHold, selectedPosition, position);
        viewHold.textview.setText(city[position]);
        return convertView;
    }

}
