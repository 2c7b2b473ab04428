/*
 * Same paged referred-user list as the friend tab, built on MyInviteLawyerAdapter. Pages of 20 are
 * requested from URL_GET_USER_REFERRER_LIST, and onSuccess and onFailure post to handler so that
 * initList appends or replaces rows through the Handler. The view is inflated once and detached
 * from any old parent before reuse. Unlike the friend list, an empty adapter list is replaced
 * outright, not appended to.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserReferrerListParam;
import com.ixrofen.base.vo.user.UserReferrerListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.MyInviteLawyerAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyInviteLawyerFragment extends AiFabaseFragment {

	@ViewInject(R.id.listview)
	private BaseListView listView;

	private MyInviteLawyerAdapter adapter;
	/**
	 * The host passes "lawyer_friend", which is not "friend", so this fragment requests user_type
	 * 2.
	 */
	private String type;

	public MyInviteLawyerFragment() {
		super();
	}

	public MyInviteLawyerFragment(String type) {
		super();
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_favorite_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			baseHandler.sendEmptyMessageAtTime(6, updateTime);
		}
		// Detaching the kept view lets replace attach it to the container again.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		request(true);
	}

	private void request(boolean clearn) {
		UserReferrerListParam param = new UserReferrerListParam();
		if ("friend".equals(type)) {
			param.setUser_type(1);
		} else {
			param.setUser_type(2);
		}
		int page = 1;
		if (!clearn && adapter != null) {
			// For example, 20 rows gives 1 + ceil(1.0) = page 2, and 0 rows stays on page 1, which
			// then triggers the clear below.
			page += Math.ceil(adapter.getCount() * 1.0 / 20);
		}
		if (page == 1 && adapter != null && adapter.getData() != null) {
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
		param.setPage(page);
		param.setPage_size(20);
		requestData("URL_GET_USER_REFERRER_LIST", param,
				UserReferrerListResult.class, this, true, null);
	}

	private void initList(UserReferrerListResult result) {
		if (result != null) {
			if (adapter == null) {
				adapter = new MyInviteLawyerAdapter(mInflater);
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						request(true);
					}

					@Override
					public void onLoadMore() {
						request(false);
					}
				});
			}
			// An empty list counts as absent, so after a refresh has cleared it the reply replaces
			// the adapter's list object instead of filling the old one.
			if (adapter.getData() == null || adapter.getData().size() == 0) {
				adapter.setData(result.getUserList());
				adapter.notifyDataSetChanged();
			} else {
				adapter.getData().addAll(result.getUserList());
				adapter.notifyDataSetChanged();
				
			}
			// Load-more stays on only for a full multiple of 20 rows. For example, 60 enables it
			// and 59 disables it.
			if (adapter.getCount() == 0 || adapter.getCount() % 20 != 0) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Called whether or not result is null, to end any refresh or load-more in progress.
		listView.stopRefresh();
		listView.stopLoadMore();
	 
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// What 1 carries the result under "data" and rebuilds the list; what 2 only stops the
			// indicators.
			if (msg.what == 1) {
				UserReferrerListResult result = (UserReferrerListResult) msg
						.getData().getSerializable("data");
				initList(result);
			} else if (msg.what == 2) {
				listView.stopRefresh();
				listView.stopLoadMore();
			}

		};

	};

	@Override
	public void onSuccess(BaseResult result, String urlKey) {
		super.onSuccess(result, urlKey);
		sendHandler(handler, result, 1);
	}

	@Override
	public void onFailure(BaseResult result, String urlKey) {
		super.onFailure(result, urlKey);
		// A failed page leaves the existing rows in place, so the user can retry by pulling.
		showToastInThread(result.getStatusCodeInfo());
		sendHandler(handler, result, 2);
	}
}
