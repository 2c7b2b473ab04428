/*
 * Binds a plain list of consultations, one row per ConsultVO, showing the avatar through the app's
 * shared BitmapUtils, the nickname and the creation time. The host sets the list with
 * setConsultList. getCount reports 0 while the list is null, so getView only runs once a list is
 * present, and it reads the list directly by position.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LawyerConsultAdapter extends BaseAdapter {

	private AiFabaseFragment aiFabaseFragment;
	private List<ConsultVO> consultList;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	public LawyerConsultAdapter(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		AiFaApplication.getInstance();
		this.bitmapUtils = AiFaApplication.getBitmapUtils();
	}

	public List<ConsultVO> getConsultList() {
		return consultList;
	}

	public void setConsultList(List<ConsultVO> consultList) {
		this.consultList = consultList;
	}

	@Override
	public int getCount() {
		return consultList == null ? 0 : consultList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ConsultVO; callers that need the data use getConsultList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// Views are found by ViewUtils annotation injection once per inflation and cached in the
		// view's tag for reuse.
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.aifa_lawyerconsult_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {

			viewHold = (ViewHold) convertView.getTag();
		}
		ConsultVO consultVO = consultList.get(position);
		// Avatar, nickname and time are set on every bind, so a recycled row never keeps a
		// previous consultation's data.
		bitmapUtils.display(viewHold.imageView, consultVO.getAvatar());
		viewHold.name.setText(consultVO.getNickname());
		viewHold.time.setText(consultVO.getCreate_time());

		return convertView;
	}

	@SuppressWarnings("unused")
	private class ViewHold {
		@ViewInject(R.id.lawyerconsult_item_imageview)
		private CircleImageView imageView;
		@ViewInject(R.id.lawyerconsult_item_name)
		private TextView name;
		@ViewInject(R.id.lawyerconsult_item_time)
		private TextView time;
	}
}
