/*
 * Opens the meeting-appointment detail screen: it sets the title, reads the MeetVO passed in the
 * intent, and hands it to a new MeetLawyerDetailFragment shown as its content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class MeetLawyerDetailActivity extends AiFaBaseActivity {
	
	private MeetLawyerDetailFragment meetLawyerDetailFragment;
	private MeetVO meetVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("预约面谈详情");
		
		initData();
		
		meetLawyerDetailFragment = new MeetLawyerDetailFragment();
		meetLawyerDetailFragment.setMeetVO(meetVO);
		setFragmentView(meetLawyerDetailFragment);
	}
	
	
	private void initData(){
		// With no extras, meetVO stays null and the fragment receives null.
		if(getIntent().getExtras() !=null){
			meetVO = (MeetVO)getIntent().getExtras().getSerializable("meetVO");
		}
	}

}
