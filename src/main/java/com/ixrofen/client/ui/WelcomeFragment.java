/*
 * Runs the welcome screen itself: it sizes the bottom area, requests the splash picture and starts
 * the shared location client. After the splash result arrives, showUI shows the image and asks for
 * version info. showVersion then records in preferences whether an update exists. getData loads
 * app settings, bid settings and the case-type list, and caches the case types as JSON in AppData.
 * onDestroyView stops the location client that onCreateView started.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_SPLASH_Controller;
import com.ixrofen.client.controller.URL_GET_VERSION_INFO_Controller;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.CacheConfig;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.baidu.location.LocationClient;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 欢迎界面fragment
 * 
 * 
 */
public class WelcomeFragment extends AiFabaseFragment {

	private URL_GET_SPLASH_Controller controller;//获取广告图片
	private BaseDao getCaseTypeListDao;
	private URL_GET_VERSION_INFO_Controller get_VERSION_INFO_Controller;//版本更新
	/**
	 * Static, so the last version info outlives this fragment; it is null when the server returned
	 * none.
	 */
	static VersionVO versionInfo;
	
	@ViewInject(R.id.iv_welcomefragment)
	private ImageView aifaBackImage;
	@ViewInject(R.id.icon_bottom)
	private RelativeLayout icon_bottom;
	private LocationClient mLocationClient;
	private BitmapUtils bitmapUtils;

	public WelcomeFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The location client belongs to the application; this fragment starts it in onCreateView
		// and stops it in onDestroyView.
		mLocationClient = AiFaApplication.getInstance().mLocationClient;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_welcomefragment_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		initView();
		controller = new URL_GET_SPLASH_Controller(this);
		controller.getSplash(new BaseParam());
		mLocationClient.start();
		// sendEmptyMessageAtTime reads updateTime as an absolute uptime, not a delay, and message
		// 6 is handled by the base fragment's handler.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	private void initView() {
		// The scale is based on a 720-pixel width; for example, a width of 1080 gives 1.5 and a
		// bottom area 360 pixels high.
		double bili = diaplayWidth / 720d;

		int layoutHeight = (int) (240 * bili);

		RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, layoutHeight);
		adsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		icon_bottom.setLayoutParams(adsParams);
	}

	@Override
	public void getData() {
		super.getData();
		// 获取appset
		StaticConstant.getInstance().getAppSet();

		StaticConstant.getInstance().getBidInitSet();
		getCaseTypeList();
	}

	// 获取业务类型列表
	private void getCaseTypeList() {
		// The DAO and its listener are created once and reused; later calls only reconfigure the
		// request and send it again.
		if (getCaseTypeListDao == null) {
			getCaseTypeListDao = new BaseDao();

			CacheConfig cacheConfig = new CacheConfig();
			cacheConfig.setPath(AppData.cacheFilePath);// 其实可以直接在dao里面直接写死
			cacheConfig.setFileName("ctlt.af");// 其实可以直接在dao里面直接写死

			getCaseTypeListDao.setCacheConfig(cacheConfig);
			getCaseTypeListDao.onRequestResult(new IResponseListener() {

				@Override
				public void onSuccess(BaseResult resultData) {
					// A successful result is turned back into JSON and stored as the case-type
					// default; failures and a null JSON keep the previous value.
					String resultJsonS = UtilGsonTransform.toJson(resultData);
					if (resultJsonS != null) {
						AppData.LAWY_CASE_TYPE_DEF = resultJsonS;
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

		BaseParam param = new BaseParam();
		param.setBaseInfo(StaticConstant
				.getBaseInfo(AiFaApplication.getInstance().getApplicationContext())); // 设置公共数据
		getCaseTypeListDao.configRequest("URL_GET_CASE_TYPE", param,
				CaseTypeResult.class);
		// Request errors are logged as warnings and not passed on, so getData continues.
		try {
			getCaseTypeListDao.request();
		} catch (Exception e) {
			Log.w("BaseDao", e.getMessage());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Controller请求数据范围后调用的方法
	 * 
	 * @param result
	 *            此处为需要返回的对象
	 */
	public void showUI(SplashResult result) {
		// The version request is sent only after a splash result with a splash entry; without one,
		// there is no image and no version check.
		if(result != null && result.getSplash() != null){
			// The shared BitmapUtils is fetched once from the application and then reused.
			if (bitmapUtils == null) {
				bitmapUtils = AiFaApplication.getInstance()
						.getBitmapUtils();
			}
			bitmapUtils.display(aifaBackImage,result.getSplash().getPic_path());
			get_VERSION_INFO_Controller = new URL_GET_VERSION_INFO_Controller(this);
			BaseParam baseParam = new BaseParam();
			baseParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
			get_VERSION_INFO_Controller.getVersionInfo(baseParam);
		}
		
		
	}

	@Override
	public void onDestroyView() {
		controller = null;
		mLocationClient.stop();
		super.onDestroyView();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	public void showVersion(VersionResult result){
		if(result != null){
			// A null result changes neither versionInfo nor the flag; otherwise "update" is true
			// exactly when version info is present.
			versionInfo = result.getVersionInfo();
			if(versionInfo != null){
				SharedPreferencesUtils.saveBoolean(mContext, "update", true);
			}else{
				SharedPreferencesUtils.saveBoolean(mContext, "update", false);
			}
		}
	}
}
