/*
 * Binds BidVO records to the rows of a user-facing bid list. Each row shows the avatar, a
 * shortened title, the case type, a deposit or price line, any subsidy, view and bid counts, and
 * an unread marker. The caller sets the list, an optional case-type name map and the isSelf flag.
 * getView fetches the shared BitmapUtils on first use, reuses the row holder kept in the view's
 * default tag and stores the record under R.id.tag_second. A single shared click listener reads
 * that record back and sends users without login info to the register screen. Otherwise it opens
 * either the publish screen for the user's own bid or the detail screen, then logs a detail-entry
 * event.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.BidInfoActivity;
import com.ixrofen.client.ui.PushBidActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class BidUserAdapter extends BaseAdapter {
	private AiFabaseFragment aiFabaseFragment;
	private List<BidVO> bidList;
	private LayoutInflater inflater;
	private HashMap<Integer, String> caseTypeMap;
	private ToBidInfoClick toBidInfoClick;
	private BitmapUtils bitmapUtils;
	/**
	 * When true, rows show the unread marker, and every tap opens the publish screen without
	 * comparing user ids.
	 */
	private boolean isSelf=false;
	
	public BidUserAdapter(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		toBidInfoClick = new ToBidInfoClick();
	}

	public List<BidVO> getBidList() {
		return bidList;
	}

	public void setBidList(List<BidVO> bidList) {
		this.bidList = bidList;
	}

	public void setCaseTypeMap(HashMap<Integer, String> caseTypeMap) {
		this.caseTypeMap = caseTypeMap;
	}

	
	public void setSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}

	@Override
	public int getCount() {
		// There is no placeholder row here: a null or empty list yields zero rows.
		return bidList == null ? 0 : bidList.size();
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
		ViewHold viewHold;
		// BitmapUtils is fetched on the first bind rather than in the constructor, and later binds
		// reuse the same instance.
		if (bitmapUtils == null) {
			AiFaApplication.getInstance();
			bitmapUtils = AiFaApplication.getBitmapUtils();
		}
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_bid_user_item_layout_new2, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		BidVO bidvo = bidList.get(position);
		// Loads the image at the record's avatar address into the rounded image view through
		// BitmapUtils.
		bitmapUtils.display(viewHold.imageview, bidvo.getAvatar());
		String title = bidvo.getTitle();
		// Titles over 15 characters are cut to their first 15 plus "...". A 20-character title
		// shows 15 characters then the dots, and a 15-character title shows whole.
		if (title.length() > 15) {
			viewHold.title.setText(title.substring(0, 15) + "...");
		} else {
			viewHold.title.setText(title);
		}
		if (caseTypeMap != null
				&& caseTypeMap.get(bidvo.getCase_type_id()) != null) {
			viewHold.casetype.setText(caseTypeMap.get(bidvo.getCase_type_id()));
		} else {
			viewHold.casetype.setText("未知类型");
		}
		// Type 7 shows the img_jiaji badge. Every other type hides it with GONE, so a recycled row
		// drops a badge left from an earlier bind.
		if (bidvo.getBid_type_id() == 7) {
			viewHold.img_jiaji.setVisibility(View.VISIBLE);
		} else {
			viewHold.img_jiaji.setVisibility(View.GONE);
		}
		//设置当前拍卖状态
		if(bidvo.getStatus()==1)
		{
			// Status 1 shows the image. Otherwise INVISIBLE hides it but keeps its space in the
			// layout, unlike the GONE used for the other badges.
			viewHold.chengjiao_image.setVisibility(View.VISIBLE);
		}else{
			viewHold.chengjiao_image.setVisibility(View.INVISIBLE);
		}
		// 设置保证金
		int bid_type_id = bidvo.getBid_type_id();
		// Two separate chains over bid_type_id pick the value and the caption. For the value,
		// types 1, 3, 5, 6 and 7 show the deposit, and type 4 shows a salary range, such as
		// 20万元-30万元 for low 20 and high 30. Every other type shows the high price.
		if (bid_type_id == 1 || bid_type_id == 6 || bid_type_id == 7
				|| bid_type_id == 5) {
			viewHold.baozheng_price.setText(bidvo.getDeposit() + "元");
		} else if (bid_type_id == 3) {
			viewHold.baozheng_price.setText(bidvo.getDeposit() + "元");
		} else if (bid_type_id == 4) {
			viewHold.baozheng_price.setText(bidvo.getLow_salary() + "万元-"
					+ bidvo.getHigh_salary() + "万元");
		} else {
			viewHold.baozheng_price.setText(bidvo.getHigh_price() + "元");
		}

		// Types 10 and 11 get their own caption, but their value still comes from the high-price
		// branch above. For example, type 2 shows the high price with the platform-price caption.
		if (bid_type_id == 1 || bid_type_id == 5 || bid_type_id == 6
				|| bid_type_id == 7) {
			viewHold.text_baozheng.setText("委托保证金:");
		} else if (bid_type_id == 3) {
			viewHold.text_baozheng.setText("委托保证金:");
		} else if (bid_type_id == 4) {
			viewHold.text_baozheng.setText("岗位年薪:");
		} else if (bid_type_id == 10 || bid_type_id == 11) {
			viewHold.text_baozheng.setText("委托报价:");
		} else {
			viewHold.text_baozheng.setText("平台统一价:");
		}

		viewHold.ares.setText(bidvo.getProvince());
		viewHold.ares.append("-");
		viewHold.ares.append(bidvo.getCity());
		viewHold.bid_type.setText(bidvo.getBid_type_name());
		viewHold.seenum.setText(bidvo.getLook_num() + "人浏览");
		viewHold.bidnum.setText(bidvo.getCompetitive_num() + "人竞标");
		viewHold.time.setText(bidvo.getCreate_time());
		viewHold.username.setText(bidvo.getNickname());
		// The marker count adds the new tenders and new competitive chats that UtilGlobalData
		// holds for this bid id. Two tenders and zero chats give 2, so the dot shows, while zero
		// and zero hide it.
		if(isSelf){
			int num = UtilGlobalData.getInstance().getNewTenderNumWithBidId(bidvo.getBid_id())
					+ UtilGlobalData.getInstance().getNewBidCompetitiveChatNumWithBidId(bidvo.getBid_id());
			if(num > 0){
				viewHold.bid_pot2.setVisibility(View.VISIBLE);				
			}else{
				viewHold.bid_pot2.setVisibility(View.GONE);
			}
		}
		
		//设置当前拍卖补贴
		if(bidvo.getSubsidy_lawyer()>0.0)
		{
			// The subsidy must be strictly positive to show. At 0.0 the icon, caption and amount
			// all go GONE.
			viewHold.img_butie.setVisibility(View.VISIBLE);
			viewHold.text_butie.setVisibility(View.VISIBLE);
			viewHold.butie_price.setVisibility(View.VISIBLE);
			viewHold.butie_price.setText(bidvo.getSubsidy_lawyer()+"元");
		}else{
			viewHold.img_butie.setVisibility(View.GONE);
			viewHold.text_butie.setVisibility(View.GONE);
			viewHold.butie_price.setVisibility(View.GONE);
		}
		
		// The default tag holds the view holder, so the record goes under tag_second for the click
		// listener to read.
		convertView.setTag(R.id.tag_second, bidvo);
		convertView.setOnClickListener(toBidInfoClick);
		return convertView;
	}

	private class ViewHold {
		@ViewInject(R.id.bid_user_item_title)
		private TextView title;
		@SuppressWarnings("unused")
		@ViewInject(R.id.bid_user_item_casetype)
		private TextView casetype;
		@ViewInject(R.id.img_jiaji)
		private ImageView img_jiaji;
		@ViewInject(R.id.baozheng_price)
		private TextView baozheng_price;
		@ViewInject(R.id.text_baozheng)
		private TextView text_baozheng;
		@ViewInject(R.id.chengjiao_image)
		private ImageView chengjiao_image;
		@ViewInject(R.id.bid_user_item_ares)
		private TextView ares;
		@ViewInject(R.id.bid_user_item_seenum)
		private TextView seenum;
		@ViewInject(R.id.bid_user_item_bidnum)
		private TextView bidnum;
		@ViewInject(R.id.bid_user_item_time)
		private TextView time;
		@ViewInject(R.id.bidInfo_item_headimage)
		private RoundedCornerImageView imageview;
		@ViewInject(R.id.user_nickname)
		private TextView username;
		@ViewInject(R.id.bid_type)
		private TextView bid_type;
		@ViewInject(R.id.butie_lawyer)
		private RelativeLayout butie_lawyer;
		@ViewInject(R.id.img_butie)
		private ImageView img_butie;
		@ViewInject(R.id.text_butie)
		private TextView text_butie;
		@ViewInject(R.id.butie_baozheng)
		private RelativeLayout butie_baozheng;
		@ViewInject(R.id.butie_price)
		private TextView butie_price;
		@ViewInject(R.id.bid_pot2)
		private ImageView bid_pot2;
	}

	private class ToBidInfoClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// No user info is treated as not logged in. The listener shows a prompt toast, opens
			// the register screen and returns before it reads the tag or logs any event.
			if(StaticConstant.getUserInfoResult() == null){
				aiFabaseFragment.showToast("请注册/登录");
				aiFabaseFragment.toOtherActivity(RegisterActivity.class, null);
				return;
			}
			BidVO bidvo = (BidVO) v.getTag(R.id.tag_second);
			if (bidvo != null) {
				Bundle mbBundle = new Bundle();
				mbBundle.putSerializable("BidVO", bidvo);
				//判断是否为自己的拍卖
				if(isSelf){
					aiFabaseFragment.toOtherActivity(PushBidActivity.class,mbBundle);
				}else if((StaticConstant.getUserInfoResult() != null) && (StaticConstant.getUserInfoResult().getUserInfo() != null)){
					if(bidvo.getUser_id() == StaticConstant.getUserInfoResult().getUserInfo().getUser_id()){
						aiFabaseFragment.toOtherActivity(PushBidActivity.class,mbBundle);
					}else{
						aiFabaseFragment.toOtherActivity(BidInfoActivity.class,mbBundle);
					}
				}
			}
			//友盟统计进入拍卖详情页面
			UtilUMStat.eventStat(aiFabaseFragment.mContext, UtilUMStat.EventType.EVENT_ENTER_BID_DETAIL, bidvo.getTitle());
		}
	}

}
