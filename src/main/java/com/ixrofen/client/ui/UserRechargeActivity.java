/*
 * Reads the order type, lawyer and user id from the launching intent, titles the screen by order
 * type, and passes the values to a UserRechargeFragment. It also closes itself when it returns to
 * the foreground after the fragment has started an Alipay payment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class UserRechargeActivity extends AiFaBaseActivity {

	private UserRechargeFragment userRechargeFragment;

	private int order_info; //5 充值, 9 支付律师费
	private LawyerVO lawyerVO;
	private int user_id;//律师id
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		// This must run before the fragment is configured, because the fragment reads order_info
		// when its view is created.
		parseIntent();

		
		if(order_info==9){
			getTitleBar().setTitleBarText("支付律师费");
		}else if(order_info==5){
			getTitleBar().setTitleBarText("充值");
		}else{
			getTitleBar().setTitleBarText("充值");
		}
		
		userRechargeFragment = new UserRechargeFragment();
		userRechargeFragment.setLawyerVO(lawyerVO);
		userRechargeFragment.setOrder_info(order_info);
		userRechargeFragment.setUser_id(user_id);
		
		setFragmentView(userRechargeFragment);
	}

	private void parseIntent() {
		// Absent extras leave order_info and user_id at 0 and lawyerVO null, which gives the
		// recharge title.
		if(getIntent().getExtras()!=null){
			if(getIntent().getExtras().getSerializable("LawyerVO")!=null){
				lawyerVO=(LawyerVO)getIntent().getExtras().getSerializable("LawyerVO");
			}
			if(getIntent().getExtras().getSerializable("order_info")!=null){
				order_info=(Integer)getIntent().getExtras().getSerializable("order_info");
			}
			if(getIntent().getExtras().getSerializable("user_id")!=null){
				user_id=(Integer)getIntent().getExtras().getSerializable("user_id");
			}
		}
		
	}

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

	@Override
	protected void onStart() {
		super.onStart();
		// The static flag is cleared after finish so that the next instance does not close at
		// once.
		if(UserRechargeFragment.PAY_ALI_RESULT){
			finish();
			UserRechargeFragment.PAY_ALI_RESULT = false;
		}
	}

}
