/*
 * Drives the home screen: a banner gallery that advances on its own, a paged grid of recommended
 * case types, a rotating notice strip, four entry images and a version-update prompt. Index data
 * arrives through showView. That call fills the banner at once and posts message 4, so
 * showCaseType can split the case types into pages of eight, store them in AppData and on disk,
 * and build the ViewPager. Notices come from getHTML. Each response goes through callBack and
 * homeHandler to a worker thread that turns each notice's HTML into Spanned text, then back
 * through message 11, which fills the strip and schedules the next fetch 20 seconds later.
 * homeHandler is the shared queue for all these steps, and onDestroy empties it.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.index.IndexResult_2_1_0;
import com.ixrofen.base.vo.index.RecommendCaseTypeVO;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.base.vo.news.NoticeVO;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_INDEX_Controller;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.javavo.AdvertisementVO;
import com.ixrofen.client.javavo.HomePageBtVO;
import com.ixrofen.client.ui.adapter.ADViewAdapter;
import com.ixrofen.client.ui.adapter.LFFragmentPagerAdapter;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.AdverView;
import com.ixrofen.client.view.IndexMarkView;
import com.ixrofen.client.view.OnePageGallery;
import com.ant.liao.GifView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements InterfaceCallBack so getHTML can pass this fragment as the receiver of each fetched
 * notice list.
 */
public class MainHomeFragment extends AiFabaseFragment implements StaticConstant.InterfaceCallBack {
	//ImageView
		@ViewInject(R.id.main_home_freeconsultation_layout)
		private ImageView image1;
		@ViewInject(R.id.main_home_toneedlawyer_layout)
		private ImageView image2;
		@ViewInject(R.id.main_home_tolawyertoseekme_layout)
		private ImageView image3;
		@ViewInject(R.id.main_home_bid)
		private ImageView image4;
	/**
	 * Notice strip. It is started on resume and on the first message 11, and stopped on pause.
	 */
	@ViewInject(R.id.jdadver)
	private AdverView adView;
	/**
	 * Built on the first showADS call. While it is null, showADS also creates the index dots and
	 * starts the carousel loop.
	 */
	private ViewPageAdapter adsAdapter;
	
	@ViewInject(R.id.main_home_ads_layout)
	private RelativeLayout adsLayout;
	@ViewInject(R.id.buttons8_rela)
	private RelativeLayout buttons8_rela;
	@ViewInject(R.id.gif_top)
	private GifView gif_top;
	@ViewInject(R.id.main_home_ads_indexlayout)
	private LinearLayout adsIndexLayout;
	@ViewInject(R.id.main_home_ads_vp)
	private OnePageGallery adsViewPager;
	@ViewInject(R.id.viewpage_pot)
	private LinearLayout viewpage_pot;
	@ViewInject(R.id.viewpager)
	private ViewPager viewpager;
	
	/**
	 * Dots under the banner. Their count is the real picture count, not the adapter's
	 * Integer.MAX_VALUE.
	 */
	private IndexMarkView adsIndexMarkView;
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;
	private List<FocusPictureVO> focusPictureList;
	private BitmapUtils bitmapUtils;
	private LayoutInflater mInflater;
	private URL_INDEX_Controller controller;
	private ToLawyerInfoClick lawyerInfoClick;
	/**
	 * Message code on homeHandler. Each time it is handled, the banner moves one step and the
	 * message is posted again 4000 ms later.
	 */
	private final int nextPic = 0;
	/**
	 * True between onResume and onPause. The carousel keeps rescheduling while paused but only
	 * moves when this is set.
	 */
	private boolean isResume = false;
	/**
	 * Set when a scheduled notice refresh finds the app in the background. That refresh then
	 * schedules nothing further, so onStart uses this flag to fetch again.
	 */
	protected boolean isBackgroundApp = false;
	/**
	 * Lets the first message 11 start the strip. Later updates only swap its data.
	 */
	private boolean firstStart = true;

	/**
	 * Dots for the case-type pager, created together with fragmentArrays.
	 */
	private IndexMarkView indexMarkView;
	private View inflate;
	/**
	 * Created once in showCaseType. Later index results refill the page data but do not change how
	 * many pages exist.
	 */
	private Fragment[] fragmentArrays;
	private ArrayList<RecommendCaseTypeVO> homeCaseTypeList;
	private LFFragmentPagerAdapter adapter;
	private ArrayList<View> arrayListView;
	private ProgressDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e(TAG, "onCreateView");
		// The view is kept across view recreation, so inflation, injection and initView run only
		// once; later calls return the same tree.
		if (fragmentView == null) {
			shouldClear = false;
			fragmentView = inflater.inflate(R.layout.aifa_main_homefragment_layout, container,false);
			mInflater = inflater;
			AiFaApplication.getInstance();
			bitmapUtils = AiFaApplication.getBitmapUtils();
			ViewUtils.inject(this,fragmentView);
			initView();
			baseHandler.sendEmptyMessageAtTime(6,updateTime);
		}
		// A cached view may still be attached to its previous container. Detaching it first avoids
		// handing back a view that already has a parent, which the new container would reject.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}
	
