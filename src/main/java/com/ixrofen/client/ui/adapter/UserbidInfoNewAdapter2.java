/*
 * Binds the competing offers on one bid to list rows that show the lawyer's avatar, name, scheme
 * and price, plus a new-activity dot and action views whose visibility depends on the bid's
 * status. getView reads both the bid given to setBidVO and the list given to
 * setCompetitiveBidList, so the caller must set both before the list is drawn. Each row's
 * clickable views carry that row's CompetitiveBidVO as their tag. Shared inner listeners read that
 * tag to open the lawyer profile or a chat screen.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class UserbidInfoNewAdapter2 extends BaseAdapter {
	/**
	 * The bid whose offers are listed. Its status picks the bidding-stage or closed layout, and
	 * its id keys the new-activity lookup.
	 */
	private BidVO bidVO;
	/**
	 * One instance is reused for every profile click, and only its user id is overwritten each
	 * time.
	 */
	private LawyerVO lawyerVO;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private LawyerInfoClick lawyerInfoClick;
	private ToChatListener chatListener;
	/**
	 * Set through setBidClickListener and attached to button2 only while the bid is in the bidding
	 * stage. Until it is set, button2 gets a null listener.
	 */
	private View.OnClickListener agreeBidClickListener;
	private View.OnClickListener PayBidToLawyerClickListener;
	private List<CompetitiveBidVO> competitiveBidList;
	private AiFabaseFragment aiFabaseFragment;

	/**
	 * Builds one instance of each row listener. All rows share them and tell rows apart by the
	 * view tag.
	 */
	public UserbidInfoNewAdapter2(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		lawyerVO = new LawyerVO();
		chatListener = new ToChatListener();
		lawyerInfoClick = new LawyerInfoClick();
	}

	public List<CompetitiveBidVO> getCompetitiveBidList() {
		return competitiveBidList;
	}

	public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
		this.competitiveBidList = competitiveBidList;
	}

	/**
	 * A null list counts as zero rows, so getView is not asked for a row until a list is set.
	 */
	@Override
	public int getCount() {
		return competitiveBidList == null ? 0 : (competitiveBidList.size() == 0 ? 0
				: competitiveBidList.size());
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled row reuses the Viewhold stored in its tag, so the ids are looked up only when a
	 * row is first inflated.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewhold viewhold;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_consultationuserinfo_new_item_layout, null);
			viewhold = new Viewhold();
			ViewUtils.inject(viewhold, convertView);
			convertView.setTag(viewhold);
		} else {
			viewhold = (Viewhold) convertView.getTag();
		}
		// These defaults are restored on every bind because a recycled row may come from a closed
		// bid with its buttons hidden or its marker shown.
		viewhold.cainaimage.setVisibility(View.INVISIBLE);
		viewhold.contactBid.setVisibility(View.VISIBLE);
		viewhold.button2.setVisibility(View.VISIBLE);
		CompetitiveBidVO competitiveBidVO = competitiveBidList.get(position);
		bitmapUtils.display(viewhold.imageView,
				competitiveBidVO.getAvatar());
		viewhold.name.setText(competitiveBidVO.getReal_name() + "律师");
		viewhold.content.setText(competitiveBidVO.getScheme());
		viewhold.bidPrice.setText("竞标价格：" + competitiveBidVO.getPrice() + "元");
		// The listener recovers the clicked lawyer from this tag, so the tag must be reset on each
		// bind for a recycled row.
		viewhold.imageView.setTag(competitiveBidVO);
		viewhold.imageView.setOnClickListener(lawyerInfoClick);

		UtilGlobalData.getInstance()
				.getNewCompetitiveChatNumWithCompetitiveId(
						competitiveBidVO.getCompetitive_bid_id(),
						bidVO.getBid_id());
		// The count is keyed by both the offer id and the bid id. A count of 3 shows the dot and 0
		// hides it. INVISIBLE keeps the dot's space, so the row layout does not shift.
		int newCompetitiveNumWithCompetitiveId = UtilGlobalData
				.getInstance()
				.getNewCompetitiveNumWithCompetitiveId(
						competitiveBidVO.getCompetitive_bid_id(),
						bidVO.getBid_id());
		if (newCompetitiveNumWithCompetitiveId > 0) {
			viewhold.pot_new_bid.setVisibility(View.VISIBLE);
		} else {
			viewhold.pot_new_bid.setVisibility(View.INVISIBLE);
		}

		// Status 0 offers both agreeing and chatting. Any other status is treated as closed.
		if (bidVO.getStatus() == 0) { // 竞标阶段
			viewhold.cainaimage.setVisibility(View.INVISIBLE);
			viewhold.button2.setVisibility(View.VISIBLE);
			viewhold.button2.setText("同意中标");
			viewhold.contactBid.setVisibility(View.VISIBLE);
			viewhold.button2.setTag(competitiveBidVO);
			viewhold.button2.setOnClickListener(agreeBidClickListener);
			viewhold.contactBid.setTag(competitiveBidVO);
			viewhold.contactBid.setOnClickListener(chatListener);
		} else {// 成交
			// Both actions are hidden first. Only the offer whose own status is 1 then gets the
			// marker image and the chat entry back, and every other offer shows neither.
			viewhold.cainaimage.setVisibility(View.INVISIBLE);
			viewhold.button2.setVisibility(View.GONE);
			viewhold.contactBid.setVisibility(View.GONE);
			if (competitiveBidVO.getStatus() == 1) {
				viewhold.cainaimage.setVisibility(View.VISIBLE);
				viewhold.contactBid.setVisibility(View.VISIBLE);
				viewhold.contactBid.setTag(competitiveBidVO);
				viewhold.contactBid.setOnClickListener(chatListener);
				if (competitiveBidVO.getOrder_status() != 1 && competitiveBidVO.getOrder_status() == 2) {
				}
			}
		}
		return convertView;
	}

	public void setBidClickListener(View.OnClickListener bidClickListener) {
		this.agreeBidClickListener = bidClickListener;
	}

	public void setConfirmPayBidToLawyerClickListener(
			View.OnClickListener PayBidToLawyerClickListener) {
		this.PayBidToLawyerClickListener = PayBidToLawyerClickListener;
	}

	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

	/**
	 * Copies the tagged offer's lawyer id into the shared LawyerVO and passes it under the key
	 * "LawyerVO" to the fragment, which opens the profile screen.
	 */
	private class LawyerInfoClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			lawyerVO.setUser_id(competitiveBidVO.getLawyer_id());
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", lawyerVO);
			aiFabaseFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
		}
	}

	/**
	 * A row whose tag is null is ignored. The chat user id is the lawyer id with the prefix
	 * "aifa", so lawyer id 42 becomes "aifa42". The offer id, bid id and the fixed type 13 travel
	 * as extras alongside it.
	 */
	private class ToChatListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			if (competitiveBidVO != null) {
				Intent intent = new Intent(aiFabaseFragment.getActivity(),
						AiFaChatActivity.class);
				intent.putExtra("userName", competitiveBidVO.getReal_name());
				intent.putExtra("userAvatar", competitiveBidVO.getAvatar());
				intent.putExtra("user_id", "aifa"
						+ competitiveBidVO.getLawyer_id());
				intent.putExtra("competitive_bid_id",
						competitiveBidVO.getCompetitive_bid_id());
				intent.putExtra("type", 13);
				intent.putExtra("bid_id", competitiveBidVO.getBid_id());
				aiFabaseFragment.startActivity(intent);
			}
		}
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
		@ViewInject(R.id.consultationuserinfo_item_cainaimage)
		private ImageView cainaimage;
		@ViewInject(R.id.bid_price)
		private TextView bidPrice;
		@ViewInject(R.id.contact_bid)
		private RelativeLayout contactBid;
		public Object nainaimage;
		@ViewInject(R.id.pot_new_bid)
		private ImageView pot_new_bid;
	}
}
