/*
 * Runs a multi-step flow for publishing and following a bid. A horizontal row of ItemView step
 * markers is built from a dash-separated string resource, and one frame swaps its fragment as the
 * flow moves forward. Progress arrives as push.bid.next broadcasts, and each one's step extra
 * picks the next fragment, marker and title. The public step counter and currentUI record where
 * the user is in the flow. A Handler defers setup and replays a bid's saved status, and both back
 * paths use step to walk the flow backwards.
 */
package com.ixrofen.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.view.ItemView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 功能：APP发布委托
 */
public class PushBidActivity extends AiFaBaseActivity {

	/**
	 * Holds the step markers; every getChildAt index below assumes it contains only the ItemViews
	 * added by initItem or fragment1InitItem, in label order.
	 */
	@ViewInject(R.id.tv_zhuanxiang)
	private LinearLayout mLinearlayou;

	private PushBidFragment1 pushBidFragment1;
	private PushBidFragment2 pushBidFragment2;

	private FragmentManager fragmentManager;
	@ViewInject(R.id.replace_framlayout)
	private FrameLayout replace_framlayout;
	@ViewInject(R.id.mHScroll)
	private HorizontalScrollView mHScrollView;
	/**
	 * Layout params shared by every marker, one quarter of the screen wide; initDate sets them
	 * before its first initItem call, which passes them to addView.
	 */
	private LinearLayout.LayoutParams params;

	private LawyerToSeekPayFragment payFragment;
	private LawyerToSeekPayFragment payFragment2;
	private FragmentTransaction transaction;
	private UserBidInfoNewFragment bidInfoFragment;
	private OrderEvaluateLawyerFragment evaluateLawyerFragment;

	/**
	 * Created fresh in initDate and filled by the first broadcast step with the chosen type id and
	 * name.
	 */
	private PushBidData pushBidData;
	private BidVO bidVO;
	private MessageVO messageVO;
	/**
	 * Value of the type extra; only push_bid opens the flow at its first fragment, and any other
	 * value, including a missing one, opens the bid info fragment.
	 */
	private String from_activity = "";

	private int mItemWith;
	private int mScreenWith;
	/**
	 * Step labels split from a string resource on dashes, so a resource of the form A-B-C gives
	 * three labels; its length (6 or 7 in the checks below) tells which flow variant is shown.
	 */
	private String[] textArr;
	/**
	 * Message codes: 1 runs initDate, 2 and 3 replay a flow status onto the markers, 4 scrolls to
	 * the right end, 5 returns RESULT_OK and finishes.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {// 初始化时item
				initDate();
			} else if (msg.what == 2) {// 推送,bid
				Bundle bundle = msg.getData();
				int bid_status = bundle.getInt("bid_status");
				// Each status sets the leading markers and makes step equal to their count: 1 sets
				// four markers and centers index 3, 4 and 5 set six, and 6 sets seven; any other
				// status changes nothing.
				switch (bid_status) {
				case 1:
					for (int i = 0; i < 4; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					scrollToCenter(3);
					step = 4;
					getTitleBar().setTitleBarText("委托详情");
					break;
				case 4:
					for (int i = 0; i < 6; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
					step = 6;
					getTitleBar().setTitleBarText("委托详情");
					break;
				case 5:
					for (int i = 0; i < 6; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
					step = 6;
					getTitleBar().setTitleBarText("委托详情");
					break;
				case 6:
					for (int i = 0; i < 7; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
					step = 7;
					getTitleBar().setTitleBarText("委托详情");
					break;
				default:
					break;
				}
			} else if (msg.what == 3) {// 推送，bid_type
				Bundle bundle = msg.getData();
				int bid_status = bundle.getInt("bid_status");
				// For type 4 the counts differ: status 5 sets five markers and stores the
				// recruitment value in currentUI, so back uses the title-checking branch, status 6
				// sets six, and status 4 falls to default.
				switch (bid_status) {
				case 1:
					for (int i = 0; i < 4; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					scrollToCenter(3);
					step = 4;
					getTitleBar().setTitleBarText("委托详情");
					break;
				case 5:
					for (int i = 0; i < 5; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
					step = 5;
					getTitleBar().setTitleBarText("委托详情");
					currentUI = "招聘法务";
					break;
				case 6:
					for (int i = 0; i < 6; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
					step = 6;
					getTitleBar().setTitleBarText("委托详情");
					break;
				default:
					break;
				}
			} else if (msg.what == 4) {
				mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
			} else if(msg.what == 5){// 发布委托成功，返回
				setResult(RESULT_OK, new Intent());
				finish();
			}
		};
	};

	/**
	 * Bid type id; -1 means none chosen yet, which makes initItem use the default label set.
	 */
	private int selectBidID = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("选择需求");
		View view = LayoutInflater.from(this).inflate(
				R.layout.aifa_pushbid_layout, null);
		initCountentView(view);
		ViewUtils.inject(this, view);
		titleback();
		parseIntent();
		// The message goes through the main-thread queue, so initDate runs only after onCreate has
		// returned.
		handler.sendEmptyMessageAtTime(1, 500);

