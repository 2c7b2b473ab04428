/*
 * Shows case types as a single-choice list of labels and tracks which position is selected. Each
 * label carries its CaseTypeVO as its default tag and its position under R.id.tag_second. The
 * shared click listener reads both tags and reports them to an optional CaseTypeOnItemClick. It
 * then stores the position as the new selection and redraws, so only that label uses the selected
 * background.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CaseTypeAdapter extends BaseAdapter {
	private List<CaseTypeVO>caseTypeVOList;
	private LayoutInflater inflater;
	private CaseOnclick caseOnclick;
	private CaseTypeOnItemClick onItemClick;
	/**
	 * Holds the selected row position, not a case_type_id. It is seeded from the constructor's
	 * caseType argument, so passing 2 highlights the third label.
	 */
	private int currentIndex=0;
	
	
	public CaseTypeAdapter(List<CaseTypeVO> caseTypeVOList,LayoutInflater inflater,int caseType) {
		super();
		this.caseTypeVOList = caseTypeVOList;
		this.inflater=inflater;
		this.caseOnclick=new CaseOnclick();
		this.currentIndex=caseType;
	}

	@Override
	public int getCount() {
		return caseTypeVOList==null?0:caseTypeVOList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CaseTypeViewHold viewHold;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.aifa_casetype_item_layout, null);
			viewHold=new CaseTypeViewHold();
			ViewUtils.inject(viewHold,convertView);
			convertView.setTag(viewHold);
		}else{
			viewHold=(CaseTypeViewHold) convertView.getTag();
		}
		// Both the selected state and the background are set on every bind, because a recycled
		// label may still hold another row's look.
		if(position==currentIndex){
			viewHold.caseLable.setSelected(true);
			viewHold.caseLable.setBackgroundResource(R.drawable.aifa_casetype_bg1);
		}else{
			viewHold.caseLable.setSelected(false);
			viewHold.caseLable.setBackgroundResource(R.drawable.aifa_casetype_bg0);
		}
		viewHold.caseLable.setText(caseTypeVOList.get(position).getCase_type_name());
		// The tags are rewritten on every bind, so a recycled label reports its current row when
		// clicked.
		viewHold.caseLable.setTag(caseTypeVOList.get(position));
		viewHold.caseLable.setTag(R.id.tag_second,position);
		viewHold.caseLable.setOnClickListener(caseOnclick);
		return convertView;
	}

	private class CaseOnclick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int index=(Integer)v.getTag(R.id.tag_second);
			CaseTypeVO tempVo=(CaseTypeVO) v.getTag();
			// The callback runs before currentIndex changes, so the listener learns of the new
			// pick while the old index is still stored.
			if(onItemClick!=null){
				onItemClick.onItemClick(index, tempVo);
			}
			currentIndex=index;
			CaseTypeAdapter.this.notifyDataSetChanged();
		}
	}
	
	private class CaseTypeViewHold{
		@ViewInject(R.id.casetype_item_lable)
		private TextView caseLable;
	}
	
	public void setOnItemClick(CaseTypeOnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}


	public interface CaseTypeOnItemClick{
		void onItemClick(int position, CaseTypeVO tempVo);
	}
}
