/*
 * Shows a list of lawyers near the device's location, fetched 20 at a time through
 * URL_NEARBY_LAWYER_Controller. Creating the view configures and starts the application's location
 * client and registers this fragment as its listener, so onBaiduLocation keeps the latest fix in
 * baiDuLocationPoint. getData and the list's pull-to-refresh and load-more callbacks all go
 * through searchNearbyLawyer, which waits for a fix before asking the controller. The result comes
 * back through showUI into list, which creates, replaces or extends the adapter's data. Tearing
 * down the view stops location updates and drops the adapter and the fix, so a new view starts
 * with an empty list and waits for a fresh position.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.search.NearbyLawyerParam;
import com.ixrofen.base.vo.search.NearbyLawyerResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.BaiduLocationListener;
import com.ixrofen.client.controller.URL_NEARBY_LAWYER_Controller;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.ui.adapter.NearbyLawyerListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MainFindFragment extends AiFabaseFragment implements
		BaiduLocationListener {
	@ViewInject(R.id.xiangqing)
	private LinearLayout xiangqing;
	private LocationClient mLocationClient;
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor = "gcj02";
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	@ViewInject(R.id.empty_img)
	private ImageView empty_img;

	/**
	 * Null until the first location callback and reset to null in onDestroyView; every search
	 * waits while it is null.
	 */
	private BaiDuLocationPoint baiDuLocationPoint;// 定位

	private URL_NEARBY_LAWYER_Controller controller;
	private NearbyLawyerListAdapter lawyerListAdapter;// 列表适配器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The client belongs to the application object; this fragment only configures, starts and
		// stops it.
		mLocationClient = AiFaApplication.getInstance().mLocationClient;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		InitLocation();
		// InitLocation has to run first so the options are set before the client starts reporting.
		mLocationClient.start();
		AiFaApplication.getInstance().setLocationListener(this);
		shouldClear = false;
		fragmentView = inflater.inflate(
				R.layout.aifa_base_listivew_fragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Removed again in onDestroyView, so no delayed message 6 reaches a fragment whose view is
		// gone.
		baseHandler.sendEmptyMessageDelayed(6, updateTime);
		xiangqing.setVisibility(View.GONE);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		baseHandler.removeMessages(6);
		mLocationClient.stop();
		AiFaApplication.getInstance().setLocationListener(null);
		if (lawyerListAdapter != null) {
			if (lawyerListAdapter.getCount() > 0) {
				lawyerListAdapter.getLawyerVOs().clear();
				lawyerListAdapter.notifyDataSetChanged();
			}
		}
		// With the adapter null, the next result builds a new adapter and binds the pull listeners
		// to the new list view.
		lawyerListAdapter = null;
		baiDuLocationPoint = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {
		// Without a fix, the client is started again and message 6 is scheduled after 3.5 s, the
		// same as the 3500 ms scan span in InitLocation, instead of searching.
		if (baiDuLocationPoint == null) {
			mLocationClient.start();
			showToast("定位中，请稍后...");
			baseHandler.sendEmptyMessageDelayed(6, 3500L);
			return;
		}
		searchNearbyLawyer(true);
		super.getData();
	}

	/**
	 * 加载附近律师
	 * 
	 * @param isRefresh
	 *            true:刷新，false：加载更多
	 */
	private void searchNearbyLawyer(boolean isRefresh) {
		if (baiDuLocationPoint == null) {
			mLocationClient.start();
			showToast("定位中，请稍后...");
			baseHandler.sendEmptyMessageDelayed(6, 3000L);
			return;
		}

		NearbyLawyerParam lawyerParam = new NearbyLawyerParam();
		lawyerParam.setLatitude(baiDuLocationPoint.getLatitude());
		lawyerParam.setLongitude(baiDuLocationPoint.getLongitude());

		// A refresh turns load-more off until list sees a full page. Load-more derives the next
		// page from the rows held: 20 rows give ceil(20/20)+1 = 2, and 40 give 3.
		if (isRefresh || lawyerListAdapter == null) {// 刷新，page=1
			listView.setPullLoadEnable(false);
			lawyerParam.setPage(1);
		} else {// 加载更多
			int page = (int) (Math.ceil(lawyerListAdapter.getCount() * 1.0
					/ 20.0) + 1.0);
			lawyerParam.setPage(page);
		}
		// On page 1 the current rows are cleared before the request, so list finds the adapter
		// empty and replaces its data instead of appending.
		if (lawyerParam.getPage() == 1) {
			if (lawyerListAdapter != null) {
				if (lawyerListAdapter.getCount() > 0) {
					lawyerListAdapter.getLawyerVOs().clear();
					lawyerListAdapter.notifyDataSetChanged();
				}
			}
		}
		lawyerParam.setPage_size(20);
		if (controller == null) {
			controller = new URL_NEARBY_LAWYER_Controller(this);
		}
		controller.getNearbyLawyers(lawyerParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		NearbyLawyerResult lawyerResult = (NearbyLawyerResult) result;
		if (result == null) {
			// A null result only stops the pull indicators and leaves the list as it is.
			listView.stopLoadMore();
			listView.stopRefresh();
		} else {
			if (lawyerResult.getLawyerList().size() == 0) {
				empty_img.setVisibility(View.GONE);
				list(lawyerResult);
			} else {
				empty_img.setVisibility(View.GONE);
				list(lawyerResult);
			}
			listView.stopLoadMore();
			listView.stopRefresh();
			super.showUI(result);
		}
	}

	/**
	 * The first result creates the adapter and wires the pull listeners, with load-more on only
	 * when that first page holds a full 20.
	 */
	private void list(NearbyLawyerResult lawyerResult) {
		if (lawyerListAdapter == null) {
			lawyerListAdapter = new NearbyLawyerListAdapter(this);
			lawyerListAdapter.setLawyerVOs(lawyerResult.getLawyerList());
			listView.setAdapter(lawyerListAdapter);
			listView.setPullRefreshEnable(true);
			listView.setPullLoadEnable(lawyerListAdapter.getCount() != 0
					&& lawyerListAdapter.getCount() % 20 == 0);
			listView.setXListViewListener(new BaseListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					searchNearbyLawyer(true);
				}

				@Override
				public void onLoadMore() {
					searchNearbyLawyer(false);
				}
			});
		} else {
			// A non-empty adapter means a load-more page, which is appended. An empty one was
			// cleared by a page-1 request and gets the new list set instead.
			if (lawyerListAdapter.getCount() > 0) {
				lawyerListAdapter.getLawyerVOs().addAll(
						lawyerResult.getLawyerList());
			} else {
				lawyerListAdapter.setLawyerVOs(lawyerResult.getLawyerList());
			}
			lawyerListAdapter.notifyDataSetChanged();
			// Load-more stays on only while the total is a non-zero multiple of 20: 40 rows turn
			// it on, while 35 or 0 turn it off and treat the last page as final.
			if (lawyerListAdapter.getCount() != 0
					&& lawyerListAdapter.getCount() % 20 == 0) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		}
	}

	// 定位
	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
		option.setScanSpan(3500);// 设置发起定位请求的间隔时间为3500ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
		mLocationClient.setLocOption(option);
	}

	/**
	 * Called with each location update while this fragment is the registered listener; only the
	 * latest point is kept.
	 */
	@Override
	public void onBaiduLocation(BaiDuLocationPoint locationPoint) {
		this.baiDuLocationPoint = locationPoint;
	}

}
