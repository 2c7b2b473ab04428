/*
 * Sets the title bar, copies the launch Intent's province, city, content, phone and casetype
 * extras into a new LawyerToSeekMeFragment2, and installs that fragment as the screen content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerToSeekMeActivity2 extends AiFaBaseActivity {

	private LawyerToSeekMeFragment2 lawyerToSeekMeFragment2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("律师来找我");
		lawyerToSeekMeFragment2=new LawyerToSeekMeFragment2();
		//获取数据
		Bundle bundle=getIntent().getExtras();
		// getExtras() returns null when the Intent carries no extras, so the launcher must supply
		// them. A missing casetype reads as 0, and missing strings read as null.
		String province=bundle.getString("province");
		String city=bundle.getString("city");
		String content=bundle.getString("content");
		String phone=bundle.getString("phone");
		int caseType_id=bundle.getInt("casetype");
		lawyerToSeekMeFragment2.setProvince(province);
		lawyerToSeekMeFragment2.setCity(city);
		lawyerToSeekMeFragment2.setContent(content);
		lawyerToSeekMeFragment2.setPhone(phone);
		lawyerToSeekMeFragment2.setCaseType_id(caseType_id);
		setFragmentView(lawyerToSeekMeFragment2);
	}
	
}