	@Override
	public void getData(){
		// When icon_switch is 1, the four entry images get the alternate icon set; otherwise the
		// layout's own images stay.
		if (StaticConstant.icon_switch == 1) {
		image1.setImageResource(R.drawable.icon_year1);
		image2.setImageResource(R.drawable.icon_year2);
		image3.setImageResource(R.drawable.icon_year3);
		image4.setImageResource(R.drawable.icon_year4);
		}
		// The "update" preference decides whether to look at the VersionVO that WelcomeFragment
		// left in its static field. Nothing is shown when that object is null.
		boolean update = SharedPreferencesUtils.getBoolean(mContext,"update", false);
		if (update) {
			VersionVO versionInfo = WelcomeFragment.versionInfo;
			if (versionInfo != null) {
				versionUpdate1(versionInfo);
			}
		}
		// The controller is created, and index data requested, only on the first call. A later
		// getData before loadData is set sends no new index request.
		if(controller==null){
			controller = new URL_INDEX_Controller(this);
			controller.getIndexData(new BaseParam());
		}
		// These lists must exist before networkTask runs, because it clears and fills them without
		// checking for null.
		if (copyNoticeList == null) {
			copyNoticeList = new ArrayList<NoticeVO>();
		}
		if (ADList == null) {
			ADList = new ArrayList<AdvertisementVO>();
		}
		if (ADList2 == null) {
			ADList2 = new ArrayList<AdvertisementVO>();
		}
		// Notices are fetched here only until a response has stored noticeList. After that the
		// 20-second loop refreshes them.
		if (noticeList == null) {
			getHTML(this);
		}
	}

