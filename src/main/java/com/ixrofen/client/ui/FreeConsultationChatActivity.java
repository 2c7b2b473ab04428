/*
 * Reads the solution, question and lawyer ids, the cancel flag and the lawyer name from the
 * launching intent, titles the screen with the lawyer's name, and shows a new
 * FreeConsultationChatFragment. Any extra that is missing defaults to -1 and is not passed on, so
 * the fragment keeps its own value for it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class FreeConsultationChatActivity extends AiFaBaseActivity{
	private FreeConsultationChatFragment answerDetailsFragment;
	private int questionID,solution_id,question_id,lawyer_id,is_cancle;
	private String lawyer_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		// initData must run first; if the lawyer_name extra is absent, string concatenation makes
		// the title "null律师".
		getTitleBar().setTitleBarText(lawyer_name+"律师");
		answerDetailsFragment = new FreeConsultationChatFragment();
		if(solution_id != -1){
			answerDetailsFragment.setSolutionID(solution_id);
		}
		if(is_cancle != -1){
			answerDetailsFragment.setIsCancle(is_cancle);
		}
		if(question_id != -1){
			answerDetailsFragment.setQuestionId(question_id);
		}
		if(lawyer_id != -1){
			answerDetailsFragment.setLawyerId(lawyer_id);
		}
		setFragmentView(answerDetailsFragment);
	}
	private void initData() {
		solution_id = getIntent().getIntExtra("solution_id", -1);
		question_id = getIntent().getIntExtra("question_id", -1);
		lawyer_id = getIntent().getIntExtra("lawyer_id", -1);
		lawyer_name = getIntent().getStringExtra("lawyer_name");
		is_cancle = getIntent().getIntExtra("is_cancle", -1);
	}
}
