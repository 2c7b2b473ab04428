/*
 * Lists the lawyers bidding on a request as rows of avatar, name and up to four speciality labels,
 * using the list given to setCompetitiveBidList. Rows are recycled with a holder kept in the view
 * tag, so getView hides all four labels before showing the ones the current item fills. Tapping an
 * avatar reads the CompetitiveBidVO stored in its tag and opens the lawyer profile through the
 * fragment. The same LawyerVO instance is reused for every tap.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class UserbidSquareInfoAdapter extends BaseAdapter {
	/**
	 * Shared by all avatar clicks. Each click overwrites only its user id.
	 */
	private LawyerVO lawyerVO;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private LawyerInfoClick lawyerInfoClick;
	private List<CompetitiveBidVO> competitiveBidList;
	private AiFabaseFragment aiFabaseFragment;

	/**
	 * Creates the single click listener that every row's avatar shares.
	 */
	public UserbidSquareInfoAdapter(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		lawyerVO = new LawyerVO();
		lawyerInfoClick = new LawyerInfoClick();
	}

	public List<CompetitiveBidVO> getCompetitiveBidList() {
		return competitiveBidList;
	}

	public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
		this.competitiveBidList = competitiveBidList;
	}

	/**
	 * A null list gives zero rows, which keeps getView from reading a list that was never set.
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
	 * A newly inflated row gets a Viewhold filled by ViewUtils.inject and stored as its tag. A
	 * recycled row reads that holder back instead.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewhold viewHold;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_bidinfo_lawyer_item_layout, null);
			viewHold = new Viewhold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (Viewhold) convertView.getTag();
		}
		// A recycled row keeps the labels of the item it last showed. If a row that showed four
		// specialities is reused for an item with two, labels three and four would stay visible
		// without this reset.
		viewHold.zhuanchang1.setVisibility(View.INVISIBLE);
		viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
		viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
		viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
		CompetitiveBidVO competitiveBidVO = competitiveBidList.get(position);
		bitmapUtils.display(viewHold.head, competitiveBidVO.getAvatar());
		viewHold.name.setText(competitiveBidVO.getReal_name() + "律师");
		// The click listener reads the clicked lawyer from this tag, so the tag is set again for
		// each bind.
		viewHold.head.setTag(competitiveBidVO);
		viewHold.head.setOnClickListener(lawyerInfoClick);
		// A null or empty getSpecialityList() leaves all labels hidden.
		List<String> specialityList = competitiveBidVO.getSpecialityList();
		// The size is taken here so that the null case never reaches specialityList.get.
		int size = specialityList == null ? 0 : specialityList.size();
		// Only the first four specialities fill labels. A list of five or more shows the first four.
		switch (Math.min(size, 4)) {
		case 1:
			viewHold.zhuanchang1.setVisibility(View.VISIBLE);
			viewHold.zhuanchang1.setText(specialityList.get(0));
			break;
		case 2:
			viewHold.zhuanchang1.setVisibility(View.VISIBLE);
			viewHold.zhuanchang1.setText(specialityList.get(0));
			viewHold.zhuanchang2.setVisibility(View.VISIBLE);
			viewHold.zhuanchang2.setText(specialityList.get(1));
			break;
		case 3:
			viewHold.zhuanchang1.setVisibility(View.VISIBLE);
			viewHold.zhuanchang1.setText(specialityList.get(0));
			viewHold.zhuanchang2.setVisibility(View.VISIBLE);
			viewHold.zhuanchang2.setText(specialityList.get(1));
			viewHold.zhuanchang3.setVisibility(View.VISIBLE);
			viewHold.zhuanchang3.setText(specialityList.get(2));
			break;
		case 4:
			viewHold.zhuanchang1.setVisibility(View.VISIBLE);
			viewHold.zhuanchang1.setText(specialityList.get(0));
			viewHold.zhuanchang2.setVisibility(View.VISIBLE);
			viewHold.zhuanchang2.setText(specialityList.get(1));
			viewHold.zhuanchang3.setVisibility(View.VISIBLE);
			viewHold.zhuanchang3.setText(specialityList.get(2));
			viewHold.zhuanchang4.setVisibility(View.VISIBLE);
			viewHold.zhuanchang4.setText(specialityList.get(3));
			break;
		// Reached when the size is 0, so all four labels stay hidden from the reset above.
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Copies the tagged offer's lawyer id into the shared LawyerVO and hands it to the fragment
	 * under the key "LawyerVO" to open the profile screen.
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
	 * xUtils binds these fields to the row layout's ids when a row is first inflated.
	 */
	private class Viewhold {
		@ViewInject(R.id.head)
		private RoundedCornerImageView head;
		@ViewInject(R.id.lawyer_name)
		private TextView name;
		@ViewInject(R.id.zhuanchang1)
		private TextView zhuanchang1;
		@ViewInject(R.id.zhuanchang2)
		private TextView zhuanchang2;
		@ViewInject(R.id.zhuanchang3)
		private TextView zhuanchang3;
		@ViewInject(R.id.zhuanchang4)
		private TextView zhuanchang4;
	}
}
