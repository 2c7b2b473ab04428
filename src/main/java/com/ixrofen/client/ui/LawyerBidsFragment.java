/*
 * Shows a paged bid list, 20 per page with the self flag set, and gives the adapter a map from
 * case-type id to name. getData builds that map once from the JSON in AppData.LAWY_CASE_TYPE_DEF,
 * then requests page 1. The controller's response comes back through showUI, which creates the
 * adapter on first use and hands it the map. It then appends the page and switches load-more
 * against totalCount. Refresh and load-more call getBids again with a page worked out from the
 * adapter's count.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.BidByLawyerAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;

public class LawyerBidsFragment extends AiFabaseFragment {

	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	
	private BidByLawyerAdapter lawyerAdapter;

	/**
	 * Null until getData first parses the case types; it holds only second-level child ids mapped
	 * to their names.
	 */
	private HashMap<Integer, String> caseTypeMap;
	
	private URL_GET_BID_LIST_Cotroller cotroller;
	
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
		// Clearing the adapter makes the next showUI build a fresh one for the new list view and
		// pass it the map again.
		lawyerAdapter = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void getData() {
		// The JSON is parsed only while caseTypeMap is null; once the map exists, caseTypeResult
		// is null and the map is kept as it is.
		CaseTypeResult caseTypeResult = caseTypeMap != null ? null
				: (CaseTypeResult) UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			caseTypeMap = new HashMap<Integer, String>();
			for (CaseTypeVO caseTypeVO : caseTypeResult.getCaseTypeVOList()) {
				// Only the children of each top-level type are added, not the top-level types
				// themselves; a repeated id keeps the last name seen.
				if (caseTypeVO.getCaseTypeVOList() != null) {
					for (CaseTypeVO caseTypeVO2right : caseTypeVO.getCaseTypeVOList()) {
						caseTypeMap.put(caseTypeVO2right.getCase_type_id(), caseTypeVO2right.getCase_type_name());
					}
				}
			}
		}
		getBids(true);
		super.getData();
	}
	
	private void getBids(boolean cleardate) {
		if (cotroller==null) {
			cotroller = new URL_GET_BID_LIST_Cotroller(this);
		}
		BidListParam bidListParam = new BidListParam();
		bidListParam.setPage_size(20);
		int page = 1;
		// Page number from the loaded count: 20 items give ceil(20/20.0)+1 = 2, 0 items give 1.
		if (!cleardate && lawyerAdapter != null) {
			page = (int) Math.ceil(lawyerAdapter.getCount() * 1.0 / 20.0) + 1;
		}
		// A refresh empties the list first, since showUI appends; the extra null check guards an
		// adapter that has no list yet.
		if (page == 1 && lawyerAdapter != null && lawyerAdapter.getBidList() != null && lawyerAdapter.getCount() > 0) {
			lawyerAdapter.getBidList().clear();
			lawyerAdapter.notifyDataSetChanged();
		}
		bidListParam.setPage(page);
		bidListParam.setSelf(1);
		cotroller.getBidListByLawyer(bidListParam);
	}
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			BidListResult listResult = (BidListResult) result;
			if (lawyerAdapter == null) {
				lawyerAdapter = new BidByLawyerAdapter(this,mInflater);
				// The map is passed only when the adapter is created, so it must be built in
				// getData before the first result arrives.
				lawyerAdapter.setCaseTypeMap(caseTypeMap);
				listView.setAdapter(lawyerAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getBids(true);
					}

					@Override
					public void onLoadMore() {
						getBids(false);
					}
				});
			}
			if (lawyerAdapter.getBidList() != null) {
				lawyerAdapter.getBidList().addAll(listResult.getBidList());
			} else {
				lawyerAdapter.setBidList(listResult.getBidList());
			}
			lawyerAdapter.notifyDataSetChanged();
			// Load-more stays on only while the adapter count is below totalCount.
			if (lawyerAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
	

}
