/*
 * Shows the FAQ list with a single request, with pull refresh and load more turned off. getData
 * asks a controller, created once and then reused, for the list with an empty BaseParam. showUI
 * casts a non-null result to FaqResult, builds the adapter on the first result and replaces the
 * adapter's list.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.FaqResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_FAQ_LIST_Controller;
import com.ixrofen.client.ui.adapter.QuestionListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 常见问题
 *
 */
public class QuestionFragment extends AiFabaseFragment{
	private URL_GET_FAQ_LIST_Controller controller;
	
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	
	private QuestionListAdapter listAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		shouldClear = false;
		
		fragmentView = inflater.inflate(
				R.layout.aifa_questionfragment_layout, container, false);
		
		ViewUtils.inject(this, fragmentView);
		
		// Message 6 is scheduled at the absolute uptime held in updateTime, not after a relative
		// delay.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		
		return fragmentView;
	}
	
	@Override
	public void onDestroyView() {
		// Nulling the adapter makes showUI build a new one for the next view's list, instead of
		// keeping an adapter bound to the destroyed list view.
		listAdapter = null;
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void getData() {
		getFaqList(true);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		super.getData();
	}
	
	/**
	 * 
	 * @param cleardate 未使用
	 */
	private void getFaqList(boolean cleardate) {
		if (controller == null) {
			controller = new URL_GET_FAQ_LIST_Controller(this);
		}
		controller.getFaQList(new BaseParam());
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		
		if (result != null) {
			FaqResult listResult = (FaqResult)result;
			
			if (listAdapter == null) {
				listAdapter = new QuestionListAdapter(this, mInflater);
				listView.setAdapter(listAdapter);
			}
			listAdapter.setFaqList(listResult.getFaqList());
			listAdapter.notifyDataSetChanged();
		}
		super.showUI(result);
	}
}
