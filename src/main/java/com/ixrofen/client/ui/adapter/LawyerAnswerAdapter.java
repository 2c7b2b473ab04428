/*
 * Reuses the lawyer question list rows and the shared tap handling, changing only where a tap
 * leads.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;

/**
 * @description 律师回答过的问题列表: rows as in the lawyer's question list, but a tap opens the
 *              question with its answers and replies.
 */
public class LawyerAnswerAdapter extends FreeCoultationLawyerAdapter {

	public LawyerAnswerAdapter(AiFabaseFragment fabaseFragment, LayoutInflater mInflater) {
		super(fabaseFragment, mInflater);
	}

	@Override
	protected void openQuestion(QuestionVO questionVO) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("QuestionVO", questionVO);
		fabaseFragment.toOtherActivity(ConsultationUserInfoActivity.class, bundle);
	}
}
