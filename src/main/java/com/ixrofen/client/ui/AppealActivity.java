/*
 * Opens the appeal screen (title "申诉") by hosting a CancleMeetFragment in "shensu" mode for the
 * MeetVO passed in the launching Intent.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class AppealActivity extends AiFaBaseActivity{
	private MeetVO meetVO;
	private CancleMeetFragment cancleMeetFragment;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("申诉");
		// Must run before the fragment is built, or setMeetVO would receive null.
		initData();
		cancleMeetFragment=new CancleMeetFragment();
		cancleMeetFragment.setMeetVO(meetVO);
		cancleMeetFragment.setType("shensu");
		setFragmentView(cancleMeetFragment);
	}
	
	/**
	 * 从Intent中读取预约信息
	 */
	private void initData(){
		if(getIntent().getExtras()!=null){
			// The launcher must put the meet under the key "meetVO". Without extras, meetVO stays
			// null.
			this.meetVO = (MeetVO) getIntent().getExtras().getSerializable("meetVO");
		}
	}

}
