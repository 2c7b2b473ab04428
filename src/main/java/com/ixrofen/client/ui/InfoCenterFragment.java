package com.ixrofen.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.UpdateMessageParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_UPDATE_MESSAGE_Controller;
import com.ixrofen.client.utils.UtilGlobalData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class InfoCenterFragment extends AiFabaseFragment {
	@ViewInject(R.id.text_my_info)
	private TextView text_my_info;
	@ViewInject(R.id.text_system_info)
	private TextView text_system_info;
	@ViewInject(R.id.pot_my_info)
	private ImageView pot_my_info;
	@ViewInject(R.id.pot_system_info)
	private ImageView pot_system_info;
	@ViewInject(R.id.line_left_red)
	private View line_left_red;
	@ViewInject(R.id.line_right_red)
	private View line_right_red;

	@ViewInject(R.id.viewPage_info_center)
	private ViewPager viewPage;
	private MyMessageFragment myMessageFragment;
	private SystemMessageFragment systemMessageFragment;
	private ArrayList<AiFabaseFragment> mfragmentList;
	private static ArrayList<TextView> mShowTextList;
	private static ArrayList<View> mLineList;
	private int currentItem = 0;
	private URL_UPDATE_MESSAGE_Controller url_UPDATE_MESSAGE_Controller;
	private UpdateTabPotBroadCast tabPotBroadCast;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_info_center_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		initData();
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			if (UtilGlobalData.getInstance().getUnreadMyMessageNum() > 0) {
				pot_my_info.setVisibility(View.VISIBLE);
			} else {
				pot_my_info.setVisibility(View.INVISIBLE);
			}
			if (UtilGlobalData.getInstance().getUnreadSystemMessageNum() > 0) {
				pot_system_info.setVisibility(View.VISIBLE);
			} else {
				pot_system_info.setVisibility(View.INVISIBLE);
			}
		} else {
			pot_my_info.setVisibility(View.INVISIBLE);
			pot_system_info.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (currentItem == 0) {
			myMessageFragment.getData();
		} else if (currentItem == 1) {
			systemMessageFragment.getData();
		}
		getData();
	}

	public void updateMessageAlreadyRead() {
		UpdateMessageParam updateMessageParam = new UpdateMessageParam();
		updateMessageParam.setAll_read(1);
		currentItem = viewPage.getCurrentItem();
		if (currentItem == 0) {
			updateMessageParam.setMessage_type(1);
		} else {
			updateMessageParam.setMessage_type(2);
		}
		url_UPDATE_MESSAGE_Controller
				.updateMessage(updateMessageParam);
	}

	private void initData() {
		if (url_UPDATE_MESSAGE_Controller == null) {
			url_UPDATE_MESSAGE_Controller = new URL_UPDATE_MESSAGE_Controller(this);
		}
		myMessageFragment = new MyMessageFragment();
		systemMessageFragment = new SystemMessageFragment();
		mfragmentList = new ArrayList<AiFabaseFragment>();
		mfragmentList.add(myMessageFragment);
		mfragmentList.add(systemMessageFragment);
		mShowTextList = new ArrayList<TextView>();
		mShowTextList.add(text_my_info);
		mShowTextList.add(text_system_info);

		mLineList = new ArrayList<View>();
		mLineList.add(line_left_red);
		mLineList.add(line_right_red);

		viewPage.setAdapter(new MyVpAdapter(getChildFragmentManager(), mfragmentList));
		viewPage.setCurrentItem(0);
		viewPage.setOnPageChangeListener(new MyOnpageClist(getActivity()));
		if (tabPotBroadCast == null)
			tabPotBroadCast = new UpdateTabPotBroadCast();
		IntentFilter filter2 = new IntentFilter("UpdateTabPot");
		mContext.registerReceiver(tabPotBroadCast, filter2);
	}

	@OnClick(R.id.rel_waid_dealwith)
	private void waiDealwith(View v) {
		viewPage.setCurrentItem(0);
	}

	@OnClick(R.id.rel_wait_ensure)
	private void waitEnsure(View v) {
		viewPage.setCurrentItem(1);
	}

	@Override
	public void unRegisterBroadCast() {
		super.unRegisterBroadCast();
		if (tabPotBroadCast != null) {
			getActivity().unregisterReceiver(tabPotBroadCast);
			tabPotBroadCast = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (tabPotBroadCast != null)
			getActivity().unregisterReceiver(tabPotBroadCast);
	}

	private class UpdateTabPotBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			getData();
		}
	}

	public static class MyOnpageClist implements ViewPager.OnPageChangeListener {
		private FragmentActivity fragmentActivity;

		public MyOnpageClist(FragmentActivity fragmentActivity) {
			this.fragmentActivity = fragmentActivity;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pos) {

			mShowTextList.get(0).setTextColor(
					AiFaApplication.getInstance().getResources()
							.getColor(R.color.black));
			mShowTextList.get(1).setTextColor(
					AiFaApplication.getInstance().getResources()
							.getColor(R.color.black));
			mLineList.get(0).setVisibility(View.INVISIBLE);
			mLineList.get(1).setVisibility(View.INVISIBLE);
			mShowTextList.get(pos).setTextColor(
					AiFaApplication.getInstance().getResources()
							.getColor(R.color.blue));
			mLineList.get(pos).setVisibility(View.VISIBLE);

		}

	}

	public static class MyVpAdapter extends FragmentPagerAdapter {

		private ArrayList<AiFabaseFragment> mfragmentList;

		public MyVpAdapter(FragmentManager fm,
				ArrayList<AiFabaseFragment> list) {
			super(fm);
			this.mfragmentList = list;
		}

		@Override
		public Fragment getItem(int position) {
			return mfragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mfragmentList.size();
		}
	}
}
