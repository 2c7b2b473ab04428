/*
 * Shows a lawyer's profile screen: reads the LawyerVO extra, hands it to a new
 * MeetLawyerInfoFragment, titles the bar and wires the right-hand share button. The button calls
 * the fragment's share and logs an analytics event named after the lawyer.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UtilUMStat;

public class MeetLawyerInfoActivity extends AiFaBaseActivity {

	private MeetLawyerInfoFragment lawyerInfoFragment;
	
	private LawyerVO lawyerVO;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// lawyerVO stays null when the intent has no extras, and the fragment still receives it.
		parseIntent();
		lawyerInfoFragment = new MeetLawyerInfoFragment();
		lawyerInfoFragment.setLawyerVO(lawyerVO);
		getTitleBar().setTitleBarText("律师资料");
		getTitleBar().getRightImage().setImageResource(R.drawable.share);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lawyerInfoFragment.share();
				// Only the analytics event is skipped for a missing lawyer; share is called either
				// way.
				if (lawyerVO != null) {
					UtilUMStat.eventStat(MeetLawyerInfoActivity.this, UtilUMStat.EventType.EVENT_CLICK_BTN_SHARE_LAWYER, lawyerVO.getReal_name());
				}
			}
		});
		setFragmentView(lawyerInfoFragment);
	}

	private void parseIntent() {
		if (getIntent().getExtras() != null) {
			lawyerVO = (LawyerVO) getIntent().getExtras().getSerializable("LawyerVO");
		}
	}

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
