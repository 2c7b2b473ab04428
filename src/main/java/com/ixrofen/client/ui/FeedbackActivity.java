/*
 * Hosts a FeedbackFragment under a title bar reading 意见反馈. The activity does nothing beyond
 * creating and attaching the fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class FeedbackActivity extends AiFaBaseActivity {

	private FeedbackFragment feedbackFragment;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("意见反馈");
		feedbackFragment=new FeedbackFragment();
		
		setFragmentView(feedbackFragment);
	}
}
