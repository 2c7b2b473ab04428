/*
 * Runs the balance screens under Robolectric against a backend server that is started before each
 * test and stopped after it, always signed in as the account the store knows as user 1. Each test
 * drives a screen through the AppTestSupport helpers, which type, click and wait for asynchronous
 * replies. It then checks the screen (toasts, texts, the next started activity) and the store (the
 * user's aibi balance or reward account). The assertions show that this user starts with 500 in
 * balance and 20 in rewards. Two helpers open the recharge and withdraw screens with the extras
 * their callers give them, and several tests reuse them.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.enterPayPassword;
import static com.ixrofen.client.AppTestSupport.open;
import static com.ixrofen.client.AppTestSupport.signIn;
import static com.ixrofen.client.AppTestSupport.type;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.AccountDetailActivity;
import com.ixrofen.client.ui.AccountDetailListActivity;
import com.ixrofen.client.ui.BlanceWithdrawActivity;
import com.ixrofen.client.ui.CashActivity;
import com.ixrofen.client.ui.GetCashLawyerDetailsActivity;
import com.ixrofen.client.ui.RewardDetailListActivity;
import com.ixrofen.client.ui.UserRechargeActivity;
import com.ixrofen.server.BackendServer;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.server.PayActions;
import com.ixrofen.server.ServerStore;
import com.ixrofen.server.StoredLawyer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The user's money: recharging, withdrawing, the withdraw log and the account details. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobsTest {

	/**
	 * Replaced in startServer before every test, so each test's store changes begin from the same
	 * seeded state.
	 */
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
		// Every test acts as this account; the store assertions read it back as user 1.
		signIn("13800000001", "123456");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Recharges an amount through Alipay from the recharge screen, as the mine tab and the balance
	 * screen open it: the Alipay stand-in answers that nothing was paid, and the user comes back.
	 */
	private UserRechargeActivity rechargeThroughAlipay(String amount) {
		Bundle bundle = new Bundle();
		// The first test asserts that the created order carries this same order_info value, so the
		// screen passes it through unchanged.
		bundle.putInt("order_info", 5);
		ActivityController<UserRechargeActivity> controller = open(UserRechargeActivity.class,
				new Intent().putExtras(bundle), 1000);
		UserRechargeActivity recharge = controller.get();
		type(recharge, R.id.recharge, amount);
		recharge.findViewById(R.id.recharge_button).performClick();
		// Tapping recharge goes straight to the Alipay path, which replies unpaid; the toast
		// proves the round trip happened before the screen is resumed below.
		waitForToast("支付失败");
		// WeChat is not offered for a recharge
		recharge.findViewById(R.id.weixin_linearlayout).performClick();
		waitForToast("微信支付暂未开通，请选择其他支付方式");
		// back from Alipay
		controller.pause().stop().restart().start();
		return recharge;
	}

	/** a withdrawal (余额 or 奖励) as the balance screen opens it, with the app settings the start loads */
	private BlanceWithdrawActivity openWithdraw(String type) {
		// appSetResult is a static field that outlives a test, so without clearing it a value left
		// by an earlier test would satisfy the wait at once.
		StaticConstant.appSetResult = null;
		StaticConstant.getInstance().getAppSet();
		AppTestSupport.waitUntil("the app settings", () -> StaticConstant.appSetResult != null);
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		return open(BlanceWithdrawActivity.class, new Intent().putExtras(bundle), 1000).get();
	}

	@Test
	public void aRechargeThroughAlipayOrWeChatIsNotPaidAndTheBalanceStays() {
		UserRechargeActivity recharge = rechargeThroughAlipay("100");
		// back from Alipay the recharge screen closes
		assertTrue(recharge.isFinishing());
		// Exactly one order must exist, so a recharge that fails and is then retried would show up
		// here as a second order.
		List<PayActions.Order> orders = server.getModule(PayActions.class).getOrders();
		assertEquals(1, orders.size());
		assertEquals(5, orders.get(0).getOrderInfo());
		assertEquals(100, orders.get(0).getPrice(), 0.001);
		assertFalse(orders.get(0).isPaid());
		// The unpaid order leaves the starting balance of 500 untouched.
		assertEquals(500, server.getStore().getUser(1).getVo().getAibi(), 0.001);
	}

	@Test
	public void aWithdrawalWithinTheBalanceTakesItAndShowsInTheWithdrawLog() {
		BlanceWithdrawActivity withdraw = openWithdraw("余额");
		// The available balance is shown with two decimals before anything is typed.
		assertTrue(AppTestSupport.texts(withdraw.getWindow().getDecorView()).contains("500.00"));
		type(withdraw, R.id.real_name, "王小明");
		type(withdraw, R.id.getcash_ali_account, "13800000001");
		type(withdraw, R.id.getcash_money, "100");
		withdraw.findViewById(R.id.submit).performClick();
		enterPayPassword(withdraw, "123456");
		AppTestSupport.waitUntil("the withdrawal", withdraw::isFinishing);
		// 500 − 100 = 400: the amount is taken as soon as the withdrawal is submitted, before any
		// review.
		assertEquals(400, server.getStore().getUser(1).getVo().getAibi(), 0.001);
		Intent next = shadowOf(withdraw).getNextStartedActivity();
		assertEquals(GetCashLawyerDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(100, next.getDoubleExtra("toAccountPrice", 0), 0.001);

		View log = open(CashActivity.class, new Intent(), 1000).get().getWindow().getDecorView();
		// The log shows the amount with one decimal, the payout account and the pending status
		// 审核中.
		AppTestSupport.waitUntil("the withdraw log", () -> AppTestSupport.texts(log)
				.containsAll(Arrays.asList("100.0元", "13800000001", "审核中")));
	}

	@Test
	public void aWithdrawalOverTheBalanceIsRefused() {
		BlanceWithdrawActivity withdraw = openWithdraw("余额");
		type(withdraw, R.id.real_name, "王小明");
		type(withdraw, R.id.getcash_ali_account, "13800000001");
		type(withdraw, R.id.getcash_money, "600");
		withdraw.findViewById(R.id.submit).performClick();
		// The check against the balance (600 > 500) runs before the pay password sheet, and the
		// toast names the available amount.
		waitForToast("您当前可提现金额500.0");
		// The idle gives a late navigation time to appear before the assertion that none was
		// started.
		AppTestSupport.idleFor(300);
		assertNull(shadowOf(withdraw).getNextStartedActivity());
		assertEquals(500, server.getStore().getUser(1).getVo().getAibi(), 0.001);
	}

	@Test
	public void anAmountThatIsNotANumberAsksForOne() {
		UserRechargeActivity recharge = open(UserRechargeActivity.class, new Intent(), 1000).get();
		// A lone "." does not parse as an amount, so it gets the same prompt as an empty field.
		type(recharge, R.id.recharge, ".");
		recharge.findViewById(R.id.recharge_button).performClick();
		waitForToast("请输入充值金额");
		for (String kind : Arrays.asList("余额", "奖励")) {
			BlanceWithdrawActivity withdraw = openWithdraw(kind);
			type(withdraw, R.id.real_name, "王小明");
			type(withdraw, R.id.getcash_ali_account, "13800000001");
			type(withdraw, R.id.getcash_money, ".");
			// Clears the toasts from the recharge and from the earlier loop pass, so the wait
			// needs the one raised by this click.
			ShadowToast.reset();
			withdraw.findViewById(R.id.submit).performClick();
			waitForToast("请输入提现金额");
		}
	}

	@Test
	public void aWithdrawalResubmittedWithAnotherAmountTakesTheNewAmount() {
		BlanceWithdrawActivity withdraw = openWithdraw("余额");
		type(withdraw, R.id.real_name, "王小明");
		type(withdraw, R.id.getcash_ali_account, "13800000001");
		type(withdraw, R.id.getcash_money, "100");
		withdraw.findViewById(R.id.submit).performClick();
		AppTestSupport.idleFor(200);
		// the user closes the pay password sheet and asks for 200 instead
		ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
		type(withdraw, R.id.getcash_money, "200");
		withdraw.findViewById(R.id.submit).performClick();
		enterPayPassword(withdraw, "123456");
		AppTestSupport.waitUntil("the withdrawal", withdraw::isFinishing);
		// 500 − 200 = 300: only the resubmitted amount was taken and the first 100 never reached
		// the server.
		assertEquals(300, server.getStore().getUser(1).getVo().getAibi(), 0.001);
	}

	@Test
	public void aRewardWithdrawalRefusesAWrongPayPasswordWithTheServersMessageAndTakesTheRightOne() {
		BlanceWithdrawActivity withdraw = openWithdraw("奖励");
		// For a reward withdrawal the screen shows the reward title and the reward account of 20
		// instead of the balance.
		assertTrue(AppTestSupport.texts(withdraw.getWindow().getDecorView()).containsAll(Arrays.asList("我的奖励", "20.00")));
		type(withdraw, R.id.real_name, "王小明");
		type(withdraw, R.id.getcash_ali_account, "13800000001");
		type(withdraw, R.id.getcash_money, "15");
		withdraw.findViewById(R.id.submit).performClick();
		enterPayPassword(withdraw, "111111");
		AppTestSupport.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof MyDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		List<String> error = AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// After one wrong password the server's message counts the remaining tries as
		// PAY_PASSWORD_TRIES − 1, and the app shows that text unchanged.
		assertTrue(error.toString(), error.contains("支付密码错误，您还可以再试" + (ServerStore.PAY_PASSWORD_TRIES - 1) + "次"));
		// A refused password leaves the reward account at 20.
		assertEquals(20, server.getStore().getUser(1).getVo().getReward_account(), 0.001);

		// The error dialog has to be dismissed before the submit can be tapped again on the same
		// screen with the same fields.
		ShadowDialog.getLatestDialog().dismiss();
		withdraw.findViewById(R.id.submit).performClick();
		enterPayPassword(withdraw, "123456");
		AppTestSupport.waitUntil("the withdrawal", withdraw::isFinishing);
		// 20 − 15 = 5 comes off the reward account while the balance stays at 500, so the two
		// accounts are kept apart.
		assertEquals(5, server.getStore().getUser(1).getVo().getReward_account(), 0.001);
		assertEquals(500, server.getStore().getUser(1).getVo().getAibi(), 0.001);

		// the reward account's details, as the reward screen's 明细 opens them
		View rewards = open(RewardDetailListActivity.class, new Intent(), 1000).get().getWindow().getDecorView();
		AppTestSupport.waitUntil("the reward details", () -> AppTestSupport.texts(rewards).contains("-15.0元"));
	}

	@Test
	public void theAccountDetailsListTheMovesAndOneOpensWithWhatItWas() {
		// a recharge that the pay service then reports paid (only this test's own call does)
		rechargeThroughAlipay("100");
		PayActions payActions = server.getModule(PayActions.class);
		// notifyPaid marks the order paid by its order number; from here the balance is 500 + 100
		// = 600.
		assertTrue(payActions.notifyPaid(payActions.getOrders().get(0).getOrderSn()));
		// and a lawyer's text consult paid from the balance
		StoredLawyer lawyer = PayJobsTest.paidLawyer(server);
		PayJobsTest.payNoteConsult(server, lawyer);
		String fee = lawyer.getVo().getNote_fee() + "元";
		// The consult fee comes off the 600, which shows that the recharge was credited.
		assertEquals(600 - lawyer.getVo().getNote_fee(), server.getStore().getUser(1).getVo().getAibi(), 0.001);

		AccountDetailListActivity list = open(AccountDetailListActivity.class, new Intent(), 1000).get();
		View root = list.getWindow().getDecorView();
		AppTestSupport.waitUntil("the account details", () -> AppTestSupport.texts(root)
				.containsAll(Arrays.asList("充值", "+100.0元", "图文咨询", "-" + fee)));
		// newest first
		List<String> texts = AppTestSupport.texts(root);
		// A smaller index means the text was collected earlier, that is, higher in the list, so
		// the newer payment row is above the recharge.
		assertTrue(texts.toString(), texts.indexOf("-" + fee) < texts.indexOf("+100.0元"));

		ListView rows = (ListView) list.findViewById(R.id.base_listview);
		View paymentRow = null;
		// Scans only the rows the ListView has attached and keeps the last one that shows the
		// payment amount; if none matches, the click below fails on null.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (AppTestSupport.texts(rows.getChildAt(i)).contains("-" + fee)) {
				paymentRow = rows.getChildAt(i);
			}
		}
		paymentRow.performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(AccountDetailActivity.class.getName(), next.getComponent().getClassName());
		// Opens the detail with the intent the list started, so it reads the row's own extras.
		View detail = open(AccountDetailActivity.class, next, 1000).get().getWindow().getDecorView();
		AppTestSupport.waitUntil("the detail", () -> AppTestSupport.texts(detail)
				.containsAll(Arrays.asList("-" + fee, "图文咨询", lawyer.getVo().getReal_name() + "律师")));
	}
}
