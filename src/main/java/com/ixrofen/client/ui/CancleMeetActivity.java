/*
 * Hosts CancleMeetFragment with the meeting read from the "meetVO" serializable extra; when the
 * intent has no extras the fragment gets null and its submit button does nothing.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class CancleMeetActivity extends AiFaBaseActivity {

	private CancleMeetFragment cancleMeetFragment;
	private MeetVO meetVO;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getTitleBar().setTitleBarText("取消预约");
		initData();
		cancleMeetFragment = new CancleMeetFragment();
		cancleMeetFragment.setMeetVO(meetVO);
		this.setFragmentView(cancleMeetFragment);
	}

	private void initData() {
		if (getIntent().getExtras() != null) {
			meetVO = (MeetVO) getIntent().getExtras().getSerializable("meetVO");
		}
	}

}
