/*
 * Feeds a two-level expandable list of bid types from the static lists that BidTypeData fills, and
 * highlights one chosen child. The fragment provides the context used to inflate rows and the
 * expanded state of its list. A caller records a choice through setSelectPositon and then has the
 * list redraw. The redraw is needed because getGroupView and getChildView read the two selection
 * fields only while drawing. For the first two groups, the chosen child also shows a description
 * looked up by its name.
 */
package com.ixrofen.client.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.javavo.PushBidTypeVO;
import com.ixrofen.client.ui.PushBidFragment1;
import com.ixrofen.client.utils.BidTypeData;

import java.util.ArrayList;
import java.util.Map;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	private PushBidFragment1 fragment;

	private ArrayList<PushBidTypeVO> bidParentList;

	/**
	 * Keyed by group index, so getChildrenCount and getChild need an entry for every index from 0
	 * to getGroupCount() - 1.
	 */
	private final Map<Integer, ArrayList<PushBidTypeVO>> bidChildMap;

	// 选中的位置
	private int selectGroupPositon = -1;

	/**
	 * With selectGroupPositon, -1 means no choice. A group row turns blue only when this is not
	 * -1, so a selection of (2, -1) leaves group 2 grey.
	 */
	private int selectChildPosition = -1;

	public MyExpandableListAdapter(PushBidFragment1 fragment) {
		this.fragment = fragment;
		// initData runs first so the two static fields read below already hold the filled lists.
		BidTypeData.initData();
		bidParentList = BidTypeData.bidParentList;
		bidChildMap = BidTypeData.bidChildMap;
		System.out.println();
	}

	@Override
	public int getGroupCount() {
		return bidParentList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return bidChildMap.get(groupPosition).size();
	}

	@Override
	public PushBidTypeVO getGroup(int groupPosition) {
		return bidParentList.get(groupPosition);
	}

	@Override
	public PushBidTypeVO getChild(int groupPosition, int childPosition) {
		return bidChildMap.get(groupPosition).get(childPosition);
	}

	/**
	 * Ids are plain positions: group 3 has id 3.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Child ids restart in each group, so child 0 of every group has id 0.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(fragment.mContext).inflate(
				R.layout.expand_list_layout, null);
		TextView title = (TextView) view.findViewById(R.id.first_title);
		title.setText(getGroup(groupPosition).getBidTypeName());
		// For a selection of (1, 2), group 1 is drawn blue and every other group is drawn #333333.
		if (selectGroupPositon == groupPosition && selectChildPosition != -1) {
			title.setTextColor(fragment.mContext.getResources().getColor(
					R.color.blue));
		} else {
			title.setTextColor(Color.parseColor("#333333"));
		}
		ImageView img = (ImageView) view.findViewById(R.id.first_img);
		// Only groups 0 and 1 show the arrow. It shows down while the fragment's expand_list has
		// the group expanded and up while it is collapsed.
		if (groupPosition == 0 || groupPosition == 1) {
			img.setVisibility(View.VISIBLE);
			boolean groupExpanded = fragment.expand_list
					.isGroupExpanded(groupPosition);
			if (groupExpanded) {
				img.setBackgroundResource(R.drawable.down);
			} else {
				img.setBackgroundResource(R.drawable.up);
			}

		} else {
			img.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(fragment.mContext).inflate(
				R.layout.expand_list_child_layout, null);
		TextView content = (TextView) view.findViewById(R.id.second_content);
		ImageView icon_select = (ImageView) view
				.findViewById(R.id.second_icon_select);
		TextView desc = (TextView) view.findViewById(R.id.second_desc);
		content.setText(getChild(groupPosition, childPosition).getBidTypeName());
		// Both indexes must match: with a selection of (0, 3), only child 3 of group 0 gets the
		// blue text, the tick icon and, since it is in group 0, the description.
		if (selectGroupPositon == groupPosition
				&& selectChildPosition == childPosition) {
			if (groupPosition == 0 || groupPosition == 1) {
				desc.setVisibility(View.VISIBLE);
				desc.setText(getDesc(getChild(groupPosition, childPosition)
						.getBidTypeName()));
			} else {
				desc.setVisibility(View.GONE);
			}
			content.setTextColor(fragment.mContext.getResources().getColor(
					R.color.blue));
			icon_select.setVisibility(View.VISIBLE);
		} else {
			desc.setVisibility(View.GONE);
			content.setTextColor(Color.parseColor("#666666"));
			icon_select.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Only stores the pair; nothing is redrawn until the list asks for its views again.
	 */
	public void setSelectPositon(int groupPosition, int childPosition) {
		selectGroupPositon = groupPosition;
		selectChildPosition = childPosition;
	}

	/**
	 * Compares the child's name exactly against nine fixed names and returns the matching text.
	 * Any other name yields an empty string, which then fills the visible description view.
	 */
	private String getDesc(String gName) {
		String desc = "";
		if ("案件尚未生成，请律师帮助分析代理案件".equals(gName)) {
			desc = "对未立案、未羁押等案件的法律关系进行梳理、审核证据，对诉讼进行可行性分析、判断胜诉率，以争取案件当事人利益最大化";
		} else if ("案件已生成，急需律师介入".equals(gName)) {
			desc = "对已立案、已羁押的案件，需要律师立即介入的，我们会在竞标广场作出显著标识（急），让律师尽快与您联系";
		} else if ("工商档案查询".equals(gName)) {
			desc = "有了专业律师调查的企业档案，才能知己知彼，百战不殆。（律师费先托管，工作完成后再付律师）";
		} else if ("户籍身份查询".equals(gName)) {
			desc = "普通人无法查询个人的用户信息，在法院将无法立案，律师可以为您解决烦恼。（律师费先托管，工作完成后再付律师）";
		} else if ("调查举证".equals(gName)) {
			desc = "证据是案件成败的关键，调查取证是律师的“基本功”，让律师收集证据，在庭审前占据先机。（律师费先托管，工作完成后再付律师）";
		} else if ("取保候审".equals(gName)) {
			desc = "取保候审律师费先行托管平台，律师办理取保候审成功及犯罪嫌疑人被释放后律师费再行支付给律师";
		} else if ("刑事会见".equals(gName)) {
			desc = "犯罪嫌疑人、被告人已被羁押，除了律师任何人都不能了解情况，只有律师能帮忙了。（律师费先托管，工作完成后再付律师）";
		} else if ("起草合同".equals(gName)) {
			desc = "委托律师对企业、个人量身定制的合同，是最能规避法律风险、促成交易的方式。七天内免费无限次修改。（律师费先托管，工作完成后再付）";
		} else if ("审核修改合同".equals(gName)) {
			desc = "委托律师审查修改合同，合同中一字之差，含义相隔万里。严谨的律师会让您放心百倍。七天内免费无限次修改。（律师费先托管，工作完成后再付）";
		}
		return desc;
	}
}
