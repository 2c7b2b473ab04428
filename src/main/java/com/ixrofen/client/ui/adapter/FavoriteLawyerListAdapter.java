/*
 * Lists a user's favorite lawyers, one row each with avatar, name, years in practice, area,
 * organization and up to four speciality tags. The caller supplies the list through
 * setFavoriteList and the talk-button handler through setClickListener. getView tags both the talk
 * button and the avatar with the row's FavoriteVO, so each shared handler can tell which lawyer
 * was tapped. A tap on the avatar goes to LawyerInfoClickListener, which copies the lawyer id into
 * the shared lawyerVO and asks the owning fragment to open the lawyer profile screen. The select
 * marker in the row layout is hidden on every bind.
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
import com.ixrofen.base.vo.user.FavoriteVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class FavoriteLawyerListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<FavoriteVO> favoriteList;
	private BitmapUtils bitmapUtils;
	/**
	 * One callback, built from the fragment's context, is reused for every avatar load.
	 */
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;

	/**
	 * Supplied by the caller and attached to each row's talk button in getView; it stays null
	 * until setClickListener is called.
	 */
	private View.OnClickListener clickListener;

	private AiFabaseFragment fabaseFragment;

	private LawyerInfoClickListener lawyerInfoClickListener;
	/**
	 * A single LawyerVO shared by every avatar click; only its user_id is overwritten before it is
	 * put into the Bundle.
	 */
	private LawyerVO lawyerVO;

	public FavoriteLawyerListAdapter(AiFabaseFragment fabaseFragment) {
		this.fabaseFragment = fabaseFragment;
		this.inflater = LayoutInflater.from(fabaseFragment.mContext);
		bitmapUtils = (AiFaApplication.getInstance()).getBitmapUtils();
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack(
				fabaseFragment.mContext);

		lawyerInfoClickListener = new LawyerInfoClickListener();
		lawyerVO = new LawyerVO();
	}

	public List<FavoriteVO> getFavoriteList() {
		return favoriteList;
	}

	public void setFavoriteList(List<FavoriteVO> favoriteList) {
		this.favoriteList = favoriteList;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return favoriteList == null ? 0 : favoriteList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the FavoriteVO; the record for a row is
		// getFavoriteList().get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerViewHold viewHold = null;
		// Inflation and view injection happen only for new rows; recycled rows reuse the holder
		// saved as the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_lawyerlist_item_1_layout, null);
			viewHold = new LawyerViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
			viewHold.lawyerTalk.setVisibility(View.VISIBLE);
		} else {
			viewHold = (LawyerViewHold) convertView.getTag();
		}

		FavoriteVO tempVo = favoriteList.get(position);

		bitmapUtils.display(viewHold.lawyerImage, tempVo.getAvatar(),
				bitmapLoadCallBack);

		viewHold.lawyerName.setText(tempVo.getReal_name() + "律师");

		String age = tempVo.getPractice_date_str();
		viewHold.lawyerPracticeAge.setVisibility(View.VISIBLE);
		// The practice value is shown with a year suffix, for example "8" becomes "8年".
		viewHold.lawyerPracticeAge.setText(age + "年");

		String province = tempVo.getProvince();
		String city = tempVo.getCity();

		// For the four municipalities (Beijing, Tianjin, Chongqing, Shanghai) the province already
		// names the city, so only it is shown. Any other area shows province and city joined by
		// two spaces, e.g. "浙江省  杭州市".
		if ("北京市".equals(province) || "天津市".equals(province)
				|| "重庆市".equals(province) || "上海市".equals(province)) {
			viewHold.lawyerArea.setText(province);
		} else {
			viewHold.lawyerArea.setText(province + "  " + city);
		}

		viewHold.lawyerOrganization.setText(tempVo.getOrganization());
		// Visibility is set again on every bind because a recycled row keeps whatever state its
		// previous binding left.
		viewHold.lawyerTalk.setVisibility(View.VISIBLE);
		viewHold.select_lawyer.setVisibility(View.GONE);

		List<String> tagList = tempVo.getSpecialityList();

		// Each path sets all four tag slots explicitly, so a recycled row never keeps tags from
		// another lawyer. INVISIBLE rather than GONE keeps the slots' layout space.
		if (tagList == null) {
			viewHold.zhuanchang1.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
		} else {
			int size = tagList.size();
			// An empty list hides every slot; more than 4 tags shows only the first 4.
			switch (size) {
			case 0:
				viewHold.zhuanchang1.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				break;
			case 1:
				viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(tagList.get(0));
				break;
			case 2:
				viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(tagList.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(tagList.get(1));
				break;
			// For example, three tags fill slots 1 to 3 in order and hide slot 4.
			case 3:
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(tagList.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(tagList.get(1));
				viewHold.zhuanchang3.setVisibility(View.VISIBLE);
				viewHold.zhuanchang3.setText(tagList.get(2));
				break;
			case 4:
			default:
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(tagList.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(tagList.get(1));
				viewHold.zhuanchang3.setVisibility(View.VISIBLE);
				viewHold.zhuanchang3.setText(tagList.get(2));
				viewHold.zhuanchang4.setVisibility(View.VISIBLE);
				viewHold.zhuanchang4.setText(tagList.get(3));
				break;

			}
		}

		// The row's record is stored in the view tag so the shared listeners can read it back on
		// click.
		viewHold.lawyerTalk.setTag(tempVo);
		viewHold.lawyerTalk.setOnClickListener(clickListener);

		viewHold.lawyerImage.setTag(tempVo);
		viewHold.lawyerImage.setOnClickListener(lawyerInfoClickListener);

		return convertView;
	}

	private class LawyerViewHold {
		@ViewInject(R.id.lawyername)
		private TextView lawyerName;

		@ViewInject(R.id.lawyer_age)
		private TextView lawyerPracticeAge;

		@ViewInject(R.id.lawyer_area)
		private TextView lawyerArea;

		@ViewInject(R.id.lawyeritem_lawyerimage)
		private ImageView lawyerImage;

		@ViewInject(R.id.zhuanchang1)
		private TextView zhuanchang1;

		@ViewInject(R.id.zhuanchang2)
		private TextView zhuanchang2;

		@ViewInject(R.id.zhuanchang3)
		private TextView zhuanchang3;

		@ViewInject(R.id.zhuanchang4)
		private TextView zhuanchang4;

		@ViewInject(R.id.select_lawyer)
		private ImageView select_lawyer;

		@ViewInject(R.id.lawyer_room)
		private TextView lawyerOrganization;

		@ViewInject(R.id.lawyeritem_layout_talkimage)
		private TextView lawyerTalk;

	}

	/**
	 * One instance serves every row: it reads the FavoriteVO from the tapped view's tag and does
	 * nothing when the tag is null.
	 */
	private class LawyerInfoClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			FavoriteVO favoriteVO = (FavoriteVO) v.getTag();
			if (favoriteVO != null) {
				lawyerVO.setUser_id(favoriteVO.getLawyer_id());
				Bundle bundle = new Bundle();
				bundle.putSerializable("LawyerVO", lawyerVO);
				fabaseFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
			}
		}
	}

}
