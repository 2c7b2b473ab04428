/*
 * Hosts LawWritFragment as the contract document download screen, or as the user's own documents
 * when the launching intent asks for that. A title-bar button shares the whole document library
 * through ShareActivity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;

public class LawWritActivity extends AiFaBaseActivity {
	private LawWritFragment lawWritFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("合同文书下载");
		lawWritFragment = new LawWritFragment();
		// parseIntent runs before setFragmentView, so the title and the fragment's own-documents
		// mode are already set when the fragment is attached.
		parseIntent();
		setFragmentView(lawWritFragment);
		
		//设置分享按钮
		getTitleBar().getRightImage().setImageResource(R.drawable.share);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// 分享合同文书
				Intent intent = new Intent(LawWritActivity.this,ShareActivity.class);
				// A ShareData with the all-documents type and a fixed title and text is passed
				// under the key data.
				UMShareManager.ShareData data = new UMShareManager.ShareData();
				data.setShareType(UMShareManager.ShareType.ShareType_Law_Writ_All);
				data.setTitle("丁丁一下，律师来了");
				data.setContent("上万份合同供您下载");
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", data);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});
	}

	private void parseIntent() {
		if(getIntent().getExtras() != null){
			String is = getIntent().getExtras().getString("isMyWrit");
			// Only the exact value my_writ switches the mode; a missing key or any other value
			// keeps the default title and mode.
			if("my_writ".equals(is)){
				getTitleBar().setTitleBarText("我的合同文书");
				lawWritFragment.setIsMyWrit(true);
			}
		}
	}
}
