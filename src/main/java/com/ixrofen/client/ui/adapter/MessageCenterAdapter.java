/*
 * Shows a list of messages and, when a row is tapped, reports that message to the server and opens
 * a detail screen picked by the message's type. getView binds each MessageVO to a reused row
 * through a view holder and also stores the MessageVO on the row under tag_first. One shared click
 * listener reads that tag back, sends the update request through the owning fragment, and starts
 * the matching activity. The message list is supplied from outside through setMessageList.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.message.UpdateMessageParam;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.MessageDetailActivity;
import com.ixrofen.client.ui.MyConsultationActivity;
import com.ixrofen.client.ui.MyYuyueActivity;
import com.ixrofen.client.ui.NewsInfoActivity;
import com.ixrofen.client.ui.OrderActivity;
import com.ixrofen.client.ui.PushBidActivity;
import com.ixrofen.client.ui.RewardDetailListActivity;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private AiFabaseFragment fabaseFragment;
	private BitmapUtils bitmapUtils;
	private Spannable span;
	/**
	 * May be null; getCount reports 0 rows then, so getItem and getView, which index it directly,
	 * are only reached once a list is set.
	 */
	private List<MessageVO> messageList;
	private ItemClickListener itemClickListener;
	private int numWithConsultId;

	public List<MessageVO> getMessageList() {
		return messageList;
	}

	/**
	 * Only swaps the reference; nothing here refreshes the list, so the caller must notify the
	 * adapter after setting a new list.
	 */
	public void setMessageList(List<MessageVO> messageList) {
		this.messageList = messageList;
	}

	private LawyerVO lawyerVO;

	/**
	 * The inflater is built from the fragment's mContext, so the fragment must already have a
	 * context when the adapter is created; a single click listener is shared by every row.
	 */
	public MessageCenterAdapter(AiFabaseFragment fabaseFragment) {
		this.fabaseFragment = fabaseFragment;
		inflater = LayoutInflater.from(fabaseFragment.mContext);
		AiFaApplication.getInstance();
		bitmapUtils = AiFaApplication.getBitmapUtils();
		itemClickListener = new ItemClickListener();
		lawyerVO = new LawyerVO();

	}

	@Override
	public int getCount() {
		return messageList == null ? 0 : messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items are inserted or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerViewHold hold = null;
		numWithConsultId = 0;
		// A new row is inflated only when no recycled view is offered; ViewUtils.inject fills the
		// holder's @ViewInject fields by matching view ids in the inflated layout.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.aifa_message_center_item_layout, null);
			hold = new LawyerViewHold();
			ViewUtils.inject(hold, convertView);
			convertView.setTag(hold);
		} else {
			hold = (LawyerViewHold) convertView.getTag();
		}
		// Rows are reused, so the dot and the line limit are reset before binding; otherwise an
		// unread dot or the 2-line limit from a previous message would carry over to this one.
		hold.message_pot.setVisibility(View.INVISIBLE);
		hold.message_content.setMaxLines(10);
		MessageVO messageVO = messageList.get(position);
		// 标题不为空时显示标题
		if (!StrUtil.isEmpty(messageVO.getTitle())) {
			hold.message_title.setVisibility(View.VISIBLE);
			hold.message_title.setText(messageVO.getTitle());
		} else {
			hold.message_title.setVisibility(View.GONE);
		}
		// Messages of type 2 show at most 2 content lines; every other type keeps the limit of 10
		// set above.
		if (messageVO.getType() == 2) {
			hold.message_content.setMaxLines(2);
		}
		hold.message_content.setText(messageVO.getContent());
		hold.message_time.setText(messageVO.getCreate_time());
		// is_read 为 2 时显示提示点

		int is_read = messageVO.getIs_read();
		// Only a value of 2 shows the dot; any other value leaves it hidden by the reset above.
		if (is_read == 2) {
			hold.message_pot.setVisibility(View.VISIBLE);
		}
		// Stored under a separate key so it does not overwrite the holder kept by setTag(hold);
		// the click listener reads the message from this key.
		convertView.setTag(R.id.tag_first, messageVO);
		convertView.setOnClickListener(itemClickListener);
		return convertView;
	}

	/**
	 * Fields are assigned by ViewUtils.inject, so each annotation id must exist in the item layout
	 * or the field stays null.
	 */
	private class LawyerViewHold {
		@ViewInject(R.id.message_content)
		private TextView message_content;
		@ViewInject(R.id.message_time)
		private TextView message_time;
		@ViewInject(R.id.message_pot)
		private ImageView message_pot;
		@ViewInject(R.id.message_title)
		private TextView message_title;
	}

	/**
	 * 控件点击事件
	 */
	private class ItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Gets the message bound to the tapped row in getView.
			MessageVO messageVO = (MessageVO) v.getTag(R.id.tag_first);
			UpdateMessageParam updateMessageParam = new UpdateMessageParam();
			updateMessageParam.setMessage_id(messageVO.getMessage_id());
			// The update request for this message_id is sent on every tap, before any navigation,
			// including for types that open no screen.
			fabaseFragment.requestData("URL_UPDATE_MESSAGE", updateMessageParam, BaseResult.class,
					fabaseFragment, false, null);
			if (null != messageVO) {

				// Types 1-6, 12, 14 and 19 open a screen here; type 7 is handled after the switch;
				// any other type only sends the update. In every branch the request code is 1 when
				// message_type is 1 and 2 otherwise, so the fragment's result handler can tell the
				// two apart.
				switch (messageVO.getType()) {
				case 1:
					/**
					 * 新闻详情
					 */
					// 如果有内容
					if (!StrUtil.isEmpty(messageVO.getContent())) {
						NewsVO tempVo = new NewsVO();
						if (!StrUtil.isEmpty(messageVO.getTitle())) {
							tempVo.setSubheading(messageVO.getTitle());
						}
						tempVo.setContent(messageVO.getContent());
						Bundle bundle = new Bundle();
						bundle.putSerializable("NewsVO", tempVo);
						bundle.putSerializable("messagevo", messageVO);
						Intent intent = new Intent(fabaseFragment.getActivity(), NewsInfoActivity.class);
						intent.putExtras(bundle);
						if (messageVO.getMessage_type() == 1) {
							fabaseFragment.startActivityForResult(intent, 1);
						} else {
							fabaseFragment.startActivityForResult(intent, 2);
						}
						// Called right after starting the activity so the slide-in animation
						// applies to that transition.
						fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
								R.anim.aifa_push_no_anim);
					}
					break;

				case 2:

					/**
					 * 普通消息详情
					 */
					Bundle bundle2 = new Bundle();
					bundle2.putSerializable("messagevo", messageVO);
					Intent intent2 = new Intent(fabaseFragment.getActivity(), MessageDetailActivity.class);
					intent2.putExtras(bundle2);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent2, 1);
					} else {
						fabaseFragment.startActivityForResult(intent2, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;

				case 3:
					/**
					 * 律师详情
					 */

					int lawyerID = messageVO.getUser_id();
					LawyerVO lawyerVO = new LawyerVO();
					lawyerVO.setUser_id(lawyerID);
					Bundle bundle3 = new Bundle();
					bundle3.putSerializable("LawyerVO", lawyerVO);
					bundle3.putSerializable("messagevo", messageVO);
					Intent intent3 = new Intent(fabaseFragment.getActivity(), LawyerInfoActivity.class);
					intent3.putExtras(bundle3);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent3, 1);
					} else {
						fabaseFragment.startActivityForResult(intent3, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;

				case 4:
					/**
					 * 金融事件详情
					 */
					NewsVO tempVo4 = new NewsVO();
					if (!StrUtil.isEmpty(messageVO.getTitle())) {
						tempVo4.setSubheading(messageVO.getTitle());
					}
					tempVo4.setContent(messageVO.getContent());
					Bundle bundle4 = new Bundle();
					bundle4.putSerializable("NewsVO", tempVo4);
					bundle4.putSerializable("messagevo", messageVO);
					Intent intent4 = new Intent(fabaseFragment.getActivity(), NewsInfoActivity.class);
					intent4.putExtras(bundle4);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent4, 1);
					} else {
						fabaseFragment.startActivityForResult(intent4, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;

				case 5:
					/**
					 * 律师咨询信息详情
					 */
					Bundle bundle5 = new Bundle();
					QuestionVO questionVO = new QuestionVO();
					// Here object_id is read as the question id; the screen receives a QuestionVO
					// with only that field set.
					questionVO.setQuestion_id(messageVO.getObject_id());
					bundle5.putSerializable("QuestionVO", questionVO);
					bundle5.putSerializable("messagevo", messageVO);
					Intent intent5 = new Intent(fabaseFragment.getActivity(), ConsultationUserInfoActivity.class);
					intent5.putExtras(bundle5);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent5, 1);
					} else {
						fabaseFragment.startActivityForResult(intent5, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;

				case 6:
					/**
					 * 律师竞价消息详情
					 */

					BidVO bidVO = new BidVO();
					// As with questions, object_id is read as the bid id and only that field is
					// set on the BidVO.
					bidVO.setBid_id(messageVO.getObject_id());
					Bundle bundle6 = new Bundle();
					bundle6.putSerializable("BidVO", bidVO);
					bundle6.putSerializable("messagevo", messageVO);
					Intent intent6 = new Intent(fabaseFragment.getActivity(), PushBidActivity.class);
					intent6.putExtras(bundle6);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent6, 1);
					} else {
						fabaseFragment.startActivityForResult(intent6, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;
				// My-consultation and my-appointment messages (12 and 14) pass only the message
				// itself.
				case 12:

					/* 进入我的咨询 */
					Bundle bundle1 = new Bundle();
					bundle1.putSerializable("messagevo", messageVO);
					Intent intent1 = new Intent(fabaseFragment.getActivity(), MyConsultationActivity.class);
					intent1.putExtras(bundle1);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent1, 1);
					} else {
						fabaseFragment.startActivityForResult(intent1, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;
				case 14:

					/* 进入我的预约 */
					Bundle bundle14 = new Bundle();
					bundle14.putSerializable("messagevo", messageVO);
					Intent intent14 = new Intent(fabaseFragment.getActivity(), MyYuyueActivity.class);
					intent14.putExtras(bundle14);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent14, 1);
					} else {
						fabaseFragment.startActivityForResult(intent14, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;
				case 19:
					/* 悬赏详情 */
					Bundle bundle19 = new Bundle();
					bundle19.putSerializable("messagevo", messageVO);
					// Reward messages also pass just the message to the reward detail list screen.
					Intent intent19 = new Intent(fabaseFragment.getActivity(), RewardDetailListActivity.class);
					intent19.putExtras(bundle19);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent19, 1);
					} else {
						fabaseFragment.startActivityForResult(intent19, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;
				// Type 7 reaches here and breaks out of the switch, so it is opened by the check
				// below instead.
				default:
					break;
				}

				// Example: a message with type 7 matches no case, leaves the switch through
				// default, and then opens OrderActivity with the same request-code rule as the
				// other types.
				if (messageVO.getType() == 7) {
					/**
					 * 订单消息详情
					 */
					Bundle bundle7 = new Bundle();
					bundle7.putSerializable("messagevo", messageVO);
					Intent intent7 = new Intent(fabaseFragment.getActivity(), OrderActivity.class);
					intent7.putExtras(bundle7);
					if (messageVO.getMessage_type() == 1) {
						fabaseFragment.startActivityForResult(intent7, 1);
					} else {
						fabaseFragment.startActivityForResult(intent7, 2);
					}
					fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
				}

			}

		}

	}

}
