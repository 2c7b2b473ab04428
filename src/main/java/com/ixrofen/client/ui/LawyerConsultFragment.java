/*
 * Shows consult records in pages of 20, using a plain page parameter with no self flag. getData
 * asks for page 1. The controller's response arrives in showUI, which creates the adapter and pull
 * listener once, appends the page, and enables load-more only while fewer than totalCount rows are
 * shown. Refresh and load-more call getLawyerConsult again with a page worked out from the
 * adapter's count.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_LAWYER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.LawyerConsultAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawyerConsultFragment extends AiFabaseFragment {
	
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	
	private LawyerConsultAdapter consultAdapter;
	
	private URL_LAWYER_CONSULT_Controller controller;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		shouldClear=false;
		
		fragmentView = inflater.inflate(R.layout.aifa_base_listivew_fragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageDelayed(6, updateTime);
		return fragmentView;
	}
	
	@Override
	public void onDestroyView() {
		// Nulling the adapter lets the next showUI bind a new one to the re-inflated list view.
		consultAdapter = null;
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
	}
	@Override
	public void getData() {
		getLawyerConsult(true);
		super.getData();
	}
	/**
	 * 获取律师的咨询记录
	 */
	private void getLawyerConsult(boolean cleardate) {
		if (controller==null) {
			controller = new URL_LAWYER_CONSULT_Controller(this);
		}
		BasePageParam basePageParam = new BasePageParam();
		basePageParam.setPage_size(20);
		int page = 1;
		// For example, 60 loaded rows give ceil(60/20.0)+1 = 4; an adapter not yet created forces
		// page 1.
		if (!cleardate && consultAdapter!=null) {
			page=(int) Math.ceil(consultAdapter.getCount() * 1.0 / 20.0) + 1;
		}
		// Page 1 clears existing rows first, because showUI always appends to the adapter's list.
		if (page == 1 && consultAdapter != null && consultAdapter.getCount() > 0) {
			consultAdapter.getConsultList().clear();
			consultAdapter.notifyDataSetChanged();
		}
		basePageParam.setPage(page);
		controller.getLawyerConsult(basePageParam);
	}
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			LawyerConsultResult listResult = (LawyerConsultResult) result;
			if (consultAdapter == null) {
				consultAdapter = new LawyerConsultAdapter(this,mInflater);
				listView.setAdapter(consultAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getLawyerConsult(true);
					}
					
					@Override
					public void onLoadMore() {
						getLawyerConsult(false);
					}
				});
			}
			// Appends to the existing list, or hands over the page's list when the adapter has
			// none yet.
			if (consultAdapter.getConsultList() != null) {
				consultAdapter.getConsultList().addAll(listResult.getConsultList());
			} else {
				consultAdapter.setConsultList(listResult.getConsultList());
			}
			consultAdapter.notifyDataSetChanged();
			if (consultAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// The indicators are stopped even for a null result, so a failed request does not leave
		// the list spinning.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
	
}
