/*
 * Shows the user's cash withdrawal log as a paged list, requesting 20 records at a time. getData
 * and pull-to-refresh ask for page 1 and clear the current rows, while load-more asks for the page
 * after those already loaded. showUI appends each returned page to the adapter and creates the
 * adapter and list listeners on the first result. It turns load-more off once the row count
 * reaches the server's total.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserCashResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_CASH_LOG_Controller;
import com.ixrofen.client.ui.adapter.CashAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 提现记录
 */
public class CashFragment extends AiFabaseFragment {
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private URL_GET_CASH_LOG_Controller controller;
	private CashAdapter cashAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_questionfragment_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// Dropping the adapter makes showUI build a new one and rebind the list listeners for a
		// recreated view.
		cashAdapter = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {
		getCashList(true);
		super.getData();
	}

	private void getCashList(boolean cleardate) {
		if (controller == null) {
			controller = new URL_GET_CASH_LOG_Controller(this);
		}
		BasePageParam basePageParam = new BasePageParam();
		basePageParam.setPage_size(20);
		int i = 1;
		if (cleardate || cashAdapter == null) {
		} else {
			// With 40 rows loaded, ceil(40/20)=2 gives page 3; with 35 rows, ceil(1.75)=2 also
			// gives page 3.
			i = (int) Math.ceil(cashAdapter.getCount() * 1.0 / 20);
			i += 1;
		}
		// Rows from a previous load are removed before page 1 is requested, so the refreshed
		// results are not appended to the old ones.
		if (i == 1 && cashAdapter != null && cashAdapter.getCount() > 0) {
			cashAdapter.getCashList().clear();
			cashAdapter.notifyDataSetChanged();
		}
		basePageParam.setPage(i);
		controller.getCashList(basePageParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			UserCashResult listResult = (UserCashResult) result;
			if (cashAdapter == null) {
				cashAdapter = new CashAdapter(this, mInflater);
				listView.setAdapter(cashAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getCashList(true);
					}

					@Override
					public void onLoadMore() {
						getCashList(false);
					}
				});
			}
			if (cashAdapter.getCashList() != null) {
				cashAdapter.getCashList().addAll(listResult.getCashList());
			} else {
				cashAdapter.setCashList(listResult.getCashList());
			}
			cashAdapter.notifyDataSetChanged();
			// With a total of 45, the third page brings the count to 45, and load-more is switched
			// off.
			if (cashAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// The loading indicators are stopped even for a null result, so a failed request does not
		// leave them running.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
}
