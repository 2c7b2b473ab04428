/*
 * Shows the user's appointment list twenty per page, with pull-to-refresh and load-more, and lets
 * the user confirm a finished appointment or open an evaluation screen. Each onCreateView inflates
 * a fresh view and posts message 6 to baseHandler. getData updates the message marker for
 * messageVO, prepares the prepaid-confirm controller, registers a receiver for "tofragment" and
 * loads page 1. A received broadcast only sets isUpdateDate, and the reload happens in the next
 * onResume. Replies arrive in showUI; enSure shows the returned status text and reloads page 1.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.MeetListResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USER_MEET_LIST_Controller;
import com.ixrofen.client.controller.URL_USER_AFFIRM_PREPAID_Controller;
import com.ixrofen.client.ui.adapter.MyYuYueListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyYuYueFragment extends AiFabaseFragment {
	@ViewInject(R.id.listview)
	private BaseListView listView;

	private MyYuYueListAdapter adapter;
	private URL_GET_USER_MEET_LIST_Controller controller;
	/**
	 * Supplied by the hosting activity through setMessageVO; when null, getData skips the message
	 * marker update.
	 */
	private MessageVO messageVO;
	private URL_USER_AFFIRM_PREPAID_Controller url_USER_AFFIRM_PREPAID_Controller;
	/**
	 * Set by the broadcast receiver and consumed by onResume.
	 */
	private GetDataAgainBroadCast getDataAgainBroadCast;// 接受刷新数据的广播
	private boolean isUpdateDate = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_my_yuyue_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(
					messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		if (url_USER_AFFIRM_PREPAID_Controller == null)
			url_USER_AFFIRM_PREPAID_Controller = new URL_USER_AFFIRM_PREPAID_Controller(
					this);
		
		// The receiver object is created once, registered on mContext here and released in
		// unRegisterBroadCast.
		if(getDataAgainBroadCast==null)
			getDataAgainBroadCast=new GetDataAgainBroadCast();
		IntentFilter filter = new IntentFilter("tofragment");
		mContext.registerReceiver(getDataAgainBroadCast, filter);
		
		getYuYueList(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// One-shot flag: cleared before reloading, so a broadcast leads to one reload on the next
		// resume.
		if (isUpdateDate) {
			isUpdateDate = false;
			getYuYueList(true);
		}
	}

	private void getYuYueList(boolean cleardate) {
		if (controller == null)
			controller = new URL_GET_USER_MEET_LIST_Controller(this);
		BasePageParam bidListParam = new BasePageParam();
		bidListParam.setPage_size(20);
		int page = 1;
		// Same paging as the message list: with 20 rows loaded, ceil(20 / 20) + 1 = 2 is
		// requested.
		if (!cleardate && adapter != null) {
			page = (int) Math.ceil(adapter.getCount() * 1.0 / 20.0) + 1;
		}

		// A page-1 request empties the rows at once so the reply does not land after stale data.
		if (page == 1 && adapter != null && adapter.getCount() > 0) {
			adapter.getMyYueyueList().clear();
			adapter.notifyDataSetChanged();
		}

		bidListParam.setPage(page);
		controller.getMeetLawyerList(bidListParam);
	}
	
	@Override
	public void unRegisterBroadCast() {
		super.unRegisterBroadCast();
		
		if (getDataAgainBroadCast != null) {
			getActivity().unregisterReceiver(getDataAgainBroadCast);
			// Nulling the field lets a later getData create and register a new receiver.
			getDataAgainBroadCast = null;
		}
	}
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			// The result must be a MeetListResult; another type throws ClassCastException.
			final MeetListResult listResult = (MeetListResult) result;
			// The adapter lives as long as the fragment, across view rebuilds; both button
			// listeners read the MeetVO stored in the clicked view's tag.
			if (adapter == null) {
				adapter = new MyYuYueListAdapter(MyYuYueFragment.this);
				adapter.setMeetCompletePay2LawyerClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						 MeetVO meetVO=(MeetVO)v.getTag(R.id.tag_meetcomplete);
						 // The confirm button's MeetVO is passed straight to the dialog, which
						 // reads its prepaid log id when OK is pressed.
						 shwoDialog(meetVO);
					}
				});
				adapter.setEvaluateClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MeetVO meetVO=(MeetVO)v.getTag(R.id.tag_second);
						if (meetVO != null) {
							// evaluate 9 makes OrderApplicationRefundActivity show the evaluation
							// fragment; the prepaid log id travels as orderID with orderInfo 8.
							Intent intent = new Intent(getActivity(),OrderApplicationRefundActivity.class);
							intent.putExtra("evaluate", 9);
							intent.putExtra("evaluate_lawyerID", meetVO.getLawyer_id());
							intent.putExtra("orderID", meetVO.getPrepaid_log_id());
							intent.putExtra("orderInfo", 8);
							getActivity().startActivityForResult(intent, 2);
							getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
						}
					}
				});
			}
			// A rebuilt view gets the existing adapter and the pull listeners again.
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
				// Load-more starts off here and is set from the total count below.
				listView.setPullLoadEnable(false);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getYuYueList(true);
					}

					@Override
					public void onLoadMore() {
						getYuYueList(false);
					}
				});
			}
			// If the adapter already holds a list the page is appended; otherwise the reply's list
			// is set.
			if (adapter.getMyYueyueList() != null)
				adapter.getMyYueyueList().addAll(listResult.getMeetList());
			else
				adapter.setMyYueyueList(listResult.getMeetList());
			adapter.notifyDataSetChanged();

			// Load-more stays on only while fewer rows are shown than totalCount, e.g. 20 of 35.
			if (adapter.getCount() >= listResult.getTotalCount())
				listView.setPullLoadEnable(false);
			else
				listView.setPullLoadEnable(true);

		}
		listView.stopLoadMore();
		listView.stopRefresh();
		// Pull indicators stop before the base class sees the same result.
		super.showUI(result);
	}

	public void enSure(BaseResult result) {
		showToast(result.getStatusCodeInfo());
		// After a confirm reply, page 1 is reloaded so the confirmed appointment shows its new
		// state.
		getYuYueList(true);
	}

	protected void shwoDialog(final MeetVO meetVO) {
		// The dialog is shown before the custom layout is set, since AlertDialog installs its own
		// content when shown and would replace an earlier layout.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		// Warns that confirming completion sends the appointment fee straight to the lawyer's
		// account.
		show_text.setText("您确认预约完成后，预约费将直接到律师账户");
		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				dialog.dismiss();
				// Confirmation sends order_info 8 with the appointment's prepaid log id; the reply
				// is handled in enSure.
				AffirmPrepaidParam prepaidParam = new AffirmPrepaidParam();
				prepaidParam.setOrder_info(8);
				prepaidParam.setPrepaid_log_id(meetVO.getPrepaid_log_id());
				url_USER_AFFIRM_PREPAID_Controller
						.enSureMeetFromList(prepaidParam);
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the view reference after base teardown; the next onCreateView injects a new list
		// view.
		listView = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1, 2 and 3 each reload page 1, and only on RESULT_OK.
		if (requestCode == 1) {
			if (getActivity().RESULT_OK == resultCode) {
				getYuYueList(true);
			}
		}
		if (requestCode == 2) {
			if(getActivity().RESULT_OK == resultCode)
				getYuYueList(true);
		}
		if(requestCode ==3){
			if(getActivity().RESULT_OK == resultCode)
				getYuYueList(true);
		}
	}

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}
	//监听刷新数据的广播
	private class GetDataAgainBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only raises the flag, so no request runs inside the receiver; onResume does the
			// reload.
			isUpdateDate = true;
		}
	}
}
