/*
 * Opens the appointment screen for a lawyer. It reads a LawyerVO from the "lawyerVO" extra and
 * hands it to YuYueLawyerFragment before the fragment is attached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 预约面谈前，界面，fragment处理逻辑
 * 
 * 
 */
public class YuYueLawyerActivity extends AiFaBaseActivity {
	
	private YuYueLawyerFragment yueLawyerFragment ;
	private LawyerVO lawyerVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("预约面谈");
		getData();
		// getData has to run before this, so that the fragment receives the lawyer.
		yueLawyerFragment = new YuYueLawyerFragment();
		yueLawyerFragment.setLawyerVO(lawyerVO);
		setFragmentView(yueLawyerFragment);
	}

	private void getData() {
		// When the extra is missing, lawyerVO stays null and the fragment gets null.
		if(getIntent().getSerializableExtra("lawyerVO")!=null){
			lawyerVO = (LawyerVO) getIntent().getSerializableExtra("lawyerVO");
		}
	}

}
