/*
 * Shows a paged list of referred users fetched from URL_GET_USER_REFERRER_LIST, 20 per page, with
 * pull-to-refresh and load-more. The request and paging callbacks feed onSuccess and onFailure,
 * which post to handler so that initList updates the list through the Handler. The fragment view
 * is inflated once and kept, so switching tabs back does not rebuild it.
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
import com.ixrofen.client.ui.adapter.MyInviteAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyInviteFragment extends AiFabaseFragment {

	@ViewInject(R.id.listview)
	private BaseListView listView;

	private MyInviteAdapter adapter;
	/**
	 * "friend" sends user_type 1. Anything else, including the null left by the no-argument
	 * constructor, sends user_type 2.
	 */
	private String type;

	public MyInviteFragment() {
		super();
	}

	public MyInviteFragment(String type) {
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
		// A view can have only one parent, so a kept view still attached to an old container is
		// detached before being returned again.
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
		// On load-more the next page follows from the rows already held. For example, 40 rows
		// gives ceil(2.0) = 2, so page 3; 45 rows gives ceil(2.25) = 3, so page 4. The compound +=
		// narrows the double back to int.
		int page = 1;
		if (!clearn && adapter != null) {
			page += Math.ceil(adapter.getCount() * 1.0 / 20);
		}
		// A refresh clears the shown rows before requesting, so page 1 is not appended after stale
		// data.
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
				adapter = new MyInviteAdapter(mInflater);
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
			if (adapter.getData() == null) {
				adapter.setData(result.getUserList());
			} else {
				adapter.getData().addAll(result.getUserList());
			}
			adapter.notifyDataSetChanged();
			// Load-more is enabled only when the count is a nonzero multiple of 20. For example,
			// 40 rows enables it and 37 disables it, since a short page means the last page was
			// reached.
			if (adapter.getCount() == 0 || adapter.getCount() % 20 != 0) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both indicators are stopped even when result is null, so a spinner never stays running.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The result is read from the "data" key of the message bundle. What 1 means success;
			// what 2 only stops the indicators.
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
		// The status text is shown through showToastInThread, and the list indicators are stopped
		// through the handler.
		showToastInThread(result.getStatusCodeInfo());
		sendHandler(handler, result, 2);
	}
}
