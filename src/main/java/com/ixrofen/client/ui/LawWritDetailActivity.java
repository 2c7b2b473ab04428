/*
 * Hosts a LawWritDetailFragment for one contract document and adds share and hint icons to the
 * title bar. The contract id, name and description come from the launching Intent. The id is
 * handed to the fragment before the fragment is attached, and the name and description feed the
 * share screen. Back navigation, from the title bar or the hardware key, first checks the
 * fragment's public downLoading flag. A hint picture aimed at the hint icon is shown on the first
 * three visits, counted in shared preferences.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.dialog.HintPicDialog;

public class LawWritDetailActivity extends AiFaBaseActivity implements View.OnClickListener{

	private LawWritDetailFragment fragment;
	private String title;
	private String writ_desc;
	private int id;
	/**
	 * Lets onWindowFocusChanged run its hint logic once per activity instance, because focus
	 * changes can fire many times.
	 */
	private Boolean firstIn=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // The fragment must exist before parseIntent runs, because parseIntent passes the id to
	    // it.
	    fragment = new LawWritDetailFragment();
		parseIntent();
		getTitleBar().getImgRight1().setImageResource(R.drawable.share);
		getTitleBar().getImgRight2().setImageResource(R.drawable.icon_show_dialog);
		getTitleBar().getImgRight2().setOnClickListener(this);
		getTitleBar().getImgRight1().setOnClickListener(this);
		getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 当前下载文件，提示用户是否取消下载
				if (fragment.downLoading) {
					dialogCancleDownload();
				} else {
					finish();
				}
			}
		});
		setFragmentView(fragment);
	}
	private void parseIntent(){
		title = getIntent().getStringExtra("name");
		writ_desc = getIntent().getStringExtra("writ_desc");
		// -1 marks a missing "id" extra, and then setID is skipped so the fragment keeps its own
		// default id.
		id = getIntent().getIntExtra("id", -1);
		getTitleBar().setTitleBarText(title);
		if(id!=-1){
			fragment.setID(id);
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (firstIn){
			firstIn=false;
			// The stored count steps 0, 1, 2, 3. Each of the first three visits saves count + 1
			// and shows the hint, so a stored 2 becomes 3 and still shows it, while 3 or more
			// falls to default and shows nothing.
			int show_time=SharedPreferencesUtils.getInt(this, "lawwrit_show_dialog", 0);
			switch (show_time) {
			case 0:
				SharedPreferencesUtils.saveInt(this, "lawwrit_show_dialog",1);
				showDialog();
				break;
			case 1:
				SharedPreferencesUtils.saveInt(this, "lawwrit_show_dialog",2);
				showDialog();
				break;
			case 2:
				SharedPreferencesUtils.saveInt(this, "lawwrit_show_dialog",3);
				showDialog();
				break;
			default:
				break;
			}
			
		}
	}
	
	private HintPicDialog dialog;
	/**
	 * The dialog is built once and reused. It is placed using the hint icon's left, top, right and
	 * bottom, which are only known after layout, so it is called from the focus and click handlers
	 * rather than from onCreate.
	 */
	private void showDialog(){
		if (dialog == null) {
			dialog = new HintPicDialog(this);
		}
		dialog.showDialog(false, getTitleBar().getImgRight2().getLeft(),getTitleBar().getImgRight2().getTop(),
				getTitleBar().getImgRight2().getRight(),getTitleBar().getImgRight2().getBottom(), R.drawable.icon_writ_process);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_right1:
			Intent weibo_intent = new Intent(LawWritDetailActivity.this,ShareActivity.class);
			UMShareManager.ShareData weiboSharedata = new UMShareManager.ShareData();
			weiboSharedata.setShareType(UMShareManager.ShareType.ShareType_Law_Writ);
			weiboSharedata.setTitle(title);
			weiboSharedata.setContent(writ_desc);
			weiboSharedata.setId(id);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", weiboSharedata);
			weibo_intent.putExtras(bundle);
			startActivity(weibo_intent);
			// The stat event needs the contract name, which exists only after the fragment has
			// received its result.
			if (fragment != null && fragment.contractResult != null) {
				UtilUMStat.eventStat(LawWritDetailActivity.this, UtilUMStat.EventType.EVENT_CLICK_SHARE_LAW_WRIT, fragment.contractResult.getContract().getContract_name());
			}
			break;
		case R.id.img_right2:
			showDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 实体返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the fragment reports a download in progress, the back key goes to
		// dialogCancleDownload instead of finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 当前下载文件，提示用户是否取消下载
			if (fragment.downLoading) {
				dialogCancleDownload();
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void dialogCancleDownload() {
	}

}
