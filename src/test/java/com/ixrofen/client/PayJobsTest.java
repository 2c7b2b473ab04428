package com.ixrofen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerToSeekPayActivity;
import com.ixrofen.client.ui.OrderActivity;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.PayActions;
import com.ixrofen.server.StoredLawyer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Paying a lawyer's service from the pay screen, and the order list it lands in. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** signs in as the app does after a login: the server's URL_USER_LOGIN reply becomes the user info */
	static UserResult signIn(String phone, String password) {
		UserLoginParam param = new UserLoginParam();
		param.setPhone(phone);
		param.setPassword(password);
		param.setBaseInfo(StaticConstant.getBaseInfo(org.robolectric.RuntimeEnvironment.getApplication()));
		String reply = UtilHttp.postData(AppData.SERVER + "/api/URL_USER_LOGIN", param);
		UserResult result = (UserResult) UtilGsonTransform.fromJson(reply, UserResult.class);
		assertNotNull(reply, result.getUserInfo());
		StaticConstant.setUserInfoResult(result);
		return result;
	}

	/** a lawyer whose text consult costs money */
	private StoredLawyer paidLawyer() {
		return server.getStore().getLawyers().stream().filter(l -> l.getVo().getNote_fee() > 0).findFirst().get();
	}

	/** the pay screen as the lawyer page opens it for a paid text consult */
	private LawyerToSeekPayActivity openNotePay(StoredLawyer lawyer) {
		Bundle bundle = new Bundle();
		bundle.putDouble("price", lawyer.getVo().getNote_fee());
		bundle.putInt("type", 2);
		bundle.putInt("order_info", 1);
		bundle.putInt("selectedLawyerID", lawyer.getId());
		bundle.putString("descript", "图文咨询服务费");
		bundle.putString("lawyerRealName", lawyer.getVo().getReal_name());
		bundle.putString("userAvatar", lawyer.getVo().getAvatar());
		bundle.putInt("consult_id", lawyer.getVo().getConsult_id());
		bundle.putInt("lawyer_id", lawyer.getId());
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LawyerToSeekPayActivity.class);
		intent.putExtras(bundle);
		LawyerToSeekPayActivity activity = Robolectric.buildActivity(LawyerToSeekPayActivity.class, intent).setup().get();
		// the screen fills its pay ways half a second after it is built
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		return activity;
	}

	/** presses 支付 and types the pay password on the dialog's keys */
	static void payWithPassword(FragmentActivity activity, int submitId, String password) {
		activity.findViewById(submitId).performClick();
		AppTestSupport.idleFor(100);
		DialogFragment dialog = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment) {
				dialog = (DialogFragment) f;
			}
		}
		assertNotNull("the pay password dialog", dialog);
		View keys = dialog.getDialog().getWindow().getDecorView();
		int[] ids = { R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
				R.id.key_7, R.id.key_8, R.id.key_9 };
		for (char c : password.toCharArray()) {
			keys.findViewById(ids[c - '0']).performClick();
		}
	}

	@Test
	public void balancePayWithTheRightPasswordTakesThePriceAndShowsInMyOrders() {
		signIn("13800000001", "123456");
		StoredLawyer lawyer = paidLawyer();
		double before = server.getStore().getUser(1).getVo().getAibi();
		LawyerToSeekPayActivity pay = openNotePay(lawyer);
		payWithPassword(pay, R.id.lawyertalkpay_submit, "123456");
		AppTestSupport.waitUntil("the payment", () -> "支付成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals(before - lawyer.getVo().getNote_fee(), server.getStore().getUser(1).getVo().getAibi(), 0.001);
		List<PayActions.Order> orders = server.getModule(PayActions.class).getOrders();
		assertEquals(1, orders.size());
		assertTrue(orders.get(0).isPaid());

		Bundle bundle = new Bundle();
		bundle.putInt("userType", 1);
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderActivity.class);
		intent.putExtras(bundle);
		OrderActivity orderScreen = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
		View root = orderScreen.getWindow().getDecorView();
		AppTestSupport.waitUntil("my orders", () -> AppTestSupport.texts(root).toString().contains(orders.get(0).getOrderSn()));
		System.out.println("orders: " + AppTestSupport.texts(root));
	}
}
