/*
 * Process-wide singleton that wires the location client and image loader at startup and passes on
 * each location fix. onCreate records the instance, sets the file paths, creates the location
 * client with an inner listener and builds the bitmap loader. Each fix then updates the static
 * province, city and district fields, MainActivity.city and StaticConstant's point, and finally
 * goes to whichever BaiduLocationListener is registered. AiFaBaseActivity.onResume writes
 * topActivity.
 */
package com.ixrofen.client.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ixrofen.client.base.listener.BaiduLocationListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.ui.MainActivity;
import com.lidroid.xutils.BitmapUtils;

/**
 * 应用：持有定位、图片加载等外部SDK，保存定位到的省市区
 */
public class AiFaApplication extends Application {

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static AiFaApplication instance;

	/**
	 * Created lazily from instance, so the first call must come after onCreate has set it;
	 * onCreate makes that call itself.
	 */
	private static BitmapUtils bitmapUtils;

	/** 定位到的省、市、区 */
	public static String province;
	public static String city;
	public static String district;
	/** 定位到的是否直辖市(省市同名)，1为是 */
	public static int zhixiashi = 0;

	/** 百度定位 */
	public LocationClient mLocationClient;

	/** 当前位于前台的界面 */
	public Activity topActivity;

	/** 是否必须升级 */
	public boolean is_must_update_app = false;

	/** 聊天账号 */
	private String userName;
	private String password;

	/** 当前接收定位的界面 */
	private BaiduLocationListener locationListener;

	public static AiFaApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before getBitmapUtils below, which builds its loader from instance.
		instance = this;
		AppData.initFilePath(this);
		mLocationClient = new LocationClient(getApplicationContext());
		// The client is only created and given a listener here; nothing in this class starts it.
		mLocationClient.registerLocationListener(new MyLocationListener());
		getBitmapUtils();
	}

	public static BitmapUtils getBitmapUtils() {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(instance);
		}
		return bitmapUtils;
	}

	/**
	 * 设置接收定位的界面，null为不再接收
	 */
	public void setLocationListener(BaiduLocationListener listener) {
		this.locationListener = listener;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 渠道：清单中的UMENG_CHANNEL，没有时用AppData.UMENG_CHANNEL
	 */
	public String getChannel() {
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// A missing metaData bundle and a missing key both fall through to the default.
			if (appInfo.metaData != null && appInfo.metaData.getString("UMENG_CHANNEL") != null) {
				return appInfo.metaData.getString("UMENG_CHANNEL");
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is only logged, then the default is returned.
			e.printStackTrace();
		}
		return AppData.UMENG_CHANNEL;
	}

	/**
	 * 定位结果：保存省市区，把经纬度交给StaticConstant与当前界面
	 */
	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix of type TypeCriteriaException is dropped entirely: no field changes and the
			// current listener is not called.
			if (location == null || location.getLocType() == BDLocation.TypeCriteriaException) {
				return;
			}
			// Province and city are replaced only together; if either is null the previous values
			// stay, but the coordinates below are still published.
			if (location.getProvince() != null && location.getCity() != null) {
				province = location.getProvince();
				city = location.getCity();
				district = location.getDistrict() != null ? location.getDistrict() : "";
				// Example: province and city both 北京市 give 1; 广东省 with 广州市 gives 0.
				zhixiashi = province.equals(city) ? 1 : 0;
				// 各界面以MainActivity.city判断是否已定位到城市
				MainActivity.city = city;
			}
			BaiDuLocationPoint point = new BaiDuLocationPoint();
			point.setLatitude(location.getLatitude());
			point.setLongitude(location.getLongitude());
			StaticConstant.setLocationPoint(point);
			// Read on each fix, so setLocationListener(null) stops delivery from the next fix on.
			if (locationListener != null) {
				locationListener.onBaiduLocation(point);
			}
		}
	}
}
