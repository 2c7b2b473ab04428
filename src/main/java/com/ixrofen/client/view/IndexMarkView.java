/*
 * Draws a row of page-indicator dots. setPageLayoutIndexCount rebuilds one dot per page with the
 * first marked current, and setCurrentPageIndex later moves the current background to another
 * existing dot. Both methods work on the inner ll_index_mark_layout container, so the count must
 * be set before an index can take effect.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.utils.UtilPixelTransfrom;

public class IndexMarkView extends LinearLayout{
	private LinearLayout layout;
	private LinearLayout contextLayout;
	private Context mContext;
	public IndexMarkView(Context context) {
		super(context);
		mContext = context;
		layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.aifa_index_mark_layout, this);
		contextLayout = (LinearLayout) layout.findViewById(R.id.ll_index_mark_layout);
	}
	/**
	 * 根据Adapter的getCount()返回的个数，来设置PageMark的个数
	 * @param count
	 */
	public void setPageLayoutIndexCount(int count) {
		// With no pages the dots are removed and the row is made INVISIBLE, so it still keeps its
		// space in the parent.
		if (count < 1) {
			contextLayout.removeAllViews();
			layout.setVisibility(View.INVISIBLE);
		} else {
			contextLayout.removeAllViews();
			layout.setVisibility(View.VISIBLE);
			
			int mark_with =  mContext.getResources().getDimensionPixelSize(R.dimen.indexmark_wid);
			int padding = UtilPixelTransfrom.dip2px(mContext, 2);
			UtilPixelTransfrom.dip2px(mContext, 8);
			for (int i = 0; i < count; i++) {

				// Each dot is a square of the indexmark_wid dimension with a 2dp margin on every
				// side; a fresh params object per dot keeps the dots from sharing one.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mark_with, mark_with);
				View iv = LayoutInflater.from(mContext).inflate(R.layout.aifa_customer_indexmark_view, null);
				
				params.setMargins(padding, padding, padding, padding);
				if (i == 0) {
					iv.setBackgroundResource(R.drawable.aifa_indexmark_current_bg);
					iv.setLayoutParams(params);
				} else {
					iv.setBackgroundResource(R.drawable.aifa_indexmark_bg);
					iv.setLayoutParams(params);
				}

				contextLayout.addView(iv);
			}
		}
		
	}
	/**
	 * 设置当前页面，其他页面背景
	 * @param index
	 */
	public void setCurrentPageIndex(int index){
		int count=-1;
		if(null!=contextLayout){
			count = contextLayout.getChildCount();
		}
		// Indexes outside 0..count-1 are ignored, for example index 3 with three dots. With no
		// container, count stays -1, so every index is rejected.
		if(index < 0 || index > count-1){
			return;
		}
		for(int i =0;i<count;i++){
			if(i == index){
				contextLayout.getChildAt(i).setBackgroundResource(R.drawable.aifa_indexmark_current_bg);
			}else{
				contextLayout.getChildAt(i).setBackgroundResource(R.drawable.aifa_indexmark_bg);
			}
		}
	}
	
}
