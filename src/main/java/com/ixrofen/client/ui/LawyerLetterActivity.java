/*
 * Shows the lawyer-letter screen with LawyerLetterFragment as its content and a share icon in the
 * title bar. The activity is its own click listener. Tapping the right area opens ShareActivity
 * with a ShareData of the lawyer-letter share type, title and content, then logs a share event.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;

/**
 * 代发律师函
 */
public class LawyerLetterActivity extends AiFaBaseActivity implements View.OnClickListener {

	private LawyerLetterFragment fragment;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getTitleBar().setTitleBarText("代发律师函");
		getTitleBar().getRightImage().setImageResource(R.drawable.share);
		getTitleBar().getRightLayout().setOnClickListener(this);
		fragment = new LawyerLetterFragment();
		setFragmentView(fragment);
	}
	@Override
	public void onClick(View v) {
		//跳转分享界面
		Intent intent = new Intent(this,ShareActivity.class);
		// The share data goes into the extras as a Serializable under the key data, so ShareData
		// must stay serializable.
		UMShareManager.ShareData shareData = new UMShareManager.ShareData();
		shareData.setShareType(UMShareManager.ShareType.ShareType_Lawyer_letter);
		shareData.setTitle("代发律师函");
		shareData.setContent(getResources().getString(R.string.share_lawyer_letter));
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", shareData);
		intent.putExtras(bundle);
		startActivity(intent);
		// The event is logged after startActivity and carries no extra value.
		UtilUMStat.eventStat(LawyerLetterActivity.this, UtilUMStat.EventType.EVENT_CLICK_SHARE_LAWYER_LETTER, null);
	}
}
