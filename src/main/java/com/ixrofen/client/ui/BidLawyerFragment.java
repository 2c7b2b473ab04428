/*
 * Lists legal-affairs tenders under a list header that holds three filter grids: case type, status
 * and sort order. A grid click changes one filter field and reloads from page 1, but only when the
 * value actually changes. getBidList builds each request from the filters, the province and city
 * in searchVo, and a page number derived from the rows already loaded. Results come back through
 * showUI, which appends rows and enables load more while rows remain. Case types come from bundled
 * JSON with an "all cases" entry added at id 0, and their id-to-name map is passed to the list
 * adapter.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.BidLawyerAdapter;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.ExpandGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投标-法律事务招标列表
 * 
 *
 */
public class BidLawyerFragment extends AiFabaseFragment {
	@ViewInject(R.id.bid_user_publish_type_gridview)
	private ExpandGridView caseGridView;
	@ViewInject(R.id.bid_user_publish_need_gridview)
	private ExpandGridView needGridView;
	@ViewInject(R.id.bid_user_publish_sort_gridview)
	private ExpandGridView sortGridView;
	
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	
	private CaseTypeAdapter caseTypeAdapter;
	private CaseTypeAdapter needAdapter;
	private CaseTypeAdapter sortAdapter;
	@ViewInject(R.id.bid_lawyer_header_area_layout)
	private LinearLayout headerAreaLayout;
	@ViewInject(R.id.bid_lawyer_header_area_textview)
	private TextView headerArea;
	/**
	 * Created empty in onCreate; its province and city go into every request.
	 */
	private SearchVo searchVo;//城市，省级
	private View headerView;
	/**
	 * Maps case type id to name; it is built once, together with the case type adapter.
	 */
	private HashMap<Integer, String> caseTypeMap;
	private BidLawyerAdapter bidLawyerAdapter;
	private URL_GET_BID_LIST_Cotroller controller;
	
