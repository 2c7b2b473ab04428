/*
 * Runs a home screen whose list view carries a header with an image banner that loops and turns
 * itself, above a list of lawyers. getData asks for page 1 of the index data with 20 per page.
 * onSuccess and onFailure post the result to handler as message 1 or 2. Message 1 goes to
 * initData, which refills the lawyer adapter. The first non-empty picture list builds the banner
 * adapter and starts a self-reposting message 0 that turns one page every 4 seconds while the
 * fragment is resumed. Banner taps are routed by picture type to other screens, some of which
 * require a logged-in user.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.index.MeetIndexResult_2_1_0;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.IndexMarkView;
import com.ixrofen.client.view.OnePageGallery;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MainHomeMeetFragment extends AiFabaseFragment {

	@ViewInject(R.id.main_home_ads_layout)
	private RelativeLayout adsLayout;

	@ViewInject(R.id.main_home_ads_indexlayout)
	private LinearLayout adsIndexLayout;

	@ViewInject(R.id.main_home_ads_vp)
	private OnePageGallery adsViewPager;

	@ViewInject(R.id.home_listview)
	private BaseListView listView;

	/**
	 * Page indicator, created together with the banner adapter; it gets the banner position
	 * reduced modulo the picture count.
	 */
	private IndexMarkView adsIndexMarkView;

	/**
	 * The same list instance is handed to ViewPageAdapter, so the clear and addAll in
	 * initFocusData change what the adapter reads without a new setter call.
	 */
	private ArrayList<FocusPictureVO> focusPictureList;
	private ViewPageAdapter adsAdapter;

	private BitmapUtils bitmapUtils;

	private View headView;
	private LawyerListAdapter adapter;

	/**
	 * True between onResume and onPause. Message 0 only turns the banner page while this is true,
	 * but it still reposts itself, so the timer keeps running in the background.
	 */
	private boolean isResume = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, so inflating, injecting and
		// initView run only once and later calls reuse the same tree.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_main_homemeet_layout,
					container, false);

			shouldClear = false;
			mInflater = inflater;
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			ViewUtils.inject(this, fragmentView);
			initView();
			baseHandler.sendEmptyMessageAtTime(6,
					updateTime);
		}

		// A reused view may still be attached to the old container, and Android throws
		// IllegalStateException when a view that already has a parent is added again.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		isResume = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isResume = false;
	}

	@Override
	public void onDestroy() {
		// Removes the pending 4-second banner message and any queued results, so no callback
		// touches the views after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Message codes: 1 carries a MeetIndexResult_2_1_0 under the bundle key "data", 2 ends the
	 * pull-to-refresh after a failure, and 0 is the banner tick.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {

				MeetIndexResult_2_1_0 data = (MeetIndexResult_2_1_0) msg
						.getData().getSerializable("data");

				initData(data);
			} else if (msg.what == 2) {
				listView.stopRefresh();
			} else if (msg.what == 0) {
				// 轮播：每4秒向右翻一页，仅在页面可见时翻页
				if (adsViewPager != null) {
					if (isResume) {
						adsViewPager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
								null);
					}
					// Message 0 is first sent only when the banner adapter is created, and that
					// happens once, so exactly one repost chain runs.
					handler.sendEmptyMessageDelayed(0, 4000);
				}
			}
		}
	};

	/**
	 * initData.
	 *
	 * Discription: 初始化页面数据
	 *
	 * @param: @param data
	 * @return:
	 *
	 */
	private void initData(MeetIndexResult_2_1_0 data) {
		// The lawyer list is replaced on every result, but the banner is built only from the first
		// non-empty picture list, because later results find adsAdapter already set and leave the
		// banner as it is.
		if (data.getLawyerList() != null) {
			initLawyerData(data);
		}
		if (data.getFocusPictureList() != null
				&& !data.getFocusPictureList().isEmpty() && adsAdapter == null) {
			initFocusData(data);
		}
	}

	/**
	 * initFocusData.
	 *
	 * Discription: 初始化ads数据
	 *
	 * @param: @param result_2_1_0
	 * @return:
	 *
	 */
	private void initFocusData(MeetIndexResult_2_1_0 result_2_1_0) {
		if (focusPictureList == null) {
			focusPictureList = new ArrayList<FocusPictureVO>();
		}
		focusPictureList.clear();
		focusPictureList.addAll(result_2_1_0.getFocusPictureList());

		// Both branches below end by setting the indicator's page count, so it always matches the
		// picture count.
		hadData = true;
		if (adsAdapter == null) {
			adsIndexMarkView = new IndexMarkView(mContext);
			adsIndexLayout.removeAllViews();
			adsIndexLayout.addView(adsIndexMarkView);
			adsAdapter = new ViewPageAdapter(focusPictureList);
			adsViewPager.setAdapter(adsAdapter);
			adsViewPager
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// The gallery reports a virtual position, and the modulo maps it to a
							// real picture. For example, position 7 with 3 pictures marks
							// indicator page 1.
							adsIndexMarkView
									.setCurrentPageIndex(position
											% focusPictureList.size());
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
			// Starts the 4-second turning loop handled by message 0.
			handler.sendEmptyMessage(0);
			adsViewPager.setFocusable(true);
			adsViewPager.setFocusableInTouchMode(true);
		} else {
			adsViewPager.setAdapter(adsAdapter);
			adsAdapter.setFocusPictureList(focusPictureList);
			adsAdapter.notifyDataSetChanged();
		}
		adsIndexMarkView.setPageLayoutIndexCount(focusPictureList.size());
	}

	/**
	 * initLawyerData.
	 *
	 * Discription:初始化律师列表adapter
	 *
	 * @param: @param data
	 * @return:
	 *
	 */
	private void initLawyerData(MeetIndexResult_2_1_0 data) {
		// The adapter is created on the first result that has a lawyer list. Pull-to-refresh
		// reloads through getData(true), and load-more does nothing because initView disables it.
		if (adapter == null) {
			adapter = new LawyerListAdapter(this, mInflater, "metolawyer");
			listView.setAdapter(adapter);
			listView.setXListViewListener(new BaseListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					getData(true);
				}

				@Override
				public void onLoadMore() {
				}
			});
		}
		// Empties the old list in place before the result's list is swapped in.
		if (adapter.getLawyerVOs() != null) {
			adapter.getLawyerVOs().clear();
		}
		adapter.setLawyerVOs(data.getLawyerList());
		adapter.notifyDataSetChanged();
		// Ends the pull-to-refresh animation on success; the failure path does the same through
		// message 2.
		listView.stopRefresh();
	}

	@Override
	public void getData() {
		super.getData();
		getData(true);
	}

	/**
	 * getData.
	 *
	 * Discription:请求数据
	 *
	 * @param: @param clearData
	 * @return:
	 *
	 */
	private void getData(boolean clearData) {
		// Always asks for the first page of 20 items, since no paging state is kept.
		BasePageParam pageParam = new BasePageParam();
		pageParam.setPage_size(20);
		pageParam.setPage(1);
		if (clearData) {
			// With clearData, the visible lawyers are removed before the request, so the list
			// stays empty until the response arrives.
			if (adapter != null && adapter.getCount() > 0) {
				adapter.getLawyerVOs().clear();
				adapter.notifyDataSetChanged();
			}
		}
		// Passing this as the callback routes the response to onSuccess or onFailure below.
		requestData("URL_MEET_INDEX_2_1_0", pageParam,
				MeetIndexResult_2_1_0.class, this, true, null);
	}

	/**
	 * initView.
	 *
	 * Discription: 初始化页面view
	 *
	 * @param:
	 * @return:
	 *
	 */
	private void initView() {
		headView = mInflater.inflate(R.layout.main_home_head_layout, null);
		ViewUtils.inject(this, headView);
		// Scales a 320-high banner drawn for a 720-wide screen. For example, diaplayWidth 1080
		// gives bili 1.5 and a layout height of 480.
		double bili = ((double) diaplayWidth / (double) 720);
		int layoutHeight = (int) ((double) 320 * bili);
		LinearLayout.LayoutParams adsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
		adsLayout.setLayoutParams(adsParams);
		// The header is added before any adapter is set, which older Android list views require
		// for addHeaderView.
		listView.addHeaderView(headView);
		listView.setAdapter(null);
		listView.setPullLoadEnable(false);
	}

	/**
	 * meetlawyer:见面律师点击事件
	 *
	 * @param view
	 */
	@OnClick(R.id.home_meetlawyer_layout)
	private void meetlawyer(View view) {
		toOtherActivity(MeetLawyerListActivity.class, null);
	}

	/**
	 * consul:免费咨询点击事件
	 *
	 * @param view
	 */
	@OnClick(R.id.home_consultation_layout)
	private void consul(View view) {
		// A user who is not logged in goes to registration. A logged-in user goes to the publish
		// screen only once app settings are loaded; otherwise the settings are requested, and the
		// user has to tap again.
		if (StaticConstant.getUserInfoResult() == null
				|| StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else if (StaticConstant.appSetResult != null) {
			Bundle bundle = new Bundle();
			bundle.putString("type", "secret");
			toOtherActivity(FreeConsultationPublishActivity.class, bundle);
		} else {
			StaticConstant.getInstance().getAppSet();
		}
	}

	/**
	 * moreLawyer:更多律师点击事件
	 *
	 * @param view
	 */
	@OnClick(R.id.home_meet_more_lawyer)
	private void moreLawyer(View view) {
		toOtherActivity(INeedLawyerActivity.class, null);
	}

	/**
	 * Holder cached in each banner item's tag, so a recycled view skips injection.
	 */
	private class ADSViewHold {
		@ViewInject(R.id.main_home_ads_item_iamge)
		private ImageView adsImageView;
	}

	/**
	 * Banner adapter for OnePageGallery. Its huge count lets the gallery keep scrolling right, and
	 * getView maps each position back into the picture list.
	 */
	private class ViewPageAdapter extends BaseAdapter {
		private List<FocusPictureVO> focusPictureList;
		private ADSOnClickListener onClickListener;
		private BitmapUtils bitmapUtils;

		public ViewPageAdapter(List<FocusPictureVO> focusPictureList) {
			this.focusPictureList = focusPictureList;
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			onClickListener = new ADSOnClickListener();
		}

		public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
			this.focusPictureList = focusPictureList;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE; // 返回很大的值使得图片可以循环
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ADSViewHold viewHold = null;
			// Inflates and injects a new item only when the gallery has no view to recycle.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.aifa_ads_iamge_layout, null);
				viewHold = new ADSViewHold();
				ViewUtils.inject(viewHold, convertView);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ADSViewHold) convertView.getTag();
			}
			// The modulo needs a non-empty list. initData creates the adapter only for a non-empty
			// picture list.
			FocusPictureVO tempPictureVO = focusPictureList.get(position
					% focusPictureList.size());

			bitmapUtils.display(viewHold.adsImageView, tempPictureVO.getPic());
			// The picture is stored on the image view so the shared click listener can tell which
			// banner item was tapped.
			viewHold.adsImageView.setTag(tempPictureVO);
			viewHold.adsImageView.setOnClickListener(onClickListener);
			return convertView;
		}
	}

	/**
	 * A single instance serves every banner item; lawyerVO is created once and reused across
	 * clicks.
	 */
	private class ADSOnClickListener implements View.OnClickListener {

		private LawyerVO lawyerVO;
		private NewsVO newsVO;
		private NewsListResult newsResult = null;
		private SearchLawyerResult lawyerResult = null;

		@Override
		public void onClick(View v) {
			FocusPictureVO tempPictureVO = (FocusPictureVO) v.getTag();
			if (tempPictureVO != null) {
				UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_BANNER,
						tempPictureVO.getTitle());
				// Every tap records a banner click statistic with the title first. The type string
				// then picks the target screen, and a type not listed below only records the
				// statistic.
				if ("lawyer".equals(tempPictureVO.getType())) {
					if (StaticConstant.getUserInfoResult() == null
							|| StaticConstant.getUserInfoResult()
									.getUserInfo() == null) {
						toOtherActivity(RegisterActivity.class, null);
					} else {
						// For the "lawyer" type, the link holds the lawyer's user id as a decimal
						// string.
						String lawyerID = tempPictureVO.getLink();
						if (lawyerVO == null) {
							lawyerVO = new LawyerVO();
						}
						lawyerVO.setUser_id(Integer.parseInt(lawyerID));
						if (lawyerVO != null) {
							Bundle bundle = new Bundle();
							bundle.putSerializable(LawyerVO.class
									.getSimpleName(), lawyerVO);
							toOtherActivity(LawyerInfoActivity.class, bundle);
						}
					}
				} else if ("link".equals(tempPictureVO.getType())) {
					// For the "link" type, the link becomes the news content and the title its
					// subheading; if either is empty, nothing opens.
					String linkID = tempPictureVO.getLink();
					String title = tempPictureVO.getTitle();
					if (!StrUtil.isEmpty(linkID) && !StrUtil.isEmpty(title)) {
						NewsVO tempVo = new NewsVO();
						tempVo.setSubheading(title);
						tempVo.setContent(linkID);
						Bundle bundle = new Bundle();
						bundle.putSerializable(NewsVO.class.getSimpleName(),
								tempVo);
						bundle.putString("from", "home");
						toOtherActivity(NewsInfoActivity.class, bundle);
					}
				} else if ("bid".equals(tempPictureVO.getType())) {
					if (StaticConstant.getUserInfoResult() == null
							|| StaticConstant.getUserInfoResult()
									.getUserInfo() == null) {
						toOtherActivity(RegisterActivity.class, null);
					} else {
						toOtherActivity(BidUserPublishActivity2.class, null);
					}
				} else if ("question".equals(tempPictureVO.getType())) {
					toOtherActivity(FreeConsultationUserActivity.class, null);
				} else if ("contract".equals(tempPictureVO.getType())) {
					toOtherActivity(LawWritActivity.class, null);
				} else if ("letter".equals(tempPictureVO.getType())) {
					toOtherActivity(LawyerLetterActivity.class, null);
				} else if ("callback".equals(tempPictureVO.getType())) {
					if (StaticConstant.getUserInfoResult() == null
							|| StaticConstant.getUserInfoResult()
									.getUserInfo() == null) {
						toOtherActivity(RegisterActivity.class, null);
					} else {
						toOtherActivity(LawyerToSeekMeActivity.class, null);
					}
				} else if ("meet".equals(tempPictureVO.getType())) {
					toOtherActivity(MeetLawyerListActivity.class, null);
				} else if ("invite".equals(tempPictureVO.getType())) {
					toOtherActivity(InvitFriendActivity.class, null);
				} else if ("partner".equals(tempPictureVO.getType())) {
					toOtherActivity(ToPartnerActivity.class, null);
				} else if ("preservation".equals(tempPictureVO.getType())) {
					toOtherActivity(PreservationActivity.class, null);
				} else if ("rank".equals(tempPictureVO.getType())) {
					// The ranking screen opens only when the app settings include a rank
					// navigation list; otherwise the settings are requested, and the tap does
					// nothing more.
					if (StaticConstant.appSetResult != null
							&& StaticConstant.appSetResult.getRankNavList() != null) {
						toOtherActivity(LawyerTOPActivity.class, null);
					} else {
						StaticConstant.getInstance().getAppSet();
					}
				}
			}

		}

	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		// Results are forwarded through handler so that initData updates the views on the
		// handler's thread.
		sendHandler(handler, resultData, 1);
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		// Shows the server's status text, then message 2 stops the refresh animation.
		showToastInThread(error.getStatusCodeInfo());
		sendHandler(handler, error, 2);
	}
}
