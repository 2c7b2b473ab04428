/*
 * Common-questions screen that sets the title bar text and then hosts a new QuestionFragment as
 * its content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 常见问题
 *
 */
public class QuestionActivity extends AiFaBaseActivity{
	private QuestionFragment questionFragment;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		getTitleBar().setTitleBarText("常见问题");
		
		questionFragment = new QuestionFragment();
		
		setFragmentView(questionFragment);
	}

}
