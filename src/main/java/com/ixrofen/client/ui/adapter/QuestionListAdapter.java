package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.other.FaqVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 常见问题列表: one question and its answer a row.
 */
public class QuestionListAdapter extends BaseAdapter {
	private AiFabaseFragment fabaseFragment;
	private LayoutInflater mInflater;
	private List<FaqVO> faqList;

	public QuestionListAdapter(AiFabaseFragment fabaseFragment, LayoutInflater mInflater) {
		this.fabaseFragment = fabaseFragment;
		this.mInflater = mInflater;
	}

	public void setFaqList(List<FaqVO> faqList) {
		this.faqList = faqList;
	}

	@Override
	public int getCount() {
		return faqList == null ? 0 : faqList.size();
	}

	@Override
	public Object getItem(int position) {
		return faqList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.aifa_question_list_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		FaqVO faqVO = faqList.get(position);
		viewHold.question.setText((position + 1) + ". " + faqVO.getQuestion());
		viewHold.answer.setText(faqVO.getAnswer());
		return convertView;
	}

	private class ViewHold {
		@ViewInject(R.id.faq_item_question)
		private TextView question;
		@ViewInject(R.id.faq_item_answer)
		private TextView answer;
	}
}
