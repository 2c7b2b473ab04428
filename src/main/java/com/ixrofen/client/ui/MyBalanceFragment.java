/*
 * Shows one account amount taken from the user info held in StaticConstant. The host calls setType
 * before the fragment is displayed, and that type decides whether the balance or the reward figure
 * is shown. Recharge and withdraw taps open their screens only when user info is loaded; otherwise
 * they open registration. A successful recharge result is added to the figure on screen without
 * reloading user info.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.TextViewUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyBalanceFragment extends AiFabaseFragment {
	@ViewInject(R.id.price_balance)
	private TextView price_balance;
	@ViewInject(R.id.text_price)
	private TextView text_price;
	@ViewInject(R.id.more_jiangli)
	private TextView more_jiangli;
	@ViewInject(R.id.line_recharge)
	private LinearLayout line_recharge;
	/**
	 * Only "余额" and "奖励" are compared. Any other value shows the reward amount but leaves the
	 * recharge row visible.
	 */
	private String type;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_my_balance_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	public void getData(){
		super.getData();
		// Reward mode changes the layout before the user-info check, so the recharge row is hidden
		// even when no user is loaded.
		if ("奖励".equals(type)) {
			line_recharge.setVisibility(View.GONE);
			text_price.setText("奖励(元)");
			more_jiangli.setVisibility(View.VISIBLE);
		}
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			UserVO userVO = StaticConstant.getUserInfoResult().getUserInfo();
			if ("余额".equals(type)) {
				// The figure is formatted by TextViewUtil with 2 as the precision argument, the
				// same as in onActivityResult.
				price_balance.setText(TextViewUtil.formatDouble2Str(
						userVO.getAibi(), 2));
			} else {
				price_balance.setText(TextViewUtil.formatDouble2Str(
						userVO.getReward_account(), 2));
			}
		}
	}
	
	@OnClick(R.id.line_recharge)
	private void line_recharge(View view) {
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			Bundle bundle = new Bundle();
			// The request code 1 below is the one onActivityResult checks to recognise the
			// recharge reply.
			bundle.putInt("order_info", 5);
			Intent intent = new Intent(getActivity(),
					UserRechargeActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
					R.anim.aifa_push_no_anim);
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
	}

	@OnClick(R.id.line_withdraw)
	private void line_withdraw(View view) {
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			if ("余额".equals(type)) {
				// Without loaded app settings, a tap only starts getAppSet and opens nothing, so
				// the user must tap again once the settings arrive.
				if (StaticConstant.appSetResult != null) {
					Bundle bundle = new Bundle();
					bundle.putString("type", "余额");
					toOtherActivity(BlanceWithdrawActivity.class, bundle);
				} else {
					StaticConstant.getInstance().getAppSet();
				}
			} else {
				if (StaticConstant.appSetResult != null) {
					Bundle bundle = new Bundle();
					bundle.putString("type", "奖励");
					toOtherActivity(BlanceWithdrawActivity.class, bundle);
				} else {
					StaticConstant.getInstance().getAppSet();
				}

			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
	}

	@OnClick(R.id.more_jiangli)
	private void more_jiangli(View view) {
		toOtherActivity(InvitFriendActivity.class, null);
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (getActivity().RESULT_OK == resultCode) {
				// -1 is the default when the extra is missing, so a returned price of exactly -1
				// is ignored. For example, a shown "10.50" plus a price of 5 is parsed to 15.5 and
				// written back through the same formatting.
				double price = data.getDoubleExtra("price", -1);
				if (price != -1) {
					String n = price_balance.getText().toString();
					price = Double.parseDouble(n) + price;
					price_balance.setText(TextViewUtil.formatDouble2Str(price, 2));
				}
			}
		}
	}
}