	private void initViewPage() {
		// The adapter is built once over fragmentArrays and reattached each time the case types
		// are shown.
		if (adapter == null) {
			adapter = new LFFragmentPagerAdapter(getChildFragmentManager(),
					fragmentArrays);
		}
		viewpager.setAdapter(adapter);
		// A limit of 3 keeps every page alive, since showCaseType creates at most three.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps the page dots in step with the visible page.
				indexMarkView.setCurrentPageIndex(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	// 版本更新模块
	public void versionUpdate1(final VersionVO versionInfo) {
		if (versionInfo != null) {
			// A must value of 1 means a forced update. The dialog offers only the download button,
			// and the application flag records that an update is required.
			if (versionInfo.getMust() == 1) {
				AiFaApplication.getInstance().is_must_update_app = true;
				final AlertDialog dialog = new AlertDialog.Builder(mContext)
						.create();
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				window.setContentView(R.layout.dialog_update);
				TextView view1 = (TextView) window.findViewById(R.id.show_text);
				Button ok = (Button) window.findViewById(R.id.ok);
				TextView view2 = (TextView) window.findViewById(com.example.aifa_vo.R.id.title);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(versionInfo
								.getVersion_url());
						intent.setData(content_url);
						startActivity(intent);
						dialog.dismiss();
					}
				});
				// Returning true for a back press with repeat count 0 consumes it, so back does
				// not close the forced dialog. Other keys get default handling.
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK
								&& event.getRepeatCount() == 0) {
							return true;
						}
						return false;
					}
				});

			} else {
				// Optional update: prompt only when the saved version (default "0") differs from
				// the server's version_no. Saving that number in the dialog's cancel button is
				// what stops later prompts for it.
				String version = SharedPreferencesUtils.getString(mContext, "version", "0");// 本地保存的版本number
				if (!version.equals(versionInfo.getVersion_no())) {// 判断服务器上的版本是否等于本地，不等于则弹窗
					showDialogUpdateVersion(versionInfo);
				}
			}
		}

	}
	/**
	 * Optional-update dialog with three choices. Update opens version_url in a viewer through
	 * ACTION_VIEW, wait just closes it, and "don't remind" saves version_no so versionUpdate1
	 * stops prompting until the server number changes.
	 */
	private void showDialogUpdateVersion(final VersionVO versionInfo) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_upgrade);
		TextView title = (TextView) window.findViewById(com.example.aifa_vo.R.id.title);
		TextView content = (TextView) window.findViewById(R.id.content);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		Button wait = (Button) window.findViewById(R.id.wait);
		ok.setText("立即更新");
		cancle.setText("不在提示");
		title.setText(versionInfo.getTitle());
		content.setText(versionInfo.getContent());
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(versionInfo.getVersion_url());
				intent.setData(content_url);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		// Dismisses without saving, so the prompt returns the next time getData sees the update
		// flag.
		wait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Storing version_no makes the comparison in versionUpdate1 equal for this version, which
		// suppresses the dialog from then on.
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 保存版本信息
				SharedPreferencesUtils.saveString(mContext, "version", versionInfo.getVersion_no());
				dialog.dismiss();
			}
		});

	}
	/**
	 * Scales fixed heights from a 720-pixel-wide design to the screen width. For example, a width
	 * of 1080 gives a ratio of 1.5, a banner of 360 px, and a button block of (int) 439.5 = 439
	 * px.
	 */
	private void initView() {	
		double bili = diaplayWidth / 720.0;
		int layoutHeight = (int) (240 * bili);
		LinearLayout.LayoutParams adsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
		adsLayout.setLayoutParams(adsParams);
		//高度
		int buttons8Height = (int) (293 * bili);
		LinearLayout.LayoutParams buttons8Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, buttons8Height);
		buttons8_rela.setLayoutParams(buttons8Params );
		
		//动画
		gif_top.setShowDimension(UtilPixelTransfrom.dip2px(getActivity(), 85),
				UtilPixelTransfrom.dip2px(getActivity(), 15));
		// The GIF is drawn at 85 by 15 dip, converted to pixels for this screen just above.
		gif_top.setGifImage(R.drawable.ic_gif_top);
	}

	/**
	 * A null result leaves loadData false, so each later onResume with a network calls getData
	 * again.
	 */
	public void showView(IndexResult_2_1_0 result_2_1_0) {
		if (result_2_1_0 != null) {
			loadData = true;
			showADS(result_2_1_0);
			Bundle bundle = new Bundle();
			bundle.putSerializable("IndexResult", result_2_1_0);
			// The case-type work is posted to homeHandler rather than done inline.
			// sendMessageAtTime treats updateTime as an absolute SystemClock.uptimeMillis value,
			// so a time already past is delivered at once.
			Message message = homeHandler.obtainMessage();
			message.what = 4;
			message.setData(bundle);
			homeHandler.sendMessageAtTime(message, updateTime);
		}
	}

	/**
	 * Copies the server's case types, writes the per-page lists through initHomePageData, and on
	 * the first call picks how many pager pages to create from the count of full eights and the
	 * remainder.
	 */
	private void showCaseType(IndexResult_2_1_0 result_2_0_0) {
		if (homeCaseTypeList == null) {
			homeCaseTypeList = new ArrayList<>();
		}
		homeCaseTypeList.clear();
		homeCaseTypeList.addAll(result_2_0_0.getCaseTypeList());
		// Example: 13 types give size 1 and remainder 5, so case 1 builds two pages, with 8 types
		// on the first and 5 on the second.
		int size = homeCaseTypeList.size() / 8;
		int yushu = homeCaseTypeList.size() % 8;
		//生成Adapter 并设置
		initHomePageData();
		// Page count by case: 0 to 7 types give one page, 8 gives one, 9 to 15 give two, 16 gives
		// two, and 17 to 23 give three.
		switch (size) {
		case 0:
			if (fragmentArrays == null) {
				FirstFragment fragment1 = new FirstFragment(1);
				fragmentArrays = new Fragment[] { fragment1};
				indexMarkView = new IndexMarkView(mContext);
				indexMarkView.setPageLayoutIndexCount(fragmentArrays.length);
				viewpage_pot.addView(indexMarkView);
			}
			break;

		case 1:
			if (yushu != 0) {
				if (fragmentArrays == null) {
					FirstFragment fragment1 = new FirstFragment(1);
					SecondHomeFragment fragment2 = new SecondHomeFragment(2);
					fragmentArrays = new Fragment[] {fragment1, fragment2};
					indexMarkView = new IndexMarkView(mContext);
					indexMarkView.setPageLayoutIndexCount(fragmentArrays.length);
					viewpage_pot.addView(indexMarkView);
				}
			} else {
				if (fragmentArrays == null) {
					FirstFragment fragment1 = new FirstFragment(1);
					fragmentArrays = new Fragment[] {fragment1};
					indexMarkView = new IndexMarkView(mContext);
					indexMarkView.setPageLayoutIndexCount(fragmentArrays.length);
					viewpage_pot.addView(indexMarkView);
				}
			}
			break;

		case 2:
			if (yushu != 0) {
				if (fragmentArrays == null) {
					FirstFragment fragment1 = new FirstFragment(1);
					SecondHomeFragment fragment2 = new SecondHomeFragment(2);
					ThirdlyHomeFragment fragment3 = new ThirdlyHomeFragment(3);
					fragmentArrays = new Fragment[] {fragment1, fragment2, fragment3};
					indexMarkView = new IndexMarkView(mContext);
					indexMarkView.setPageLayoutIndexCount(fragmentArrays.length);
					viewpage_pot.addView(indexMarkView);
				}
			} else {
				if (fragmentArrays == null) {
					FirstFragment fragment1 = new FirstFragment(1);
					SecondHomeFragment fragment2 = new SecondHomeFragment(2);
					fragmentArrays = new Fragment[] {fragment1, fragment2};
					indexMarkView = new IndexMarkView(mContext);
					indexMarkView.setPageLayoutIndexCount(fragmentArrays.length);
					viewpage_pot.addView(indexMarkView);
				}
			}
			break;
		// With 24 or more types, size is at least 3, and only a single FirstFragment is made,
		// using its no-argument constructor.
		default:
			if (fragmentArrays == null) {
				FirstFragment fragment1 = new FirstFragment();
				fragmentArrays = new Fragment[] { fragment1 };
				indexMarkView = new IndexMarkView(mContext);
				indexMarkView.setPageLayoutIndexCount(fragmentArrays.length);
				viewpage_pot.addView(indexMarkView);
			}
			break;
		}
		// Runs on every call, so new data reattaches the existing adapter even when fragmentArrays
		// was not rebuilt.
		initViewPage();
	}
	
	/**
	 * Splits homeCaseTypeList into up to three page lists. Each is published in AppData for the
	 * page fragments and saved as JSON under cacheHomeBtPath with the file names firsd_page,
	 * second_page and third_page.
	 */
	private void initHomePageData() {
		if (homeCaseTypeList.size() >= 8) {// 数据不少于8条
			ArrayList<RecommendCaseTypeVO> caseTypeVOs = new ArrayList<RecommendCaseTypeVO>();
			for (int i = 0; i < 8; i++) {// 先取前八条存储
				caseTypeVOs.add(homeCaseTypeList.get(i));
			}
			AppData.home_first_caselist = caseTypeVOs;
			//存入本地
			HomePageBtVO homePageBtVO = new HomePageBtVO();
			homePageBtVO.setCaseTypeVOs(caseTypeVOs);
			String fir_js = UtilGsonTransform.toJson(homePageBtVO);
			UtilFileManage.writeSDData(AppData.cacheHomeBtPath, "firsd_page", fir_js);
			
			int size = homeCaseTypeList.size() / 8;
			int yushu = homeCaseTypeList.size() % 8;
			// Example: 12 types give size 1 and remainder 4, so items 8 to 11 become the second
			// page.
			if (size == 1 && yushu > 0) {// page=2
				ArrayList<RecommendCaseTypeVO> caseTypeVOs2 = new ArrayList<RecommendCaseTypeVO>();
				for (int i = 8; i < homeCaseTypeList.size(); i++) {// 余数
					caseTypeVOs2.add(homeCaseTypeList.get(i));
				}
				AppData.home_second_caselist = caseTypeVOs2;
				//存入本地
				HomePageBtVO homePageBtVO2 = new HomePageBtVO();
				homePageBtVO2.setCaseTypeVOs(caseTypeVOs2);
				String secon_js = UtilGsonTransform.toJson(homePageBtVO2);
				UtilFileManage.writeSDData(AppData.cacheHomeBtPath, "second_page", secon_js);
			} else if (size == 2 && yushu == 0) {// 整数 page 2
				ArrayList<RecommendCaseTypeVO> caseTypeVOs2 = new ArrayList<RecommendCaseTypeVO>();
				for (int i = 8; i < 16; i++) {
					caseTypeVOs2.add(homeCaseTypeList.get(i));
				}
				AppData.home_second_caselist = caseTypeVOs2;
				//存入本地
				HomePageBtVO homePageBtVO2 = new HomePageBtVO();
				homePageBtVO2.setCaseTypeVOs(caseTypeVOs2);
				String secon_js = UtilGsonTransform.toJson(homePageBtVO2);
				UtilFileManage.writeSDData(AppData.cacheHomeBtPath, "second_page", secon_js);
			} else {
				if (size == 2) {
					ArrayList<RecommendCaseTypeVO> caseTypeVOs2 = new ArrayList<RecommendCaseTypeVO>(homeCaseTypeList.subList(8, 16));
					AppData.home_second_caselist = caseTypeVOs2;
					HomePageBtVO homePageBtVO2 = new HomePageBtVO();
					homePageBtVO2.setCaseTypeVOs(caseTypeVOs2);
					UtilFileManage.writeSDData(AppData.cacheHomeBtPath, "second_page", UtilGsonTransform.toJson(homePageBtVO2));
				}
				ArrayList<RecommendCaseTypeVO> caseTypeVOs3 = new ArrayList<RecommendCaseTypeVO>();
				for (int i = 16; i < homeCaseTypeList.size(); i++) {
					caseTypeVOs3.add(homeCaseTypeList.get(i));
				}
				AppData.home_third_caselist = caseTypeVOs3;
				//存入本地
				HomePageBtVO homePageBtVO3 = new HomePageBtVO();
				homePageBtVO3.setCaseTypeVOs(caseTypeVOs3);
				String third_js = UtilGsonTransform.toJson(homePageBtVO3);
				UtilFileManage.writeSDData(AppData.cacheHomeBtPath, "third_page", third_js);
			}
		} else {// page=1
			ArrayList<RecommendCaseTypeVO> caseTypeVOs = new ArrayList<RecommendCaseTypeVO>();
			for (int i = 0; i < homeCaseTypeList.size(); i++) {
				caseTypeVOs.add(homeCaseTypeList.get(i));
			}
			AppData.home_first_caselist = caseTypeVOs;
			//存入本地
			HomePageBtVO homePageBtVO = new HomePageBtVO();
			homePageBtVO.setCaseTypeVOs(caseTypeVOs);
			String fir_js = UtilGsonTransform.toJson(homePageBtVO);
			UtilFileManage.writeSDData(AppData.cacheHomeBtPath, "firsd_page", fir_js);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restarts the notice loop that message 12 stopped while the app was in the background.
		if (isBackgroundApp) {
			isBackgroundApp = false;
			getHTML(MainHomeFragment.this);
		}
	}

	@Override
	public void onResume() {
		isResume = true;
		// The data load is retried on each resume until showView sets loadData, but only while a
		// network is available.
		if (isConn(mContext)) {
			if (!loadData) {
				getData();
			}
		}
		super.onResume();
		adView.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing isResume pauses the banner without removing its pending messages, so it resumes
		// within 4000 ms of onResume.
		isResume = false;
		adView.stop();
		
	}
	@Override
	public void onDestroy() {
		// Removing every pending homeHandler message ends the carousel and notice loops, so no
		// delayed step touches the destroyed fragment.
		homeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		this.adAdapter = null;
	}

	/**
	 * Copies the focus pictures into the field list that the adapter holds. The first call builds
	 * the adapter, dots and selection listener and starts the auto-advance. Later calls swap the
	 * data into the existing adapter.
	 */
	private void showADS(IndexResult_2_1_0 result_2_1_0) {
		if (focusPictureList == null) {
			focusPictureList = new ArrayList<FocusPictureVO>();
		}
		focusPictureList.clear();
		focusPictureList.addAll(result_2_1_0.getFocusPictureList());

		hadData = true;
		if (adsAdapter == null) {
			adsIndexMarkView = new IndexMarkView(mContext);
			adsIndexLayout.removeAllViews();
			adsIndexLayout.addView(adsIndexMarkView);

			adsAdapter = new ViewPageAdapter(focusPictureList);
			adsViewPager.setAdapter(adsAdapter);
			adsViewPager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The gallery position can be far past the list size because getCount is
					// unbounded. The modulo maps it back to a real picture, for example position 7
					// with 3 pictures gives dot 1.
					adsIndexMarkView
							.setCurrentPageIndex(position % focusPictureList.size());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// Starts the message 0 loop. It reposts itself, so it is started only here, when the
			// adapter is first created.
			homeHandler.sendEmptyMessage(nextPic);
			adsViewPager.setFocusable(true);
			adsViewPager.setFocusableInTouchMode(true);
		} else {
			adsViewPager.setAdapter(adsAdapter);
			adsAdapter.setFocusPictureList(focusPictureList);
			adsAdapter.notifyDataSetChanged();
		}
		// Dot count follows the real number of pictures, so it shrinks or grows with each new
		// index result.
		adsIndexMarkView.setPageLayoutIndexCount(focusPictureList.size());
	}

	@OnClick(value = { R.id.main_home_freeconsultation_layout })
	private void toFreeConsultationScreen(View v) {
		toOtherActivity(FreeConsultationUserActivity.class, null);
		UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_HOME, null);
	}
	//律师排名 
	@OnClick(value = { R.id.rl_home_lawyertop })
	private void rl_home_lawyertop(View v) {
		// Opens the ranking screen only when the app settings and their rank navigation list are
		// loaded. Otherwise it requests the settings instead of navigating, and the user has to
		// tap again.
		if(StaticConstant.appSetResult!=null){
			if(StaticConstant.appSetResult.getRankNavList()!=null){
				toOtherActivity(LawyerTOPActivity.class, null);
			}else{
				StaticConstant.getInstance().getAppSet();
			}
		}else{
			StaticConstant.getInstance().getAppSet();
		}
	}

	@OnClick(value = { R.id.main_home_tolawyertoseekme_layout })
	private void toLawyerToSeekMeScreen(View v) {
		// A null user info result means not logged in, which sends the user to registration
		// instead.
		if (StaticConstant.getUserInfoResult() == null) {// 跳转到注册登录界面
			toOtherActivity(RegisterActivity.class, null);
		} else {
			toOtherActivity(LawyerToSeekMeActivity.class, null);
		}
		UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_LAWYER_CALL_ME, null);
	}

	@OnClick(value = { R.id.main_home_toneedlawyer_layout })
	private void toINeedLawyerScreen(View v) {
		toOtherActivity(INeedLawyerActivity.class, null);
		UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_FIND_LAWYER_HOME, null);
	}

	@OnClick(value = { R.id.main_home_bid })
	private void toLawydelegationScreen(View v) {
		toOtherActivity(BidUserActivity.class, null);
		UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_BID_HOME, null);
	}

	/**
	 * Reports true only when there is an active network whose NetworkInfo says it is available; no
	 * active network gives false.
	 */
	private boolean isConn(Context context) {
		boolean bisConnFlag = false;
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = conManager.getActiveNetworkInfo();
		if (network != null) {
			bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
		}
		return bisConnFlag;
	}
	
	/**
	 * 获取消息
	 * @param callBack
	 */
	public void getHTML(final StaticConstant.InterfaceCallBack callBack){
		// Requests the first page of at most 3 notices.
		BasePageParam basePageParam = new BasePageParam();
		basePageParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
		basePageParam.setPage_size(3);// 默认为3
		basePageParam.setPage(1); //默认 1 
		// The DAO and its listener are made on the first call only, so the listener keeps the
		// callBack from that call. Every call in this class passes this fragment. On failure, or a
		// null result, callBack is not invoked, so the refresh loop stops there.
		if(getHTMLDao==null){
			getHTMLDao = new BaseDao();
			getHTMLDao.onRequestResult(new IResponseListener() {

				@Override
				public void onSuccess(BaseResult resultData) {
					if(resultData!=null){
						NoticeListResult result = (NoticeListResult) resultData;
						noticeList = result.getNoticeList();
						callBack.callBack(noticeList);
					}
				}
				
				@Override
				public void onStart() {
				}
				@Override
				public void onFailure(Object error) {
				}
			});
		}
		// The request is reconfigured before each send, so repeated calls reuse one DAO. An
		// exception from request is logged, and the loop stops because no response follows.
		getHTMLDao.configRequest("URL_GET_NOTICE_LIST", basePageParam, NoticeListResult.class);
		try {
			getHTMLDao.request();
		} catch (Exception e) {
			Log.w("BaseDao", e.getMessage());
		}
	}

	/**
	 * Built once in getHTML and reused by every refresh.
	 */
	private BaseDao getHTMLDao;

	/**
	 * Latest notices, replaced as a whole on each successful response. networkTask copies from it
	 * on a worker thread.
	 */
	protected List<NoticeVO> noticeList;

	@Override
	public void callBack(Object resultData) {
		homeHandler.sendEmptyMessage(10);
	}

	@Override
	public void consultVO(Object resultData) {
	}

	/**
	 * What the notice strip shows. It is refilled from ADList2 after every notice has been
	 * converted, then message 11 hands it to the adapter.
	 */
	private ArrayList<AdvertisementVO> ADList;

	/**
	 * Snapshot of noticeList taken at the start of networkTask, so the loop works on a fixed list.
	 */
	private ArrayList<NoticeVO> copyNoticeList;

	/**
	 * Scratch list that networkTask builds before copying it into ADList.
	 */
	private ArrayList<AdvertisementVO> ADList2;

	private ADViewAdapter adAdapter;

	/**
	 * The strip's adapter is created on the first notice list and reused after.
	 */
	protected void initADData(List<NoticeVO> noticeList) {
		if (adAdapter == null) {
			adAdapter = new ADViewAdapter(this);
		}
		parseHTML(noticeList);
	}

	/**
	 * Each call starts a new thread. networkTask reads the noticeList field rather than this
	 * parameter.
	 */
	private void parseHTML(List<NoticeVO> noticeList) {
		Thread thread = new Thread(networkTask);
		thread.start();
	}

	/**
	 * Main queue for the screen. 0 advances the banner, 1 tears down the case pager, 4 shows case
	 * types, 10 converts notices, 11 shows them and schedules 12, and 12 fetches notices again.
	 */
	Handler homeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Simulating a right key press moves the gallery one picture. The message reposts
			// itself every 4000 ms whether or not the fragment is resumed, and stops only if
			// adsViewPager is null or messages are removed.
			case 0:
				if(adsViewPager!=null){
					if (isResume) {
						adsViewPager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
					}
					homeHandler.sendEmptyMessageDelayed(nextPic, 4000);
				}
				break;
			// Drops the pager, the adapter and the adapter's fragment array so the page fragments
			// can be released.
			case 1:
				viewpager.setAdapter(null);
				viewpager = null;
				if(adapter.fragmentArray!=null){
					adapter.fragmentArray = null;
					adapter = null;
				}
				break;
			// The result arrives in the Bundle that showView attached under "IndexResult".
			case 4:
				Bundle data = msg.getData();
				if (data != null) {
					IndexResult_2_1_0 indexResult = (IndexResult_2_1_0) data
							.getSerializable("IndexResult");
					showCaseType(indexResult);
				}
				break;
			case 10:
				if (noticeList != null) {
					initADData(noticeList);
				}
				break;
			// Updates the strip only when the conversion produced notices. The next fetch is
			// scheduled either way.
			case 11:
				if (ADList != null && !ADList.isEmpty()) {
					adAdapter.setDatas(ADList);
					adView.setAdapter(adAdapter);
				}
				if (firstStart) {
					firstStart = false;
					adView.start();
				}
				// Schedules the next notice fetch in 20 s; the chain is 12, then getHTML,
				// callBack, 10, networkTask, 11, and 12 again.
				homeHandler.sendEmptyMessageDelayed(12, 20000);// 每20秒请求一次
				break;
			// In the background no fetch is made and nothing is rescheduled, so the flag lets
			// onStart restart the chain.
			case 12:// 定时取html
				if (!AppUtil.isBackgroundAPP(mContext)) {
					getHTML(MainHomeFragment.this);
				} else {
					isBackgroundApp = true;
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Banner adapter for an endless carousel. With pictures, it reports Integer.MAX_VALUE items and maps each
	 * position back into the real list by modulo, so the gallery can keep scrolling right without
	 * reaching an end.
	 */
	private class ViewPageAdapter extends BaseAdapter{

		private List<FocusPictureVO> focusPictureList;
		private BitmapUtils bitmapUtils;
		private ADSOnClickListener onClickListener;
		
		public ViewPageAdapter(List<FocusPictureVO> focusPictureList){
			this.focusPictureList = focusPictureList;
			AiFaApplication.getInstance();
			bitmapUtils = AiFaApplication.getBitmapUtils();
			onClickListener = new ADSOnClickListener();
		}
		
		public void setFocusPictureList(List<FocusPictureVO> focusPictureList){
			this.focusPictureList = focusPictureList;
		}
		
		@Override
		public int getCount() {
			// With pictures, the count is effectively unbounded on purpose; the real picture count is
			// focusPictureList.size(), used only through the modulo in getView.
			return focusPictureList.isEmpty() ? 0 : Integer.MAX_VALUE;
		}
		
		/**
		 * Returns the raw position, since the unbounded count leaves no real item at most
		 * positions.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses row views through the ADSViewHold tag. It shows the picture for the position
		 * modulo the list size and tags the ImageView with that FocusPictureVO, which
		 * ADSOnClickListener reads.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ADSViewHold viewHold;
			if(convertView==null){
				convertView = mInflater.inflate(R.layout.aifa_ads_iamge_layout, null);
				viewHold = new ADSViewHold();
				ViewUtils.inject(viewHold, convertView);
				convertView.setTag(viewHold);
			}else{
				viewHold = (ADSViewHold) convertView.getTag();
			}

			// Example: with 3 pictures, position 7 gives 7 % 3 = 1, the second picture.
			FocusPictureVO tempPictureVO = focusPictureList.get(position%focusPictureList.size());
			bitmapUtils.display(viewHold.adsImageView, tempPictureVO.getPic());
			viewHold.adsImageView.setTag(tempPictureVO);
			viewHold.adsImageView.setOnClickListener(onClickListener);
			
			
			return convertView;
		}
	}
	
	/**
	 * Holder injected once per row view, so getView does not look up the image again on reuse.
	 */
	private class ADSViewHold{
		@ViewInject(R.id.main_home_ads_item_iamge)
		private ImageView adsImageView;
	}
	
	/**
	 * Routes a banner tap by the picture's type string to the matching screen, after logging a
	 * banner-click event with the title. Types not listed do nothing. Lawyer, bid and callback
	 * require a logged-in user and otherwise go to registration.
	 */
	private class ADSOnClickListener implements View.OnClickListener{
		private LawyerVO lawyerVO;
		private NewsVO newsVO;
		private NewsListResult newsResult = null;
		private SearchLawyerResult lawyerResult = null;
		public void onClick(View v) {
			FocusPictureVO tempPictureVO = (FocusPictureVO) v.getTag();
			if(tempPictureVO!=null){
				UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_BANNER,tempPictureVO.getTitle());
				// For "lawyer", link must be a decimal integer user id; Integer.parseInt throws
				// NumberFormatException otherwise. One LawyerVO is reused across taps and only its
				// id is changed.
				if("lawyer".equals(tempPictureVO.getType())){
					if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
					String lawyerID = tempPictureVO.getLink();
						if(lawyerVO == null){
							lawyerVO = new LawyerVO();
						}
						lawyerVO.setUser_id(Integer.parseInt(lawyerID)); //在这里设置了 id
						if(lawyerVO!=null){
							Bundle bundle = new Bundle();
							bundle.putSerializable("LawyerVO", lawyerVO);
							toOtherActivity(LawyerInfoActivity.class, bundle);
						}
					}else{
						toOtherActivity(RegisterActivity.class, null);
					}
				}else if("link".equals(tempPictureVO.getType())){
					// For "link", the link is passed as the NewsVO content and the title as its
					// subheading. A missing link or title ends the tap with no navigation.
					String linkID = tempPictureVO.getLink();
					String title = tempPictureVO.getTitle();
					if(StrUtil.isEmpty(linkID)||StrUtil.isEmpty(title)){
						return;
					}
					NewsVO tempVo = new NewsVO();
					tempVo.setSubheading(title);
					tempVo.setContent(linkID);	
					Bundle bundle = new Bundle();
					bundle.putSerializable("NewsVO", tempVo);
					bundle.putString("from", "home");
					toOtherActivity(NewsInfoActivity.class, bundle);
				} else if("bid".equals(tempPictureVO.getType())){//委托拍卖
					if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
						toOtherActivity(BidUserPublishActivity2.class, null);
					}else{
						toOtherActivity(RegisterActivity.class, null);
					}
				} else if("question".equals(tempPictureVO.getType())){//免费咨询
					toOtherActivity(FreeConsultationUserActivity.class, null);
				} else if("contract".equals(tempPictureVO.getType())){//律师拟定合同 
					toOtherActivity(LawWritActivity.class, null);
				} else if("letter".equals(tempPictureVO.getType())){//律师函
					toOtherActivity(LawyerLetterActivity.class, null);
				}  else if("callback".equals(tempPictureVO.getType())){//律师回电
					if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
						toOtherActivity(LawyerToSeekMeActivity.class, null);
					}else{// 跳转到注册登录界面
						toOtherActivity(RegisterActivity.class, null);
					}
				} else if("meet".equals(tempPictureVO.getType())){//约见律师
					toOtherActivity(MeetLawyerListActivity.class, null);
				} else if("invite".equals(tempPictureVO.getType())){//邀请朋友
					toOtherActivity(InvitFriendActivity.class, null);
				} else if("partner".equals(tempPictureVO.getType())){//成为合作伙伴
					toOtherActivity(ToPartnerActivity.class, null);
				} else if("preservation".equals(tempPictureVO.getType())){//证据保全
					toOtherActivity(PreservationActivity.class, null);
				} else if("rank".equals(tempPictureVO.getType())){//律师排行榜
					// Same settings check as the rank entry button: navigate only when the rank
					// list is loaded, otherwise request the settings.
					if(StaticConstant.appSetResult!=null){
						if(StaticConstant.appSetResult.getRankNavList()!=null){
							toOtherActivity(LawyerTOPActivity.class, null);
						}else{
							StaticConstant.getInstance().getAppSet();
						}
					}else{
						StaticConstant.getInstance().getAppSet();
					}
				}
			}
		}
	}

	/**
	 * Set once an index result reaches showView. After that, onResume stops calling getData.
	 */
	private boolean loadData = false;

	/**
	 * Same advance-and-repost step as message 0, run through the view's own post queue every 4000
	 * ms while the gallery exists.
	 */
	private Runnable galleryUI = new Runnable() {

		@Override
		public void run() {
			if (adsViewPager != null) {
				if (isResume) {
					adsViewPager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				}
				adsViewPager.postDelayed(galleryUI, 4000);
			}
		}
	};
	
	// 下载html中的图片
	Html.ImageGetter imageGetter = new Html.ImageGetter() {

		   // Downloads the image named by an img tag's source URL, blocking the thread. It must
		   // run off the main thread, as it does from networkTask. Any exception or undecodable
		   // stream gives null.
		   public Drawable getDrawable(String source) {
			   Drawable drawable = null;
			   try {
				   URL url = new URL(source);
				   drawable = Drawable.createFromStream(url.openStream(), "");
				} catch (Exception e) {
					return drawable;
				}
			   if (drawable == null) {
				   return drawable;
			   }
			   int intrinsicWidth = drawable.getIntrinsicWidth();
			   int intrinsicHeight = drawable.getIntrinsicHeight();
			   // Every inline image is drawn at 29 by 26 pixels whatever its intrinsic size.
			   drawable.setBounds(0, 0, 29,26);
			   return drawable;

		   }
		};
	
	Runnable networkTask = new Runnable() {
		// run is synchronized on this Runnable, so threads started by overlapping refreshes
		// rebuild the shared lists one at a time.
		@Override
		public synchronized void run() {
			// 将消息的html文本转为spanned
			copyNoticeList.clear();
			// Works on a copy so the loop is not affected when a new response replaces noticeList.
			copyNoticeList.addAll(noticeList);
			
			if (copyNoticeList != null && copyNoticeList.size() > 0) {
				ADList2.clear(); // 清空
				for (int i = 0; i < copyNoticeList.size(); i++) {
					// Html.fromHtml runs here, off the main thread, because imageGetter fetches
					// images over the network.
					Spanned sp = Html.fromHtml(
							copyNoticeList.get(i).getContent(), imageGetter, null);

					AdvertisementVO advertisementVO = new AdvertisementVO();
					advertisementVO.setSpanned(sp);
					advertisementVO.setId(copyNoticeList.get(i).getNotice_id());
					advertisementVO
							.setContent(copyNoticeList.get(i).getContent());

					advertisementVO.setTitle(copyNoticeList.get(i).getTitle());
					advertisementVO.setType(copyNoticeList.get(i).getType());
					advertisementVO.setLink(copyNoticeList.get(i).getLink());
					ADList2.add(advertisementVO);
				}

				// ADList is replaced only after all notices are converted, then message 11 gives
				// it to the strip. An empty notice list sends no message 11, so the 20-second
				// chain ends.
				ADList.clear();
				ADList.addAll(ADList2);

				homeHandler.sendEmptyMessage(11);
			}
		}
	};

	/**
	 * Opens the lawyer detail screen when the view carries a LawyerVO tag. Without a tag, it opens
	 * the find-lawyer screen with is_free set to 1.
	 */
	private class ToLawyerInfoClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				LawyerVO tempVo = (LawyerVO) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putSerializable("LawyerVO", tempVo);
				toOtherActivity(LawyerInfoActivity.class, bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("is_free", 1);
				toOtherActivity(INeedLawyerActivity.class, bundle);
			}

		}
	}
}
