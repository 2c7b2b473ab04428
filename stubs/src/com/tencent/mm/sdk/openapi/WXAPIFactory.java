/*
 * Stand-in for the WeChat SDK's WXAPIFactory and its IWXAPI. WeChat is not reached: sendReq of a
 * PayReq answers at once, the way WeChat does, by starting the app's <package>.wxapi.
 * WXPayEntryActivity with the answer in the Intent; handleIntent there hands it to onResp. The
 * answer is cancelled (errCode -2); only a test's own call to answerNextPay may set the next one
 * to another code, e.g. 0 (paid).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	/** 用户取消 */
	private static final int ERR_USER_CANCEL = -2;

	private static final String EXTRA_TYPE = "wxapi_resp_type";
	private static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
	private static final String EXTRA_ERR_STR = "wxapi_resp_errstr";
	private static final String EXTRA_TRANSACTION = "wxapi_resp_transaction";

	private static Integer nextPayErrCode;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApi(context, appId);
	}

	/** Test hook: the errCode that the answer to the next pay request carries, once. */
	public static synchronized void answerNextPay(int errCode) {
		nextPayErrCode = errCode;
	}

	private static synchronized int takePayErrCode() {
		int errCode = nextPayErrCode != null ? nextPayErrCode : ERR_USER_CANCEL;
		nextPayErrCode = null;
		return errCode;
	}

	private static class WXApi implements IWXAPI {

		private final Context context;
		private String appId;

		WXApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return appId != null;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			// Any request but a PayReq gets false here, unlike the WeChat SDK, which also hands
			// other kinds, such as a message to share, on to WeChat.
			if (!(req instanceof PayReq) || appId == null) {
				return false;
			}
			PayReq payReq = (PayReq) req;
			int errCode = takePayErrCode();
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName()
					+ ".wxapi.WXPayEntryActivity"));
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			intent.putExtra(EXTRA_TYPE, req.getType());
			intent.putExtra(EXTRA_ERR_CODE, errCode);
			intent.putExtra(EXTRA_ERR_STR, errCode == 0 ? null : "prepay " + payReq.prepayId + " not paid");
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			// Only an Intent built by this stub's sendReq is read; one sent by WeChat itself
			// carries none of these extras and gives false.
			if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
				return false;
			}
			BaseResp resp = new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0));
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
			resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
