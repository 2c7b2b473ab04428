/*
 * Binds a list of BidVO records to the rows of a lawyer-facing bid list and routes taps on those
 * rows. A caller sets the list and an optional case-type name map. getView then fills a recycled
 * row holder from each record and stores the record on the row and on its bid image under
 * R.id.tag_second. The two shared click listeners read that tag back, put the record in a Bundle
 * under the key "BidVO" and pass it to the host fragment's toOtherActivity. One listener targets
 * the detail screen and the other the bid publish screen.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.BidInfoActivity;
import com.ixrofen.client.ui.BidLawyerPublishActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class BidLawyerAdapter extends BaseAdapter {
	
	/**
	 * The list is not copied, so getView reads this exact list object.
	 */
	private List<BidVO>bidList;
	private LayoutInflater inflater;
	/**
	 * Maps case_type_id to a display name. It may be null, and then every row shows the
	 * unknown-type text.
	 */
	private HashMap<Integer, String>caseTypeMap;
	/**
	 * All rows share one listener instance of each kind, and the listeners tell rows apart only
	 * through the tag each view carries.
	 */
	private ToBidInfoClick toBidInfoClick;
	private ToLawyerBidClick toLawyerBidClick;
	private AiFabaseFragment aiFabaseFragment;
	
	public BidLawyerAdapter(AiFabaseFragment aiFabaseFragment,LayoutInflater inflater){
		this.aiFabaseFragment=aiFabaseFragment;
		this.inflater=inflater;
		toBidInfoClick=new ToBidInfoClick();
		toLawyerBidClick=new ToLawyerBidClick();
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
	
	@Override
	public int getCount() {
		// An empty or null list still reports one row, so the list shows a single blank
		// placeholder instead of nothing. With 3 bids it reports 3.
		return bidList==null||bidList.size()==0?1:bidList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only position 0 of an empty list takes this branch, which matches the single row
		// getCount reports.
		if(position==0&&(bidList==null||bidList.size()==0)){
			// empty list: show a blank placeholder row
			convertView=new View(aiFabaseFragment.mContext);
		}else {
			ViewHold viewHold;
			// The placeholder View carries no tag. When it comes back as convertView, the null-tag
			// check forces a fresh inflate instead of casting a missing holder.
			if (convertView == null || convertView.getTag()==null) {
				convertView = inflater.inflate(
						R.layout.aifa_bid_lawyer_item_layout, null);
				viewHold=new ViewHold();
				ViewUtils.inject(viewHold,convertView);
				convertView.setTag(viewHold);
			} else {
				viewHold=(ViewHold) convertView.getTag();
			}
			BidVO bidvo=bidList.get(position);
			viewHold.title.setText(bidvo.getTitle());
			viewHold.mark.setText("编号："+bidvo.getBid_id());
			// Falls back to the unknown-type text both when no map is set and when the map lacks
			// this case_type_id.
			if(caseTypeMap != null && caseTypeMap.get(bidvo.getCase_type_id()) != null){
				viewHold.casetype.setText(caseTypeMap.get(bidvo.getCase_type_id()));
			}else{
				viewHold.casetype.setText("未知类型");
			}
			viewHold.ares.setText(bidvo.getProvince());
			viewHold.ares.append("  ");
			viewHold.ares.append(bidvo.getCity());
			viewHold.seenum.setText("已有"+bidvo.getLook_num()+"人查看");
			viewHold.bidnum.setText("已有"+bidvo.getCompetitive_num()+"人投标");
			viewHold.time.setText(bidvo.getCreate_time());
			// The default tag already holds the ViewHold, so the record goes under tag_second,
			// where the detail click listener reads it.
			convertView.setTag(R.id.tag_second,bidvo);
			
			convertView.setOnClickListener(toBidInfoClick);
			viewHold.bidImage.setTag(R.id.tag_second,bidvo);
			// Status 1 shows the ended label and removes the bid listener, so a recycled row that
			// was clickable before stops opening the publish screen. Any other status re-attaches
			// the listener.
			if(bidvo.getStatus() == 1){
				viewHold.bidlable.setText("已结束");
				viewHold.bidImage.setOnClickListener(null);
			}else{
				viewHold.bidlable.setText("投标");
				viewHold.bidImage.setOnClickListener(toLawyerBidClick);
			}
		}
		return convertView;
	}

	private class ViewHold{
		@ViewInject(R.id.bid_lawyer_item_title)
		private TextView title;
		@ViewInject(R.id.bid_lawyer_item_mark)
		private TextView mark;
		@SuppressWarnings("unused")
		@ViewInject(R.id.bid_lawyer_item_casetype)
		private TextView casetype;
		@ViewInject(R.id.bid_lawyer_item_ares)
		private TextView ares;
		@ViewInject(R.id.bid_lawyer_item_seenum)
		private TextView seenum;
		@ViewInject(R.id.bid_lawyer_item_bidnum)
		private TextView bidnum;
		@ViewInject(R.id.bid_lawyer_item_time)
		private TextView time;
		@ViewInject(R.id.bid_lawyer_item_bidlable)
		private TextView bidlable;
		@ViewInject(R.id.bid_lawyer_item_bidimage)
		private ImageView bidImage;
	}

	private class ToBidInfoClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The tag is null when the tapped view was never bound to a record, and then the tap
			// does nothing.
			BidVO bidvo=(BidVO) v.getTag(R.id.tag_second);
			if(bidvo!=null){
				Bundle mbBundle = new Bundle();
				mbBundle.putSerializable("BidVO", bidvo);
				aiFabaseFragment.toOtherActivity(BidInfoActivity.class, mbBundle);
			}
		}
	}
	
	private class ToLawyerBidClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			BidVO bidvo = (BidVO) v.getTag(R.id.tag_second);
			if(bidvo != null){
				Bundle mbBundle = new Bundle();
				mbBundle.putSerializable("BidVO", bidvo);
				aiFabaseFragment.toOtherActivity(BidLawyerPublishActivity.class, mbBundle);
			}
		}
	}
}
