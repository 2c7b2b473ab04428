/*
 * Pages through balance or reward account entries, 20 at a time, in a pull-to-refresh list.
 * getList builds each page request, and onSuccess and onFailure hand the outcome to the handler.
 * On the first result showUI creates the adapter and the refresh listeners, then adds each page to
 * the list. setType has to be called before the first load to take effect.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.user.IEDetailListParam;
import com.ixrofen.base.vo.user.IEDetailListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.AccountDetailListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AccountDetailListFragment extends AiFabaseFragment {
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private AccountDetailListAdapter detailAdapter;
	/**
	 * Only the value "奖励" switches to account type 2 and the adapter's reward mode. Anything else,
	 * the default empty string included, loads account type 1.
	 */
	private String type = "";
	private MessageVO messageVO;

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.aifa_account_detail_list_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		// When a message was set through setMessageVO, its mark is updated through StaticConstant
		// before the list loads.
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(
					messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		getList(true);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				IEDetailListResult data = (IEDetailListResult) msg.getData()
						.getSerializable("data");
				showUI(data);
			} else if (msg.what == 2) {
				listView.stopLoadMore();
				listView.stopRefresh();
			}
		};
	};

	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		if (result != null) {
			IEDetailListResult listResult = (IEDetailListResult) result;
			if (detailAdapter == null) {
				detailAdapter = new AccountDetailListAdapter(this, mInflater);
				if ("奖励".equals(type)) {
					detailAdapter.setType(type);
				}

				listView.setAdapter(detailAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getList(true);
					}

					@Override
					public void onLoadMore() {
						getList(false);
					}

				});
			}

			// An existing list gets the new page appended, while an adapter with no list takes the
			// page through setDetailList.
			if (detailAdapter.getDetailList() != null) {
				detailAdapter.getDetailList().addAll(
						listResult.getIeDetailList());
				detailAdapter.notifyDataSetChanged();
			} else {
				detailAdapter.setDetailList(listResult.getIeDetailList());
				detailAdapter.notifyDataSetInvalidated();
			}

			// Load-more stays enabled until the adapter holds at least the total count. With a
			// total of 45, 40 loaded rows keep it on and 45 turn it off.
			if (detailAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}

		}
		// Runs for a null result too, so both indicators stop in every case.
		listView.stopLoadMore();
		listView.stopRefresh();

	}

	private void getList(boolean cleardate) {
		IEDetailListParam basePageParam = new IEDetailListParam();
		basePageParam.setPage_size(20);
		int page = 1;
		if (cleardate || detailAdapter == null) {
			page = 1;
		} else {
			// The next page follows from the rows already loaded: 40 rows give ceil(2.0)+1 = 3,
			// and 45 rows give ceil(2.25)+1 = 4.
			page = (int) (Math.ceil((detailAdapter.getCount() * 1.0) / 20)) + 1;
		}
		// A refresh clears the current rows before the request, so the page-1 result replaces the
		// list instead of being appended to it.
		if (page == 1 && detailAdapter != null && detailAdapter.getCount() > 0) {
			detailAdapter.getDetailList().clear();
			detailAdapter.notifyDataSetChanged();
		}
		basePageParam.setPage(page);
		if ("奖励".equals(type)) {
			basePageParam.setAccount_type(2);
		} else {
			basePageParam.setAccount_type(1);
		}

		requestData("URL_GET_IEDETAIL_LIST", basePageParam,
				IEDetailListResult.class, this, true, null);
	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		sendHandler(handler, resultData, 1);
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		showToastInThread(error.getStatusCodeInfo());
		// what 2 only stops the refresh and load-more indicators, and the list keeps its rows.
		sendHandler(handler, error, 2);
	}

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}

}
