/*
 * Shows INeedLawyerFragment under a title bar and passes it an is_free flag taken from the
 * launching intent. The right title-bar button opens SearchLawyerActivity with request code 0 and
 * logs an analytics event, and a successful result that carries data is passed to the fragment's
 * getSearchName.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UtilUMStat;

public class INeedLawyerActivity extends AiFaBaseActivity {
	private INeedLawyerFragment iNeedLawyerFragment;

	private int is_free = 0;
	public String SearchName = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("找律师");
		parseIntent();

		iNeedLawyerFragment = new INeedLawyerFragment();
		// parseIntent runs first so the fragment gets the intent's flag; it stays 0 when the extra
		// or the extras bundle is absent.
		iNeedLawyerFragment.setIs_fee(is_free);
		getTitleBar().getRightImage().setImageResource(R.drawable.icon_wenshu_search);
		getTitleBar().setTitleBarRightClcik(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(INeedLawyerActivity.this, SearchLawyerActivity.class);
				startActivityForResult(intent, 0);
				INeedLawyerActivity.this.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				UtilUMStat.eventStat(INeedLawyerActivity.this, UtilUMStat.EventType.EVENT_ENTER_FIND_LAWYER_SEARCH,null);
			}
		});
		setFragmentView(iNeedLawyerFragment);

	}

	private void parseIntent() {
		if (getIntent().getExtras() != null) {
			is_free = getIntent().getExtras().getInt("is_free", 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 matches the request code used when opening the search screen; a null data or a non-OK
		// result is ignored.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK && data != null) {
				iNeedLawyerFragment.getSearchName(data);
			}
		}
	}

}
