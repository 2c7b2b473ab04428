/*
 * Shows the welcome screen and then moves on to MainActivity. When the launch intent only brings
 * an existing task to the front, the activity finishes at once. Otherwise onCreate does the
 * startup work: it clears the cache after a version change, sets up analytics, restores the saved
 * user, loads the server address map and stores the launch extras, and then shows WelcomeFragment.
 * onResume posts message 1 with a three-second delay and onPause removes it. The handler starts
 * MainActivity with the stored extras and finishes this screen.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseTitleBar;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;

import java.io.IOException;
import java.util.HashMap;

/**
 * 程序欢迎界面
 * 
 */
public class WelcomeActivity extends AiFaBaseActivity {

	private WelcomeFragment welcomeFragment;

	// 启动时传入的参数，跳转主界面时转交
	private Bundle toBundle;

	public WelcomeActivity() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so this
		// instance finishes without the setup below and without attaching a fragment.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			// 检查缓存文件并删除
			initCachFile();

			// 重置连接变量用来变换线路
			AppData.URL_HASGET = false;

			getTitleBar().setVisibility(View.GONE);
			// The title bar is hidden, so the content layout fills the parent with zero margins
			// and the fragment covers the whole screen.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT);
			params.setMargins(0, 0, 0, 0);
			getContentLayout().setLayoutParams(params);

			initUmeng();
			initAPI();
			// The registration id is copied only when it is non-empty; an empty id keeps any
			// earlier AppData.UMENG_TOKEN.
			String device_token = UmengRegistrar.getRegistrationId(this);
			if (!StrUtil.isEmpty(device_token)) {
				AppData.UMENG_TOKEN = device_token;
			}

			// The launch extras are saved before the fragment is shown, so the delayed jump can
			// pass them on to MainActivity.
			getIntentPrama();

			welcomeFragment = new WelcomeFragment();
			setFragmentView(welcomeFragment);
		}
	}

	/**
	 * 检验版本号与保存的版本号是否相同，不同删除所有本地缓存文件
	 */
	private void initCachFile() {
		// The stored value defaults to the literal "version". A first launch therefore counts as a
		// version change, and the cache is cleared then as well as after each upgrade.
		String version = AppUtil.getVersion(this);
		String sp_version = SharedPreferencesUtils.getString(
				this, "version", "version");
		if (!sp_version.equals(version)) {
			try {
				// A failed delete is only logged and the new version is still saved, so the
				// deletion is not retried on the next launch.
				UtilFileManage.deleteFolderFile(AppData.cacheFilePath, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			SharedPreferencesUtils.saveString(this, "version", version);
		}
	}

	/**
	 * toBundle stays null when there are no extras, and MainActivity is then started without any.
	 */
	private void getIntentPrama() {
		if (getIntent().getExtras() != null) {
			toBundle = getIntent().getExtras();
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		// 避免多次进入前台时重复跳转
		welcomeHandler.removeMessages(1);
		// Because onPause removes the message, leaving before three seconds and coming back
		// restarts the full 3000 ms wait.
		welcomeHandler.sendEmptyMessageDelayed(1, 3000);
		super.onResume();

	}

	@Override
	protected void onPause() {
		welcomeHandler.removeMessages(1);
		super.onPause();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 跳转界面
	 */
	private Handler welcomeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 navigates; any other code is ignored.
			switch (msg.what) {
			case 1:

				Intent toMainIntent = new Intent(WelcomeActivity.this,
						MainActivity.class);
				if (toBundle != null) {
					toMainIntent.putExtras(toBundle);
				}
				startActivity(toMainIntent);
				// Finishing here takes the welcome screen off the back stack, so Back from
				// MainActivity does not return to it.
				finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public BaseTitleBar getTitleBar() {
		return super.getTitleBar();
	}

	/**
	 * 友盟统计初始化
	 */
	private void initUmeng() {
		// The key and channel are set before updateOnlineConfig, which uses this configuration.
		AnalyticsConfig.setAppkey("YOUR_UMENG_APPKEY");
		/* 设置友盟渠道名称 */
		AnalyticsConfig.setChannel(AppData.UMENG_CHANNEL);
		MobclickAgent.updateOnlineConfig(this);// 自动更新模块
	    AnalyticsConfig.enableEncrypt(false);
		MobclickAgent.setDebugMode(true);
	}

	/**
	 * 初始化服务器地址
	 */
	private void initAPI() {

		// 初始化用户信息
		String userStr = SharedPreferencesUtils.getString(
				AiFaApplication.getInstance().getApplicationContext(),
				"sp_user_info_result", "sp_user_info_result");
		// The stored default equals the key itself, so that literal means no user was saved. A
		// user is applied and IM login started only when both the parsed result and its user info
		// are non-null.
		if (!userStr.equals("sp_user_info_result") && !StrUtil.isEmpty(userStr)) {
			UserResult userResult = (UserResult) (UtilGsonTransform.fromJson(
					userStr, UserResult.class));
			if (userResult != null && userResult.getUserInfo() != null) {
				StaticConstant.setUserInfoResult(userResult, true);
				StaticConstant.loginIM();
			}
		}

		// 初始化服务器地址

		ApiAddressResult addressResult = (ApiAddressResult) (UtilGsonTransform
				.fromJson(AppData.URL_MAP_DEF, ApiAddressResult.class));

		// If AppData.URL_MAP_DEF does not parse or has no list, the existing UrlMap is left
		// untouched. Otherwise the map is created or cleared and refilled as title to path, and a
		// duplicate title keeps the last path.
		if (addressResult != null && addressResult.getApiAddressList() != null) {
			if (StaticConstant.UrlMap == null) {
				StaticConstant.UrlMap = new HashMap<String, String>();
			} else {
				StaticConstant.UrlMap.clear();
			}
			for (int i = 0; i < addressResult.getApiAddressList().size(); i++) {
				ApiAddressVO tempVo = addressResult.getApiAddressList().get(i);
				StaticConstant.UrlMap.put(tempVo.getTitle(), tempVo.getPath());
			}
		}

	}

}
