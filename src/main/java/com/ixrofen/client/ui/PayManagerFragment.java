/*
 * Shows either the entry for setting a pay password or the entries for changing or recovering it,
 * based on whether the cached user info holds a non-empty pay password, and sends each tap to the
 * matching screen. Each click handler first checks the user info held by StaticConstant and opens
 * RegisterActivity when it is missing. When SetPayPasswordActivity returns RESULT_OK for request
 * code 1, the visible entries are recomputed from the same cached user info.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class PayManagerFragment extends AiFabaseFragment{

	@ViewInject(R.id.linear_setpaypw)
	private LinearLayout linear_setpaypw;
	@ViewInject(R.id.linear_change_forget)
	private LinearLayout linear_change_forget;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_pay_manager_layout, container,false);
		// Fields are injected from the inflated layout before initView runs, because initView
		// reads the two injected containers.
		ViewUtils.inject(this,fragmentView);
		initView();
		return fragmentView;
	}
	
	
	private void initView() {
		// Exactly one of the two containers is visible at a time: a user with a pay password sees
		// change and forget, any other user sees set.
		if(isHavePayPassword())
		{
			linear_setpaypw.setVisibility(View.GONE);
			linear_change_forget.setVisibility(View.VISIBLE);
		}else
		{
			linear_setpaypw.setVisibility(View.VISIBLE);
			linear_change_forget.setVisibility(View.GONE);
		}
	}


	/**设置支付密码**/
	@OnClick({R.id.linear_setpaypw})
	private void set_pay_password(View view)
	{
		if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null)
		{
			 toOtherActivity(RegisterActivity.class, null);
			return;
		}
		Intent intent=new Intent(getActivity(), SetPayPasswordActivity.class);
		// Request code 1 is the one onActivityResult checks before refreshing the layout.
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
	}
	/**修改密码**/
	@OnClick({R.id.linear_change})
	private void changePassword(View view)
	{
		if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null)
		{
			 toOtherActivity(RegisterActivity.class, null);
			return;
		}
		toOtherActivity(UpdatePasswordActivity.class, null);
	}
	/**忘记密码**/
	@OnClick({R.id.linear_forget})
	private void forgetPassword(View view)
	{
		if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null)
		{
			 toOtherActivity(RegisterActivity.class, null);
			return;
		}
		toOtherActivity(ForgetPayPasswordActivity.class, null);
	}
	/**判断是否有支付密码**/
	private Boolean isHavePayPassword() {
		UserVO userVO=  StaticConstant.getUserInfoResult().getUserInfo();
		// A pay_password that StrUtil.isEmpty accepts counts as having no password.
		return StrUtil.isEmpty(userVO.getPay_password())?false:true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or any result other than RESULT_OK, leaves the visible entries
		// as they were.
		if(requestCode==1)
		{
			if(resultCode==getActivity().RESULT_OK)
			{
				initView();
			}
		}
	}
	
}
