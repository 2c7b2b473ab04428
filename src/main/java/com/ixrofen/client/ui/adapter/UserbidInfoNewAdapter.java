/*
 * Renders each lawyer's competitive bid on the user's commission as a list row, and picks the
 * row's buttons from the commission's status and flow_status and the bid's own status. The host
 * fragment supplies the inflater, the commission through setBidVO and the rows through
 * setCompetitiveBidList, and getView reads all of them. Each clickable row view carries its
 * CompetitiveBidVO as its tag. Shared inner listeners read that tag back on click to open chat or
 * the lawyer profile, or to fill the fragment's pushBidData and broadcast "push.bid.next" with a
 * step name. Rendering a winning row also changes the fragment's countdown views, so row drawing
 * affects state outside the list.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.UserBidInfoNewFragment;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserbidInfoNewAdapter extends BaseAdapter {

	/**
	 * Serves as the context for starting activities and holds pushBidData and the countdown views
	 * (time_linea, top_text, time) that rows and listeners write into.
	 */
	private UserBidInfoNewFragment userBidInfoNewFragment;

	private BidEvaluateLawyerClickListener evaluateLawyerClickListener;

	private PayBidToLawyerPriceClick payBidToLawyerPriceClick;

	private LayoutInflater inflater;

	private List<CompetitiveBidVO> competitiveBidList;

	private BitmapUtils bitmapUtils;
	/**
	 * One instance is shared by every profile click, and each click overwrites only user_id.
	 */
	private LawyerVO lawyerVO;

	/*
	 * 同意竞标
	 */
	private OnClickListener agreeBidClickListener;

	private ToChatListener chatListener;

	/*
	 * 标书完成
	 */
	private OnClickListener bidComplateClickListener;

	private LawyerInfoClick lawyerInfoClick;

	/*
	 * 任务
	 */
	private BidVO bidVO;

	/**
	 * The chat, profile, evaluate and pay listeners are created once here and shared by all rows;
	 * each one tells rows apart only by the clicked view's tag.
	 */
	public UserbidInfoNewAdapter(UserBidInfoNewFragment userBidInfoNewFragment,
			LayoutInflater inflater) {

		this.userBidInfoNewFragment = userBidInfoNewFragment;
		this.inflater = inflater;

		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		lawyerVO = new LawyerVO();
		chatListener = new ToChatListener();
		lawyerInfoClick = new LawyerInfoClick();
		evaluateLawyerClickListener = new BidEvaluateLawyerClickListener();
		payBidToLawyerPriceClick = new PayBidToLawyerPriceClick();
	}

	public List<CompetitiveBidVO> getCompetitiveBidList() {
		return competitiveBidList;
	}

	public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
		this.competitiveBidList = competitiveBidList;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows, so getView never runs before
		// setCompetitiveBidList has supplied data.
		if (competitiveBidList != null && competitiveBidList.size() != 0) {

			return competitiveBidList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v;
		Viewhold viewhold;
		// Inflates and injects the holder only for new rows; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			v = inflater.inflate(
					R.layout.aifa_consultationuserinfo_new_item_layout, null);
			viewhold = new Viewhold();
			ViewUtils.inject(viewhold, v);
			v.setTag(viewhold);
		} else {
			v = convertView;
			viewhold = (Viewhold) v.getTag();
		}

		// Recycled rows keep the visibility left by their previous position, so every toggled view
		// is reset before this row's state is applied.
		viewhold.cainaimage.setVisibility(View.INVISIBLE);
		viewhold.contactBid.setVisibility(View.VISIBLE);
		viewhold.button2.setVisibility(View.VISIBLE);
		viewhold.bid_finish.setVisibility(View.GONE);
		CompetitiveBidVO competitiveBidVO = competitiveBidList.get(position);
		bitmapUtils.display(viewhold.imageView, competitiveBidVO.getAvatar());
		viewhold.name.setText(competitiveBidVO.getReal_name() + "律师");
		viewhold.content.setText(competitiveBidVO.getScheme());
		// Bid type 4 shows a salary range instead of a price; for example, low 10 and high 20
		// display as "期望年薪：10万元-20万元".
		if (bidVO.getBid_type_id() == 4) {
			viewhold.bidPrice.setText("期望年薪：" + competitiveBidVO.getLow_salary()
					+ "万元-" + competitiveBidVO.getHigh_salary() + "万元");
		} else {
			viewhold.bidPrice.setText("竞标价格：¥" + competitiveBidVO.getPrice());
		}

		// vo设定
		viewhold.imageView.setTag(competitiveBidVO);
		viewhold.imageView.setOnClickListener(lawyerInfoClick);
		// Before a lawyer is chosen, every row's accept button is wired to
		// payBidToLawyerPriceClick, so accepting a bid goes straight into the payment flow.
		if (bidVO.getStatus() == 0) {// 用户未选择律师，且不确定是否已经下架
			viewhold.cainaimage.setVisibility(View.INVISIBLE);
			viewhold.button2.setVisibility(View.VISIBLE);
			viewhold.button2.setText("同意中标");
			viewhold.contactBid.setVisibility(View.VISIBLE);
			viewhold.button2.setTag(competitiveBidVO);
			viewhold.button2.setOnClickListener(payBidToLawyerPriceClick);
			viewhold.contactBid.setTag(competitiveBidVO);
			viewhold.contactBid.setOnClickListener(chatListener);
		} else {// 已选择律师或已下架
			viewhold.cainaimage.setVisibility(View.INVISIBLE);
			viewhold.button2.setVisibility(View.GONE);
			viewhold.contactBid.setVisibility(View.GONE);
			// Only the winning bid's row gets further controls; every other row keeps its buttons
			// hidden.
			if (competitiveBidVO.getStatus() == 1) {// 该律师中标
				viewhold.cainaimage.setVisibility(View.VISIBLE);
				viewhold.contactBid.setVisibility(View.VISIBLE);
				viewhold.contactBid.setTag(competitiveBidVO);
				viewhold.contactBid.setOnClickListener(chatListener);
				int flow_status = bidVO.getFlow_status();
				// flow_status 2 asks for the lawyer fee, 3 shows the termination notice, 4 asks
				// the user to confirm completion, 5 offers an evaluation and 6 leaves only chat;
				// any other value keeps chat visible and hides the main button.
				switch (flow_status) {
				case 2:
					viewhold.button2.setVisibility(View.VISIBLE);
					viewhold.button2.setText("支付律师费");
					viewhold.button2.setTag(competitiveBidVO);
					viewhold.button2.setOnClickListener(payBidToLawyerPriceClick);
					String remind_pay_time = bidVO.getRemind_pay_time();
					// The countdown is shown only when a payment deadline string is present;
					// otherwise the header views keep their previous visibility.
					if (!StrUtil.isEmpty(remind_pay_time)) {
						userBidInfoNewFragment.time_linea
								.setVisibility(View.VISIBLE);
						userBidInfoNewFragment.top_text
								.setVisibility(View.VISIBLE);
						userBidInfoNewFragment.time.setVisibility(View.VISIBLE);
						ToAccountTime(remind_pay_time,
								userBidInfoNewFragment.time);
					}

					break;
				case 3:
					userBidInfoNewFragment.time_linea
							.setVisibility(View.VISIBLE);
					userBidInfoNewFragment.top_text.setVisibility(View.GONE);
					userBidInfoNewFragment.time.setVisibility(View.VISIBLE);
					userBidInfoNewFragment.time
							.setText("由于您未按时支付律师费，此委托已终结，委托保证金将支付给中标律师");
					viewhold.contactBid.setVisibility(View.GONE);
					viewhold.button2.setVisibility(View.GONE);
					break;
				case 4:
					userBidInfoNewFragment.time_linea
							.setVisibility(View.VISIBLE);
					userBidInfoNewFragment.top_text.setVisibility(View.GONE);
					userBidInfoNewFragment.time.setVisibility(View.VISIBLE);
					userBidInfoNewFragment.time
							.setText("为保障您的权益，需要您在委托完成后点击“委托完成”按钮，以确认本次服务完成");
					viewhold.button2.setVisibility(View.VISIBLE);
					viewhold.button2.setText("委托完成");
					viewhold.button2.setTag(competitiveBidVO);
					// bidComplateClickListener is filled only by setBidComplateClickListener, so
					// that setter must be called before such a row is drawn, or the button gets no
					// handler.
					viewhold.button2.setOnClickListener(bidComplateClickListener);
					break;
				case 5:
					userBidInfoNewFragment.time_linea.setVisibility(View.GONE);
					viewhold.button2.setVisibility(View.VISIBLE);
					viewhold.button2.setText("评价律师");
					viewhold.button2.setTag(competitiveBidVO);
					viewhold.button2.setOnClickListener(evaluateLawyerClickListener);
					break;
				case 6:
					userBidInfoNewFragment.time_linea.setVisibility(View.GONE);
					viewhold.contactBid.setVisibility(View.VISIBLE);
					viewhold.contactBid.setTag(competitiveBidVO);
					viewhold.contactBid.setOnClickListener(chatListener);
					viewhold.button2.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
		}

		// 处理竞标聊天新消息
		int newChatLogNum = UtilGlobalData.getInstance()
				.getNewCompetitiveChatNumWithCompetitiveId(
						competitiveBidVO.getCompetitive_bid_id(),
						bidVO.getBid_id());
		// Both badge counts come from the global store, keyed by this bid's competitive_bid_id
		// together with the commission's bid_id.
		if (newChatLogNum > 0) {
			viewhold.pot_new_chat.setVisibility(View.VISIBLE);
		} else {
			viewhold.pot_new_chat.setVisibility(View.INVISIBLE);
		}
		// 处理竞标状态的变化
		int newCompetitiveNum = UtilGlobalData.getInstance()
				.getNewCompetitiveNumWithCompetitiveId(
						competitiveBidVO.getCompetitive_bid_id(),
						bidVO.getBid_id());
		if (newCompetitiveNum > 0) {
			viewhold.bid_lawyer_pot.setVisibility(View.VISIBLE);
		} else {
			viewhold.bid_lawyer_pot.setVisibility(View.INVISIBLE);
		}

		return v;
	}

	/**
	 * Formats the current time and parses it back with the same pattern, which drops milliseconds,
	 * then shows whole hours and minutes to the deadline. For example, a difference of 9,000,000
	 * ms gives 2 hours and 30 minutes, shown as "2:30:00". Seconds always display as 00. If
	 * parsing fails, the stack trace is printed and the text stays unchanged.
	 */
	private void ToAccountTime(String remind_pay_time, TextView time) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String time_start = df.format(new Date()); // 获取当前时间

			Date timeStart = df.parse(time_start);
			Date timeEnd = df.parse(remind_pay_time);
			long diff = timeEnd.getTime() - timeStart.getTime();
			long hour = diff / (1000 * 60 * 60);
			int min = (int) diff % (1000 * 60 * 60) / 1000 / 60;

			time.setText(hour + ":" + min + ":00");
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	public void setBidClickListener(OnClickListener listener) {
		this.agreeBidClickListener = listener;
	}

	public void setBidComplateClickListener(OnClickListener listener) {
		this.bidComplateClickListener = listener;
	}

	/**
	 * Must be called before the list is drawn, because getView and the pay listener dereference
	 * bidVO without a null check.
	 */
	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

	private class Viewhold {
		@ViewInject(R.id.consultationuserinfo_item_iamge)
		private RoundedCornerImageView imageView;
		@ViewInject(R.id.consultationuserinfo_item_name)
		private TextView name;
		@ViewInject(R.id.consultationuserinfo_item_content)
		private TextView content;
		@ViewInject(R.id.agree_bid)
		private TextView button2;
		@ViewInject(R.id.bid_price)
		private TextView bidPrice;
		@ViewInject(R.id.consultationuserinfo_item_cainaimage)
		private ImageView cainaimage;
		@ViewInject(R.id.contact_bid)
		private RelativeLayout contactBid;
		@ViewInject(R.id.bid_finish)
		private TextView bid_finish;
		public Object nainaimage;

		@ViewInject(R.id.pot_new_chat)
		private ImageView pot_new_chat;
		@ViewInject(R.id.bid_lawyer_pot)
		private ImageView bid_lawyer_pot;

	}

	// 联系律师
	private class ToChatListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			// Only views whose tag getView set to a bid start the chat, and any other view's click
			// is ignored.
			if (competitiveBidVO != null) {

				Intent intent = new Intent(userBidInfoNewFragment.getActivity(),
						AiFaChatActivity.class);
				intent.putExtra("userName", competitiveBidVO.getReal_name());
				intent.putExtra("userAvatar", competitiveBidVO.getAvatar());
				intent.putExtra("orderState", competitiveBidVO.getOrder_status());
				// The chat peer id is "aifa" followed by the lawyer id, and type 13 marks a bid
				// chat.
				intent.putExtra("user_id", "aifa" + competitiveBidVO.getLawyer_id());
				intent.putExtra("competitive_bid_id",
						competitiveBidVO.getCompetitive_bid_id());
				intent.putExtra("type", 13);
				intent.putExtra("status", competitiveBidVO.getStatus());
				intent.putExtra("lawyerPhone", competitiveBidVO.getPhone());
				intent.putExtra("bid_id", competitiveBidVO.getBid_id());

				userBidInfoNewFragment.startActivity(intent);
			}
		}

	}

	private class LawyerInfoClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			// The profile screen receives only the lawyer id, carried inside the shared LawyerVO.
			lawyerVO.setUser_id(competitiveBidVO.getLawyer_id());
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", lawyerVO);
			userBidInfoNewFragment.toOtherActivity(LawyerInfoActivity.class,
					bundle);
		}

	}

	private class PayBidToLawyerPriceClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			Bundle bundle = new Bundle();
			// Bid types 1, 3, 5, 6 and 7 go through the broadcast payment step. Type 4 and every
			// other type go to the fragment's zhuanXiangBid.
			if (bidVO.getBid_type_id() == 1
					|| bidVO.getBid_type_id() == 3
					|| bidVO.getBid_type_id() == 5
					|| bidVO.getBid_type_id() == 6
					|| bidVO.getBid_type_id() == 7) {

				bundle.putString("step", "支付律师费5");

				// Writes into the fragment's shared pushBidData, so these values persist there
				// after the click and are visible to other steps that read it.
				userBidInfoNewFragment.pushBidData.setPay_total_price(competitiveBidVO
						.getPrice());
				userBidInfoNewFragment.pushBidData
						.setPay_shengyu_price(competitiveBidVO
								.getRemain_pay_price());
				userBidInfoNewFragment.pushBidData.setPay_baozheng_price(bidVO.getDeposit());
				userBidInfoNewFragment.pushBidData.setPay_butie_price(bidVO.getSubsidy_lawyer());
				userBidInfoNewFragment.pushBidData.setPay_desc("委托律师费");
				userBidInfoNewFragment.pushBidData
						.setPay_bid_id(competitiveBidVO.getBid_id());
				userBidInfoNewFragment.pushBidData
						.setPay_lawyer_id(competitiveBidVO.getLawyer_id());
				userBidInfoNewFragment.pushBidData
						.setPay_competitive_bid_id(competitiveBidVO
								.getCompetitive_bid_id());
				bundle.putSerializable("PushBidData",
						userBidInfoNewFragment.pushBidData);

				// Payment details travel only in this broadcast, under the step "支付律师费5".
				Intent intent = new Intent("push.bid.next");
				intent.putExtras(bundle);
				userBidInfoNewFragment.getActivity().sendBroadcast(intent);

			} else if (bidVO.getBid_type_id() == 4) {
				userBidInfoNewFragment.zhuanXiangBid(competitiveBidVO);
			} else {
				userBidInfoNewFragment.zhuanXiangBid(competitiveBidVO);
			}
		}

	}

	private class BidEvaluateLawyerClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Marks pushBidData for evaluation (9) of order type 4, keyed by the bid's
			// prepaid_log_id and lawyer_id, then broadcasts step "评价律师6".
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			// 1) 设置评价标书

			userBidInfoNewFragment.pushBidData
					.setEvaluate(9);
			// 2) 订单类型
			userBidInfoNewFragment.pushBidData.setEvaluate_orderInfo(4);// 标书

			// 3) 订单ID
			userBidInfoNewFragment.pushBidData
					.setEvaluate_orderID(competitiveBidVO.getPrepaid_log_id());
			// 4) 律师ID
			userBidInfoNewFragment.pushBidData.setEvaluate_lawyerID(competitiveBidVO
					.getLawyer_id());

			Bundle bundle = new Bundle();
			bundle.putString("step", "评价律师6");
			bundle.putSerializable("PushBidData",
					userBidInfoNewFragment.pushBidData);

			Intent intent = new Intent("push.bid.next");
			intent.putExtras(bundle);
			userBidInfoNewFragment.getActivity().sendBroadcast(intent);
		}

	}
}
