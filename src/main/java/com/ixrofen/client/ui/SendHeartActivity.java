/*
 * Opens the "送心意" screen, whose content is a SendHeartFragment. The lawyer id, type, and solution,
 * question and consult ids are copied from the launching intent into the fragment. parseIntent
 * runs before the fragment is built.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class SendHeartActivity extends AiFaBaseActivity {

	private SendHeartFragment fragment;
	private int lawyerid = -1;
	private String type;
	private int solution_id;
	private int question_id;
	private int consult_id;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("送心意");
		parseIntent();
		fragment = new SendHeartFragment();
		// Only the lawyer id is guarded; the three other ids reach the fragment even when they are
		// -1.
		if (lawyerid != -1) {
			fragment.setLawyerID(lawyerid);
		}

		fragment.setType(type);
		fragment.setsolutionId(solution_id);
		fragment.setquestionId(question_id);
		fragment.setConsultId(consult_id);
		setFragmentView(fragment);
	}

	/**
	 * With no intent or no extras, every field keeps its initial value: lawyerid -1, type null,
	 * and the three ids 0.
	 */
	private void parseIntent() {
		if (getIntent() != null && getIntent().getExtras() != null) {

			// A missing "lawyerID" reads as -1, so the fragment keeps its own lawyer id.
			lawyerid = getIntent().getExtras().getInt("lawyerID", -1);
			if (getIntent().getExtras().getString("type") != null) {
				type = getIntent().getExtras().getString("type");
			}
			solution_id = getIntent().getExtras().getInt("solution_id",-1);
			question_id = getIntent().getExtras().getInt("question_id",-1);
			consult_id = getIntent().getExtras().getInt("consultID",-1);
		}
	}
}