	/**
	 * Filter state sent with every request: case type 0 means all cases; status -1 is
	 * unrestricted, 0 is open and 1 is ended; sortID -1 is the default and leaves sort null.
	 */
	private int caseTypeId=0,status=-1,sortID=-1;
	private String sort=null;
	private CaseTypeResult caseTypeResult;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchVo=new SearchVo();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		// The view is inflated anew on every call, so getData rebinds the header, the grids and
		// the list adapter each time.
		fragmentView = inflater.inflate(
				R.layout.aifa_base_listivew_fragment_layout, container,
				false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void getData() {
		// The header is inflated on every getData and then injected, so the grid and area fields
		// point at its new views.
		headerView = mInflater.inflate(R.layout.aifa_bid_lawyer_header_layout,
				null);
		ViewUtils.inject(this, headerView);
		
		// The JSON is parsed only once per fragment and kept, so later getData calls reuse the
		// same list, which already holds the "all cases" entry.
		if (caseTypeResult == null) {
			caseTypeResult = (CaseTypeResult) UtilGsonTransform
					.fromJson(
							AppData.LAWY_CASE_TYPE_DEF,
							CaseTypeResult.class);
		}
		if (caseTypeResult != null
				&& caseTypeResult.getCaseTypeVOList() != null) {
			// The "all cases" entry is inserted only when the adapter is first built, so it is
			// never added twice to the cached list.
			if (caseTypeAdapter == null) {
				CaseTypeVO caseTypeVOAll=new CaseTypeVO();
				caseTypeVOAll.setCase_type_id(0);
				caseTypeVOAll.setCase_type_name("全部案件");
				caseTypeResult.getCaseTypeVOList().add(0, caseTypeVOAll);
				
				caseTypeMap=new HashMap<Integer, String>();
				for (int i = 0; i < caseTypeResult.getCaseTypeVOList().size(); i++) {
					caseTypeMap.put(caseTypeResult.getCaseTypeVOList().get(i).getCase_type_id(), caseTypeResult.getCaseTypeVOList().get(i).getCase_type_name());
				}
				caseTypeAdapter = new CaseTypeAdapter(
						caseTypeResult.getCaseTypeVOList(), mInflater, 0);
				caseTypeAdapter.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
					@Override
					public void onItemClick(int position, CaseTypeVO vo) {
						// Reloads only on a real change; tapping the item that is already selected
						// sends no request.
						if(caseTypeId!=vo.getCase_type_id()){
							caseTypeId=vo.getCase_type_id();
							getBidList(true);
						}
					}
				});
			}
			caseGridView.setAdapter(caseTypeAdapter);
		}
		// Status options; their ids -1, 0 and 1 become the status value sent with each request.
		if(needAdapter==null){
			CaseTypeVO vo1=new CaseTypeVO();
			vo1.setCase_type_name("不限");
			vo1.setCase_type_id(-1);
			CaseTypeVO vo2=new CaseTypeVO();
			vo2.setCase_type_name("招标中");
			vo2.setCase_type_id(0);
			CaseTypeVO vo3=new CaseTypeVO();
			vo3.setCase_type_name("已结束");
			vo3.setCase_type_id(1);
			List<CaseTypeVO> list=new ArrayList<CaseTypeVO>();
			list.add(vo1);list.add(vo2);list.add(vo3);
			needAdapter=new CaseTypeAdapter(list,mInflater,0);
			needAdapter.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
				
				@Override
				public void onItemClick(int position, CaseTypeVO vo) {
					if(status!=vo.getCase_type_id()){
						status=vo.getCase_type_id();
						getBidList(true);
					}
				}
			});
		}
		needGridView.setAdapter(needAdapter);
		if(sortAdapter==null){
			CaseTypeVO vo1=new CaseTypeVO();
			vo1.setCase_type_name("默认");
			vo1.setCase_type_id(-1);
			CaseTypeVO vo2=new CaseTypeVO();
			vo2.setCase_type_name("发布时间");
			vo2.setCase_type_id(0);
			CaseTypeVO vo3=new CaseTypeVO();
			vo3.setCase_type_name("参与人数");
			vo3.setCase_type_id(1);
			List<CaseTypeVO> list=new ArrayList<CaseTypeVO>();
			list.add(vo1);list.add(vo2);list.add(vo3);
			sortAdapter=new CaseTypeAdapter(list,mInflater,0);
			sortAdapter.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
				@Override
				public void onItemClick(int position, CaseTypeVO vo) {
					if(sortID!=vo.getCase_type_id()){
						sortID=vo.getCase_type_id();
						// Maps the sort option to a field name; an unknown id leaves sort
						// unchanged.
						switch (sortID) {
						case -1:
							sort=null;
							break;
						case 0:
							sort="create_time";
							break;
						case 1:
							sort="competitive_num";
							break;
						default:
							break;
						}
						getBidList(true);
					}
				}
			});
		}
		sortGridView.setAdapter(sortAdapter);
		
		if (listView.getHeaderViewsCount() > 0)
			listView.removeHeaderView(headerView);
		listView.addHeaderView(headerView);
		if(bidLawyerAdapter==null){
			bidLawyerAdapter=new BidLawyerAdapter(this, mInflater);
			bidLawyerAdapter.setCaseTypeMap(caseTypeMap);
			listView.setAdapter(bidLawyerAdapter);
		}
		// A rebuilt view's list gets the pull listeners again, as it gets the adapter below.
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
		listView.setAdapter(bidLawyerAdapter);
		// Both pull actions start disabled; showUI turns load more on when more rows exist.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		getBidList(true);
		super.getData();
	}
	
	/**
	 * 获取招标列表
	 * 
	 * @param cleardate
	 */
	private void getBidList(boolean cleardate) {
		// The controller is created once and reused, with this fragment as its receiver.
		if (controller == null) {
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		BidListParam bidListParam = new BidListParam();
		bidListParam.setPage_size(20);
		int page = 1;
		
		// The next page for load more comes from the loaded rows at 20 per page; for example, 40
		// rows give ceil(2.0)+1 = 3, and 45 rows give ceil(2.25)+1 = 4.
		if (!cleardate && bidLawyerAdapter != null) {
			page = (int) Math.ceil(bidLawyerAdapter.getCount() * 1.0
					/ 20.0) + 1;
		}
		
		// Loading page 1 clears the rows on screen before the request, so the new results replace
		// them instead of being appended.
		if (page == 1 && bidLawyerAdapter != null
				&& bidLawyerAdapter.getBidList() != null
				&& bidLawyerAdapter.getCount() > 0) {
			bidLawyerAdapter.getBidList().clear();
			bidLawyerAdapter.notifyDataSetChanged();
		}
		bidListParam.setCase_type_id(caseTypeId);
		bidListParam.setProvince(searchVo.getProvince());
		bidListParam.setCity(searchVo.getCity());
		bidListParam.setStatus(status);
		bidListParam.setField(sort);
		bidListParam.setPage(page);
		controller.getBidList(bidListParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		BidListResult listResult;
		if (result != null) {
			listResult = (BidListResult) result;
			// If results arrive before getData has set up the adapter, one is created here with
			// the same map and pull listeners.
			if (bidLawyerAdapter == null) {
				bidLawyerAdapter = new BidLawyerAdapter(this, mInflater);
				bidLawyerAdapter.setCaseTypeMap(caseTypeMap);
				listView.setAdapter(bidLawyerAdapter);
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
			// Appends to the adapter's existing list, or adopts the result list when the adapter
			// has none.
			if (bidLawyerAdapter.getBidList() != null) {
				bidLawyerAdapter.getBidList().addAll(listResult.getBidList());
			} else {
				bidLawyerAdapter.setBidList(listResult.getBidList());
			}
			bidLawyerAdapter.notifyDataSetChanged();

			// For example, 40 rows shown out of a total of 55 keeps load more on, and 55 of 55
			// turns it off.
			if (bidLawyerAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both indicators are stopped even for a null result, so the list is not left showing
		// refresh or load activity.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	
}
