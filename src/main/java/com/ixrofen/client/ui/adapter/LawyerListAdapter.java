/*
 * Renders rows of lawyers from a list set with setLawyerVOs: avatar, name, level icon, practice
 * years, area, organization, up to four specialty tags, and online and nearby badges. The
 * constructor picks one of two modes. In selection mode each row shows a select icon, and the row
 * matching selectedPosition is marked and copied into the public selectedLawyerID and
 * selectedLawyerVO when it is bound. In browse mode a row click opens a lawyer profile, and the
 * flag value meet_lawyer_list also toggles the nearby badge and sends clicks to the meet-lawyer
 * screen.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.MeetLawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class LawyerListAdapter extends BaseAdapter {

	private List<LawyerVO> lawyerVOs;// 满足搜索条件的律师数据
	public LawyerVO lawyerVO;
	private LayoutInflater inflater;// 解析器
	private AiFabaseFragment fabaseFragment;// 父容器
	private BitmapUtils bitmapUtils;
	private ItemClickListener clickListener;
	private boolean lawyer2seekme = false;// 是否是我要找律师
	private HashMap<Integer, LawyerViewHold> selectedMap;
	/**
	 * -1 means no row is selected; it is set by setSelectedPosition and compared with each
	 * position in getView.
	 */
	private int selectedPosition = -1;
	/**
	 * Written in getView when the selected row is bound; it stays -1 until then.
	 */
	public int selectedLawyerID = -1;
	public LawyerVO selectedLawyerVO;
	/**
	 * Only the value meet_lawyer_list is tested against; the boolean constructor leaves this
	 * empty.
	 */
	private String flag = ""; // 判断是哪个模块调用的该adapter
	/**
	 * Passed to every avatar load, so the outcome of each load is handled by this lawyer-specific
	 * callback.
	 */
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;

	/**
	 * Only records the index; the row's selected state and the public selection fields change when
	 * getView next binds that row.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public List<LawyerVO> getLawyerVOs() {
		return lawyerVOs;
	}

	public void setLawyerVOs(List<LawyerVO> lawyerVOs) {
		this.lawyerVOs = lawyerVOs;
	}

	/**
	 * Selection mode when flag is true; this boolean is unrelated to the String flag field. This
	 * constructor also creates selectedMap and builds the inflater from the fragment's context.
	 */
	public LawyerListAdapter(AiFabaseFragment fabaseFragment, boolean flag) {
		this.fabaseFragment = fabaseFragment;
		inflater = LayoutInflater.from(fabaseFragment.mContext);
		AiFaApplication.getInstance();
		bitmapUtils = AiFaApplication.getBitmapUtils();
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack(
				fabaseFragment.mContext);
		clickListener = new ItemClickListener();
		selectedMap = new HashMap<Integer, LawyerListAdapter.LawyerViewHold>();
		this.lawyer2seekme = flag;

	}

	/**
	 * Browse-mode constructor: lawyer2seekme is forced to false, and the string names the calling
	 * module.
	 */
	public LawyerListAdapter(AiFabaseFragment fabaseFragment,
			LayoutInflater layoutInflater, String flag) {
		this.fabaseFragment = fabaseFragment;
		inflater = layoutInflater;
		AiFaApplication.getInstance();
		bitmapUtils = AiFaApplication.getBitmapUtils();
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack(
				fabaseFragment.mContext);
		clickListener = new ItemClickListener();
		this.lawyer2seekme = false;
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return lawyerVOs == null ? 0 : lawyerVOs.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemId, this returns the LawyerVO itself.
		return lawyerVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LawyerViewHold viewHold = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_lawyerlist_item_1_layout, null);
			viewHold = new LawyerViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (LawyerViewHold) convertView.getTag();
		}
		LawyerVO lawyerVO = lawyerVOs.get(position);
		// Only an online value of 1 shows the online badge; GONE otherwise also removes its space.
		if (lawyerVO.getOnline() == 1) {
			viewHold.online.setVisibility(View.VISIBLE);
		} else {
			viewHold.online.setVisibility(View.GONE);
		}
		// The nearby badges are toggled only in the meet-lawyer module; other modules keep
		// whatever visibility the layout gives them.
		if ("meet_lawyer_list".equals(flag)) {
			if (lawyerVO.getIs_nearby() == 1) {
				viewHold.location_img.setVisibility(View.VISIBLE);
				viewHold.location_text.setVisibility(View.VISIBLE);
			} else {
				viewHold.location_img.setVisibility(View.GONE);
				viewHold.location_text.setVisibility(View.GONE);
			}
		}

		// An empty avatar shows the default as background with the foreground image cleared.
		if (StrUtil.isEmpty(lawyerVO.getAvatar())) {
			viewHold.lawyerImage.setImageDrawable(null);
			viewHold.lawyerImage.setBackgroundResource(R.drawable.default_avatar);
		} else {
			bitmapUtils.display(viewHold.lawyerImage, lawyerVO.getAvatar(),
					bitmapLoadCallBack);
		}

		viewHold.lawyerName.setText(lawyerVO.getReal_name() + "律师");

		// Resolves a drawable by name, e.g. level 3 looks up ic_lawyertop_level3; a result of 0
		// leaves the level icon as it was.
		String level = "ic_lawyertop_level" + lawyerVO.getLevel();
		int drawableID = AppUtil.getDrawableID(fabaseFragment.mContext, level);
		if (drawableID != 0) {
			viewHold.iv_level.setImageResource(drawableID);
		}
		String age = lawyerVO.getPractice_date_str();
		// Selection mode hides practice years; otherwise the years string gets the 年 suffix, e.g.
		// 5 becomes 5年.
		if (lawyer2seekme) {
			viewHold.lawyerPracticeAge.setVisibility(View.GONE);
		} else {
			viewHold.lawyerPracticeAge.setVisibility(View.VISIBLE);
			viewHold.lawyerPracticeAge.setText(age + "年");
		}
		String province = lawyerVO.getProvince();
		String city = lawyerVO.getCity();
		// A city of 全部 shows the province alone; otherwise province and city are joined by two
		// spaces.
		if ("全部".equals(city)) {
			viewHold.lawyerArea.setText(province);
		} else {
			viewHold.lawyerArea.setText(province + "  " + city);
		}
		viewHold.lawyerOrganization.setText(lawyerVO.getOrganization());
		if (lawyer2seekme) {
			viewHold.select_lawyer.setVisibility(View.VISIBLE);
		} else {
			viewHold.select_lawyer.setVisibility(View.GONE);
		}

		List<String> speciality = lawyerVO.getSpecialityList();
		// A null list hides all four specialty tags, the same as an empty one.
		if (speciality == null) {
			viewHold.zhuanchang1.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
		} else {
			int size = speciality.size();
			// Each case sets every one of the four tags, because recycled rows carry old
			// visibility; size 0 hides all tags and sizes above 4 show the first four.
			switch (Math.min(size, 4)) {
			case 1:
				viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(speciality.get(0));
				break;
			case 2:
				viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);

				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(speciality.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(speciality.get(1));
				break;
			case 3:
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);

				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(speciality.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(speciality.get(1));
				viewHold.zhuanchang3.setVisibility(View.VISIBLE);
				viewHold.zhuanchang3.setText(speciality.get(2));
				break;
			case 4:

				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(speciality.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(speciality.get(1));
				viewHold.zhuanchang3.setVisibility(View.VISIBLE);
				viewHold.zhuanchang3.setText(speciality.get(2));
				viewHold.zhuanchang4.setVisibility(View.VISIBLE);
				viewHold.zhuanchang4.setText(speciality.get(3));
				break;
			default:
				viewHold.zhuanchang1.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				break;
			}

		}

		if (lawyer2seekme) {

			// The -1 check keeps an unset selection from matching any row; the matched lawyer is
			// copied into the public fields so the host can read the choice.
			if (selectedPosition != -1 && selectedPosition == position) {
				viewHold.select_lawyer.setSelected(true);
				LawyerVO lawyerVO1 = lawyerVOs.get(position);
				selectedLawyerID = lawyerVO1.getUser_id();
				selectedLawyerVO = lawyerVO1;
			} else
				viewHold.select_lawyer.setSelected(false);

		} else {
			// Stored under the tag_second key so the ViewHold kept in the view's default tag slot
			// is not overwritten; the click listener reads this key back.
			convertView.setTag(R.id.tag_second, lawyerVO);
			convertView.setOnClickListener(clickListener);
		}

		return convertView;
	}

	private class LawyerViewHold {
		@ViewInject(R.id.lawyeritem_lawyerimage)
		private ImageView lawyerImage;// 律师头像
		@ViewInject(R.id.lawyername)
		private TextView lawyerName;// 律师姓名
		@ViewInject(R.id.lawyer_online)
		private TextView online;// 是否在线
		@ViewInject(R.id.lawyer_age)
		private TextView lawyerPracticeAge;// 律师从业年限
		@ViewInject(R.id.lawyer_area)
		private TextView lawyerArea;// 律师活动区域
		@ViewInject(R.id.lawyer_room)
		private TextView lawyerOrganization;// 律师所属机构
		@ViewInject(R.id.lawyeritem_layout_talkimage)
		private ImageView lawyerTalk;// 律师聊天图标
		@ViewInject(R.id.iv_level)
		private ImageView iv_level;// 律师等级
		@ViewInject(R.id.select_lawyer)
		private ImageView select_lawyer;// 我要找律师选择图标
		@ViewInject(R.id.zhuanchang1)
		private TextView zhuanchang1;// 律师专长1
		@ViewInject(R.id.zhuanchang2)
		private TextView zhuanchang2;// 律师专长2
		@ViewInject(R.id.zhuanchang3)
		private TextView zhuanchang3;// 律师专长3
		@ViewInject(R.id.zhuanchang4)
		private TextView zhuanchang4;// 律师专长4
		@ViewInject(R.id.location_img)
		private ImageView location_img; // 面对面见律师，用来标识离你最近的律师
		@ViewInject(R.id.location_text)
		private TextView location_text; // 面对面见律师，文字描述：离你最近
	}

	private class ItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only a null user info result sends the user to registration, after a toast.
			if (StaticConstant.getUserInfoResult() == null) {
				fabaseFragment.showToast("请注册/登录");
				fabaseFragment.toOtherActivity(
						RegisterActivity.class, null);
			} else {
				LawyerVO tempVo = (LawyerVO) v
						.getTag(R.id.tag_second);
				// A row without a stored lawyer is ignored. Otherwise the LawyerVO is passed
				// serialized under the key LawyerVO, to the meet-lawyer profile in that module and
				// to the regular profile elsewhere.
				if (tempVo != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("LawyerVO", tempVo);
					if ("meet_lawyer_list".equals(flag)) {
						fabaseFragment.toOtherActivity(
								MeetLawyerInfoActivity.class, bundle);
					} else {
						fabaseFragment.toOtherActivity(
								LawyerInfoActivity.class, bundle);
					}
				}

			}
		}

	}
}
