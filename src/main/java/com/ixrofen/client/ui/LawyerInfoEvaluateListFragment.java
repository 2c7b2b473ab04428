/*
 * Loads and pages evaluations for the lawyer id set by the hosting activity, 20 per page. getData
 * asks the controller for page 1. Results are taken by showUI(EvaluateListResult), which creates
 * the adapter and pull listener once, appends each page, and switches load-more off when the
 * adapter holds totalCount items. Refresh and load-more both call getEvaluateList again.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.user.EvaluateListParam;
import com.ixrofen.base.vo.user.EvaluateListResult;
import com.ixrofen.base.vo.user.EvaluateVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_EVALUATE_LIST_Controller;
import com.ixrofen.client.ui.adapter.LawyerEvaluateListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LawyerInfoEvaluateListFragment extends AiFabaseFragment {

	@ViewInject(R.id.lawyerinfo_evaluatelist)
	private BaseListView evaluateListview;
	
	private LawyerEvaluateListAdapter lawyerEvaluateListAdapter;
	
	private URL_GET_EVALUATE_LIST_Controller list_Controller;
	private EvaluateListParam evaluateListParam;

	/**
	 * Set through setLawyerID before the fragment loads, and copied into every request.
	 */
	int lawyerID;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_lawyerinfo_evaluatelist_layout, container,false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	
	
	@Override
	public void getData() {
		super.getData();
		getEvaluateList(true, null);
	}
	
	 
	/**
	 * 显示律师评价列表
	 */
	public void showUI(EvaluateListResult result) {
		// A null result leaves the list untouched, but the indicators below are still stopped.
		if (result != null) {
			List<EvaluateVO> list_evaluate=result.getEvaluateList();
			if(lawyerEvaluateListAdapter==null){
				lawyerEvaluateListAdapter=new LawyerEvaluateListAdapter(this, mInflater);
				evaluateListview.setAdapter(lawyerEvaluateListAdapter);
				evaluateListview.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getEvaluateList(true, null);
					}

					@Override
					public void onLoadMore() {
						getEvaluateList(false, null);
					}
				});
			}
			// Appends when the adapter already holds data, so for page 1 the rows must already
			// have been cleared by getEvaluateList.
			if (lawyerEvaluateListAdapter.getData() != null) {
				lawyerEvaluateListAdapter.getData().addAll(list_evaluate);
			} else {
				lawyerEvaluateListAdapter.setData(list_evaluate);
			}
			lawyerEvaluateListAdapter.notifyDataSetChanged();
			// Load-more turns off once the shown count reaches totalCount, for example 20 of 20.
			if (lawyerEvaluateListAdapter.getCount() >= result.getTotalCount()) {
				evaluateListview.setPullLoadEnable(false);
			} else {
				evaluateListview.setPullLoadEnable(true);
			}
		}
		evaluateListview.stopLoadMore();
		evaluateListview.stopRefresh();
	}
	/**
	 * 获取律师评价列表
	 */
	private void getEvaluateList(boolean cleardate, String searchName) {
		if (list_Controller==null) {
			list_Controller = new URL_GET_EVALUATE_LIST_Controller(this);
		}
		// A fresh parameter object is built for each request, so no page or id carries over
		// between calls.
		evaluateListParam = new EvaluateListParam();
		evaluateListParam.setLawyer_id(lawyerID);
		evaluateListParam.setPage_size(20);
		int page = 1;
		// For example, 20 loaded items give ceil(20/20.0)+1 = 2; cleardate true always asks for
		// page 1.
		if (!cleardate && lawyerEvaluateListAdapter != null) {
			page = (int) Math.ceil(lawyerEvaluateListAdapter.getCount()
					* 1.0 / 20.0) + 1;
		}
		// Rows are cleared only when some exist; an empty or not yet created adapter needs nothing
		// removed.
		if (page == 1 && lawyerEvaluateListAdapter != null && lawyerEvaluateListAdapter.getCount() > 0) {
			lawyerEvaluateListAdapter.getData().clear();
			lawyerEvaluateListAdapter.notifyDataSetChanged();
		}
		evaluateListParam.setPage(page);
		list_Controller.getEvaluateList(evaluateListParam);
	}
	public int getLawyerID() {
		return lawyerID;
	}
	public void setLawyerID(int lawyerID) {
		this.lawyerID = lawyerID;
	}
	
	
}
