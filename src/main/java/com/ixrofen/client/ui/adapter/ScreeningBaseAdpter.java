/*
 * Base adapter for filter lists built from a String array: it counts, returns and renders the
 * entries as single text rows inflated from list_item, and leaves the styling of the selected row
 * to subclasses through selectBackground. Callers set the array with getDatas and the highlight
 * with setSelectedPosition. Both fields are package-visible, so subclasses read them directly.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

/**
 * 
 * 筛选adpter
 * 
 */
public abstract  class ScreeningBaseAdpter extends BaseAdapter {

    String[] city;
    Context context;
    /**
     * -1 means no row is selected.
     */
    int selectedPosition = -1;

    public ScreeningBaseAdpter(Context context){
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void getDatas(String[] city2) {
        this.city = city2;
    }

    @Override
    public int getCount() {
        return city == null ? 0 : city.length;
    }

    @Override
    public Object getItem(int position) {
        return city[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item, null);
            viewHold = new ViewHold();
            viewHold.textview = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The style hook runs before the text is set, on every bind, so a recycled row is restyled
        // for its new position.
        selectBackground(convertView, viewHold, selectedPosition, position);
        viewHold.textview.setText(city[position]);
        return convertView;
    }

    class ViewHold {
        public TextView textview;
        /**
         * This class's getView leaves it null; it is filled only by subclasses that inflate a row
         * with an image.
         */
        public ImageView imgview;
    }

    public abstract void selectBackground(View convertView, ViewHold viewHold,
            int selectedPosition, int position);

}
