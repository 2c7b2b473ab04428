/*
 * Shows case types as toggleable labels that allow up to three selections, held in a map keyed by
 * case_type_id. getView highlights a label when its id is in the map and tags the label with its
 * CaseTypeVO and position. The shared click listener reports the tap to an optional
 * CaseTypeOnItemClick, then adds or removes that id. It refuses a fourth pick with a toast from
 * the host fragment, then redraws. Callers can preset the selection map or read it back.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class CaseTypeCheckAdapter extends BaseAdapter {
	private List<CaseTypeVO>caseTypeVOList;
	private LayoutInflater inflater;
	private CaseOnclick caseOnclick;
	/**
	 * Stays null until it is set or the first click creates it. setCurrentMap keeps the caller's
	 * map object, so clicks change that same map.
	 */
	private HashMap<Integer, CaseTypeVO>currentMap;
	private CaseTypeOnItemClick onItemClick;
	private AiFabaseFragment aiFabaseFragment;
	
	
	public CaseTypeCheckAdapter(AiFabaseFragment aiFabaseFragment,List<CaseTypeVO> caseTypeVOList,LayoutInflater inflater) {
		super();
		this.aiFabaseFragment=aiFabaseFragment;
		this.caseTypeVOList = caseTypeVOList;
		this.inflater=inflater;
		this.caseOnclick=new CaseOnclick();
		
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
		// Selection is matched by case_type_id rather than position, so highlights follow the ids
		// even if the list order changes.
		if(currentMap!=null&&currentMap.get(caseTypeVOList.get(position).getCase_type_id())!=null){
			viewHold.caseLable.setSelected(true);
			viewHold.caseLable.setBackgroundResource(R.drawable.aifa_casetype_bg1);
		}else{
			viewHold.caseLable.setSelected(false);
			viewHold.caseLable.setBackgroundResource(R.drawable.aifa_casetype_bg0);
		}
		viewHold.caseLable.setText(caseTypeVOList.get(position).getCase_type_name());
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
			//使用回调函数来传回是否有点击事件
			if(onItemClick!=null){
				// The callback fires before the toggle, even for a refused fourth pick, so the
				// listener sees the map as it was before this tap.
				onItemClick.onItemClick(index, tempVo);
			}
			
			if(currentMap==null){
				currentMap=new HashMap<Integer, CaseTypeVO>();
			}
				// A selected id is always removed, even when three are chosen, but an unselected
				// id is added only while fewer than three are held. With ids 1, 2 and 3 selected,
				// tapping 4 shows the toast and leaves the map unchanged, while tapping 2 drops
				// the map to two entries.
				if(currentMap.containsKey(tempVo.getCase_type_id())){
				currentMap.remove(tempVo.getCase_type_id());
			}else {
				if(currentMap.size()>=3){
					aiFabaseFragment.showToast("最多选三个！");
				}else{
					currentMap.put(tempVo.getCase_type_id(),tempVo);
				}
			}
			CaseTypeCheckAdapter.this.notifyDataSetChanged();
		}
	}
	
	private class CaseTypeViewHold{
		@ViewInject(R.id.casetype_item_lable)
		private TextView caseLable;
	}
	
	public interface CaseTypeOnItemClick{
		void onItemClick(int position, CaseTypeVO tempVo);
	}

	/**
	 * Returns null if nothing has been set or clicked yet.
	 */
	public HashMap<Integer, CaseTypeVO> getCurrentMap() {
		return currentMap;
	}

	public void setCurrentMap(HashMap<Integer, CaseTypeVO> currentMap) {
		this.currentMap = currentMap;
	}

	public void setOnItemClick(CaseTypeOnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}
}
