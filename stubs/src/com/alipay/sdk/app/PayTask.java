/*
 * Stand-in for the Alipay SDK's PayTask. No Alipay service is reached: pay() answers that the
 * order was not paid (resultStatus 6001, cancelled by the user), with the order it was given as
 * result. Only a test's own call to answerNextPay may make the next pay() answer another status,
 * e.g. "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** 用户中途取消 */
	private static final String STATUS_CANCELLED = "6001";
	private static final String STATUS_PAID = "9000";

	private static String nextStatus;

	/** 支付页面打开在activity上；这里不打开 */
	public PayTask(Activity activity) {
	}

	/** Test hook: the resultStatus that the next pay() answers, once. */
	public static synchronized void answerNextPay(String resultStatus) {
		nextStatus = resultStatus;
	}

	private static synchronized String takeStatus() {
		String status = nextStatus != null ? nextStatus : STATUS_CANCELLED;
		nextStatus = null;
		return status;
	}

	/** 支付，返回 resultStatus={..};memo={..};result={..} */
	public String pay(String orderInfo) {
		// Returns at once without opening a payment page, unlike Alipay's pay(), which blocks
		// while the user pays.
		String status = takeStatus();
		String memo = STATUS_PAID.equals(status) ? "" : STATUS_CANCELLED.equals(status) ? "用户中途取消" : "支付未完成";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + (orderInfo == null ? "" : orderInfo) + "}";
	}
}
