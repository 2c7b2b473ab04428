/*
 * Stand-in for the Umeng social SDK's WXCallbackActivity, the screen that WeChat opens with the
 * answer to a share or sign-in. No share reaches WeChat here, so it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
