/*
 * Shows one bid's details as a list header, with the paged list of competitive bids for it below.
 * getData builds a case-type name map from AppData's default JSON. It then inflates a fresh
 * header, fills it from bidVO, swaps it into the list, sets up the adapter and listeners once, and
 * asks for page 1. getBidList asks the controller for 20 rows per page. showUI appends list
 * results, enables load-more by comparing the row count with totalCount, and treats any other
 * successful result as a completed award. Clicking a competitive bid row sends updateCompetBid
 * with the bid id and the clicked row's id.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.UserbidInfoAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class UserBidInfoFragment extends AiFabaseFragment {
	@ViewInject(R.id.user_nickname)
	private TextView usernameview;
	@ViewInject(R.id.bidInfo_item_headimage)
	private ImageView userheadview;
	@ViewInject(R.id.bidinfo_title)
	private TextView titleView;
	@ViewInject(R.id.bidinfo_info)
	private TextView infoView;
	@ViewInject(R.id.bidinfo_time)
	private TextView timeView;
	@ViewInject(R.id.bidinfo_ares)
	private TextView aresView;
	@ViewInject(R.id.bidinfo_casetype)
	private TextView casetypeView;
	@ViewInject(R.id.bidinfo_mrak)
	private TextView markView;
	@ViewInject(R.id.user_nickname)
	private TextView usernickname;
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private UserbidInfoAdapter adapter;
	private BidVO bidVO;
	private View headerView;
	private URL_GET_BID_LIST_Cotroller controller;
	/**
	 * Maps case type ids to names, taken only from each top-level type's nested list. It is built
	 * once per fragment instance.
	 */
	private HashMap<Integer, String> caseTypeMap;
	private CaseTypeResult caseTypeResult;
	private BitmapUtils bitmapUtils;
	/**
	 * Layout params of infoView in the current header. The show-more toggle changes their height.
	 */
	private ViewGroup.LayoutParams contentParams;

	@ViewInject(R.id.image_gengduo)
	private ImageView bidGengduo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_base_listivew_fragment_layout_new, container,
				false);
		shouldClear = false;
		ViewUtils.inject(this, fragmentView);

		// sendEmptyMessageAtTime takes an absolute SystemClock.uptimeMillis time, so updateTime is
		// read on that clock.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	
	/**
	 * Holds the state the next show-more click leaves. "up" means the click expands infoView and
	 * shows the down icon. "down" means it collapses the text and shows the up icon.
	 */
	private String sign = "up";
	public BidVO getBidVO() {
		return bidVO;
	}

	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

	@Override
	public void getData() {
		// The default case-type JSON is parsed only once and cached in caseTypeResult.
		if (caseTypeResult == null) {
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// The caseTypeMap == null guard inserts the "全部案件" entry with id 0 at the list head only
		// once, even though getData runs again.
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null && caseTypeMap == null) {
			CaseTypeVO caseTypeVO = new CaseTypeVO();
			caseTypeVO.setCase_type_id(0);
			caseTypeVO.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0, caseTypeVO);
			caseTypeMap=new HashMap<Integer, String>();
			List<CaseTypeVO> caseTypeVOList=caseTypeResult.getCaseTypeVOList();

			for(int i=0;i<caseTypeVOList.size();i++){
						// Only nested lists are read. A top-level type gets a map entry only if it
						// also appears inside some nested list.
						List<CaseTypeVO> caseTypeVOListright=caseTypeVOList.get(i).getCaseTypeVOList();
						if(caseTypeVOListright!=null){
							for(CaseTypeVO caseTypeVO2right:caseTypeVOListright){
								caseTypeMap.put(caseTypeVO2right.getCase_type_id(),caseTypeVO2right.getCase_type_name());
							}
						};
			}
		}
		
		
		// The old header is kept here because headerView is replaced on the next line, and the
		// list still holds the old one.
		View oldHeader = headerView;
		headerView = mInflater.inflate(R.layout.aifa_bitinfo_layout, null);
		// Injecting into the header rebinds the annotated fields whose ids lie in it to the new
		// views. The setText calls below therefore fill this header.
		ViewUtils.inject(this, headerView);
		contentParams  = infoView.getLayoutParams();
		//显示更多
		LinearLayout showMore = (LinearLayout)headerView.findViewById(R.id.show_more);
		showMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("up".equals(sign)){
					sign = "down";
					contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					infoView.setLayoutParams(contentParams);
					bidGengduo.setImageResource(R.drawable.down);
				} else if("down".equals(sign)){
					sign = "up";
					// LayoutParams heights are in pixels, so the collapsed text is 115 px tall on
					// any screen density.
					contentParams.height = 115;
					infoView.setLayoutParams(contentParams);
					bidGengduo.setImageResource(R.drawable.up);
				}
			}
		});
		
		// With no bidVO, the header keeps the texts from its layout file.
		if (bidVO != null) {
			if(bitmapUtils==null){
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			}
			bitmapUtils.display(userheadview,bidVO.getAvatar());
			usernickname.setText(bidVO.getNickname());
			timeView.setText(bidVO.getCreate_time());
			titleView.setText(bidVO.getTitle());
			// Concatenation makes a String, so setText shows the number instead of treating it as
			// a resource id.
			markView.setText("" + bidVO.getBid_id());
			// An id missing from the map leaves casetypeView with its layout text.
			if(caseTypeMap!=null&&caseTypeMap.get(bidVO.getCase_type_id())!=null){
				casetypeView.setText(caseTypeMap.get(bidVO.getCase_type_id()));
			}
			aresView.setText(bidVO.getProvince() + " " + bidVO.getCity());
			infoView.setText(bidVO.getContent());
		}
		
		// Removes the header added by the previous call, so headers do not pile up.
		if(listView.getHeaderViewsCount() > 0)
		{
			listView.removeHeaderView(oldHeader);
		}
		
		listView.addHeaderView(headerView);

		// Only the first getData call builds the adapter and listeners. Load-more stays off until
		// showUI finds that more rows exist.
		if(adapter==null){
			adapter = new UserbidInfoAdapter(this, mInflater);
			adapter.setBidClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() != null) {
						CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v
								.getTag();
						UpdateCompetitiveBidParam competitiveBidParam = new UpdateCompetitiveBidParam();
						competitiveBidParam.setBid_id(bidVO.getBid_id());
						competitiveBidParam.setCompetitive_bid_id(competitiveBidVO.getCompetitive_bid_id());
						// controller is created in getBidList. Rows exist only after a list
						// response, and that response needs the controller.
						controller.updateCompetBid(competitiveBidParam);
					}
				}
			});
			listView.setAdapter(adapter);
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
			listView.setPullLoadEnable(false);
		}
		getBidList(true);
		super.getData();
	}
	

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null && result instanceof CompetitiveBidListResult) {
			CompetitiveBidListResult listResult = (CompetitiveBidListResult) result;
			// This is the same setup as in getData, for a result that arrives before the adapter
			// exists.
			if(adapter==null){
				adapter = new UserbidInfoAdapter(this, mInflater);
				adapter.setBidClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v.getTag() != null) {
							CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v
									.getTag();
							UpdateCompetitiveBidParam competitiveBidParam = new UpdateCompetitiveBidParam();
							competitiveBidParam.setBid_id(bidVO.getBid_id());
							competitiveBidParam.setCompetitive_bid_id(competitiveBidVO.getCompetitive_bid_id());
							controller.updateCompetBid(competitiveBidParam);
						}
					}
				});
				listView.setAdapter(adapter);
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
			// Rows are appended, because getBidList already cleared them when it asked for page 1.
			if (adapter.getCompetitiveBidList() != null){
				adapter.getCompetitiveBidList().addAll(listResult.getCompetitiveBidList());
			}else{
				adapter.setCompetitiveBidList(listResult.getCompetitiveBidList());
			}
			adapter.notifyDataSetChanged();
			// Example: with totalCount 45, the three pages bring the count to 45 and load-more is
			// switched off.
			if (adapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}else if (result != null && result instanceof BaseResult && result.getStatusCode().equals("success")) {
			// 定标成功
				showToast("定标成功！");
				bidVO.setStatus(1);
		}
		// Both indicators stop for every result, including null.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
	private void getBidList(boolean cleardate) {
		// With no bid there is no id to query, so only a toast is shown and no request is sent.
		if(bidVO==null){
			showToast("无效数据");
		}else{
		if (controller == null) {
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		CompetitiveBidListParam bidListParam = new CompetitiveBidListParam();
		bidListParam
				.setPage_size(20);
		int page = 1;
		if (!cleardate && adapter != null) {
			// The next page follows from the rows held. Example: 40 rows gives ceil(2.0) + 1 = 3,
			// and 20 rows gives page 2.
			page = (int) (Math.ceil(adapter.getCount() * 1.0
					/ 20.0)) + 1;
		}
		// A refresh empties the list before the request, so the page-1 rows appended in showUI
		// start from nothing.
		if (page == 1 && adapter != null && adapter.getCompetitiveBidList() != null && adapter.getCount() > 0) {
			adapter.getCompetitiveBidList().clear();
			adapter.notifyDataSetChanged();
		}
		bidListParam.setPage(page);
		bidListParam.setBid_id(bidVO.getBid_id());
		bidListParam
		.setPage_size(20);
		controller.getCompetiBidList(bidListParam);
		}
	}
}
