/*
 * Shows one bid posted by the current user as a header above a paged list of competing bids from
 * lawyers, and lets the user pick a winner, confirm the work is done or add to the description.
 * getData builds the case-type map and the click handlers, then getBidList asks the list
 * controller for page 1. showUI handles the list response: it takes the BidVO from the response,
 * fills the header through initView and appends or replaces the adapter's rows. The agree,
 * complete and zero-price balance-pay dialogs each send a request through their own controller.
 * Their result handlers reload the list from page 1 and, for some bid types, broadcast a
 * "push.bid.next" step. bidVO must be set through setBidVO before getData, because getBidList
 * needs its id.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.controller.URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.ui.adapter.UserbidInfoNewAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.CollapsibleTextView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class UserBidInfoNewFragment extends AiFabaseFragment {
	/**
	 * Created lazily by whichever of getBidList or the agree dialog runs first, then shared by
	 * both for list loading and for choosing the winning bid.
	 */
	private URL_GET_BID_LIST_Cotroller controller;
	/**
	 * Set from outside through setBidVO before loading, then replaced by the BidVO in each list
	 * response inside showUI.
	 */
	private BidVO bidVO;
	/**
	 * Inflated on its own and added to listView as a non-selectable header in getData, so the bid
	 * details scroll together with the competing bids.
	 */
	private View headView;
	private RoundedCornerImageView imageview;
	private TextView timeView, markView, casetypeView, bid_xuqiu, aresView;
	private ImageView img_jiaji;
	private TextView usernameview;
	@ViewInject(R.id.bidinfo_info)
	// 简介
	private TextView bidDesc;
	private CollapsibleTextView infoView;// 简介描述
	@ViewInject(R.id.bid_lawyer_listview)
	private BaseListView listView;
	private BitmapUtils bitmapUtils;
	private UserbidInfoNewAdapter adapter;
	private CaseTypeResult caseTypeResult;
	/**
	 * Maps case type id to name; it is built once in getData from the second-level case types and
	 * read by initView for the header's case type.
	 */
	private HashMap<Integer, String> caseTypeMap;
	private String sign = "up";
	private int agree = -1;
	@ViewInject(R.id.image_gengduo)
	private ImageView bidGengduo;
	private LinearLayout fenxian_layout, putong_layout, zhaopin_layout,
			zhuanxiang_bid_layout;
	private TextView fengxian_baozheng_price, fengxian_baselawyer_price,
			fengxian_houqilawyer_price, putong_bidbaojia_price,
			putong_baozheng_price, zhaopin_price, zhuanxiang_price,
			fenxian_butie_baozheng_price, fenxian_butie_lawyer_price,
			putong_butie_baozheng_price, putong_butie_lawyer_price;
	private LinearLayout fenxian_baselawyerprice_layout,
			fenxian_houqilawyerprice_layout, fenxian_baozhengprice_layout,
			putong_bidbaojia_layout, putong_baozhengprice_layout,
			fenxian_butie_baozheng_layout, fenxian_butie_lawyer_layout,
			putong_butie_baozheng_layout, putong_butie_lawyer_layout;
	private ImageView img_1, img_2;// 1补贴保证金，2补贴律师费
	/**
	 * Created in getData and used only by shwoDialog, so the complete-bid dialog must not be
	 * opened before getData has run.
	 */
	private URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller url_UPDATE_COMPETITIVE_BID_PAYMENT_Controller;

	/**
	 * Only set by the one-argument constructor; when present, showUI passes it each freshly loaded
	 * BidVO.
	 */
	private PushBidActivity pushBidActivity;

	public PushBidData pushBidData;// 从推送页面进来的携带的信息
	public UserBidInfoNewFragment() {

	}

	/**
	 * Keeps the hosting push screen so that showUI can hand it each loaded BidVO through
	 * fromMegCenterInitItem.
	 */
	public UserBidInfoNewFragment(PushBidActivity pushBidActivity) {
		this.pushBidActivity = pushBidActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The header is inflated with a null parent and the header views are looked up before
		// ViewUtils.inject, which binds the @ViewInject fields (such as listView) from
		// fragmentView only.
		fragmentView = inflater.inflate(R.layout.aifa_bidinfo_detail_layout2,
				container, false);
		shouldClear = false;
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.aifa_bidinfo_detail_layout2_head_view2, null);
		initHeadView();
		ViewUtils.inject(this, fragmentView);

		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		return fragmentView;
	}

	/**
	 * Looks up every header view once, including the four price sections of which initView later
	 * shows exactly one.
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

		// 风险代理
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

		// 普通律师、顾问
		putong_layout = (LinearLayout) headView
				.findViewById(R.id.putong_layout);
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

		// 招聘合伙人
		zhaopin_layout = (LinearLayout) headView
				.findViewById(R.id.zhaopin_layout);
		zhaopin_price = (TextView) headView.findViewById(R.id.zhaopin_price);

		// 专项委托

		zhuanxiang_bid_layout = (LinearLayout) headView
				.findViewById(R.id.zhuanxiang_bid_layout);
		zhuanxiang_price = (TextView) headView
				.findViewById(R.id.zhuanxiang_price);
		tv_zhuanxiang = (TextView) headView.findViewById(R.id.tv_zhuanxiang);

		bid_add_desc = (RelativeLayout) headView
				.findViewById(R.id.bid_add_desc);
		bid_lawyer_list = (RelativeLayout) headView
				.findViewById(R.id.bid_lawyer_list);

		time_linea = (LinearLayout) headView.findViewById(R.id.time_linea);
		top_text = (TextView) headView.findViewById(R.id.top_text);
		time = (TextView) headView.findViewById(R.id.time);
		text = (TextView) headView.findViewById(R.id.text);
		line2 = headView.findViewById(R.id.line2);
	}

	private RelativeLayout bid_add_desc, bid_lawyer_list;
	public LinearLayout time_linea;
	public TextView top_text,time;
	private TextView text;
	private View line2;

	@Override
	public void getData() {
		// The header has to be attached before the adapter is set in showUI; it is added with no
		// data and isSelectable false, so taps on it are not list clicks.
		listView.addHeaderView(headView, null, false);
		listView.setPullRefreshEnable(false);
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(
					messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		// Case types come from the bundled default JSON in AppData, parsed only when no result is
		// held yet.
		if (caseTypeResult == null) {
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// Because of the caseTypeMap == null guard, the "all cases" entry is inserted at index 0
		// only once, even if getData runs again on the same fragment.
		if (caseTypeResult != null
				&& caseTypeResult.getCaseTypeVOList() != null
				&& caseTypeMap == null) {// 获取案件类型
			CaseTypeVO caseTypeVO = new CaseTypeVO();
			caseTypeVO.setCase_type_id(0);
			caseTypeVO.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0, caseTypeVO);
			caseTypeMap = new HashMap<Integer, String>();
			List<CaseTypeVO> caseTypeVOList = caseTypeResult
					.getCaseTypeVOList();
			// Only the nested child lists are read, so top-level entries, including the inserted
			// "all cases" one, add nothing to the map unless they carry children of their own.
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				List<CaseTypeVO> caseTypeVOListright = caseTypeVOList.get(i)
						.getCaseTypeVOList();
				if (caseTypeVOListright != null) {
					for (CaseTypeVO caseTypeVO2right : caseTypeVOListright) {
						caseTypeMap.put(caseTypeVO2right.getCase_type_id(),
								caseTypeVO2right.getCase_type_name());
					}
				}
			}
		}

		if (url_UPDATE_COMPETITIVE_BID_PAYMENT_Controller == null) {
			url_UPDATE_COMPETITIVE_BID_PAYMENT_Controller = new URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller(
					this);
		}

		// Opens the describe screen with request code 2; onActivityResult reads the added text
		// back from that code.
		bid_add_desc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bidVO != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("bidVO", bidVO);
					Intent intent = new Intent(getActivity(),
							AddDescribeActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 2);
					getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
				}

			}
		});
		getBidList(true);
		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// CompetitiveBidListResult is tested first; a list response that also reports success
		// would otherwise fall into the last, generic success branch and trigger a second reload.
		if (result != null && result instanceof CompetitiveBidListResult) {
			CompetitiveBidListResult listResult = (CompetitiveBidListResult) result;
			// The adapter and its two click listeners are created on the first list response only;
			// later responses reuse them.
			if (adapter == null) {
				adapter = new UserbidInfoNewAdapter(this, mInflater);

				adapter.setBidClickListener(new View.OnClickListener() {// 同意竞标事件

							@Override
							public void onClick(View v) {
								if (v.getTag() != null) {
									CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v
											.getTag();
									shwoAgreeBidDialog(competitiveBidVO);
								}

							}
						});

				adapter.setBidComplateClickListener(new View.OnClickListener() {// 完成竞标事件

							@Override
							public void onClick(View v) {
								CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v
										.getTag();
								shwoDialog(competitiveBidVO);

							}

						});

			}
			// The header always shows the BidVO from the latest response, not the one passed in
			// through setBidVO.
			bidVO = listResult.getBid();
			if (pushBidActivity != null) {
				pushBidActivity.fromMegCenterInitItem(bidVO);
			}
			initView();
			adapter.setBidVO(listResult.getBid());

			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			}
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
			// When the list is non-null the page is appended, for load-more. Callers that need a
			// fresh list set it to null first, so the else branch replaces it instead of adding
			// duplicates.
			if (adapter.getCompetitiveBidList() != null) {
				adapter.getCompetitiveBidList().addAll(
						listResult.getCompetitiveBidList());
				adapter.notifyDataSetChanged();
			} else {
				adapter.setCompetitiveBidList(listResult.getCompetitiveBidList());
				adapter.notifyDataSetInvalidated();
			}
			// Load-more stays enabled only while fewer rows are shown than the server total; for
			// example, 20 of 45 keeps it on, and 45 of 45 turns it off.
			if (adapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
			//如果该竞标者的竞标数为0
			if (adapter.getCount()==0) {
				bid_lawyer_list.setVisibility(View.GONE);
				bid_add_desc.setVisibility(View.VISIBLE);
			}else{
				bid_lawyer_list.setVisibility(View.VISIBLE);
				text.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				bid_add_desc.setVisibility(View.GONE);
			}
		} else if (result != null && result instanceof ThirdPayResult) {
			getBidList(true);
			Bundle bundle = new Bundle();
			if (bidVO.getBid_type_id() == 4) {
				bundle.putString("step", "招聘同意中标5");
			} else {
				bundle.putString("step", "专项同意中标5");
			}
			Intent intent = new Intent("push.bid.next");
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
		} else if (result != null && result instanceof BaseResult
				&& result.getStatusCode().equals("success")) {
			showToast("中标成功！");
			adapter.setCompetitiveBidList(null);
			getBidList(true);
		}
		// Runs for every result, including failures, so the list's loading indicators always stop.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The time text is filled only by initView, so the reminder update happens only after bid
		// details have been shown.
		if (!StrUtil.isEmpty(timeView.getText().toString())) {
			StaticConstant.getInstance().updateUserRemind();
		}

	}

	/**
	 * Confirms choosing a lawyer; the custom layout is put on the dialog's window after show(),
	 * and OK sends the bid id, competitive bid id and prepaid log id to updateCompetBid.
	 */
	protected void shwoAgreeBidDialog(final CompetitiveBidVO competitiveBidVO) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		show_text.setText("您选择该律师后将无法更改，并需要在3天内支付所需律师费，否则委托保证金将支付给中标律师");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (controller == null) {
					controller = new URL_GET_BID_LIST_Cotroller(
							UserBidInfoNewFragment.this);
				}
				UpdateCompetitiveBidParam competitiveBidParam = new UpdateCompetitiveBidParam();
				competitiveBidParam.setBid_id(competitiveBidVO.getBid_id());
				competitiveBidParam.setCompetitive_bid_id(competitiveBidVO
						.getCompetitive_bid_id());
				competitiveBidParam.setPrepaid_log_id(competitiveBidVO
						.getPrepaid_log_id());
				controller.updateCompetBid(competitiveBidParam);
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Fills the header from bidVO and does nothing while bidVO is null.
	 */
	private void initView() {
		if (bidVO != null) {
			if (bitmapUtils == null) {
				bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			}
			bitmapUtils.display(imageview, bidVO.getAvatar());
			usernameview.setText(bidVO.getNickname());
			timeView.setText(bidVO.getCreate_time());
			markView.setText(bidVO.getBid_id() + "");
			// When the case type id is missing from the map, the case type text is left as it was
			// rather than cleared.
			if (caseTypeMap != null
					&& caseTypeMap.get(bidVO.getCase_type_id()) != null) {
				casetypeView
						.setText(caseTypeMap.get(bidVO.getCase_type_id()) + "");
			}
			bid_xuqiu.setText(bidVO.getBid_type_name());
			aresView.setText(bidVO.getProvince() + " " + bidVO.getCity());
			infoView.setDesc(bidVO.getContent());
			// INVISIBLE, not GONE, keeps the badge's space, so the header layout does not shift
			// between type 7 and other types.
			if (bidVO.getBid_type_id() == 7) {
				img_jiaji.setVisibility(View.VISIBLE);
			} else {
				img_jiaji.setVisibility(View.INVISIBLE);
			}
			// 1补贴保证金，2补贴律师费
			if (bidVO.getSubsidy_desposit() > 0
					&& bidVO.getSubsidy_lawyer() > 0) {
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

			// 价格详情的显示
			putong_layout.setVisibility(View.GONE);
			fenxian_layout.setVisibility(View.GONE);
			zhuanxiang_bid_layout.setVisibility(View.GONE);
			zhaopin_layout.setVisibility(View.GONE);
			int bid_type_id = bidVO.getBid_type_id();
			if (bid_type_id == 1 || bid_type_id == 5 || bid_type_id == 6
					|| bid_type_id == 7) {// 1-普通律师请求律师函，5-普通、资深顾问，6法律意见，7加急请求律师函
				putong_layout.setVisibility(View.VISIBLE);
				// The range is shown as low and high price, for example 500 and 2000 give
				// "¥500-2000"; the deposit and each subsidy row appear only when the amount is
				// positive.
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
			} else if (bid_type_id == 3) {// 3-风险代理
				fenxian_layout.setVisibility(View.VISIBLE);
				fengxian_baselawyer_price.setText("¥" + bidVO.getLow_price()
						+ "-" + bidVO.getHigh_price());
				fengxian_baozheng_price.setText("¥" + bidVO.getDeposit());
				// The later fee is a ratio of the recovered amount, for example a ratio of 20
				// shows "回款金额的20%".
				fengxian_houqilawyer_price.setText("回款金额的"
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
			} else if (bid_type_id == 4) {// 招聘合伙人/职员
				zhaopin_layout.setVisibility(View.VISIBLE);
				zhaopin_price.setText(bidVO.getLow_salary() + "万-"
						+ bidVO.getHigh_salary() + "万");
			} else {// 专项委托
				zhuanxiang_bid_layout.setVisibility(View.VISIBLE);
				zhuanxiang_price.setText("¥" + bidVO.getHigh_price());
				UI_TYPE = "专项委托";
				if (bidVO.getBid_type_id() == 10 || bidVO.getBid_type_id() == 11) {
					tv_zhuanxiang.setText("委托报价");
				}
			}
		}
	}

	/**
	 * Handles the payment result: bid types outside 1, 3, 4, 5, 6 and 7 also broadcast the
	 * "专项委托完成6" step before the status message is shown and the list is reloaded from page 1.
	 */
	public void payToLawyerResult(Object result){
		if (result != null && result instanceof BaseResult) {
			//专项委托完成步骤6
			int bid_type_id = bidVO.getBid_type_id();
			if ( bid_type_id != 1 && bid_type_id != 3 && bid_type_id != 4
					&& bid_type_id != 5 && bid_type_id != 6 && bid_type_id != 7) {
				Bundle bundle = new Bundle();
				bundle.putString("step", "专项委托完成6");
				Intent intent = new Intent("push.bid.next");
				intent.putExtras(bundle);
				getActivity().sendBroadcast(intent);
			}
			BaseResult baseResult = (BaseResult) result;
			showToast(baseResult.getStatusCodeInfo());
			adapter.setCompetitiveBidList(null);
			getBidList(true);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The three request codes are checked with separate ifs; since they differ, at most one
		// branch runs.
		if (requestCode == 1) {
			if (resultCode == getActivity().RESULT_OK) {
				adapter.setCompetitiveBidList(null);
				adapter.notifyDataSetInvalidated();
				getBidList(true);
				time_linea.setVisibility(View.GONE);
			}
		}if (requestCode == 2) {
			if (resultCode == getActivity().RESULT_OK) {
				// Request 2 comes from the describe screen opened in getData; the returned text
				// replaces both the header description and bidVO's content, so a later BidVO
				// bundle carries it.
				String add_content =(String) data.getExtras().get("add_desc_content");
				infoView.setDesc(add_content);
				bidVO.setContent(add_content);
			}
		}if (requestCode == 3) {
			if (resultCode == getActivity().RESULT_OK) {
				adapter.setCompetitiveBidList(null);
				adapter.notifyDataSetInvalidated();
				getBidList(true);
			}
		}
	}
	private URL_BALANCEPAY_Controller balancepay_Controller;
	private TextView tv_zhuanxiang;
	private String UI_TYPE = "";

	/**
	 * Confirms the work is finished, then sends the same three ids to the payment controller
	 * created in getData.
	 */
	protected void shwoDialog(final CompetitiveBidVO competitiveBidVO) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		show_text.setText("此操作请确保律师已为您服务完毕，否则您可能蒙受损失。");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				UpdateCompetitiveBidParam updateCompetitiveBidParam = new UpdateCompetitiveBidParam();
				updateCompetitiveBidParam.setBid_id(competitiveBidVO.getBid_id());
				updateCompetitiveBidParam.setCompetitive_bid_id(competitiveBidVO
						.getCompetitive_bid_id());
				updateCompetitiveBidParam.setPrepaid_log_id(competitiveBidVO
						.getPrepaid_log_id());
				url_UPDATE_COMPETITIVE_BID_PAYMENT_Controller
						.updateCompetitiveBid(updateCompetitiveBidParam);
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * cleardate true asks for page 1; otherwise the next page comes from the row count at 20 per
	 * page, for example 20 rows give ceil(1.0)+1 = 2 and 25 rows give ceil(1.25)+1 = 3.
	 */
	private void getBidList(boolean cleardate) {
		// Without a bid there is no id to query, so a toast is shown and no request is sent.
		if (bidVO == null) {
			showToast("无效数据");
			return;
		}
		if (controller == null) {
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		CompetitiveBidListParam bidListParam = new CompetitiveBidListParam();
		bidListParam.setPage_size(20);
		int page = 1;
		if (!cleardate && adapter != null) {
			page = (int) Math.ceil(adapter.getCount() * 1.0 / 20) + 1;
		}
		// Before a page-1 request, rows already held are cleared so the response does not end up
		// appended after stale rows.
		if (page == 1 && adapter != null
				&& adapter.getCompetitiveBidList() != null
				&& adapter.getCount() > 0) {
			adapter.getCompetitiveBidList().clear();
			adapter.notifyDataSetChanged();
		}
		bidListParam.setPage(page);
		bidListParam.setBid_id(bidVO.getBid_id());
		bidListParam.setPage_size(20);
		controller.getCompetiBidList(bidListParam);
	}

	/**
	 * Public entry point for choosing a lawyer on a special commission, which goes through the
	 * balance-pay dialog instead of updateCompetBid.
	 */
	public void zhuanXiangBid(final CompetitiveBidVO competitiveBidVO) {
		shwoAgreeBidDialog1(competitiveBidVO);
	}
	/**
	 * The OK button creates a zero-price balance order with order_info 4 and the lawyer's ids; the
	 * ThirdPayResult branch of showUI handles its response.
	 */
	private void shwoAgreeBidDialog1(final CompetitiveBidVO competitiveBidVO) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		ok.setText("是");
		cancle.setText("否");
		show_text.setText("选择该律师中标后将无法与其他律师继续沟通，是否继续？");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (balancepay_Controller == null) {
					balancepay_Controller = new URL_BALANCEPAY_Controller(UserBidInfoNewFragment.this);

				}
				ThirdPayParam thirdPayParam = new ThirdPayParam();
				thirdPayParam.setPrice(0);
				thirdPayParam.setOrder_info(4);
				thirdPayParam.setBid_id(competitiveBidVO.getBid_id());
				// The bid type is taken from the fragment's bidVO, not from the competitive bid,
				// so bidVO must still be set when OK is pressed.
				thirdPayParam.setBid_type_id(bidVO.getBid_type_id());
				thirdPayParam.setCompetitive_bid_id(competitiveBidVO
						.getCompetitive_bid_id());
				thirdPayParam.setLaywer_id(competitiveBidVO.getLawyer_id());
				balancepay_Controller.getBalanceOrder(thirdPayParam);
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}


	public BidVO getBidVO() {
		return bidVO;
	}

	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

	private MessageVO messageVO;

	/**
	 * getData reads the message and, if it is set, updates its message point by id and type, so it
	 * must be set before getData to take effect.
	 */
	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}
	/**
	 * Only stores the data passed in from the push screen.
	 */
	public void bidInfoFragment(PushBidData pushBidData){
		this.pushBidData=pushBidData;
	}
}
