/*
 * Hosts BidUserFragment under a fixed title. When the global app settings hold a non-empty bid
 * share URL, it also puts a share icon in the title bar that opens ShareActivity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;

/**
 * @Description:投标 外包
 */
public class BidUserActivity extends AiFaBaseActivity {
	private BidUserFragment userFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("法律事务委托");
		userFragment = new BidUserFragment();
		setFragmentView(userFragment);
		// With no settings loaded, or an empty share URL, the title bar gets no share button.
		if(StaticConstant.appSetResult != null){
			//分享地址
			String index_url =StaticConstant.appSetResult.getShare_bid_index_url();
			if(!StrUtil.isEmpty(index_url)){
				getTitleBar().getRightImage().setImageResource(R.drawable.share);
				getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BidUserActivity.this,ShareActivity.class);

						// The URL only decides whether the button appears. The intent carries just
						// a ShareData of the bid-platform share type, stored as a Serializable
						// under the key "data".
						UMShareManager.ShareData data = new UMShareManager.ShareData();
						data.setShareType(UMShareManager.ShareType.ShareType_BidPlatForm);

						Bundle mBundle = new Bundle();   
						mBundle.putSerializable("data", data);
						intent.putExtras(mBundle);

						startActivity(intent);
					}
				});
			}
		}
	}
}
