/*
 * Lists the user's own bids in pages of 20, with pull-to-refresh and load-more. getData parses the
 * case-type tree into a name map and asks for page 1 through URL_GET_BID_LIST_Cotroller. showUI
 * builds the adapter on the first result, appends each page and switches load-more by totalCount.
 * onActivityResult reloads from page 1 when the request code is 1.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.BidUserAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

//我的委托-委托列表
public class UserBidsFragment extends AiFabaseFragment {
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private BidUserAdapter bidUserAdapter;
	@ViewInject(R.id.xiangqing)
	private LinearLayout xiangqing;
	private URL_GET_BID_LIST_Cotroller controller;
	private CaseTypeResult caseTypeResult;
	private HashMap<Integer, String> caseTypeMap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		fragmentView=inflater.inflate(R.layout.aifa_base_listivew_fragment_layout,container,false);
		shouldClear = false;
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		// The shared list layout has a xiangqing section that this screen hides.
		xiangqing.setVisibility(View.GONE);
		return fragmentView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		listView=null;
	}
	@Override
	public void getData() {
		//获取案件类型列表
		if (caseTypeResult == null) {
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// This runs on every getData call. Each call adds another id-0 entry at the head of the
		// cached list and builds a fresh map, but the adapter receives only the map that exists
		// when it is first created.
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			CaseTypeVO caseTypeVO = new CaseTypeVO();
			caseTypeVO.setCase_type_id(0);
			caseTypeVO.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0, caseTypeVO);
			caseTypeMap=new HashMap<Integer, String>();
			List<CaseTypeVO> caseTypeVOList=caseTypeResult.getCaseTypeVOList();

			for(int i=0;i<caseTypeVOList.size();i++){
						// Only nested lists are keyed, so top-level types have no name entries of
						// their own.
						List<CaseTypeVO> caseTypeVOListright=caseTypeVOList.get(i).getCaseTypeVOList();
						if(caseTypeVOListright!=null){
							for(CaseTypeVO caseTypeVO2right:caseTypeVOListright){
								caseTypeMap.put(caseTypeVO2right.getCase_type_id(),caseTypeVO2right.getCase_type_name());
							}
						};
			}
		}
	
		getBidList(true);
		super.getData();
	}
	private void getBidList(boolean cleardate) {
		if (controller == null) {
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		BidListParam bidListParam = new BidListParam();
		bidListParam
				.setPage_size(20);
		int page = 1;
		if (!cleardate && bidUserAdapter != null) {
			// Example: 20 rows held gives page 2, and 40 rows gives page 3.
			page = (int) (Math.ceil(bidUserAdapter.getCount() * 1.0
					/ 20.0)) + 1;
		}
		// Refreshing clears the rows first, so page 1 is appended to an empty list.
		if (page == 1 && bidUserAdapter != null && bidUserAdapter.getCount() > 0) {
			bidUserAdapter.getBidList().clear();
			bidUserAdapter.notifyDataSetChanged();
		}
		//只查询我发布的
		bidListParam.setSelf(1);
		bidListParam.setPage(page);
		controller.getBidList(bidListParam);
	}
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			// Any non-null result is cast to BidListResult. A result of another type throws
			// ClassCastException.
			BidListResult listResult = (BidListResult) result;
			if(bidUserAdapter==null){
				bidUserAdapter = new BidUserAdapter(this, mInflater);
				bidUserAdapter.setSelf(true);
				bidUserAdapter.setCaseTypeMap(caseTypeMap);
			}
			// The list gets the adapter and refresh listeners only when no adapter is attached
			// yet, which is on the first result for this view.
			if(listView.getAdapter()==null){
				listView.setAdapter(bidUserAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						 getBidList(true);
					}
					
					@Override
					public void onLoadMore() {
						 getBidList(false);
					}
				});
			}
			
			// Each page is appended to the adapter's existing list. Only the first page sets the
			// list.
			if (bidUserAdapter.getBidList() != null){
				bidUserAdapter.getBidList().addAll(listResult.getBidList());
			}else{
				bidUserAdapter.setBidList(listResult.getBidList());
			}
			bidUserAdapter.notifyDataSetChanged();
			// Example: with totalCount 30, pages 1 and 2 give 30 rows and load-more is turned off.
			if (bidUserAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		//刷新消息的提示
		StaticConstant.getInstance().updateUserRemind();
		
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 triggers a reload, whatever resultCode is.
		if(requestCode==1){
			getBidList(true);
		}
	};
}
