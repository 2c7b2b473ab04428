/*
 * Screen that sets its title bar text and shows one LawyerAnswerFragment as its content, which
 * loads and pages the question list.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerAnswerActivity extends AiFaBaseActivity {

	private LawyerAnswerFragment answerFragment;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("我的回答");
		answerFragment=new LawyerAnswerFragment();
		setFragmentView(answerFragment);
	}

}
