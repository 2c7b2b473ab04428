/*
 * Shows a list of bids for lawyers. getView reuses rows through a holder kept in the plain tag and
 * fills in the title, number, case type, area, view and bid counts, time and a status label. Case
 * type names come from an id-to-name map set through setCaseTypeMap, which may be absent. Each row
 * stores its BidVO under tag_second, and one shared listener reads it back to open the bid detail
 * screen with the whole BidVO in the bundle. getCount treats a null list as zero rows.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class BidByLawyerAdapter extends BaseAdapter {
	private List<BidVO> bidList;
	private LayoutInflater inflater;
	private AiFabaseFragment aiFabaseFragment;
	//案件类型
	private HashMap<Integer, String> caseTypeMap;
	//点击转到招标详情
	private ToBidInfoClick toBidInfoClick;
	//点击跳转到律师发布招标页面
	private ToLawyerBidClick toLawyerBidClick;
	
	public BidByLawyerAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater){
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
	public void setCaseTypeMap(HashMap<Integer, String> caseMap){
		this.caseTypeMap=caseMap;
	}
	@Override
	public int getCount() {
		// A null list and an empty list both give 0.
		return bidList==null ||bidList.size()==0?0:bidList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the BidVO; getBidList gives the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.aifa_bid_by_lawyer_item_layout, null);
			viewHold=new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		}else{
			viewHold=(ViewHold)convertView.getTag();
		}
		BidVO bidVO=bidList.get(position);
		viewHold.title.setText(bidVO.getTitle());
		viewHold.mark.setText("编号："+bidVO.getBid_id());
		//设置案件类型
		if(caseTypeMap!=null&&caseTypeMap.get(bidVO.getCase_type_id())!=null){
			viewHold.casetype.setText(caseTypeMap.get(bidVO.getCase_type_id()));
		}else{
			viewHold.casetype.setText("未知类型");
		}
		// setText replaces the old text of a recycled row, and the two appends then add two spaces
		// and the city after the province, so this call order matters.
		viewHold.ares.setText(bidVO.getProvince());
		viewHold.ares.append("  ");
		viewHold.ares.append(bidVO.getCity());
		viewHold.seenum.setText("已有"+bidVO.getLook_num()+"人查看");
		viewHold.bidnum.setText("已有"+bidVO.getCompetitive_num()+"人投标");
		viewHold.time.setText(bidVO.getCreate_time());
		// Kept under its own key, so the holder in the plain tag stays intact.
		convertView.setTag(R.id.tag_second, bidVO);
		convertView.setOnClickListener(toBidInfoClick);
		// Status 1 is labelled 已中标; every other value, including 0, is labelled 竞标中.
		if(bidVO.getStatus()==1){
        	viewHold.repost.setText("已中标");
        }else{
        	viewHold.repost.setText("竞标中");
        }
		return convertView;
	}
	private class ViewHold{
		@ViewInject(R.id.bid_lawyer_item_title)
		private TextView title;
		@ViewInject(R.id.bid_lawyer_item_mark)
		private TextView mark;
		@ViewInject(R.id.bid_lawyer_item_casetype)
		private TextView casetype;
		@ViewInject(R.id.bid_lawyer_item_time)
		private TextView time;
		@ViewInject(R.id.bid_lawyer_item_ares)
		private TextView ares;
		@ViewInject(R.id.bid_lawyer_item_seenum)
		private TextView seenum;
		@ViewInject(R.id.bid_lawyer_item_bidnum)
		private TextView bidnum;
		@ViewInject(R.id.bid_lawyer_item_repost)
		private Button repost;
	}
	/**
	 * 查看招标信息
	 *
	 */
	private class ToBidInfoClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			BidVO bidVO = (BidVO) v.getTag(R.id.tag_second);
			if(bidVO!=null){
				// The whole BidVO goes under the key BidVO; putSerializable requires BidVO to be
				// Serializable.
				Bundle bundle=new Bundle();
				bundle.putSerializable("BidVO",bidVO);
				aiFabaseFragment.toOtherActivity(BidInfoActivity.class, bundle);
			}
		}
		
	}
	/**
	 * 律师到发布招标页面
	 *
	 */
	private class ToLawyerBidClick implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			BidVO bidVO = (BidVO) v.getTag(R.id.tag_second);
			if(bidVO!=null){
				Bundle bundle=new Bundle();
				bundle.putSerializable("BidVO",bidVO);
				aiFabaseFragment.toOtherActivity(BidLawyerPublishActivity.class, bundle);
			}
		}
		
	}
	
}
