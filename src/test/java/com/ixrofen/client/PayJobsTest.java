/*
 * Runs the app's pay screens under Robolectric against a fresh in-process backend per test, and
 * checks the balances, orders and messages in the server's store. Each test signs in itself; the
 * seeded user holds 500, so pay tests compare against 500 less the price. openNotePay builds the
 * pay screen with the extras the lawyer page sends, payNoteConsult pays it and returns the
 * server's order, and openOrders opens 我的订单 and waits for that order's number. The refund, remind
 * and confirm tests therefore all start from a paid text consult.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.enterPayPassword;
import static com.ixrofen.client.AppTestSupport.open;
import static com.ixrofen.client.AppTestSupport.signIn;
import static com.ixrofen.client.AppTestSupport.type;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.AccountDetailListActivity;
import com.ixrofen.client.ui.LawyerToSeekPayActivity;
import com.ixrofen.client.ui.OrderActivity;
import com.ixrofen.client.ui.OrderApplicationRefundActivity;
import com.ixrofen.client.ui.PayLawyerCaseActivity;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.PayActions;
import com.ixrofen.server.ServerStore;
import com.ixrofen.server.StoredLawyer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Paying a lawyer's service from the pay screen, and the order list it lands in. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	/**
	 * One server per test, so orders and balance changes never carry into the next test.
	 */
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		// Nothing signs in here, so each test calls signIn first.
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** a lawyer whose text consult costs money */
	static StoredLawyer paidLawyer(BackendServer server) {
		// Takes the first lawyer whose text consult fee is above zero, skipping zero and negative
		// fees; get() throws if the seed has no such lawyer.
		return server.getStore().getLawyers().stream().filter(l -> l.getVo().getNote_fee() > 0).findFirst().get();
	}

	/** the pay screen as the lawyer page opens it for a paid text consult */
	static LawyerToSeekPayActivity openNotePay(StoredLawyer lawyer) {
		// The extras mirror what the lawyer page puts in its intent: the price comes from the
		// lawyer's fee, and the order_info of 1 is what payNoteConsult later searches for.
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
		// the screen fills its pay ways half a second after it is built
		return open(LawyerToSeekPayActivity.class, new Intent().putExtras(bundle), 500).get();
	}

	/** pays a lawyer's text consult from the balance with the right pay password: the order it made */
	static PayActions.Order payNoteConsult(BackendServer server, StoredLawyer lawyer) {
		LawyerToSeekPayActivity pay = openNotePay(lawyer);
		pay.findViewById(R.id.lawyertalkpay_submit).performClick();
		enterPayPassword(pay, "123456");
		PayActions payActions = server.getModule(PayActions.class);
		// Polls the server's orders rather than a toast, and returns once an order with the
		// order_info that openNotePay sends exists.
		AppTestSupport.waitUntil("the payment", () -> payActions.getOrders().stream().anyMatch(o -> o.getOrderInfo() == 1));
		return payActions.getOrders().stream().filter(o -> o.getOrderInfo() == 1).findFirst().get();
	}

	/** 我的订单 as the mine tab opens it for a user */
	private OrderActivity openOrders(PayActions.Order order) {
		Bundle bundle = new Bundle();
		// userType 1 opens the list for a user.
		bundle.putInt("userType", 1);
		// the list asks for its data at a time after start
		OrderActivity activity = open(OrderActivity.class, new Intent().putExtras(bundle), 1000).get();
		View root = activity.getWindow().getDecorView();
		// Waiting for the order number makes sure its row, and the row buttons the tests click,
		// exist.
		AppTestSupport.waitUntil("my orders", () -> AppTestSupport.texts(root).contains("订单号：" + order.getOrderSn()));
		return activity;
	}

	@Test
	public void balancePayWithTheRightPasswordTakesThePriceAndShowsInMyOrders() {
		signIn("13800000001", "123456");
		StoredLawyer lawyer = paidLawyer(server);
		LawyerToSeekPayActivity pay = openNotePay(lawyer);
		// The price shows as Java prints the double fee, so a fee of 30 reads ¥ 30.0.
		assertTrue(AppTestSupport.texts(pay).contains("¥ " + lawyer.getVo().getNote_fee()));
		pay.findViewById(R.id.lawyertalkpay_submit).performClick();
		enterPayPassword(pay, "123456");
		waitForToast("支付成功");
		// The balance is 500 less the fee, within 0.001 for double rounding.
		assertEquals(500 - lawyer.getVo().getNote_fee(), server.getStore().getUser(1).getVo().getAibi(), 0.001);
		// the paid consult opens the chat with the lawyer
		assertEquals(AiFaChatActivity.class.getName(),
				shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

		// No order exists before payment, so the first one is this payment's.
		PayActions.Order order = server.getModule(PayActions.class).getOrders().get(0);
		assertTrue(order.isPaid());
		// The row shows the consult kind, its state, the lawyer's name and the price followed by
		// 元.
		List<String> texts = AppTestSupport.texts(openOrders(order));
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("图文咨询", "咨询中",
				lawyer.getVo().getReal_name(), lawyer.getVo().getNote_fee() + "元")));
	}

	@Test
	public void aLawyersFeeOfATypedAmountIsPaidFromTheBalance() {
		signIn("13800000001", "123456");
		StoredLawyer lawyer = paidLawyer(server);
		// as the lawyer page's 支付费用 opens it
		Bundle bundle = new Bundle();
		// The lawyer page's fee button sends order_info 9 and the lawyer's id as user_id; the
		// amount is typed on the screen.
		bundle.putInt("order_info", 9);
		bundle.putInt("user_id", lawyer.getId());
		PayLawyerCaseActivity pay = open(PayLawyerCaseActivity.class, new Intent().putExtras(bundle), 500).get();
		// A lone dot is no amount, so the screen asks for one before any password is shown.
		type(pay, R.id.price_edittext, ".");
		pay.findViewById(R.id.ensure_pay).performClick();
		waitForToast("请输入支付金额");
		type(pay, R.id.price_edittext, "200");
		pay.findViewById(R.id.ensure_pay).performClick();
		enterPayPassword(pay, "123456");
		waitForToast("支付成功");
		assertTrue(pay.isFinishing());
		// 500 less the typed 200 leaves 300.
		assertEquals(300, server.getStore().getUser(1).getVo().getAibi(), 0.001);
		PayActions.Order order = server.getModule(PayActions.class).getOrders().get(0);
		assertEquals(9, order.getOrderInfo());
		// The order is recorded against the lawyer passed as user_id.
		assertEquals(lawyer.getId(), order.getLawyerId());
	}

	@Test
	public void aWrongPayPasswordShowsTheServersPayPasswordErrorAndPaysNothing() {
		signIn("13800000001", "123456");
		LawyerToSeekPayActivity pay = openNotePay(paidLawyer(server));
		pay.findViewById(R.id.lawyertalkpay_submit).performClick();
		enterPayPassword(pay, "654321");
		// A wrong password gets the app's MyDialog instead of a toast, and the wait lasts until
		// one is showing.
		AppTestSupport.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof MyDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		List<String> texts = AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// The tries left count down from ServerStore.PAY_PASSWORD_TRIES, and the dialog also
		// offers the forgotten-password link.
		assertTrue(texts.toString(), texts.contains("支付密码错误，您还可以再试" + (ServerStore.PAY_PASSWORD_TRIES - 1) + "次"));
		assertTrue(texts.toString(), texts.contains("忘记密码"));
		// Nothing is taken and no order is recorded.
		assertEquals(500, server.getStore().getUser(1).getVo().getAibi(), 0.001);
		assertTrue(server.getModule(PayActions.class).getOrders().isEmpty());
	}

	@Test
	public void aSecondWrongPayPasswordForALawyersFeeShowsTheServersNewTriesLeft() {
		signIn("13800000001", "123456");
		PayLawyerCaseActivity pay = open(PayLawyerCaseActivity.class, new Intent().putExtra("order_info", 9)
				.putExtra("user_id", paidLawyer(server).getId()), 500).get();
		type(pay, R.id.price_edittext, "200");
		// Runs two rounds, expecting PAY_PASSWORD_TRIES − 1 and then − 2 tries left; with 5 tries
		// that is 4, then 3.
		for (int tries = ServerStore.PAY_PASSWORD_TRIES - 1; tries >= ServerStore.PAY_PASSWORD_TRIES - 2; tries--) {
			pay.findViewById(R.id.ensure_pay).performClick();
			enterPayPassword(pay, "654321");
			AppTestSupport.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof MyDialog
					&& ShadowDialog.getLatestDialog().isShowing());
			List<String> texts = AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
			assertTrue(texts.toString(), texts.contains("支付密码错误，您还可以再试" + tries + "次"));
			// Dismissed so the next round waits for a newly shown dialog; if the old one were
			// still showing, the wait would end at once.
			ShadowDialog.getLatestDialog().dismiss();
		}
		// Neither wrong try took money.
		assertEquals(500, server.getStore().getUser(1).getVo().getAibi(), 0.001);
	}

	@Test
	public void aPriceTheBalanceNoLongerCoversIsRefusedWithTheServersMessage() {
		signIn("13800000001", "123456");
		LawyerToSeekPayActivity pay = openNotePay(paidLawyer(server));
		// the screen may refresh the user's info when it shows: let that answer come first
		AppTestSupport.idleFor(500);
		// spent elsewhere while the pay screen was open: the app still holds the old balance
		server.getStore().getUser(1).getVo().setAibi(10);
		// The app still holds the old balance and offers the balance way, but the server checks
		// the 10 it now holds.
		pay.findViewById(R.id.lawyertalkpay_submit).performClick();
		enterPayPassword(pay, "123456");
		waitForToast("您的余额不足，请充值或选择其他支付方式");
		// The refused payment leaves the 10 and records no order.
		assertEquals(10, server.getStore().getUser(1).getVo().getAibi(), 0.001);
		assertTrue(server.getModule(PayActions.class).getOrders().isEmpty());
	}

	@Test
	public void aRefundFromMyOrdersRestoresTheBalanceAndShowsInTheAccountDetails() {
		signIn("13800000001", "123456");
		PayActions.Order order = payNoteConsult(server, paidLawyer(server));
		OrderActivity orders = openOrders(order);
		// The refund is asked for from the paid order's row, and its screen is built from the
		// intent the click started.
		orders.findViewById(R.id.order_item_application_refund).performClick();
		Intent next = shadowOf(orders).getNextStartedActivity();
		OrderApplicationRefundActivity refund = Robolectric.buildActivity(OrderApplicationRefundActivity.class, next)
				.setup().get();
		type(refund, R.id.refund_reason_edit, "律师一直没有回复");
		refund.findViewById(R.id.refund_reason_submit).performClick();
		// The server's toast carries the order's price, and the balance goes back to 500.
		waitForToast("退款成功，" + order.getPrice() + "元已退回您的账户");
		assertTrue(refund.isFinishing());
		assertEquals(500, server.getStore().getUser(1).getVo().getAibi(), 0.001);
		// The refund screen's result is handed to the order list as a return to it would hand it,
		// and the list then shows the row as 已申请退款.
		shadowOf(orders).receiveResult(next, Activity.RESULT_OK, shadowOf(refund).getResultIntent());
		View list = orders.getWindow().getDecorView();
		AppTestSupport.waitUntil("the order refunded", () -> AppTestSupport.texts(list).contains("已申请退款"));

		AccountDetailListActivity details = Robolectric.buildActivity(AccountDetailListActivity.class).setup().get();
		// The details list loads after a delay, so the main looper runs one second ahead before
		// polling.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		View root = details.getWindow().getDecorView();
		AppTestSupport.waitUntil("the refund in the account details",
				() -> AppTestSupport.texts(root).containsAll(Arrays.asList("图文咨询退款", "+" + order.getPrice() + "元")));
	}

	@Test
	public void theLawyerIsRemindedFromMyOrdersButNotTwiceInARow() {
		signIn("13800000001", "123456");
		PayActions.Order order = payNoteConsult(server, paidLawyer(server));
		OrderActivity orders = openOrders(order);
		// The first reminder sends the lawyer a message that names the order number.
		orders.findViewById(R.id.order_item_remind_lawyer).performClick();
		waitForToast("已提醒律师，请耐心等待");
		assertTrue(server.getStore().getMessages(order.getLawyerId(), 0).stream()
				.anyMatch(m -> m.getContent().contains(order.getOrderSn())));
		// 300 ms later a second press is refused as coming too soon after the first.
		AppTestSupport.idleFor(300);
		orders.findViewById(R.id.order_item_remind_lawyer).performClick();
		waitForToast("亲，律师可能正在忙，过会儿再来提醒吧！");
	}

	@Test
	public void confirmingAnOrderPaysTheLawyerAndEvaluatingItMarksItEvaluated() {
		signIn("13800000001", "123456");
		StoredLawyer lawyer = paidLawyer(server);
		// The lawyer's balance before the consult, so the confirm step can be checked as adding
		// the order's price to it.
		double lawyerBalance = server.getStore().getUser(lawyer.getId()).getVo().getAibi();
		PayActions.Order order = payNoteConsult(server, lawyer);
		OrderActivity orders = openOrders(order);
		View root = orders.getWindow().getDecorView();
		// Confirming finishes the order and pays the lawyer, and the row then offers 立即评价.
		orders.findViewById(R.id.order_item_consult_finish).performClick();
		waitForToast("确认成功");
		AppTestSupport.waitUntil("the order done", () -> AppTestSupport.texts(root).containsAll(Arrays.asList("已完成", "立即评价")));
		assertEquals(lawyerBalance + order.getPrice(), server.getStore().getUser(lawyer.getId()).getVo().getAibi(), 0.001);

		orders.findViewById(R.id.order_item_immediately_evaluation).performClick();
		Intent next = shadowOf(orders).getNextStartedActivity();
		OrderApplicationRefundActivity evaluate = Robolectric.buildActivity(OrderApplicationRefundActivity.class, next)
				.setup().get();
		// Submitted with the screen's defaults and no typed text.
		evaluate.findViewById(R.id.evaluate_reason_submit).performClick();
		AppTestSupport.waitUntil("the evaluation", evaluate::isFinishing);
		assertEquals(2, order.getStatus());
		// Passing the evaluation screen's result back lets the list redraw the row as 已评价.
		shadowOf(orders).receiveResult(next, Activity.RESULT_OK, shadowOf(evaluate).getResultIntent());
		AppTestSupport.waitUntil("the order evaluated", () -> AppTestSupport.texts(root).contains("已评价"));

		// evaluated again, it is refused: the server's message shows and the screen stays open
		OrderApplicationRefundActivity again = Robolectric.buildActivity(OrderApplicationRefundActivity.class, next)
				.setup().get();
		// A second screen built from the same intent sends the same source and source_id, so the
		// server's one-per-source check in LawyerActions.addEvaluate refuses it.
		again.findViewById(R.id.evaluate_reason_submit).performClick();
		waitForToast("您已经评价过了");
		// The refused screen stays open, unlike the first one, which finished.
		assertFalse(again.isFinishing());
	}
}
