/*
 * Hosts FreeConsultationLawyerFragment as the screen's content under the title "免费咨询", creating a
 * new fragment each time the activity is created.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class FreeConsultationLawyerActivity extends AiFaBaseActivity {
	private FreeConsultationLawyerFragment consultationLawyerFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("免费咨询");
		consultationLawyerFragment = new FreeConsultationLawyerFragment();
		setFragmentView(consultationLawyerFragment);
	}
}
