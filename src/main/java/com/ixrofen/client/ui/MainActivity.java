/*
 * Hosts the app's three-tab main screen (home, news, mine) and starts app-wide services when it is
 * created. onCreate restores a cached login into StaticConstant, configures and starts the shared
 * Baidu LocationClient with this activity as its listener, enables Umeng push, then inflates the
 * layout, injects views and click handlers, and builds the FragmentTabHost. Tab changes go through
 * toHomePage, toNewsPage or toMinePage, which rewire the title bar through updateMenuStatus and
 * refresh the unread markers through updateNewPoint, with pageIndex as the shared record of the
 * current tab. A "home.update.message" broadcast also re-runs updateNewPoint, and onDestroy undoes
 * the listener, receiver and location registrations made in onCreate.
 */
package com.ixrofen.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.base.listener.BaiduLocationListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.push.AiFaNotificationReceiver;
import com.ixrofen.client.push.MyUmengPushIntentService;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseTitleBar;
import com.ixrofen.client.view.dialog.CallDialog;
import com.ixrofen.client.view.dialog.ExitDialog;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.List;

/**
 * Receives location fixes through BaiduLocationListener and keeps only the most recent one.
 */
public class MainActivity extends AiFaBaseActivity implements
		BaiduLocationListener {

	private LocationClient mLocationClient;
	/**
	 * Latest fix passed to onBaiduLocation; it stays null until the first callback, and getData
	 * uses that null to decide whether to start the client again.
	 */
	private BaiDuLocationPoint baiDuLocationPoint;

	private int left1 = 0;
	private int right1 = 0;

	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter;

	private String cityName;
	private String provinceName;
	public static String city;
	public static String cutout_province;
	private String fin_city;
	private String fin_province;
	private String substrint_provincename = "";
	private HashMap<String, String[]> mNewCitisDatasMap;
	private ExitDialog exitDialog;

	private ParseProvinceXML parseProvinceXML;
	private String[] provincearrs;
	private String[] cityarrs;
	private String[] newProvinceArrs;
	private PopupWindow popupWindow;
	int area_sign = 0;

	private int defaultProvincePosition;
	private int defaultCityPosition;
	@ViewInject(R.id.mainfragment_menu_information)
	private LinearLayout menuInformationLayout;
	@ViewInject(R.id.mainfragment_menu_main)
	private LinearLayout menuMainLayout;
	@ViewInject(R.id.mainfragment_menu_mine)
	private LinearLayout menuMineLayout;
	@ViewInject(R.id.pot_me)
	private TextView pot_me;
	private FragmentManager fragmentManager;
	@ViewInject(R.id.tabhost)
	private FragmentTabHost mTabHost;
	@ViewInject(R.id.image_main)
	private ImageView image_main;

	@ViewInject(R.id.image_news)
	private ImageView image_news;

	@ViewInject(R.id.image_me)
	private ImageView image_me;

	/**
	 * Index of the tab being shown: 0 home, 1 news, 2 mine. The three tab methods set it and
	 * updateNewPoint reads it; initView opens the tab it names, which is 0 for a fresh activity.
	 */
	private int pageIndex = 0;
	/**
	 * Fragment classes in tab order; a class's position here is both its tab index for
	 * setCurrentTab and the text of its TabSpec tag.
	 */
	private final Class[] fragments = new Class[] {
			MainHomeMeetFragment.class,
			MainNewsFragment.class,MainMineFragment.class };

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 程序唤醒
		String user_info = SharedPreferencesUtils.getString(AiFaApplication
				.getInstance().getApplicationContext(),
				"sp_user_info_result",
				"sp_user_info_result");
		// A stored value equal to that same string is treated as no saved user, and so is an empty
		// one; only any other value is parsed as JSON.
		if (!user_info.equals("sp_user_info_result")
				&& !StrUtil.isEmpty(user_info)) {
			UserResult result = (UserResult) UtilGsonTransform.fromJson(
					user_info, UserResult.class);
			// Only a parse that yields user info becomes the current user; a failed parse or
			// missing user info leaves the app logged out.
			if (result != null && result.getUserInfo() != null) {
				StaticConstant.setUserInfoResult(result, true);
			}
		}
		// 百度定位
		mLocationClient = AiFaApplication.getInstance().mLocationClient;
		// InitLocation has to run before start so the client begins with these options instead of
		// its defaults.
		InitLocation();
		// 开启定位sdk
		mLocationClient.start();

		// Registering here routes fixes to onBaiduLocation; onDestroy sets the listener back to
		// null.
		AiFaApplication.getInstance().setLocationListener(this);
		// Message code 6 is the only one baseHandler acts on, and it leads to getData.
		baseHandler.sendEmptyMessageAtTime(6, 600);

		// The flag stays true while this activity lives; onDestroy and myExit set it back to
		// false.
		AiFaNotificationReceiver.appIsOpen = true;

		PushAgent mPushAgent = PushAgent.getInstance(this);
		// 开启推送并设置注册的回调处理
		// 自定义处理代码继承UmengIntentService.

		mPushAgent.setPushIntentServiceClass(MyUmengPushIntentService.class);

		/** 友盟推送启动 **/
		mPushAgent.onAppStart();
		mPushAgent.enable();
		/** 获取device_token **/
		String device_token = UmengRegistrar.getRegistrationId(this);
		// The token is copied only when non-empty, so a value already in AppData.UMENG_TOKEN is
		// never replaced by an empty one.
		if (!StrUtil.isEmpty(device_token)) {
			AppData.UMENG_TOKEN = device_token;
		}

		View contentview = LayoutInflater.from(this).inflate(
				R.layout.aifa_mainfragment_layout, null);
		// ViewUtils.inject fills the @ViewInject fields from this same inflated view, so initView,
		// which needs mTabHost and the menu layouts, can only run after the injection.
		initCountentView(contentview);

		// 注入注解标注的视图和点击事件
		ViewUtils.inject(this, contentview);
		initView();

		parseTransmitIntent();

		UMShareManager.getInstance().initShareConfig(getApplicationContext(), this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("home.update.message");
		// The same receiver is unregistered in onDestroy, so the two calls must stay paired.
		registerReceiver(broadcastReceiver, intentFilter);
	}

	/**
	 * Any broadcast with the registered action refreshes the markers; the intent's contents are
	 * never read.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateNewPoint();
		}
	};

	/**
	 * Starts the location client again while no fix has arrived; once onBaiduLocation has stored a
	 * point, this does nothing.
	 */
	public void getData() {
		if (baiDuLocationPoint == null) {
			mLocationClient.start();
		} else {
			if (baiDuLocationPoint == null) {
				mLocationClient.start();
			}
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * Dispatches on msg.what: 6 triggers getData and every other code is ignored.
	 */
	public Handler baseHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				getData();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sets high accuracy, bd09ll coordinates, address lookup and device direction on the shared
	 * client, with a repeating request every span milliseconds.
	 */
	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
		// With 5000 the client keeps asking for a fix every five seconds until onDestroy stops it.
		int span = 5000;
		option.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		option.setNeedDeviceDirect(true);
		mLocationClient.setLocOption(option);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		if (LoginActivity.leftimgback == 1) {
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaa");
		}

		if (LoginActivity.callback == 1) {
			System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbb");
		}

		// 用户未读信息
		StaticConstant.getInstance().updateUserRemind();
		// Shows the mine-tab dot only for a logged-in user with unread new messages, e.g. a count
		// of 2 shows it and 0 hides it; this pass does not look at pageIndex, which updateNewPoint
		// does.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			// 有值
			int unreadNum = UtilGlobalData.getInstance()
					.getUnreadNewMessageNum();
			if (unreadNum > 0) {
				pot_me.setVisibility(View.VISIBLE);
			} else {
				pot_me.setVisibility(View.GONE);
			}
		} else {
			pot_me.setVisibility(View.GONE);
		}

		// The title bar badge follows the message-center count instead, with the same logged-in
		// check.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			int unreadNum = UtilGlobalData.getInstance()
					.getUnreadMessageCenterNum();
			if (unreadNum > 0) {
				getTitleBar().getInfo_pot().setVisibility(View.VISIBLE);
				// The badge text is the bare count, so 3 unread messages show "3".
				getTitleBar().getInfo_pot().setText("" + unreadNum);
			} else {
				getTitleBar().getInfo_pot().setVisibility(View.GONE);
			}
		} else {
			getTitleBar().getInfo_pot().setVisibility(View.GONE);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Teardown reverses onCreate: clear the open flag, stop location updates, detach the
		// listener, then unregister the broadcast receiver.
		AiFaNotificationReceiver.appIsOpen = false;
		mLocationClient.stop(); // 定位SDK
		AiFaApplication.getInstance().setLocationListener(null);
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Back is always consumed and never finishes this activity. When no forced update is pending
	 * it launches the home screen so the app goes to the background; with is_must_update_app set,
	 * back simply does nothing. Other keys go to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = true;
			if (!AiFaApplication.getInstance().is_must_update_app) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.MAIN");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory("android.intent.category.HOME");
				startActivity(intent);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void initAtivityLayout() {
		super.initAtivityLayout();
	}

	@Override
	public BaseTitleBar getTitleBar() {
		return super.getTitleBar();
	}

	@Override
	public RelativeLayout getContentLayout() {
		return super.getContentLayout();
	}

	@Override
	public void initLayout() {
		super.initLayout();
	}

	/**
	 * Builds the tab host and then shows the tab named by pageIndex by calling its click handler
	 * directly.
	 */
	private void initView() {
		// 实例化三个tab对应的实例

		fragmentManager = getSupportFragmentManager();

		// Each back-stack change only prints the current fragment list through seeFragmentList.
		fragmentManager
				.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

					@Override
					public void onBackStackChanged() {
						seeFragmentList();
					}
				});
		// setup must precede addTab; the id given here is the container where the tab host places
		// the selected fragment.
		mTabHost.setup(this, fragmentManager, R.id.mainfragment_realtabcontent);
		// 将所有fragment全部加入到fragmentHost中
		int count = fragments.length;
		// Tags and indicators are the tab indices as text, so the three tabs get "0", "1" and "2".
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i).setIndicator(
					"" + i);
			mTabHost.addTab(tabSpec, fragments[i], null);
		}
		switch (pageIndex) {
		case 0:
			toHomePage(menuMainLayout);
			break;
		case 1:
			toNewsPage(menuInformationLayout);
			break;
		case 2:
			toMinePage(menuMineLayout);
			break;
		default:
			break;
		}

	}

	/**
	 * Prints each fragment slot's index and class name to stderr, or "null" for an empty slot.
	 */
	private void seeFragmentList() {
		List<Fragment> fragments = fragmentManager.getFragments();
		for (int i = 0; i < fragments.size(); i++) {
			if (fragments.get(i) != null) {
				System.err.println("第" + i + "个fragment："
						+ fragments.get(i).getClass().getName());
			} else {
				System.err.println("第" + i + "个fragment：null");
			}
		}
	}

	/**
	 * 首页
	 * 
	 * @param view
	 */
	@OnClick(R.id.mainfragment_menu_main)
	private void toHomePage(View view) {
		// Order matters: updateMenuStatus(0) calls updateNewPoint while pageIndex still holds the
		// old tab, so the second updateNewPoint after pageIndex is set is the one that applies the
		// home-tab rules.
		mTabHost.setCurrentTab(0);
		updateMenuStatus(0);
		pageIndex = 0;
		updateNewPoint();
		// icon_switch == 1 selects the icon_year_* set; otherwise the aifa_tab_bar_* set is used,
		// with "down" for the selected tab and "up" for the rest.
		if (StaticConstant.icon_switch == 1) {
			image_main.setBackgroundResource(R.drawable.icon_year_home);
			image_news.setBackgroundResource(R.drawable.icon_year_news_def);
			image_me.setBackgroundResource(R.drawable.icon_year_me_def);

		} else {
			image_main.setBackgroundResource(R.drawable.aifa_tab_bar_home_down);
			image_news.setBackgroundResource(R.drawable.aifa_tab_bar_news_up);
			image_me.setBackgroundResource(R.drawable.aifa_tab_bar_mine_up);
		}

	}

	/**
	 * 资讯
	 * 
	 * @param view
	 */
	@OnClick(R.id.mainfragment_menu_information)
	private void toNewsPage(View view) {
		// Same sequence as toHomePage: switch tab, rewire the title bar, record the index, then
		// refresh markers.
		mTabHost.setCurrentTab(1);
		updateMenuStatus(1);
		pageIndex = 1;
		updateNewPoint();
		if (StaticConstant.icon_switch == 1) {
			image_main.setBackgroundResource(R.drawable.icon_year_home_def);
			image_news.setBackgroundResource(R.drawable.icon_year_news);
			image_me.setBackgroundResource(R.drawable.icon_year_me_def);
		} else {
			image_main.setBackgroundResource(R.drawable.aifa_tab_bar_home_up);
			image_news.setBackgroundResource(R.drawable.aifa_tab_bar_news_down);
			image_me.setBackgroundResource(R.drawable.aifa_tab_bar_mine_up);
		}

		// Only entering the news tab records a statistics event; the home and mine handlers record
		// none.
		UtilUMStat.eventStat(this, UtilUMStat.EventType.EVENT_ENTER_NEWS_HOME, null);
	}

	/*
	 * 我的
	 */
	@OnClick(R.id.mainfragment_menu_mine)
	private void toMinePage(View view) {
		// Setting pageIndex to 2 before updateNewPoint makes it hide the mine dot while this tab
		// is shown.
		mTabHost.setCurrentTab(2);
		updateMenuStatus(2);
		pageIndex = 2;
		updateNewPoint();
		if (StaticConstant.icon_switch == 1) {
			image_main.setBackgroundResource(R.drawable.icon_year_home_def);
			image_news.setBackgroundResource(R.drawable.icon_year_news_def);
			image_me.setBackgroundResource(R.drawable.icon_year_me);
		} else {
			image_main.setBackgroundResource(R.drawable.aifa_tab_bar_home_up);
			image_news.setBackgroundResource(R.drawable.aifa_tab_bar_news_up);
			image_me.setBackgroundResource(R.drawable.aifa_tab_bar_mine_down);
		}
	}

	/**
	 * All tabs share one title bar, so each case has to replace or clear what the others set: home
	 * installs the message-center listener on the right layout, news removes it, and mine replaces
	 * it with the share action. Values other than 0 to 2 leave the bar unchanged.
	 */
	private void updateMenuStatus(int which) {

		switch (which) {
		case 0:
			getTitleBar().getLeftImage().setVisibility(View.INVISIBLE);
			getTitleBar().getDianhuaImage().setVisibility(View.VISIBLE);
			getTitleBar().getDianhuaImage().setImageResource(
					R.drawable.icon_kefu);
			getTitleBar().getRightImage().setImageResource(R.drawable.infor_warn);
			// This runs before the caller updates pageIndex, so the markers it sets reflect the
			// previous tab until the caller refreshes them again.
			updateNewPoint();
			getTitleBar().setTitleBarText("首页");
			menuMainLayout.setSelected(true);
			menuInformationLayout.setSelected(false);
			menuMineLayout.setSelected(false);
			getTitleBar().getDianhuaImage().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The phone icon on the home tab opens CallDialog.
							CallDialog callDialog=new CallDialog(MainActivity.this);
							callDialog.show();
						}
					});
			getTitleBar().getRightLayout().setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// With no user result the tap shows a toast and opens
							// RegisterActivity; otherwise it opens InfoCenterActivity. The
							// statistics event is recorded in both cases.
							if (StaticConstant.getUserInfoResult() == null) {
								Toast.makeText(MainActivity.this, "请注册/登录", Toast.LENGTH_LONG).show();
								Intent intent = new Intent(MainActivity.this,
										RegisterActivity.class);
								startActivity(intent);
								overridePendingTransition(
										R.anim.aifa_push_right_in,
										R.anim.aifa_push_no_anim);
							} else {
								Intent intent = new Intent(MainActivity.this,
										InfoCenterActivity.class);
								startActivity(intent);
								overridePendingTransition(
										R.anim.aifa_push_right_in,
										R.anim.aifa_push_no_anim);
							}

							UtilUMStat.eventStat(MainActivity.this,
									UtilUMStat.EventType.EVENT_ENTER_MESSAGE_CENTER, null);
						}
					});
			getTitleBar().getRightText().setVisibility(View.GONE);
			break;
		case 1:
			getTitleBar().setTitleBarText("资讯");
			menuMainLayout.setSelected(false);
			menuInformationLayout.setSelected(true);
			menuMineLayout.setSelected(false);
			// Resource id 0 clears the image, and the listener is removed as well, so the news tab
			// has no right-hand action.
			getTitleBar().getRightImage().setImageResource(0);
			getTitleBar().getRightImage().setOnClickListener(null);
			getTitleBar().getRightText().setVisibility(View.GONE);
			getTitleBar().getLeftImage().setVisibility(View.INVISIBLE);
			getTitleBar().getLeftText().setVisibility(View.INVISIBLE);
			getTitleBar().getDianhuaImage().setVisibility(View.INVISIBLE);
			getTitleBar().getInfo_pot().setVisibility(View.INVISIBLE);
			getTitleBar().getRightLayout().setOnClickListener(null);
			break;
		case 2:
			getTitleBar().setTitleBarText("我的");
			menuMainLayout.setSelected(false);
			menuInformationLayout.setSelected(false);
			menuMineLayout.setSelected(true);
			getTitleBar().getRightImage().setImageResource(R.drawable.share);
			getTitleBar().getRightLayout().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Shares the app itself: a ShareData of type ShareType_APP is passed
							// to ShareActivity as a serializable extra under the key "data".
							Intent intent = new Intent(MainActivity.this,
									ShareActivity.class);
							UMShareManager.ShareData shareData = new UMShareManager.ShareData();
							shareData
									.setShareType(UMShareManager.ShareType.ShareType_APP);
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", shareData);
							intent.putExtras(bundle);
							startActivity(intent);

							// 分享app 统计
							UtilUMStat.eventStat(MainActivity.this,
									UtilUMStat.EventType.EVENT_CLICK_BTN_SHARE_APP, null);
						}
					});
			getTitleBar().getLeftImage().setVisibility(View.INVISIBLE);
			getTitleBar().getLeftText().setVisibility(View.INVISIBLE);
			getTitleBar().getDianhuaImage().setVisibility(View.INVISIBLE);
			getTitleBar().getInfo_pot().setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	/*
	 * finish()只是销毁了Activity，没有结束进程
	 * 
	 * android.os.Process.killProcess
	 * (android.os.Process.myPid())才是结束当前进程，但是这种“垂直”的退出方式是不友好的
	 */
	private void myExit() {
		// The flag is cleared first; killProcess then ends this process, so nothing after these
		// calls can be relied on to run.
		AiFaNotificationReceiver.appIsOpen = false;
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	private void parseTransmitIntent() {
		Intent intent = getIntent();
		Bundle toOtherBundle = intent.getExtras();
		// A launch intent without extras means nothing was forwarded, so the method returns at
		// once.
		if (toOtherBundle == null)
			return;
		if (toOtherBundle.getBoolean("isPush")) {
			/**
			 * 是否是来自于推送消息透传
			 */

		}
	}

	@Override
	public void onBaiduLocation(BaiDuLocationPoint point) {
		baiDuLocationPoint = point;
	}

	/**
	 * Mine dot: always hidden on the mine tab, otherwise shown only for a logged-in user with
	 * unread new messages. Title bar badge: shown only on the home tab for a logged-in user with a
	 * positive message-center count, e.g. on the news tab it stays hidden even with 5 unread.
	 */
	private void updateNewPoint() {
		if (pageIndex == 2) {
			pot_me.setVisibility(View.GONE);

		} else {
			if (StaticConstant.getUserInfoResult() != null
					&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
				// 有值
				int unreadNum = UtilGlobalData.getInstance()
						.getUnreadNewMessageNum();
				if (unreadNum > 0) {
					pot_me.setVisibility(View.VISIBLE);
				} else {
					pot_me.setVisibility(View.GONE);
				}
			} else {
				pot_me.setVisibility(View.GONE);
			}

		}

		if (pageIndex == 0) {
			if (StaticConstant.getUserInfoResult() != null
					&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
				int unreadNum = UtilGlobalData.getInstance()
						.getUnreadMessageCenterNum();
				if (unreadNum > 0) {
					getTitleBar().getInfo_pot().setVisibility(View.VISIBLE);
					getTitleBar().getInfo_pot().setText("" + unreadNum);
				} else {
					getTitleBar().getInfo_pot().setVisibility(View.GONE);
				}
			} else {
				getTitleBar().getInfo_pot().setVisibility(View.GONE);
			}
		} else {
			getTitleBar().getInfo_pot().setVisibility(View.GONE);
		}

	}

	/**
	 * Returns the first index whose entry equals the located province, or the district when
	 * zhixiashi is 1 and the city otherwise, checked entry by entry. For example, with two entries
	 * where only the second equals the province, it returns 1. It returns 0 when the array or
	 * province is null or nothing matches, the same as a match at index 0.
	 */
	private int showLocalAllPosition(String[] array) {
		if (array != null) {
			if (AiFaApplication.province != null) {

				for (int i = 0; i < array.length; i++) {
					if (AiFaApplication.province.equals(array[i])) {
						return i;
					}

					if (AiFaApplication.zhixiashi == 1) {
						if (AiFaApplication.district.equals(array[i])) {
							return i;
						}
					} else {
						if (AiFaApplication.city.equals(array[i])) {
							return i;
						}
					}
				}
			}
		}
		return 0;
	}
}
