/*
 * List adapter for questions shown to a lawyer. The owner hands it a list; getView binds the
 * avatar, nickname, time, content and answer count into recycled rows, and stores each row's
 * question on the row view. A single shared click listener reads that question back and passes it
 * to openQuestion, which subclasses override to change where a tap leads.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.ConsultationLawyerInfoActivity;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * @description 公开咨询列表适配器(律师端): a tap opens the question for the lawyer to answer.
 */
public class FreeCoultationLawyerAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<QuestionVO> questionList;
	/**
	 * Protected so subclasses can open activities through the owning fragment in their own
	 * openQuestion.
	 */
	protected AiFabaseFragment fabaseFragment;
	/**
	 * Taken from the application, so every adapter shares one image loader and its cache.
	 */
	private BitmapUtils bitmapUtils;
	/**
	 * One listener is shared by all rows; it knows which question was tapped only from the tag set
	 * in getView.
	 */
	private View.OnClickListener clickListener;

	public FreeCoultationLawyerAdapter(AiFabaseFragment fabaseFragment, LayoutInflater mInflater) {
		this.fabaseFragment = fabaseFragment;
		this.mInflater = mInflater;
		this.bitmapUtils = AiFaApplication.getBitmapUtils();
		this.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the same key that getView writes; if the two keys ever differ, the tap
				// passes null.
				openQuestion((QuestionVO) v.getTag(R.id.item_question_content));
			}
		};
	}

	/**
	 * Opens the question for the lawyer to answer; the key "QuestionVO" is the one
	 * ConsultationLawyerInfoActivity reads.
	 */
	protected void openQuestion(QuestionVO questionVO) {
		// The question goes into the bundle as Serializable, so the target screen gets its own
		// copy of the data rather than this list's object.
		Bundle bundle = new Bundle();
		bundle.putSerializable("QuestionVO", questionVO);
		fabaseFragment.toOtherActivity(ConsultationLawyerInfoActivity.class, bundle);
	}

	public List<QuestionVO> getQuestionList() {
		return questionList;
	}

	/**
	 * Only swaps the reference; the list does not redraw until the caller calls
	 * notifyDataSetChanged.
	 */
	public void setQuestionList(List<QuestionVO> questionList) {
		this.questionList = questionList;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
		return questionList == null ? 0 : questionList.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes a list is set; the ListView only asks for positions below getCount.
		return questionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			// Inflated with a null parent, so the row's root layout parameters come from how the
			// ListView lays it out.
			convertView = mInflater.inflate(R.layout.aifa_lawyer_question_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			// The holder uses the untagged slot, and the question uses the keyed tag, so both can
			// sit on the same view.
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		QuestionVO tempVo = questionList.get(position);
		// A recycled row may still show the previous avatar, so an empty address resets it
		// explicitly to the default image.
		if (StrUtil.isEmpty(tempVo.getAvatar())) {
			viewHold.headImage.setImageResource(R.drawable.default_avatar);
		} else {
			bitmapUtils.display(viewHold.headImage, tempVo.getAvatar());
		}
		viewHold.nickname.setText(tempVo.getNickname());
		viewHold.time.setText(tempVo.getCreate_time());
		viewHold.content.setText(tempVo.getContent());
		// For example, a solution_num of 3 shows as "3人回答".
		viewHold.answerNum.setText(tempVo.getSolution_num() + "人回答");
		// Re-set on every bind because the view is recycled; a stale tag would open a different
		// question.
		convertView.setTag(R.id.item_question_content, tempVo);
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

	private class ViewHold {
		@ViewInject(R.id.item_question_head_image)
		private ImageView headImage;
		@ViewInject(R.id.item_question_nickname)
		private TextView nickname;
		@ViewInject(R.id.item_question_time)
		private TextView time;
		@ViewInject(R.id.item_question_content)
		private TextView content;
		@ViewInject(R.id.item_question_answer_num)
		private TextView answerNum;
	}
}
