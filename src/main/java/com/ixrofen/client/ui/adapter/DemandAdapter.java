/*
 * Draws the rows of a selection list whose labels come from the inherited city array, and
 * highlights the row at selectedPosition. getView reuses row views through a ViewHold tag, then
 * calls selectBackground, which sets the background, text colour and arrow icon for the selected
 * or unselected state.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

public class DemandAdapter extends ScreeningBaseAdpter {

	/**
	 * Static, so one value is shared by every instance. A value of 1 gives the selected row the
	 * down icon; any other value gives it the up icon.
	 */
	public static int tag =1;
	ViewHold viewHold;

	public DemandAdapter(Context ctx) {
		super(ctx);
		this.context = ctx;
	}
	
	@Override
	public void selectBackground(View convertView,ViewHold viewHold, int selectedPosition,int postion) {
		
		// -1 means nothing is selected, so every row takes the white background, black text and
		// down arrow.
		if(selectedPosition!=-1&&selectedPosition == postion ){
		convertView.setBackgroundResource(R.color.choose_eara_item_press_color);
		viewHold.textview.setTextColor(context.getResources().getColor(R.color.blue));
		if(tag==1){
			viewHold.imgview.setBackgroundResource(R.drawable.demand_down);
		}else{
			viewHold.imgview.setBackgroundResource(R.drawable.demand_up);
		}
		}else{
			convertView.setBackgroundResource(R.color.white);
			viewHold.textview.setTextColor(context.getResources().getColor(R.color.black));
			viewHold.imgview.setBackgroundResource(R.drawable.demand_down);
		}
		
		
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_image, null);
			viewHold = new ViewHold();
			viewHold.textview = (TextView) convertView.findViewById(R.id.text_view);
			viewHold.imgview = (ImageView) convertView.findViewById(R.id.img_view);
			
			// The icon is hidden only when a row view is first inflated at position 3 or 4.
			if(position == 3 || position==4){
				viewHold.imgview.setVisibility(View.INVISIBLE);
			}
			
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		selectBackground(convertView,viewHold, selectedPosition, position);
		viewHold.textview.setText(city[position]);
		return convertView;
	}
}
