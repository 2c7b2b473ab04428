/*
 * Receives the WeChat SDK's result intents, both at launch and when re-delivered, and passes them
 * to an IWXAPI that calls back into onReq and onResp. For a payment response, a toast reports the
 * outcome and the static PAY_SIGN fields of several payment fragments are set to "success". Those
 * fields are shared state that other screens can read after this activity closes. The activity
 * always finishes after a payment response and also whenever it is paused, so it never stays on
 * screen.
 */
package com.ixrofen.client.appointment.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.LawyerTalkPayFragment;
import com.ixrofen.client.ui.LawyerToSeekPayFragment;
import com.ixrofen.client.ui.PayLawyerCaseFragment;
import com.ixrofen.client.ui.UserRechargeFragment;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	private LawyerVO lawyerVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
		// handleIntent parses the intent and dispatches to onReq or onResp of the handler passed,
		// here this activity.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
		api.handleIntent(getIntent(), this);
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent, not the one the activity was
		// created with.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		System.out.println("----------------------------" + resp.getType());
		// 5: pay-by-WeChat response
		if (resp.getType() == 5) {
			System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++" + resp.transaction);
			System.out.println("==================================================" + resp.openId);
			// Only 0 (toast and flags) and -1 (failure toast) are handled; any other code shows
			// nothing, but the activity still finishes.
			switch (resp.errCode) {
				case 0:

						//微信支付
						Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
					// LawyerTalkPayFragment is flagged on every success; the other three only when
					// their own marker field equals 1.
					LawyerTalkPayFragment.PAY_SIGN="success";
					if(1==LawyerToSeekPayFragment.CALL_WEIXIN){
						LawyerToSeekPayFragment.PAY_SIGN="success";
					}
					if(1==PayLawyerCaseFragment.CALL_WEIXIN){
						PayLawyerCaseFragment.PAY_SIGN="success";
					}
					if(1==UserRechargeFragment.MARK){
						UserRechargeFragment.PAY_SIGN="success";
					}
					break;
				case -1:
					Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
					break;
			}
			this.finish();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means leaving the screen closes it instead of keeping it in the back
		// stack.
		finish();
	}

}
