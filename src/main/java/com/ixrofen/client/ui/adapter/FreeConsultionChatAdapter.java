/*
 * Renders the message thread of a public consultation. Each row holds both a user bubble and a
 * lawyer bubble, and getView shows only the side that matches the reply's user_type. Every bind
 * first hides all parts and then reveals the ones this reply needs, so recycled rows carry nothing
 * over. For user messages with a non-empty remind text a tips area appears: remind_type 1 shows a
 * send-heart button that opens SendHeartActivity for the lawyer_id given at construction, and
 * other types show the remind text. Tapping a lawyer's avatar opens that lawyer's profile through
 * ToLawyerOnclick and the owning fragment.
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

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.question.SolutionReplyVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.SendHeartActivity;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 公开咨询聊天界面适配器
 * 
 */
public class FreeConsultionChatAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SolutionReplyVO> replyList;
	private BitmapUtils bitmapUtils;
	/**
	 * Fixed for the adapter's lifetime; the send-heart tip always targets this lawyer, not the
	 * author of the row's reply.
	 */
	private final int lawyer_id;
	private AiFabaseFragment aiFabaseFragment;
	private ToLawyerOnclick toLawyerOnclick;

	public FreeConsultionChatAdapter(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater,	int lawyer_id) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		this.lawyer_id = lawyer_id;
		bitmapUtils = (AiFaApplication.getInstance()).getBitmapUtils();
		toLawyerOnclick = new ToLawyerOnclick();

	}

	@Override
	public int getCount() {
		return replyList == null ? 0 : replyList.size();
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
		ViewHold viewHold = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_free_consul_chat_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		viewHold.user_context.setVisibility(View.INVISIBLE);
		viewHold.user_head.setVisibility(View.INVISIBLE);
		viewHold.lawyer_head.setVisibility(View.INVISIBLE);
		viewHold.lawyer_context.setVisibility(View.INVISIBLE);
		// The tips parts use GONE, so they take no space in rows without a remind.
		viewHold.rl_tips.setVisibility(View.GONE);
		viewHold.iv_send_heart.setVisibility(View.GONE);
		viewHold.tv_tips_content.setVisibility(View.GONE);

		SolutionReplyVO solutionReplyVO = replyList.get(position);
		viewHold.chat_time.setText(solutionReplyVO.getCreate_time());
		int user_type = solutionReplyVO.getUser_type();
		// A user_type of 1 is drawn on the user's side; any other value is drawn on the lawyer's
		// side.
		if (user_type == 1) {
			viewHold.user_context.setVisibility(View.VISIBLE);

			viewHold.user_head.setVisibility(View.VISIBLE);
			bitmapUtils.display(viewHold.user_head,
					solutionReplyVO.getAvatar());
			viewHold.user_context.setText(solutionReplyVO.getContent());
			if (!StrUtil.isEmpty(solutionReplyVO.getRemind())) {
				viewHold.rl_tips.setVisibility(View.VISIBLE);
				if (solutionReplyVO.getRemind_type() == 1) {
					viewHold.iv_send_heart.setVisibility(View.VISIBLE);
					viewHold.rl_tips.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putInt("lawyerID", lawyer_id);
							bundle.putString("type", "freeConsul");
							aiFabaseFragment.toOtherActivity(
									SendHeartActivity.class, bundle);

						}
					});
				} else {
					viewHold.tv_tips_content.setVisibility(View.VISIBLE);
					viewHold.tv_tips_content.setText(solutionReplyVO
							.getRemind());
					// Clears a send-heart handler a recycled row may still carry, so a plain text
					// tip does nothing when tapped.
					viewHold.rl_tips.setOnClickListener(null);
				}
			}
		} else {
			viewHold.lawyer_head.setVisibility(View.VISIBLE);
			viewHold.lawyer_context.setVisibility(View.VISIBLE);
			bitmapUtils.display(viewHold.lawyer_head,
					solutionReplyVO.getAvatar());

			viewHold.lawyer_context.setText(solutionReplyVO.getContent());
			// The reply is stored in the avatar's tag so the one shared ToLawyerOnclick can read
			// its user_id.
			viewHold.lawyer_head.setTag(solutionReplyVO);
			viewHold.lawyer_head.setOnClickListener(toLawyerOnclick);

		}
		return convertView;
	}

	private class ViewHold {
		@ViewInject(R.id.chat_time)
		private TextView chat_time;

		@ViewInject(R.id.user_head)
		private ImageView user_head;

		@ViewInject(R.id.user_context)
		private TextView user_context;

		@ViewInject(R.id.lawyer_head)
		private ImageView lawyer_head;

		@ViewInject(R.id.lawyer_context)
		private TextView lawyer_context;
		@ViewInject(R.id.tv_tips_content)
		private TextView tv_tips_content;
		@ViewInject(R.id.iv_send_heart)
		private ImageView iv_send_heart;
		@ViewInject(R.id.rl_tips)
		private RelativeLayout rl_tips;
	}

	public void setReplyList(List<SolutionReplyVO> data) {
		replyList = data;
	}

	/**
	 * Builds a fresh LawyerVO holding only the tapped reply's user_id and passes it under the key
	 * "LawyerVO" to the profile screen.
	 */
	class ToLawyerOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			SolutionReplyVO replyVO = (SolutionReplyVO) v.getTag();
			LawyerVO lawyerVO = new LawyerVO();
			lawyerVO.setUser_id(replyVO.getUser_id());
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", lawyerVO);
			aiFabaseFragment.toOtherActivity(LawyerInfoActivity.class, bundle);

		}
	}

}
