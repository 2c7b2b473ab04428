/*
 * Binds the UserVO list given through setData into rows showing a name, an invite tag and the day
 * of registration. Rows are recycled with a holder that xUtils injects from the @ViewInject ids.
 * Before setData is called, getCount returns 0, so getView is never reached with a null list.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 我邀请的律师
 */
public class MyInviteLawyerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UserVO> data;

	public MyInviteLawyerAdapter(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		// Only a fresh row is inflated and injected; a recycled row brings its holder back through
		// getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_myinvite_layout,
					null);
			hold = new ViewHold();
			ViewUtils.inject(hold, convertView);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		UserVO user = data.get(position);
		// Type 1 gets the nickname; every other type gets the real name plus 律师, and the tag shows
		// 已认证 only when auth_history equals 1.
		if (user.getUser_type() == 1) {
			hold.name.setText(user.getNickname());
			hold.type.setText("(" + user.getInvite_des() + ")");
			// substring(0, 10) keeps the date part: "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM-dd". It
			// throws if register_time has fewer than ten characters.
			String time = user.getRegister_time().substring(0, 10);
			hold.time.setText(time);
		} else {
			hold.name.setText(user.getReal_name() + "律师");
			if (user.getAuth_history() == 1) {
				// 已认证
				hold.type.setText("(" + user.getInvite_des() + "-已认证)");
			} else {
				hold.type.setText("(" + user.getInvite_des() + "-未认证)");
			}
			hold.time.setText(user.getRegister_time().substring(0, 10));
		}
		return convertView;
	}

	/**
	 * The reference is kept, not copied; after changing it, the caller must notify the adapter so
	 * the rows redraw.
	 */
	public void setData(List<UserVO> data) {
		this.data = data;
	}

	public List<UserVO> getData() {
		return data;
	}

	/**
	 * Kept in each row's tag; the cast in getView relies on every recycled row having been built
	 * here.
	 */
	class ViewHold {

		@ViewInject(R.id.name)
		private TextView name;

		@ViewInject(R.id.type)
		private TextView type;

		@ViewInject(R.id.time)
		private TextView time;

	}
}
