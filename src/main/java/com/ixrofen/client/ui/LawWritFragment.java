/*
 * Shows a paged list of contracts, 20 per page, either all contracts with a count line and search
 * entry or only the user's own. setIsMyWrit chooses the mode and has to be called before
 * onCreateView, because onCreateView hides the search parts and getData picks the controller from
 * it. getListData works out the next page from how many items the adapter holds, and showUI
 * appends each reply to the adapter. The list's refresh and load-more gestures call getListData
 * again, and showUI decides whether load-more stays available.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_CONTRACT_LIST_Controller;
import com.ixrofen.client.controller.URL_GET_USER_CONTRACT_LIST_Controller;
import com.ixrofen.client.ui.adapter.LawWritAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LawWritFragment extends AiFabaseFragment {

	private URL_GET_CONTRACT_LIST_Controller controller;
	private URL_GET_USER_CONTRACT_LIST_Controller user_CONTRACT_LIST_Controller;
	@ViewInject(R.id.listview)
	private BaseListView listView;
	private LawWritAdapter adapter;
	@ViewInject(R.id.wenshu_num)
	private TextView wenshu_num;
	@ViewInject(R.id.wenshu_search)
	private RelativeLayout wenshu_search;
	/**
	 * Chooses the user's own list (true) or the full catalogue (false); read in onCreateView,
	 * getData, getListData and showUI.
	 */
	private boolean isMyWrit = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.activity_lawyer_writ_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		if (isMyWrit) {
			initView();
		}
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	private void initView() {
		wenshu_search.setVisibility(View.GONE);
		wenshu_num.setVisibility(View.GONE);
	}

	@Override
	public void getData() {
		super.getData();
		if (isMyWrit) {
			// The user-list controller is built again on every call, while the catalogue
			// controller is created once and reused.
			user_CONTRACT_LIST_Controller = new URL_GET_USER_CONTRACT_LIST_Controller(
					this);
		} else {
			if (controller == null) {
				controller = new URL_GET_CONTRACT_LIST_Controller(this);
			}
		}
		getListData(true);
	}

	/**
	 * clearData true always asks for page 1 and empties the current list first. Otherwise the page
	 * follows from the count: 40 items gives ceil(2.0) + 1 = 3, and 45 gives ceil(2.25) + 1 = 4.
	 */
	protected void getListData(boolean clearData) {
		if (isMyWrit) {
			BasePageParam listParam = new BasePageParam();
			int page = 1;
			if (clearData == false && adapter != null) {
				page = (int) (Math.ceil((adapter.getCount() * 1.0 / 20)) + 1);
			}
			// The list is cleared before the request is sent, so a refresh shows an empty list
			// until the reply arrives.
			if (page == 1 && adapter != null && adapter.getLawWritList() != null) {
				adapter.getLawWritList().clear();
				adapter.notifyDataSetChanged();
			}
			listParam.setPage(page);
			listParam.setPage_size(20);
			user_CONTRACT_LIST_Controller.getListData(listParam);
		} else {
			ContractListParam listParam = new ContractListParam();
			int page = 1;
			if (clearData == false && adapter != null) {
				page = (int) (Math.ceil((adapter.getCount() * 1.0 / 20)) + 1);
			}
			if (page == 1 && adapter != null && adapter.getLawWritList() != null) {
				adapter.getLawWritList().clear();
				adapter.notifyDataSetChanged();
			}
			listParam.setPage(page);
			listParam.setPage_size(20);
			controller.getListData(listParam);
		}

	}
	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		if (result != null) {
			ContractListResult listResult = (ContractListResult) result;
			if (!isMyWrit) {
				wenshu_num.setText("*目前有" + listResult.getShowNum() + "份合同文书可下载");
			}
			if (listResult.getContractList() != null) {
				// The adapter and the refresh and load-more listeners are set up on the first
				// reply that has a list; later replies only append.
				if (adapter == null || listView.getAdapter() == null) {
					if (adapter == null) {
						adapter = new LawWritAdapter(this, mInflater);
					}
					listView.setAdapter(adapter);
					listView.setXListViewListener(new BaseListView.IXListViewListener() {

						@Override
						public void onRefresh() {
							getListData(true);

						}

						@Override
						public void onLoadMore() {
							getListData(false);
						}
					});
				}
				if (adapter.getLawWritList() == null) {
					adapter.setLawWritList(listResult.getContractList());
				} else {
					adapter.getLawWritList().addAll(listResult.getContractList());
				}
				adapter.notifyDataSetChanged();
				// Load-more stays on only when the total is a nonzero multiple of 10: 20 items
				// keeps it on, 25 or 0 turns it off.
				if (adapter.getCount() == 0 || adapter.getCount() % 10 != 0) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}
		}
		// Both loading indicators stop even for a null result, so a failed request does not leave
		// them spinning.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@OnClick(R.id.wenshu_search)
	private void search(View v) {
		startActivity(new Intent(mContext, SearchWritActivity.class));
	}

	/**
	 * Must be called before the view is created and data is loaded.
	 */
	public void setIsMyWrit(boolean isMyWrit) {
		this.isMyWrit = isMyWrit;
	}
}
