/*
 * Supplies advertisement rows to an AdverView. It holds the list, inflates a fresh ad_item view on
 * each request and binds an item's styled text into it. Every bound view opens the advertisement
 * list screen through the owning home fragment, whichever item it shows.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.javavo.AdvertisementVO;
import com.ixrofen.client.ui.AdvertisementListActivity;
import com.ixrofen.client.ui.MainHomeFragment;
import com.ixrofen.client.view.AdverView;

import java.util.ArrayList;
import java.util.List;

public class ADViewAdapter {
	private List<AdvertisementVO> mDatas;

	private MainHomeFragment fragment;
	public ADViewAdapter(MainHomeFragment fragment2) {
		this.fragment=fragment2;
	}

	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	public AdvertisementVO getItem(int position) {
		// A null list, or a position at or past the list size, gives null instead of throwing.
		return mDatas != null && position < mDatas.size() ? mDatas.get(position) : null;
	}

	public View getView(AdverView parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, null);
	}

	public void setItem(View view, AdvertisementVO data) {
		TextView tv = (TextView) view.findViewById(com.example.aifa_vo.R.id.title);
		// A null item or null styled text leaves the title's current text in place.
		if(data!=null&&data.getSpanned()!=null){
			tv.setText(data.getSpanned());
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.toOtherActivity(AdvertisementListActivity.class, null);
				
			}
		});
		
	}

	public void setDatas(ArrayList<AdvertisementVO> mADList) {
		mDatas = mADList;
		// The list is stored before the check, so a null or empty list is still kept even though
		// the call then throws.
		if (mADList == null || mADList.isEmpty())
			throw new RuntimeException("nothing to show");
		
	}
}
