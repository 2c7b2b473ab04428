/*
 * Shows the user's prepaid orders in a paged pull-to-refresh list and turns row buttons into
 * server calls. getData starts the first page load and creates the confirm and remind controllers;
 * the row click handlers use those controllers without null checks, so clicks rely on getData
 * having run. The first non-null showUI builds OrderNewAdapter and wires its four row listeners
 * plus the list's refresh and load-more callbacks. Every later reply appends rows and decides
 * whether more pages remain. Three things reload from page one: confirm and remind replies
 * (arriving through enSure and reMindLawyer) and an OK result for request code 1.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USER_PREPAID_Controller;
import com.ixrofen.client.controller.URL_REMIND_PREPAID_Controller;
import com.ixrofen.client.controller.URL_USER_AFFIRM_PREPAID_Controller;
import com.ixrofen.client.ui.adapter.OrderNewAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OrderFragment extends AiFabaseFragment{

	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private OrderNewAdapter orderAdapter;
	private URL_GET_USER_PREPAID_Controller controller;
	private int userType;
	//主要的新消息
	private MessageVO messageVO;
	
	private URL_USER_AFFIRM_PREPAID_Controller url_USER_AFFIRM_PREPAID_Controller;//确认预定订单
	private URL_REMIND_PREPAID_Controller url_REMIND_PREPAID;//提醒律师

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_questionfragment_layout, container, false);
		ViewUtils.inject(this,fragmentView);
		// Queues an empty message with what 6 on baseHandler, due at the uptime held in
		// updateTime.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	@Override
	public void onDestroyView() {
		// With the adapter nulled, the next showUI after the view is recreated builds a fresh
		// adapter and rewires the listeners onto the new list view.
		orderAdapter = null;
		listView = null;
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {

		// When a message was attached through setmessageVO, its id and type go to
		// StaticConstant.updateMessagePoint before loading.
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		getCashList(true);
		if(url_USER_AFFIRM_PREPAID_Controller==null) {
			url_USER_AFFIRM_PREPAID_Controller = new URL_USER_AFFIRM_PREPAID_Controller(this);
		}
		if(url_REMIND_PREPAID==null){
			url_REMIND_PREPAID = new URL_REMIND_PREPAID_Controller(this);
		}
		super.getData();
	}
	/**
	 * cleardate true always requests page 1. False derives the next page from the rows already
	 * held, 20 per page: 40 rows gives ceil(2.0)+1 = 3, and 45 rows gives ceil(2.25)+1 = 4.
	 */
	private void getCashList(boolean cleardate){
		if(controller==null){
			controller = new URL_GET_USER_PREPAID_Controller(OrderFragment.this);
		}
		BasePageParam basePageParam = new BasePageParam();
		basePageParam.setPage_size(20);
		int page = 1;
		if(!cleardate&&orderAdapter!=null){
			page =(int) Math.ceil(orderAdapter.getCount()*1.0/20.0)+1;
		}
		// Going back to page 1 empties the adapter's list first, because showUI only ever appends.
		if(page ==1&&orderAdapter!=null&&orderAdapter.getCount()>0){
			orderAdapter.getPrepaidList().clear();
			orderAdapter.notifyDataSetChanged();
		}
		basePageParam.setPage(page);
		controller.getPrePaid(basePageParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		
		if(result!=null){
			// The cast assumes every result routed to showUI is a UserPrepaidResult.
			UserPrepaidResult listResult =(UserPrepaidResult) result;
			if(orderAdapter==null){
				orderAdapter = new OrderNewAdapter(this,mInflater);
				orderAdapter.setUserType(userType);
				//确认咨询完成
				orderAdapter.setConsultFinishOnClick(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final PrepaidLogVO logVO = (PrepaidLogVO) v.getTag(R.id.tag_consult_finish);
						// Order info 2 or 3 first asks for confirmation in a dialog; any other
						// value confirms straight away.
						if(logVO.getOrder_info()==2||logVO.getOrder_info()==3){
							showDialog(logVO);
						}else{
							AffirmPrepaidParam prepaidParam = new AffirmPrepaidParam();
							prepaidParam.setOrder_info(logVO.getOrder_info());
							prepaidParam.setPrepaid_log_id(logVO.getPrepaid_log_id());
							url_USER_AFFIRM_PREPAID_Controller.enSure(prepaidParam);
						}
						
					}
				});
				//提醒律师
				orderAdapter.setRemindLawyerOnClick(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final PrepaidLogVO logVO = (PrepaidLogVO) v.getTag(R.id.tag_remind_lawyer);
						// Remind status 0 only shows a toast and 1 sends the reminder; any other
						// value does nothing.
						if(logVO.getRemind_status()==0){//无法提醒
							showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
						}else if(logVO.getRemind_status()==1){//可以提醒
							RemindPrepaidParam remindPrepaidParam = new RemindPrepaidParam();
							remindPrepaidParam.setLawyer_id(logVO.getLawyer_id());
							remindPrepaidParam.setPrepaid_log_id(logVO.getPrepaid_log_id());
							url_REMIND_PREPAID.reMindLawyer(remindPrepaidParam);
						}
					}
				});
				orderAdapter.setApplicationRefundOnClick(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final PrepaidLogVO logVO = (PrepaidLogVO) v.getTag(R.id.tag_application_refund);
						Intent intent =new Intent(getActivity(), OrderApplicationRefundActivity.class);
						// The refund screen receives pay state 3 and the order number. Request
						// code 1 lets an OK result reload the list in onActivityResult.
						intent.putExtra("payState", 3);
						intent.putExtra("orderNo", logVO.getOrder_sn());
						startActivityForResult(intent, 1);
						getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
					}
				});
				//立即评价
				orderAdapter.setImmediatelyEvaluationOnClickOnClick(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final PrepaidLogVO logVO = (PrepaidLogVO) v.getTag(R.id.tag_immediately_evaluation);
						// Rating opens the same activity class as refund and differs here only in
						// its extras: evaluate 9, the lawyer id, prepaid_log_id as orderID, and
						// order info.
						Intent intent =new Intent(getActivity(), OrderApplicationRefundActivity.class);  
				        intent.putExtra("evaluate", 9);
				        intent.putExtra("evaluate_lawyerID", logVO.getLawyer_id());
				        intent.putExtra("orderID", logVO.getPrepaid_log_id());
				        intent.putExtra("orderInfo", logVO.getOrder_info());
						startActivityForResult(intent, 1);
						getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
						
					}
				});
				
				listView.setAdapter(orderAdapter);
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
			// Rows are appended to any list already present; a page-1 reload depends on
			// getCashList having cleared it beforehand.
			if(orderAdapter.getPrepaidList()!=null){
				orderAdapter.getPrepaidList().addAll(listResult.getPrepaidList());
			}else{
				orderAdapter.setPrepaidList(listResult.getPrepaidList());
			}
			orderAdapter.notifyDataSetChanged();
			// Load-more is switched off once the held rows reach the server's total, for example
			// 40 rows against a total of 40.
			if(orderAdapter.getCount() >= listResult.getTotalCount())
				listView.setPullLoadEnable(false);
			else
				listView.setPullLoadEnable(true);
			StaticConstant.getInstance().updateUserRemind();
		}
		// Also runs for a null result, so the list stops its refresh and load-more indicators
		// either way.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
	/**
	 * The ok button sends the same enSure request as the direct path, but only after the user
	 * agrees; cancel just dismisses the dialog.
	 */
	protected void showDialog(final PrepaidLogVO logVO) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window
				.findViewById(R.id.show_text);
		Button ok = (Button) window.findViewById(R.id.ok);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		show_text.setText("您确认咨询完成后，咨询费将直接到律师账户，是否确认咨询完成？");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AffirmPrepaidParam prepaidParam = new AffirmPrepaidParam();
				prepaidParam.setOrder_info(logVO.getOrder_info());
				prepaidParam.setPrepaid_log_id(logVO.getPrepaid_log_id());
				url_USER_AFFIRM_PREPAID_Controller.enSure(prepaidParam);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Only an OK result from the refund or rating screen triggers a reload; cancelled
			// returns leave the list as it is.
			if(getActivity().RESULT_OK == resultCode){
				getCashList(true);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Reply to a confirm request: shows the server's info text, then reloads from page one so the
	 * row states update.
	 */
	public void enSure(BaseResult result) {
		showToast(result.getStatusCodeInfo());
		getCashList(true);
	}
	/**
	 * Reply to a reminder: handled the same way, with a toast and then a full reload.
	 */
	public void reMindLawyer(BaseResult result){
		showToast(result.getStatusCodeInfo());
		getCashList(true);
	}
	public void setmessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}
}
