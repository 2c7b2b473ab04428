/*
 * List adapter for prepaid orders. The owner sets the list, the userType and four click listeners.
 * getView then binds each row's text and status label, and through showButton decides for every
 * bind which action buttons are visible, what each one carries, and which listener it calls.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 我的订单列表: one prepaid order a row. Which actions a row offers follows the order's status:
 * 0 咨询中 (confirm finished, remind the lawyer, ask for a refund), 1 已完成 (evaluate),
 * 2 已评价, 3 已申请退款 (none). Only the user (userType 1) gets the actions. Each action button
 * carries its order under the tag id that the owner's listener reads.
 */
public class OrderNewAdapter extends BaseAdapter {
	private AiFabaseFragment fabaseFragment;
	private LayoutInflater mInflater;
	private List<PrepaidLogVO> prepaidList;
	/**
	 * Defaults to 0, so no row shows action buttons until setUserType(1) is called.
	 */
	private int userType;

	/**
	 * Listeners are attached in getView, so one set after rows are bound only reaches rows bound
	 * afterwards; call notifyDataSetChanged to rebind.
	 */
	private View.OnClickListener consultFinishOnClick;
	private View.OnClickListener remindLawyerOnClick;
	private View.OnClickListener applicationRefundOnClick;
	private View.OnClickListener immediatelyEvaluationOnClick;

	public OrderNewAdapter(AiFabaseFragment fabaseFragment, LayoutInflater mInflater) {
		this.fabaseFragment = fabaseFragment;
		this.mInflater = mInflater;
	}

	public List<PrepaidLogVO> getPrepaidList() {
		return prepaidList;
	}

	public void setPrepaidList(List<PrepaidLogVO> prepaidList) {
		this.prepaidList = prepaidList;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setConsultFinishOnClick(View.OnClickListener consultFinishOnClick) {
		this.consultFinishOnClick = consultFinishOnClick;
	}

	public void setRemindLawyerOnClick(View.OnClickListener remindLawyerOnClick) {
		this.remindLawyerOnClick = remindLawyerOnClick;
	}

	public void setApplicationRefundOnClick(View.OnClickListener applicationRefundOnClick) {
		this.applicationRefundOnClick = applicationRefundOnClick;
	}

	public void setImmediatelyEvaluationOnClickOnClick(View.OnClickListener immediatelyEvaluationOnClick) {
		this.immediatelyEvaluationOnClick = immediatelyEvaluationOnClick;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return prepaidList == null ? 0 : prepaidList.size();
	}

	@Override
	public Object getItem(int position) {
		return prepaidList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			// Inflated with a null parent; the holder is injected once and then kept on the view
			// for reuse.
			convertView = mInflater.inflate(R.layout.aifa_order_new_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		PrepaidLogVO logVO = prepaidList.get(position);
		// order_info is mapped to a name by getOrderName, and unknown kinds fall back to "订单".
		viewHold.orderType.setText(getOrderName(logVO.getOrder_info()));
		viewHold.lawyerName.setText(logVO.getLawyer_name());
		// The price is followed by "元", so for example a price of 50 shows as "50元".
		viewHold.price.setText(logVO.getPrice() + "元");
		viewHold.time.setText(logVO.getCreate_time());
		viewHold.orderSn.setText("订单号：" + logVO.getOrder_sn());

		int status = logVO.getStatus();
		// Any userType other than 1 hides every action, whatever the status.
		boolean user = userType == 1;
		switch (status) {
		case 0:
			viewHold.status.setText("咨询中");
			break;
		case 1:
			viewHold.status.setText("已完成");
			break;
		case 2:
			viewHold.status.setText("已评价");
			break;
		// Every status other than 0, 1 and 2, including negative or unexpected ones, is labelled
		// as a refund request.
		default:
			viewHold.status.setText("已申请退款");
			break;
		}
		// All four buttons are set on each bind because rows are recycled, and a visibility left
		// over from another order would otherwise carry over. With userType 1 and status 0, three
		// buttons show; with status 1, only evaluation shows.
		showButton(viewHold.consultFinish, user && status == 0, logVO, R.id.tag_consult_finish,
				consultFinishOnClick);
		showButton(viewHold.remindLawyer, user && status == 0, logVO, R.id.tag_remind_lawyer,
				remindLawyerOnClick);
		showButton(viewHold.applicationRefund, user && status == 0, logVO,
				R.id.tag_application_refund, applicationRefundOnClick);
		showButton(viewHold.immediatelyEvaluation, user && status == 1, logVO,
				R.id.tag_immediately_evaluation, immediatelyEvaluationOnClick);
		return convertView;
	}

	private void showButton(TextView button, boolean show, PrepaidLogVO logVO, int tagId,
			View.OnClickListener listener) {
		// GONE rather than INVISIBLE, so hidden buttons take up no room in the row.
		button.setVisibility(show ? View.VISIBLE : View.GONE);
		// Each button uses its own tag id, so its listener has to read the order back with that
		// same id, for example R.id.tag_consult_finish for consultFinishOnClick. The tag is set
		// even on hidden buttons.
		button.setTag(tagId, logVO);
		button.setOnClickListener(listener);
	}

	/**
	 * The order kinds as the account details name them.
	 */
	private String getOrderName(int order_info) {
		// For example, 8 gives "预约面谈", while 5, 6, 7 and 9 have no case and give "订单".
		switch (order_info) {
		case 1:
			return "图文咨询";
		case 2:
			return "电话咨询";
		case 3:
			return "律师来找我";
		case 4:
			return "委托律师费";
		case 8:
			return "预约面谈";
		case 10:
			return "委托保证金";
		case 11:
			return "送心意";
		case 12:
			return "合同文书下载";
		default:
			return "订单";
		}
	}

	private class ViewHold {
		@ViewInject(R.id.order_item_type)
		private TextView orderType;
		@ViewInject(R.id.order_item_status)
		private TextView status;
		@ViewInject(R.id.order_item_lawyer_name)
		private TextView lawyerName;
		@ViewInject(R.id.order_item_price)
		private TextView price;
		@ViewInject(R.id.order_item_time)
		private TextView time;
		@ViewInject(R.id.order_item_sn)
		private TextView orderSn;
		@ViewInject(R.id.order_item_consult_finish)
		private TextView consultFinish;
		@ViewInject(R.id.order_item_remind_lawyer)
		private TextView remindLawyer;
		@ViewInject(R.id.order_item_application_refund)
		private TextView applicationRefund;
		@ViewInject(R.id.order_item_immediately_evaluation)
		private TextView immediatelyEvaluation;
	}
}
