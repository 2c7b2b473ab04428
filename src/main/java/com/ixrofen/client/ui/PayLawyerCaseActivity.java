/*
 * Hosts PayLawyerCaseFragment under a fixed title and hands it the order info and user id read
 * from the launching intent. parseIntent must run before the fragment is built, because the values
 * are copied into it only once, in onCreate.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 支付律师费
 *
 */
public class PayLawyerCaseActivity extends AiFaBaseActivity{
	
	private PayLawyerCaseFragment payLawerCaseFragment;
	private int order_info;
	private int user_id;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		parseIntent();
		getTitleBar().setTitleBarText("支付律师费");
		payLawerCaseFragment = new PayLawyerCaseFragment();
		payLawerCaseFragment.setOrder_info(order_info);
		payLawerCaseFragment.setUser_id(user_id);
		setFragmentView(payLawerCaseFragment);
		
	}
	
	/**
	 * Both extras are read as Serializable and cast to Integer. A missing bundle or missing extra
	 * leaves the field at 0.
	 */
	private void parseIntent() {
		if (getIntent().getExtras()!=null) {
			if (getIntent().getExtras().getSerializable("order_info")!=null) {
				order_info = (Integer) getIntent().getExtras().getSerializable("order_info");
			}
			if (getIntent().getExtras().getSerializable("user_id")!=null) {
				user_id = (Integer) getIntent().getExtras().getSerializable("user_id");
			}
		}
	}
	
	/**
	 * Changing these values after onCreate does not reach the fragment, which already received its
	 * own copies.
	 */
	public int getOrder_info() {
		return order_info;
	}
	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

}
