/*
 * Opens ConsultationLawyerInfoFragment for the question passed in the "QuestionVO" extra.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 咨询律师详情
 */
public class ConsultationLawyerInfoActivity extends AiFaBaseActivity {

	private ConsultationLawyerInfoFragment lawyerInfoFragment;
	private QuestionVO questionVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 parseIntent();
		lawyerInfoFragment = new ConsultationLawyerInfoFragment();
		lawyerInfoFragment.setQuestionVO(questionVO);
		this.setFragmentView(lawyerInfoFragment);
	}

	private void parseIntent() {
		if (this.getIntent().getExtras() != null) {
			questionVO=(QuestionVO)this.getIntent().getExtras().getSerializable("QuestionVO");
			// The title is set only when a question was found; otherwise the fragment receives
			// null and the title is left as it is.
			if (questionVO != null) {
				this.getTitleBar().setTitleBarText("问题详情");
			}
		}
	}
}
