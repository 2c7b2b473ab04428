/*
 * Drives the bid screens under Robolectric against a backend server that is started fresh for each
 * test. Tests switch the app between an ordinary user, signed in by password, and lawyer accounts,
 * signed in by SMS, and check both the screens and the bids and offers held by BidActions. postAs
 * sends a request directly to the server under another user id, so a test can change server state
 * partway through a flow as if someone acted on another phone. openOwnBid, bidRow and pick find
 * list rows by the BidVO tagged on their views and drive the app's two-list picker dialog. The
 * tests also rely on seeded bids 1 and 2 and an existing offer on bid 1.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.enterPayPassword;
import static com.ixrofen.client.AppTestSupport.find;
import static com.ixrofen.client.AppTestSupport.signIn;
import static com.ixrofen.client.AppTestSupport.signInBySms;
import static com.ixrofen.client.AppTestSupport.toast;
import static com.ixrofen.client.AppTestSupport.type;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseInfo;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.AddDescribeActivity;
import com.ixrofen.client.ui.BidLawyerActivity;
import com.ixrofen.client.ui.BidLawyerPublishActivity;
import com.ixrofen.client.ui.BidUserActivity;
import com.ixrofen.client.ui.BidUserPublishActivity;
import com.ixrofen.client.ui.BidUserPublishActivity2;
import com.ixrofen.client.ui.LawyerBidsActivity;
import com.ixrofen.client.ui.PushBidActivity;
import com.ixrofen.client.ui.UserBidsActivity;
import com.ixrofen.client.utils.UtilHttp;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.BidActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The bid (委托) jobs: a user posts a bid paying its deposit, a lawyer offers on one and the user
 * chooses the offer paying the rest of the fee, the user adds to a bid's description, and offers
 * that the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class BidJobsTest {

	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** a request of another signed-in user (what that user does meanwhile on their own phone) */
	static String postAs(BackendServer server, int userId, String action, BaseParam param) {
		// Only the user id is set in BaseInfo, and the app's own signed-in user is left as it was.
		BaseInfo info = new BaseInfo();
		info.setUser_id(userId);
		param.setBaseInfo(info);
		// The action name is resolved to a URL by StaticConstant.getUrl, and the raw response
		// string is returned; the callers here ignore it and read the server's modules instead.
		return UtilHttp.postData(StaticConstant.getUrl(action), param);
	}

	@Test
	public void aUserPostsABidPayingItsDepositByBalance() {
		signIn("13800000001", "123456");
		// as on a first start, the bid settings are not loaded yet
		StaticConstant.bidInitSetResult = null;
		BidUserPublishActivity2 intro = Robolectric.buildActivity(BidUserPublishActivity2.class).setup().get();
		intro.findViewById(R.id.pub_bid).performClick();
		PushBidActivity push = Robolectric.buildActivity(PushBidActivity.class,
				shadowOf(intro).getNextStartedActivity()).setup().get();
		// The need list is inflated asynchronously, so the test waits for the view before touching
		// it.
		AppTestSupport.waitUntil("the needs", () -> push.findViewById(R.id.expand_list) != null);
		// step 1: the need (普通代理 - 案件尚未生成); the first "next" fetches the bid settings
		ExpandableListView types = (ExpandableListView) push.findViewById(R.id.expand_list);
		types.expandGroup(0);
		AppTestSupport.texts(push);
		// getChildAt counts only the rows that are attached, so the flat position of group 0,
		// child 0 is shifted by the first visible position to find the child view to click.
		int flat = types.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		types.performItemClick(types.getChildAt(flat - types.getFirstVisiblePosition()), flat, flat);
		push.findViewById(R.id.foot_next).performClick();
		// The first tap on next only asks for confirmation with a toast; the second tap moves on
		// to step 2.
		waitForToast("请确认选择");
		push.findViewById(R.id.foot_next).performClick();
		AppTestSupport.idleFor(300);
		// step 2: description, case type, place, quoted fees and a deposit of 200
		type(push, R.id.bid_user_publish_content_edit,
				"公司拖欠三个月工资共两万元，想请律师帮忙分析并代理劳动仲裁。");
		push.findViewById(R.id.ineedlawyer_case_type).performClick();
		// Selects the second left row and the first right row; pick waits for the picker dialog
		// before clicking and waits again after.
		pick(push, 1, 0);
		push.findViewById(R.id.area_linear).performClick();
		pick(push, 1, 0);
		type(push, R.id.bid_price_low, "1000");
		type(push, R.id.bid_price_hight, "3000");
		push.findViewById(R.id.bid_price_50).performClick();
		push.findViewById(R.id.bid_button_next).performClick();
		AppTestSupport.idleFor(1000);
		// step 3: the deposit, paid from the balance
		assertTrue(AppTestSupport.texts(push).contains("200.0"));
		push.findViewById(R.id.lawyertalkpay_submit).performClick();
		enterPayPassword(push, "123456");
		AppTestSupport.waitUntil("the bid published", () -> push.isFinishing());
		assertEquals("支付成功", toast());

		BidVO bid = server.getModule(BidActions.class).getBids().stream().filter(b -> b.getUser_id() == 1)
				.findFirst().get();
		assertEquals(6, bid.getBid_type_id());
		assertEquals("公司拖欠三个月工资共两万元，想请律师帮忙分析并代理劳动仲裁。", bid.getContent());
		assertEquals(1, bid.getFlow_status());
		assertEquals(200.0, bid.getDeposit(), 0);
		assertEquals(3000.0, bid.getHigh_price(), 0);
		// The deposit is paid from the balance: 500 − 200 = 300.
		assertEquals(300.0, server.getStore().getUser(1).getVo().getAibi(), 0);

		// it shows among my bids and in the bid square
		View mine = Robolectric.buildActivity(UserBidsActivity.class).setup().get().getWindow().getDecorView();
		AppTestSupport.waitUntil("my bids", () -> AppTestSupport.texts(mine).contains("200.0元"));
		assertTrue(AppTestSupport.texts(mine).contains(bid.getProvince() + "-" + bid.getCity()));
		View square = Robolectric.buildActivity(BidUserActivity.class).setup().get().getWindow().getDecorView();
		AppTestSupport.waitUntil("the bid square", () -> AppTestSupport.texts(square).contains("200.0元")
				&& AppTestSupport.texts(square).contains("500.0元"));
	}

	@Test
	public void aBidFixedAfterAToastIsCheckedAgainOnTheNextTap() {
		Activity publish = Robolectric.buildActivity(BidUserPublishActivity.class).setup().get();
		publish.findViewById(R.id.bid_user_publish_summit).performClick();
		waitForToast("请输入问题标题!");
		type(publish, R.id.bid_user_publish_title_edit, "公司拖欠三个月工资怎么办");
		publish.findViewById(R.id.bid_user_publish_summit).performClick();
		waitForToast("请输入问题描述!");
	}

	@Test
	public void aLawyerOffersAndTheUserChoosesTheOfferPayingTheRestOfTheFee() {
		// user 1's bid, published by its deposit (as the push-bid pay screen sends it): 500 quoted, 200 paid
		ThirdPayParam deposit = new ThirdPayParam();
		deposit.setOrder_info(10);
		deposit.setPayment_type(5);
		deposit.setPay_password("123456");
		deposit.setPrice(200);
		deposit.setBid_type_id(6);
		deposit.setCase_type_id(201);
		deposit.setContent("公司拖欠三个月工资共两万元，想请律师帮忙分析并代理劳动仲裁。");
		deposit.setProvince("北京市");
		deposit.setCity("东城区");
		// With the low and high prices both at 500, choosing an offer later costs 500 − 200 = 300
		// more.
		deposit.setLow_price(500);
		deposit.setHigh_price(500);
		postAs(server, 1, "URL_BALANCE_PAY", deposit);
		// The bid id is not read from the postAs reply; it is found among the stored bids by user
		// 1's id.
		int bidId = server.getModule(BidActions.class).getBids().stream().filter(b -> b.getUser_id() == 1)
				.findFirst().get().getBid_id();

		// From here the app acts as a lawyer; the bid was created under user 1 without the app
		// ever signing in as that user.
		signInBySms(server, "13900000001");
		BidLawyerActivity list = Robolectric.buildActivity(BidLawyerActivity.class).setup().get();
		View listRoot = list.getWindow().getDecorView();
		// The row's image view carries the bid as a tag, and clicking it starts the offer screen
		// for that bid.
		AppTestSupport.waitUntil("the open bids", () -> bidRow(listRoot, R.id.bid_lawyer_item_bidimage, bidId) != null);
		bidRow(listRoot, R.id.bid_lawyer_item_bidimage, bidId).performClick();
		BidLawyerPublishActivity offer = Robolectric.buildActivity(BidLawyerPublishActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		String scheme = "先申请劳动仲裁，三个工作日内整理考勤和工资流水证据。";
		type(offer, R.id.bidinfo_lawyer_publish_content_edit, scheme);
		offer.findViewById(R.id.bidinfo_lawyer_publish_submit).performClick();
		waitForToast("投标成功");
		// This is the bid's first offer, so the scheme typed on screen is stored as offer 0.
		assertEquals(scheme, server.getModule(BidActions.class).getOffers(bidId).get(0).getScheme());
		// the lawyer's own offers list it, naming its case type
		View offers = Robolectric.buildActivity(LawyerBidsActivity.class).setup().get().getWindow().getDecorView();
		AppTestSupport.waitUntil("my offers", () -> bidRow(offers, View.NO_ID, bidId) != null);
		// The offers list shows the case type by the name the store gives id 201, the case type
		// set on the deposit.
		assertTrue(AppTestSupport.shows(bidRow(offers, View.NO_ID, bidId), server.getStore().getCaseTypeName(201)));

		signIn("13800000001", "123456");
		View square = Robolectric.buildActivity(BidUserActivity.class).setup().get().getWindow().getDecorView();
		// The square counts one offer on the bid once it has reloaded as the user.
		AppTestSupport.waitUntil("the bid listed with its offer", () -> AppTestSupport.texts(square).contains("1人竞标"));
		PushBidActivity bid = openOwnBid(bidId);
		View bidRoot = bid.getWindow().getDecorView();
		AppTestSupport.waitUntil("the offer on the bid", () -> AppTestSupport.texts(bidRoot)
				.containsAll(List.of("张明华律师", scheme, "竞标价格：¥500.0")));
		// choosing it pays what the offer costs beyond the deposit
		find(bidRoot, v -> v.getId() == R.id.agree_bid && v.isShown()).performClick();
		// The amount left to pay is 500 − 200 = 300, and the pay sheet offers the balance as the
		// payment.
		AppTestSupport.waitUntil("the fee to pay", () -> AppTestSupport.texts(bidRoot)
				.containsAll(List.of("¥ 300.0", "余额支付")));
		// Confirms the dialog that choosing an offer raises before the pay button is tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		bid.findViewById(R.id.lawyertalkpay_submit).performClick();
		enterPayPassword(bid, "123456");
		// the chosen lawyer's row now asks the user to confirm the work done
		AppTestSupport.waitUntil("the offer chosen", () -> find(bidRoot, v -> v.getId() == R.id.agree_bid
				&& v.isShown() && "委托完成".equals(((TextView) v).getText().toString())) != null);
		BidVO chosen = server.getModule(BidActions.class).getBid(bidId);
		assertEquals(1, chosen.getStatus());
		assertEquals(4, chosen.getFlow_status());
		assertEquals(1, server.getModule(BidActions.class).getOffers(bidId).get(0).getStatus());
		// The 300 left in the balance after the deposit is spent on the rest of the fee, leaving
		// 0.
		assertEquals(0.0, server.getStore().getUser(1).getVo().getAibi(), 0);
	}

	@Test
	public void theUserAddsToABidsDescription() {
		signIn("13800000002", "123456");
		// Bid 2 is seeded for this account, so it shows under 我的委托 once signed in.
		PushBidActivity bid = openOwnBid(2);
		View bidRoot = bid.getWindow().getDecorView();
		String more = "；另需调取该公司近三年的年度报告。";
		// 补充描述 shows while no lawyer has offered
		AppTestSupport.waitUntil("the bid", () -> AppTestSupport.texts(bidRoot).contains("补充描述"));
		// Only the bid_add_desc view that has a click listener opens the add-description screen.
		find(bidRoot, v -> v.getId() == R.id.bid_add_desc && v.hasOnClickListeners()).performClick();
		Intent add = shadowOf(bid).getNextStartedActivity();
		AddDescribeActivity describe = Robolectric.buildActivity(AddDescribeActivity.class, add).setup().get();
		EditText text = (EditText) describe.findViewById(R.id.add_desc_edit);
		// The new text is appended to the description the screen was opened with, so the saved
		// content keeps the old text.
		String content = text.getText() + more;
		text.setText(content);
		describe.findViewById(R.id.addbtn).performClick();
		AppTestSupport.waitUntil("the description saved", () -> describe.isFinishing());
		assertEquals(content, server.getModule(BidActions.class).getBid(2).getContent());
		// Robolectric does not pass results between activities built separately, so the describe
		// screen's result intent is handed back to the bid screen by hand.
		shadowOf(bid).receiveResult(add, Activity.RESULT_OK, shadowOf(describe).getResultIntent());
		AppTestSupport.waitUntil("the description shown", () -> AppTestSupport.texts(bidRoot).contains(content));
	}

	@Test
	public void refusedOffersShowTheServersMessage() {
		// a user (not a lawyer) offering
		signIn("13800000001", "123456");
		BidLawyerActivity list = Robolectric.buildActivity(BidLawyerActivity.class).setup().get();
		View listRoot = list.getWindow().getDecorView();
		AppTestSupport.waitUntil("the open bids", () -> AppTestSupport.texts(listRoot).contains("编号：1"));
		bidRow(listRoot, R.id.bid_lawyer_item_bidimage, 1).performClick();
		BidLawyerPublishActivity offer = Robolectric.buildActivity(BidLawyerPublishActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		EditText scheme = (EditText) offer.findViewById(R.id.bidinfo_lawyer_publish_content_edit);
		scheme.setText("可以代理。");
		offer.findViewById(R.id.bidinfo_lawyer_publish_submit).performClick();
		waitForToast("只有认证律师才能投标");
		// A refused offer leaves the typed scheme in place.
		assertEquals("可以代理。", scheme.getText().toString());

		// a lawyer offering on a bid whose user chose another offer meanwhile
		signInBySms(server, "13900000002");
		list = Robolectric.buildActivity(BidLawyerActivity.class).setup().get();
		View lawyerRoot = list.getWindow().getDecorView();
		AppTestSupport.waitUntil("the open bids", () -> AppTestSupport.texts(lawyerRoot).contains("编号：1"));
		bidRow(lawyerRoot, R.id.bid_lawyer_item_bidimage, 1).performClick();
		offer = Robolectric.buildActivity(BidLawyerPublishActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// While the lawyer's offer screen is open, the bid's owner (user 2) chooses offer 1 on bid
		// 1 directly, so the lawyer's submit arrives after bidding has closed.
		UpdateCompetitiveBidParam choice = new UpdateCompetitiveBidParam();
		choice.setBid_id(1);
		choice.setCompetitive_bid_id(1);
		postAs(server, 2, "URL_UPDATE_COMPETITIVE_BID", choice);
		type(offer, R.id.bidinfo_lawyer_publish_content_edit, "可以代理。");
		offer.findViewById(R.id.bidinfo_lawyer_publish_submit).performClick();
		waitForToast("该委托已结束投标");
		// Bid 1 still has the two offers it had, so neither refused offer was stored.
		assertEquals(2, server.getModule(BidActions.class).getOffers(1).size());
	}

	/** opens one of the signed-in user's bids from 我的委托, as the list opens it */
	private static PushBidActivity openOwnBid(int bidId) {
		UserBidsActivity mine = Robolectric.buildActivity(UserBidsActivity.class).setup().get();
		View root = mine.getWindow().getDecorView();
		// My bids load asynchronously, so the test waits for the row holding the bid before
		// clicking it.
		AppTestSupport.waitUntil("my bids", () -> bidRow(root, View.NO_ID, bidId) != null);
		bidRow(root, View.NO_ID, bidId).performClick();
		return Robolectric.buildActivity(PushBidActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
	}

	/** the view of a bid list's row (or the row's view with that id) that holds the bid */
	private static View bidRow(View root, int id, int bidId) {
		// View.NO_ID matches a view of any id; otherwise only a view with the given id counts, and
		// either way its tag_second tag must be a BidVO with this bid id.
		return find(root, v -> (id == View.NO_ID || v.getId() == id)
				&& v.getTag(R.id.tag_second) instanceof BidVO
				&& ((BidVO) v.getTag(R.id.tag_second)).getBid_id() == bidId);
	}

	/** picks a row on the left and one on the right of the app's two-list picker (SelectTypeDialog) */
	private static void pick(Activity activity, int left, int right) {
		AppTestSupport.idleFor(200);
		// The picker is looked up as a DialogFragment on the activity's fragment manager, so it
		// must already be showing after the idle above.
		DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
		ListView lefts = (ListView) picker.getDialog().findViewById(R.id.listView_province);
		// Rows are clicked by position with no view, and the position is also passed as the row
		// id.
		lefts.performItemClick(null, left, left);
		ListView rights = (ListView) picker.getDialog().findViewById(R.id.listView_city);
		rights.performItemClick(null, right, right);
		AppTestSupport.idleFor(200);
	}
}