		// The receiver is live from here on, but its branches use pushBidData, the fragments and
		// fragmentManager, which exist only after initDate has run.
		IntentFilter vpFilter = new IntentFilter();
		vpFilter.addAction("push.bid.next");
		// Only a sender that holds the app's own signature permission, the app itself, reaches it.
		registerReceiver(vpBroadcastReceiver, vpFilter,
				getPackageName() + ".permission.PUSH_BID", null);
	}

	/**
	 * Back button in the title bar; its branches mirror the back-key handling in onKeyDown, so a
	 * change to one needs the same change in the other.
	 */
	private void titleback() {
		getTitleBar().getLeftImage().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Steps 2 and 3 go back one fragment, clear the marker of the step being
						// left, reset the title to the previous label and scroll the row back to
						// the left.
						if (step == 2) {
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.replace_framlayout,
									pushBidFragment1).commit();
							ItemView itemView = (ItemView) mLinearlayou
									.getChildAt(1);
							itemView.setShowView(false);
							getTitleBar().setTitleBarText(textArr[0]);
							step = 1;
							mHScrollView.fullScroll(ScrollView.FOCUS_LEFT);
						} else if (step == 3) {
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.replace_framlayout,
									pushBidFragment2).commit();
							ItemView itemView = (ItemView) mLinearlayou
									.getChildAt(2);
							itemView.setShowView(false);
							getTitleBar().setTitleBarText(textArr[1]);
							step = 2;
							mHScrollView.fullScroll(ScrollView.FOCUS_LEFT);
						} else if (step == 5 && !"专项委托".equals(currentUI) && !"招聘法务".equals(currentUI)) {
							if (textArr.length == 7) {
								transaction = fragmentManager
										.beginTransaction();
								transaction.replace(R.id.replace_framlayout,
										bidInfoFragment).commit();
								ItemView itemView = (ItemView) mLinearlayou
										.getChildAt(4);
								itemView.setShowView(false);
								getTitleBar().setTitleBarText("委托详情");
								scrollToCenter(3);
								step = 4;
							} else {
								finish();
							}
						}else if (step == 5 && "招聘法务".equals(currentUI)){//假如法务操作的支付，需要判断一下现在是否为评论状态
							// The title text is the only record of whether the evaluation fragment
							// is showing; the 评价律师6 broadcast sets it to 评价.
							String title = getTitleBar().getTitleText().getText().toString();
							if("评价".equals(title)){
								transaction = fragmentManager.beginTransaction();
								transaction.replace(R.id.replace_framlayout,
										bidInfoFragment).commit();
								getTitleBar().setTitleBarText("委托详情");
							}else{
								finish();
							}
						} 
						else if (step == 6) {// 现在是评价,可能是法务可能也是专项
							String title = getTitleBar().getTitleText().getText().toString();
							if("评价".equals(title)){
								transaction = fragmentManager.beginTransaction();
								transaction.replace(R.id.replace_framlayout,
										bidInfoFragment).commit();
								getTitleBar().setTitleBarText("委托详情");
							}else{
								finish();
							}
						} else {
							finish();
						}
					}

				});
	}

	/**
	 * Reads the type, BidVO and messagevo extras; with no extras the fields keep their defaults of
	 * an empty type and null bid and message.
	 */
	private void parseIntent() {
		if (this.getIntent().getExtras() != null) {
			from_activity = this.getIntent().getExtras().getString("type");
			if (this.getIntent().getExtras().getSerializable("BidVO") != null) {
				this.bidVO = (BidVO) this.getIntent().getExtras()
						.getSerializable("BidVO");
			}
			if(this.getIntent().getExtras().getSerializable("messagevo") != null){
				this.messageVO = (MessageVO) this.getIntent().getExtras()
						.getSerializable("messagevo");
			}
		}
	}

	public void initDate() {
		pushBidData = new PushBidData();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		mScreenWith = dm.widthPixels;
		// A 1080 px wide screen gives 270 px per marker, so four markers fill the width and the
		// rest scroll.
		mItemWith = mScreenWith / 4;
		params = new LinearLayout.LayoutParams(mItemWith,
				LinearLayout.LayoutParams.MATCH_PARENT);

		if (bidVO != null) {

			selectBidID = bidVO.getBid_type_id();
			initItem(selectBidID);
			int bid_status = bidVO.getFlow_status();
			Bundle bundle = new Bundle();
			bundle.putInt("bid_status", bid_status);
			// The status is replayed through the handler, so these marker updates run after
			// initFragment below has finished; type 4 uses message 3 because its flow sets
			// different marker counts.
			Message message = handler.obtainMessage();
			if (selectBidID != 4) {
				message.what = 2;
			} else {
				message.what = 3;
			}
			message.setData(bundle);
			handler.sendMessage(message);
		} else {
			initItem(selectBidID);
		}
		initFragment();
	}

	private void initFragment() {
		pushBidFragment1 = new PushBidFragment1(this);
		pushBidFragment2 = new PushBidFragment2();
		payFragment = new LawyerToSeekPayFragment();
		payFragment2 = new LawyerToSeekPayFragment();
		evaluateLawyerFragment = new OrderEvaluateLawyerFragment();
		evaluateLawyerFragment.fromMyBid(true);
		// With a message the info fragment is built with this activity passed in; either way it
		// then gets the same bid and message.
		if(messageVO != null){
			bidInfoFragment = new UserBidInfoNewFragment(this);
		}else{
			bidInfoFragment = new UserBidInfoNewFragment();
		}
		bidInfoFragment.setBidVO(bidVO);
		bidInfoFragment.setMessageVO(messageVO);

		fragmentManager = getSupportFragmentManager();
		// Only push_bid starts at step one with marker 0 set; other types show the bid info
		// fragment, which gets the new pushBidData. Both use add because the frame is still empty,
		// and later steps replace.
		if ("push_bid".equals(from_activity)) {
			ItemView itemView = (ItemView) mLinearlayou.getChildAt(0);
			itemView.setShowView(true);
			transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.replace_framlayout, pushBidFragment1).commit();
		} else {
			bidInfoFragment.bidInfoFragment(pushBidData);
			transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.replace_framlayout, bidInfoFragment).commit();
		}
	}

	/**
	 * 根据委托类型和流程状态刷新步骤条
	 */
	public void fromMegCenterInitItem(BidVO bidVO) {
		// Replays a bid supplied after start-up, as initDate does; the row is rebuilt first so the
		// handler's getChildAt calls reach the new markers.
		selectBidID = bidVO.getBid_type_id();
		initItem(selectBidID);
		int bid_status = bidVO.getFlow_status();
		Bundle bundle = new Bundle();
		bundle.putInt("bid_status", bid_status);
		Message message = handler.obtainMessage();
		if (selectBidID != 4) {
			message.what = 2;
		} else {
			message.what = 3;
		}
		message.setData(bundle);
		handler.sendMessage(message);
	}

	/**
	 * Type 4 has its own label set, types 3, 5, 6 and 7 share one with the unset case, and every
	 * other id uses a third. The -1 check reads the field while the type checks read the
	 * parameter, and both callers pass the field's value.
	 */
	public void initItem(int selectBidID) {
		if (this.selectBidID == -1) {
			textArr = getResources().getString(R.string.push_bid_putong_fenxian_qita).split("-");
		} else {
			if (selectBidID == 4) {
				textArr = getResources().getString(R.string.push_bid_zhaopin).split("-");
			} else if(selectBidID == 3||selectBidID == 5||selectBidID == 6||selectBidID == 7){
				textArr = getResources().getString(R.string.push_bid_putong_fenxian_qita).split("-");
			} else{
				textArr = getResources().getString(R.string.push_bid_zhuanxiang).split("-");
			}
		}
		// Clearing first keeps child indices equal to label indices, and the last label is marked
		// with setIsEdn(true).
		mLinearlayou.removeAllViews();
		for (int i = 0; i < textArr.length; i++) {
			ItemView itemView = new ItemView(this);
			if(i == textArr.length-1){
				itemView.setIsEdn(true);
			}
			itemView.setContent(textArr[i], i);
			mLinearlayou.addView(itemView, i, params);
		}
	}

	/**
	 * Centers a marker: with a 1080 px screen and 270 px markers, a child at x = 810 gives a
	 * center at 945 and a scroll of 945 - 540 = 405.
	 */
	public void scrollToCenter(int position) {
		ItemView view = (ItemView) mLinearlayou.getChildAt(position);
		int x = (int) view.getX();
		x = x + mItemWith / 2;
		// For the first markers the distance is negative, and smoothScrollTo clamps it to the
		// start of the row.
		int distance = x - (mScreenWith / 2);
		mHScrollView.smoothScrollTo(distance, 0);
	}

	/**
	 * Used once a type is chosen; unlike initItem it ignores the -1 default, and it sets the first
	 * marker afterwards because the rebuilt row starts with none set.
	 */
	public void fragment1InitItem(int selectBidID) {
		if (selectBidID == 4) {
			textArr = getResources().getString(R.string.push_bid_zhaopin).split("-");
		} else if(selectBidID == 3||selectBidID == 5||selectBidID == 6||selectBidID == 7){
			textArr = getResources().getString(R.string.push_bid_putong_fenxian_qita).split("-");
		} else{
			textArr = getResources().getString(R.string.push_bid_zhuanxiang).split("-");
		}
		mLinearlayou.removeAllViews();
		for (int i = 0; i < textArr.length; i++) {
			ItemView itemView = new ItemView(this);
			if(i == textArr.length-1){
				itemView.setIsEdn(true);
			}
			itemView.setContent(textArr[i], i);
			mLinearlayou.addView(itemView, i, params);
		}
		ItemView itemView = (ItemView) mLinearlayou.getChildAt(0);
		itemView.setShowView(true);
	}

	/**
	 * Position in the flow, 1 to 7; the handler, the broadcast receiver and both back handlers
	 * read and write it.
	 */
	public int step = 1;
	/**
	 * Holds one of two strings once a type-specific flow reaches step 5; the back handlers check
	 * it to choose between the plain-flow branch and the title check.
	 */
	public String currentUI = "";

	/**
	 * Only steps 2, 3 and 5 swap the fragment; 2 and 3 also center markers 1 and 2 first, and
	 * other values do nothing.
	 */
	private void setFragment(int step) {
		switch (step) {
		case 2:
			scrollToCenter(1);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.replace_framlayout, pushBidFragment2)
					.commit();
			break;
		case 3:
			scrollToCenter(2);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.replace_framlayout, payFragment).commit();
			break;
		case 5:
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.replace_framlayout, payFragment2).commit();
			break;
		default:
			break;
		}
	}

	private BroadcastReceiver vpBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String step = bundle.getString("step");
			// First step: the chosen type and name go to pushBidFragment2 and to the shared
			// pushBidData, markers 0 and 1 are set, and the flow moves to step 2.
			if ("选择需求1".equals(step)) {
				selectBidID = bundle.getInt("selectBidID");
				String selectBidName = bundle.getString("selectBidName");
				pushBidFragment2.setSelectBidID(selectBidID);
				pushBidFragment2.setSelectBidName(selectBidName);
				pushBidData.setSelectBidID(selectBidID);
				pushBidData.setSelectBidName(selectBidName);
				pushBidFragment2.setPushBidData(pushBidData);
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(0);
				itemView.setShowView(true);
				itemView = (ItemView) mLinearlayou.getChildAt(1);
				itemView.setShowView(true);
				getTitleBar().setTitleBarText(textArr[1]);
				PushBidActivity.this.step = 2;
				setFragment(2);
			} else if ("委托描述2".equals(step)) {
				// This branch and the later ones use the PushBidData carried in the broadcast, not
				// the activity's field.
				PushBidData pushBidData = (PushBidData) bundle
						.getSerializable("PushBidData");
				payFragment.setPushBidData(pushBidData);
				payFragment.setType(10);
				payFragment.setOrder_info(10);
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(2);
				itemView.setShowView(true);
				// The title depends on type: 1, 3, 5, 6 and 7 share one payment title, 4 gets
				// another, and any other id gets the lawyer fee title.
				int selectBidID = pushBidData.getSelectBidID();
				if (selectBidID == 1||selectBidID == 3||selectBidID == 5
						||selectBidID == 6||selectBidID == 7) {
					getTitleBar().setTitleBarText("支付委托保证金");
				}else if(selectBidID ==4){
					getTitleBar().setTitleBarText("支付发布费用");
				}
				else {
					getTitleBar().setTitleBarText("支付委托律师费");
				}
				PushBidActivity.this.step = 3;
				setFragment(3);
			} else if ("支付律师费5".equals(step)) {
				PushBidData pushBidData = (PushBidData) bundle
						.getSerializable("PushBidData");
				payFragment2.setPushBidData(pushBidData);
				payFragment2.setType(4);
				payFragment2.setOrder_info(4);
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(4);
				itemView.setShowView(true);
				mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
				getTitleBar().setTitleBarText("支付委托律师费");
				PushBidActivity.this.step = 5;
				setFragment(5);

			} else if ("已支付律师费待完成".equals(step)) {
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(5);
				itemView.setShowView(true);
				getTitleBar().setTitleBarText("委托详情");
				PushBidActivity.this.step = 6;
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.replace_framlayout, bidInfoFragment)
						.commit();
			} else if ("评价律师6".equals(step)) {
				getTitleBar().setTitleBarText("评价");
				PushBidData pushBidData = (PushBidData) bundle
						.getSerializable("PushBidData");
				evaluateLawyerFragment.setEvaluate(pushBidData.getEvaluate());
				evaluateLawyerFragment.setEvaluateLawyerID(pushBidData
						.getEvaluate_lawyerID());
				evaluateLawyerFragment.setOrderInfo(pushBidData
						.getEvaluate_orderInfo());
				evaluateLawyerFragment.setOrderID(pushBidData
						.getEvaluate_orderID());
				// Step stays 5 for a six-label row and becomes 6 otherwise; the back handlers read
				// it together with the title set above.
				if(textArr.length == 6){
					PushBidActivity.this.step = 5;
				}else{
					PushBidActivity.this.step = 6;
				}
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.replace_framlayout,
						evaluateLawyerFragment).commit();
			} else if ("已评价7".equals(step)) {
				// A seven-label row sets its last marker, index 6, and moves to step 7; otherwise
				// it sets marker 5, moves to step 6 and scrolls to the end.
				if (textArr.length == 7) {
					ItemView itemView = (ItemView) mLinearlayou.getChildAt(6);
					itemView.setShowView(true);
					getTitleBar().setTitleBarText("支付委托律师费");
					PushBidActivity.this.step = 7;
					transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.replace_framlayout,
							bidInfoFragment).commit();
				} else {
					ItemView itemView = (ItemView) mLinearlayou.getChildAt(5);
					itemView.setShowView(true);
					getTitleBar().setTitleBarText("委托详情");
					PushBidActivity.this.step = 6;
					transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.replace_framlayout,
							bidInfoFragment).commit();
					mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
				}
			} else if("专项同意中标5".equals(step)){
				// The two step-5 agreement cases record currentUI so that back at step 5 skips the
				// plain-flow branch; this case scrolls through handler message 4, while the
				// recruitment case scrolls directly.
				PushBidActivity.this.step = 5;
				currentUI = "专项委托";
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(4);
				itemView.setShowView(true);
				handler.sendEmptyMessage(4);
			}else if("招聘同意中标5".equals(step)){
				PushBidActivity.this.step = 5;
				currentUI = "招聘法务";
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(4);
				itemView.setShowView(true);
				mHScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
			}else if("专项委托完成6".equals(step)){
				PushBidActivity.this.step = 6;
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(5);
				itemView.setShowView(true);
			}else if("发布委托成功".equals(step)){
				// Publishing finished: message 5 sets RESULT_OK and closes the activity.
				handler.sendEmptyMessage(5);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registration in onCreate.
		unregisterReceiver(vpBroadcastReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handled steps return true to consume the key; the finish branches and unmatched steps
		// fall through to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (step == 2) {
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.replace_framlayout, pushBidFragment1)
						.commit();
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(1);
				itemView.setShowView(false);
				getTitleBar().setTitleBarText(textArr[0]);
				step = 1;
				mHScrollView.fullScroll(ScrollView.FOCUS_LEFT);
				return true;
			} else if (step == 3) {
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.replace_framlayout, pushBidFragment2)
						.commit();
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(2);
				itemView.setShowView(false);
				getTitleBar().setTitleBarText(textArr[1]);
				step = 2;
				mHScrollView.fullScroll(ScrollView.FOCUS_LEFT);
				return true;
			} else if (step == 5 && !"专项委托".equals(currentUI) && !"招聘法务".equals(currentUI)) {
				if (textArr.length == 7) {
					transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.replace_framlayout, bidInfoFragment)
							.commit();
					ItemView itemView = (ItemView) mLinearlayou.getChildAt(4);
					itemView.setShowView(false);
					getTitleBar().setTitleBarText("委托详情");
					scrollToCenter(3);
					step = 4;
					return true;
				} else {
					finish();
				}
			}else if (step == 5 && "招聘法务".equals(currentUI)){//假如法务操作的支付，需要判断一下现在是否为评论状态
				String title = getTitleBar().getTitleText().getText().toString();
				if("评价".equals(title)){
					transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.replace_framlayout,
							bidInfoFragment).commit();
					getTitleBar().setTitleBarText("委托详情");
					return true;
				}else{
					finish();
				}
			} 
			else if (step == 6) {// 现在是评价,可能是法务可能也是专项
				String title = getTitleBar().getTitleText().getText().toString();
				if("评价".equals(title)){
					transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.replace_framlayout,
							bidInfoFragment).commit();
					getTitleBar().setTitleBarText("委托详情");
					return true;
				}else{
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
