/*
 * Hosts FreeConsultationUserFragment under a title bar whose right button opens
 * SearchLawyerActivity with the extra "freeconsultation" set to "1". When that search returns
 * successfully, the returned "lawyerName" is passed to the fragment's getSearchName.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UtilUMStat;

public class FreeConsultationUserActivity extends AiFaBaseActivity {
	private FreeConsultationUserFragment consultationUserFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("免费咨询");
		getTitleBar().setTitleBarRightBackground(R.drawable.icon_wenshu_search);
		getTitleBar().setTitleBarRightClcik(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FreeConsultationUserActivity.this, SearchLawyerActivity.class);
				intent.putExtra("freeconsultation", "1");
				startActivityForResult(intent, 1);
				FreeConsultationUserActivity.this.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			// umeng
				UtilUMStat.eventStat(FreeConsultationUserActivity.this, UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_SEARCH, null);
			}
		});
		consultationUserFragment = new FreeConsultationUserFragment();
		setFragmentView(consultationUserFragment);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 equals Activity.RESULT_OK. data and its extras are read without a null check, so a
		// successful result must include them.
		if(requestCode == 1 && -1==resultCode){
			String searchContent = data.getExtras().getString("lawyerName");
			consultationUserFragment.getSearchName(searchContent);
		}
	}
}
