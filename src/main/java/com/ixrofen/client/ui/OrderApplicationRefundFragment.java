/*
 * Collects a refund reason typed by the user and sends it through URL_REFUND_Controller, together
 * with an order number and pay state. The host sets those two values with setPayState and
 * setOrderNo before the button is pressed, because submit copies both fields into the RefundParam
 * exactly as they stand. When the reply reaches showUI with status code "success", the fragment
 * shows the reply's info text and closes its activity with RESULT_OK, so the caller can react.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_REFUND_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class OrderApplicationRefundFragment extends AiFabaseFragment {

	@ViewInject(R.id.refund_reason_edit)
	private EditText refundReason;
	@ViewInject(R.id.refund_reason_submit)
	private Button submit;
	
	/**
	 * Sent as the RefundParam action; it stays 0 unless setPayState is called.
	 */
	int payState;
	String orderNo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_order_applicationrefundfragment_layout, container, false);
		ViewUtils.inject(this,fragmentView);
		return fragmentView;
	}
	
	@OnClick(R.id.refund_reason_submit)
	private void submit(View v){
		// An empty reason only shows a toast and sends nothing.
		if(StrUtil.isEmpty(refundReason.getText().toString())){
			showToast("请输入您的退款理由");
		}else{
			// A new controller is built on each accepted press, so repeated presses send repeated
			// requests.
			URL_REFUND_Controller url_REFUND_Controller = new URL_REFUND_Controller(this);
			RefundParam refundParam = new RefundParam();
			refundParam.setAction(payState);
			refundParam.setOrder_sn(orderNo);
			refundParam.setRefund_des(refundReason.getText().toString());
			url_REFUND_Controller.refund(refundParam);
		}
	}

	@Override
	public void showUI(BaseResult result) {
		// Any other status code leaves the screen open and shows nothing from this method.
		if("success".equals(result.getStatusCode())){
			showToast(result.getStatusCodeInfo());
			getActivity().setResult(FragmentActivity.RESULT_OK, new Intent());
			getActivity().finish();
		}
	}

	public int getPayState() {
		return payState;
	}
	public void setPayState(int payState) {
		this.payState = payState;
	}
	
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
}
