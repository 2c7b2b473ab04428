/*
 * Shows the detail page for one bid: a header view with the poster, case type, region, description
 * and a price block that depends on the bid type, above a paged list of competitive bids. The
 * caller sets the bid with setBidVO before getData runs; getData builds the case-type map, fills
 * the header from that bid and requests page one. showUI takes each CompetitiveBidListResult,
 * replaces the bid with the one returned, redraws the header and appends the rows to the adapter.
 * Later pages are requested through the list's load-more callback, which getBidList turns into a
 * page number from the rows already held.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.UserbidSquareInfoAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.CollapsibleTextView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.List;

public class BidInfoFragment extends AiFabaseFragment {

	/**
	 * Header inflated apart from fragmentView and added to the list in getData, so every header
	 * widget below is looked up here rather than injected.
	 */
	private View headView;
	private LinearLayout fenxian_layout;
	private LinearLayout fenxian_baselawyerprice_layout;
	private LinearLayout fenxian_houqilawyerprice_layout;
	private LinearLayout fenxian_baozhengprice_layout;
	private LinearLayout fenxian_butie_baozheng_layout;
	private LinearLayout fenxian_butie_lawyer_layout;
	private TextView fengxian_baselawyer_price;
	private TextView fengxian_houqilawyer_price;
	private TextView fengxian_baozheng_price;
	private TextView fenxian_butie_baozheng_price;
	private TextView fenxian_butie_lawyer_price;

	private LinearLayout putong_layout;
	private LinearLayout putong_bidbaojia_layout;
	private LinearLayout putong_baozhengprice_layout;
	private LinearLayout putong_butie_baozheng_layout;
	private LinearLayout putong_butie_lawyer_layout;
	private TextView putong_bidbaojia_price;
	private TextView putong_baozheng_price;
	private TextView putong_butie_baozheng_price;
	private TextView putong_butie_lawyer_price;

	private LinearLayout zhaopin_layout;
	private TextView zhaopin_price;
	private LinearLayout zhuanxiang_bid_layout;
	private TextView zhuanxiang_price;

	private RelativeLayout bid_add_desc;
	private RelativeLayout bid_lawyer_list;

	private RoundedCornerImageView imageview;
	private TextView usernameview;
	private TextView timeView;
	private ImageView img_1;
	private ImageView img_2;
	private ImageView img_jiaji;

	private TextView markView;
	private TextView casetypeView; // 案件类型
	private TextView bid_xuqiu;
	private TextView aresView; // 案件地区
	/**
	 * Its layout params are captured in getData and reused by jianjie to resize the description.
	 */
	private CollapsibleTextView infoView; // 案件描述
	
	public TextView top_text;
	public TextView time;
	public LinearLayout time_linea;
	private TextView text;
	private View line2;

	@ViewInject(R.id.bid_lawyer_listview)
	private BaseListView listView;

	private BidVO bidVO;
	private BitmapUtils bitmapUtils;
	private CaseTypeResult caseTypeResult;
	/**
	 * Maps second-level case type ids to their names; filled once per fragment in getData and read
	 * by initView.
	 */
	private HashMap<Integer, String> caseTypeMap;
	private URL_GET_BID_LIST_Cotroller controller;
	/**
	 * Created on the first list result and kept, so later pages append to its list instead of
	 * replacing it.
	 */
	private UserbidSquareInfoAdapter adapter = null;

	@ViewInject(R.id.bidinfo_info)
	private TextView bidDesc;
	@ViewInject(R.id.image_gengduo)
	private ImageView bidGengduo;

	/**
	 * Shared with bidDesc by jianjie; it stays null until getData has run.
	 */
	private ViewGroup.LayoutParams infoParams;
	/**
	 * Holds "up" or "down" and decides which height jianjie applies next; it starts at "up".
	 */
	private String sign = "up";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reuses the application's shared BitmapUtils; initView repeats this check in case the
		// view is recreated.
		if (bitmapUtils == null) {
			AiFaApplication.getInstance();
			bitmapUtils = AiFaApplication.getBitmapUtils();
		}
		shouldClear = false;
		fragmentView = inflater.inflate(
				R.layout.aifa_bidinfo_detail_layout2, container, false);
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.aifa_bidinfo_detail_layout2_head_view2, null);
		// Runs before ViewUtils.inject because the head view is not part of fragmentView, so
		// injection cannot reach its widgets.
		initHeadView();
		ViewUtils.inject(this, fragmentView);
		// Posts message 6 to the inherited handler at the inherited updateTime.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	/**
	 * 初始化发单头信息布局
	 */
	private void initHeadView() {
		imageview = (RoundedCornerImageView) headView
				.findViewById(R.id.bidInfo_item_headimage);
		usernameview = (TextView) headView.findViewById(R.id.user_nickname);
		timeView = (TextView) headView.findViewById(R.id.bidinfo_time);
		img_1 = (ImageView) headView.findViewById(R.id.img_1);
		img_2 = (ImageView) headView.findViewById(R.id.img_2);
		img_jiaji = (ImageView) headView.findViewById(R.id.img_jiaji);
		markView = (TextView) headView.findViewById(R.id.bidinfo_mrak);
		casetypeView = (TextView) headView.findViewById(R.id.bid_type);
		bid_xuqiu = (TextView) headView.findViewById(R.id.bid_xuqiu);
		aresView = (TextView) headView.findViewById(R.id.bidinfo_ares);
		infoView = (CollapsibleTextView) headView
				.findViewById(R.id.bidinfo_info);

		// 费用范围
		fenxian_layout = (LinearLayout) headView
				.findViewById(R.id.fenxian_layout);
		fenxian_baselawyerprice_layout = (LinearLayout) headView
				.findViewById(R.id.fenxian_baselawyerprice_layout);
		fenxian_houqilawyerprice_layout = (LinearLayout) headView
				.findViewById(R.id.fenxian_houqilawyerprice_layout);
		fenxian_baozhengprice_layout = (LinearLayout) headView
				.findViewById(R.id.fenxian_baozhengprice_layout);
		fenxian_butie_baozheng_layout = (LinearLayout) headView
				.findViewById(R.id.fenxian_butie_baozheng_layout);
		fenxian_butie_lawyer_layout = (LinearLayout) headView
				.findViewById(R.id.fenxian_butie_lawyer_layout);
		fengxian_baselawyer_price = (TextView) headView
				.findViewById(R.id.fengxian_baselawyer_price);
		fengxian_houqilawyer_price = (TextView) headView
				.findViewById(R.id.fengxian_houqilawyer_price);
		fengxian_baozheng_price = (TextView) headView
				.findViewById(R.id.fengxian_baozheng_price);
		fenxian_butie_baozheng_price = (TextView) headView
				.findViewById(R.id.fenxian_butie_baozheng_price);
		fenxian_butie_lawyer_price = (TextView) headView
				.findViewById(R.id.fenxian_butie_lawyer_price);

		// 一般悬赏
		putong_layout = (LinearLayout) headView.findViewById(R.id.putong_layout);
		putong_bidbaojia_layout = (LinearLayout) headView
				.findViewById(R.id.putong_bidbaojia_layout);
		putong_baozhengprice_layout = (LinearLayout) headView
				.findViewById(R.id.putong_baozhengprice_layout);
		putong_butie_baozheng_layout = (LinearLayout) headView
				.findViewById(R.id.putong_butie_baozheng_layout);
		putong_butie_lawyer_layout = (LinearLayout) headView
				.findViewById(R.id.putong_butie_lawyer_layout);
		putong_bidbaojia_price = (TextView) headView
				.findViewById(R.id.putong_bidbaojia_price);
		putong_baozheng_price = (TextView) headView
				.findViewById(R.id.putong_baozheng_price);
		putong_butie_baozheng_price = (TextView) headView
				.findViewById(R.id.putong_butie_baozheng_price);
		putong_butie_lawyer_price = (TextView) headView
				.findViewById(R.id.putong_butie_lawyer_price);

		// 招聘律师
		zhaopin_layout = (LinearLayout) headView
				.findViewById(R.id.zhaopin_layout);
		zhaopin_price = (TextView) headView.findViewById(R.id.zhaopin_price);

		// 专享悬赏
		zhuanxiang_bid_layout = (LinearLayout) headView
				.findViewById(R.id.zhuanxiang_bid_layout);
		zhuanxiang_price = (TextView) headView
				.findViewById(R.id.zhuanxiang_price);

		bid_add_desc = (RelativeLayout) headView
				.findViewById(R.id.bid_add_desc);
		bid_lawyer_list = (RelativeLayout) headView
				.findViewById(R.id.bid_lawyer_list);
		
		time_linea=(LinearLayout) headView.findViewById(R.id.time_linea);
		top_text=(TextView) headView.findViewById(R.id.top_text);
		time=(TextView) headView.findViewById(R.id.time);
		text=(TextView) headView.findViewById(R.id.text);
		line2=(View) headView.findViewById(R.id.line2);
	};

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
		// Must run before jianjie, which writes its height into these params.
		infoParams = infoView.getLayoutParams();
		// The header is added as a non-selectable row, so a tap on it does not count as a list
		// item click.
		listView.addHeaderView(headView, null, false);
		listView.setPullRefreshEnable(false);

		// Parses the bundled case-type JSON only on the first call; the parsed result is kept for
		// later calls.
		if (caseTypeResult == null) {
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// The caseTypeMap null check stops the "全部案件" entry from being inserted again when getData
		// runs a second time on the same caseTypeResult.
		if (caseTypeResult != null && (caseTypeResult.getCaseTypeVOList() != null) && caseTypeMap == null) {
			CaseTypeVO caseTypeVO = new CaseTypeVO();
			caseTypeVO.setCase_type_id(0);
			caseTypeVO.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0, caseTypeVO);

			caseTypeMap = new HashMap<Integer, String>();

			List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			// Only the children of each top-level entry are mapped, so a bid whose case_type_id is
			// a top-level id (or 0) has no name here and initView leaves the type text unchanged.
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				List<CaseTypeVO> caseTypeVOListright = caseTypeVOList.get(i).getCaseTypeVOList();

				if (caseTypeVOListright != null) {
					for (CaseTypeVO caseTypeVO2right : caseTypeVOListright) {
						caseTypeMap.put(caseTypeVO2right.getCase_type_id(), caseTypeVO2right.getCase_type_name());
					}
				}

			}
		}
		// Draws the header from the bid passed to setBidVO; showUI draws it again once the server
		// returns its own copy of the bid.
		initView();
		// true asks for page one and clears any rows already held.
		getBidList(true);

		super.getData();
	}

	private void initView() {
		// These two rows are hidden on every redraw, including the early return when no bid is
		// set.
		time_linea.setVisibility(View.GONE);
		bid_add_desc.setVisibility(View.GONE);
		if (bidVO == null) {
			return;
		}

		if (bitmapUtils == null) {
			AiFaApplication.getInstance();
			bitmapUtils = AiFaApplication.getBitmapUtils();
		}

		bitmapUtils.display(imageview, bidVO.getAvatar());
		usernameview.setText(bidVO.getNickname());
		timeView.setText(bidVO.getCreate_time());
		markView.setText("" + bidVO.getBid_id());

		// Skips the text when the id is missing from the map instead of showing "null".
		if (caseTypeMap != null && caseTypeMap.get(bidVO.getCase_type_id()) != null) {
			casetypeView.setText(caseTypeMap.get(bidVO.getCase_type_id()));
		}

		bid_xuqiu.setText(bidVO.getBid_type_name());
		aresView.setText(bidVO.getProvince() + " " + bidVO.getCity());

		infoView.setDesc(bidVO.getContent());
		
		
		// Type 7 shows the urgent icon and also falls into the ordinary price block in the switch
		// below.
		if(bidVO.getBid_type_id()==7){  // 加急时显示加急图标
			img_jiaji.setVisibility(View.VISIBLE);
		}else{
			img_jiaji.setVisibility(View.INVISIBLE);
		}

		// When both subsidies are positive img_1 shows the deposit icon and img_2 the lawyer icon;
		// when only one is positive, img_2 carries that icon and img_1 is removed, so the single
		// icon keeps the same slot.
		if (bidVO.getSubsidy_desposit() > 0 && bidVO.getSubsidy_lawyer() > 0) {
			img_1.setVisibility(View.VISIBLE);
			img_2.setVisibility(View.VISIBLE);
			img_1.setBackgroundResource(R.drawable.butie_baozhengjin);
			img_2.setBackgroundResource(R.drawable.butie_lawyerprice);
		} else if (bidVO.getSubsidy_desposit() > 0) {
			img_1.setVisibility(View.GONE);
			img_2.setVisibility(View.VISIBLE);
			img_2.setBackgroundResource(R.drawable.butie_baozhengjin);
		} else if (bidVO.getSubsidy_lawyer() > 0) {
			img_1.setVisibility(View.GONE);
			img_2.setVisibility(View.VISIBLE);
			img_2.setBackgroundResource(R.drawable.butie_lawyerprice);
		} else {
			img_1.setVisibility(View.GONE);
			img_2.setVisibility(View.GONE);
		}

		// Every price block is hidden first, so only the one chosen by the bid type stays visible,
		// and an unknown type shows none.
		putong_layout.setVisibility(View.GONE);
		fenxian_layout.setVisibility(View.GONE);
		zhuanxiang_bid_layout.setVisibility(View.GONE);
		zhaopin_layout.setVisibility(View.GONE);

		// Types 1, 5, 6 and 7 use the ordinary block; 2 and 8 to 14 show only high_price; 3 shows
		// the risk-sharing block; 4 shows the salary block.
		switch (bidVO.getBid_type_id()) {
		case 1:
		case 5:
		case 6:
		case 7:
			putong_layout.setVisibility(View.VISIBLE);
			putong_bidbaojia_price.setText("¥" + bidVO.getLow_price() + "-"
					+ bidVO.getHigh_price());
			putong_baozheng_price.setText("¥" + bidVO.getDeposit());
			if (bidVO.getSubsidy_desposit() > 0) {
				putong_butie_baozheng_layout.setVisibility(View.VISIBLE);
				putong_butie_baozheng_price.setText("¥"
						+ bidVO.getSubsidy_desposit());
			} else {
				putong_butie_baozheng_layout.setVisibility(View.GONE);
			}

			if (bidVO.getSubsidy_lawyer() > 0) {
				putong_butie_lawyer_layout.setVisibility(View.VISIBLE);
				putong_butie_lawyer_price.setText("¥"
						+ bidVO.getSubsidy_lawyer());
			} else {
				putong_butie_lawyer_layout.setVisibility(View.GONE);
			}
			break;
		case 2:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			zhuanxiang_bid_layout.setVisibility(View.VISIBLE);
			zhuanxiang_price.setText("¥" + bidVO.getHigh_price());
			break;
		case 3:
			fenxian_layout.setVisibility(View.VISIBLE);
			fengxian_baselawyer_price.setText("¥" + bidVO.getLow_price() + "-"
					+ bidVO.getHigh_price());
			fengxian_baozheng_price.setText("¥" + bidVO.getDeposit());
			// The ratio is shown as a percentage of the recovered amount; a ratio of 20 gives
			// "¥回款金额的20%".
			fengxian_houqilawyer_price.setText("¥回款金额的"
					+ bidVO.getSubjoin_price_ratio() + "%");
			if (bidVO.getSubsidy_desposit() > 0) {
				fenxian_butie_baozheng_layout.setVisibility(View.VISIBLE);
				fenxian_butie_baozheng_price.setText("¥"
						+ bidVO.getSubsidy_desposit());
			} else {
				fenxian_butie_baozheng_layout.setVisibility(View.GONE);
			}

			if (bidVO.getSubsidy_lawyer() > 0) {
				fenxian_butie_lawyer_layout.setVisibility(View.VISIBLE);
				fenxian_butie_lawyer_price.setText("¥"
						+ bidVO.getSubsidy_lawyer());
			} else {
				fenxian_butie_lawyer_layout.setVisibility(View.GONE);
			}
			break;
		case 4:
			zhaopin_layout.setVisibility(View.VISIBLE);
			// Prints high_salary before low_salary, so salaries 8000 and 5000 appear as
			// "¥8000-5000".
			zhaopin_price.setText("¥" + bidVO.getHigh_salary() + "-"
					+ bidVO.getLow_salary());
			break;
		default:
			break;
		}

	}

	/**
	 * cleardate true means page one; false computes the next page from the adapter's row count.
	 */
	private void getBidList(boolean cleardate) {
		// Without a bid there is no bid_id to query, so the request is skipped and only a toast is
		// shown.
		if (bidVO == null) {
			showToast("无效数据");
			return;
		}
		if (controller == null) {
			// The controller is built once with this fragment and reused for every page.
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		CompetitiveBidListParam bidListParam = new CompetitiveBidListParam();
		bidListParam.setPage_size(20);

		int page = 1;
		if ((!cleardate) && (adapter != null)) {
			// Pages hold 20 rows, so 40 rows give ceil(2.0)+1 = page 3, and 45 rows give
			// ceil(2.25)+1 = page 4, which requests past the partial page.
			page = (int) Math.ceil(((adapter.getCount() * 1.0) / 20)) + 1;
		}

		// A page-one request empties the adapter first, because showUI appends results to the
		// existing list.
		if ((page == 1) && (adapter != null)
				&& (adapter.getCompetitiveBidList() != null)
				&& (adapter.getCount() > 0)) {
			adapter.getCompetitiveBidList().clear();
			adapter.notifyDataSetChanged();
		}
		bidListParam.setPage(page);
		bidListParam.setBid_id(bidVO.getBid_id());
		bidListParam.setPage_size(20);
		controller.getCompetiBidList(bidListParam);

	}

	@Override
	public <T extends BaseResult> void showUI(T result) {

		// Other result types and null skip the update but still reach the stop calls below.
		if ((result != null) && (result instanceof CompetitiveBidListResult)) {
			CompetitiveBidListResult listResult = (CompetitiveBidListResult) result;

			// 更新发单内容
			bidVO = listResult.getBid();
			initView();
			if (adapter == null) {
				adapter = new UserbidSquareInfoAdapter(this, mInflater);
			}
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			}
			// The listener is replaced on every result; refresh reloads page one and load-more
			// asks for the following page.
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

			// Appends to the adapter's list when it has one; the first result hands its list to
			// the adapter instead.
			if (adapter.getCompetitiveBidList() != null) {
				adapter.getCompetitiveBidList().addAll(
						listResult.getCompetitiveBidList());
			} else {
				adapter.setCompetitiveBidList(listResult.getCompetitiveBidList());
			}
			adapter.notifyDataSetInvalidated();
			// Load-more is turned off once the rows held reach the server's totalCount, e.g. 20
			// rows with a total of 20.
			if (adapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}

			if (adapter.getCount() == 0) { // 重新显示标题（无数据时，不显示标题）
				bid_lawyer_list.setVisibility(View.GONE);
			} else {
				bid_lawyer_list.setVisibility(View.VISIBLE);
			}
		}
		// Always called so that a pending refresh or load-more indicator stops, even when the
		// result is ignored.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@OnClick(R.id.bid_add_desc)
	private void jianjie(View v) {
		if ("up".equals(sign)) {
			sign = "down";
			infoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			bidDesc.setLayoutParams(infoParams);
			bidGengduo.setImageResource(R.drawable.down);
		} else if ("down".equals(sign)) {
			sign = "up";
			infoParams.height = 115;
			bidDesc.setLayoutParams(infoParams);
			bidGengduo.setImageResource(R.drawable.up);
		}

	}

	/**
	 * Must be called before getData, since getBidList does not send a request while the bid is
	 * null.
	 */
	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

}
