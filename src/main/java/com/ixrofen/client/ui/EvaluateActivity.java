/*
 * Opens EvaluateFragment for one answer and its question. Both are read from the launch extras
 * under the keys "SolutionVO" and "QuestionVO" and passed to the fragment before it is shown.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.base.AiFaBaseActivity;

/*****
 *  用户对应的采纳界面
 ****/

public class EvaluateActivity extends AiFaBaseActivity {
	private EvaluateFragment evaluateFragment;
	private QuestionVO questionVO;
	private SolutionVO solutionVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is printed rather than thrown, and the steps after it are
		// skipped.
		try {
			super.onCreate(savedInstanceState);
			getTitleBar().setTitleBarText("采纳");
			parseIntent();
			evaluateFragment = new EvaluateFragment();
			evaluateFragment.setSolutionVO(solutionVO);
			evaluateFragment.setQuestionVO(questionVO);
			setFragmentView(evaluateFragment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void parseIntent() {
		// With no extras, both objects stay null and the fragment receives nulls.
		if (getIntent().getExtras() != null) {
			solutionVO = (SolutionVO) getIntent().getExtras().getSerializable("SolutionVO");
			questionVO = (QuestionVO) getIntent().getExtras().getSerializable("QuestionVO");
		}
	}
}
