/*
 * Drives the letter and application screens under Robolectric against an in-process backend that
 * each test starts and signs the seeded user into, then checks both the screens and the records
 * the server stores. Each next screen is built from the intent the previous one started, and each
 * getNextStartedActivity call removes that intent from the queue. The app loads over the network
 * after a screen is built, so texts are polled with waitUntil before they are asserted. Two
 * private helpers open the mine tab's legal-aid page and pick a city in the area dialog.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.enterPayPassword;
import static com.ixrofen.client.AppTestSupport.signIn;
import static com.ixrofen.client.AppTestSupport.toast;
import static com.ixrofen.client.AppTestSupport.type;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.other.PreservationParam;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawHelpActivity;
import com.ixrofen.client.ui.LawyerLetterActivity;
import com.ixrofen.client.ui.LawyerLetterBuySuccActivity;
import com.ixrofen.client.ui.LawyerLetterInfoActivity;
import com.ixrofen.client.ui.LawyerToSeekPayActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.MarriageAssetsActivity;
import com.ixrofen.client.ui.PreservationApplyAcitivy;
import com.ixrofen.client.ui.ShowH5Activity;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.LetterActions;
import com.ixrofen.server.PayActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The letters and applications jobs: a lawyer's letter bought through the pay flow, and the legal
 * aid, preservation and witness applications.
 */
@RunWith(RobolectricTestRunner.class)
public class LetterJobsTest {

	/**
	 * One server per test, so orders, applications and balances never carry over from one test to
	 * the next.
	 */
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
		// Every test in this class runs as this signed-in user, and its phone is what the stored
		// orders and applications are checked against.
		signIn("13800000001", "123456");
	}

	@After
	public void stopServer() {
		// Stopped after each test, since every test starts its own server.
		server.stop();
	}

	@Test
	public void theLetterPageShowsTheServersOfferAndOrderingItPaysByBalance() {
		LawyerLetterActivity letter = Robolectric.buildActivity(LawyerLetterActivity.class).setup().get();
		View root = letter.getWindow().getDecorView();
		// The offer text arrives from the server after the page is built, so the price line is
		// awaited before the other texts are asserted.
		AppTestSupport.waitUntil("the letter page", () -> AppTestSupport.texts(root).contains("99.00元/份"));
		assertTrue(AppTestSupport.texts(root).containsAll(List.of("¥199.00", "已售1286份")));
		// The banner pager holds one page for each focus picture the server stores under "letter".
		assertEquals(server.getStore().getFocusPictures("letter").size(),
				((ViewPager) letter.findViewById(R.id.viewpager)).getAdapter().getCount());

		letter.findViewById(R.id.buy_button).performClick();
		// Built from the intent the buy button started, so it carries whatever the letter page
		// passed on.
		LawyerLetterInfoActivity info = Robolectric.buildActivity(LawyerLetterInfoActivity.class,
				shadowOf(letter).getNextStartedActivity()).setup().get();
		type(info, R.id.name, "王小明");
		type(info, R.id.content, "对方拖欠货款八万元，请律师发函催告。");
		info.findViewById(R.id.submit).performClick();
		LawyerToSeekPayActivity pay = Robolectric.buildActivity(LawyerToSeekPayActivity.class,
				shadowOf(info).getNextStartedActivity()).setup().get();
		// The pay ways arrive after the screen is built, and the balance way must be listed before
		// submit is pressed.
		AppTestSupport.waitUntil("the pay ways", () -> AppTestSupport.texts(pay)
				.contains("余额支付"));
		assertTrue(AppTestSupport.texts(pay).contains("¥ 99.0"));
		pay.findViewById(R.id.lawyertalkpay_submit).performClick();
		enterPayPassword(pay, "123456");
		waitForToast("支付成功");
		assertEquals(LawyerLetterBuySuccActivity.class.getName(),
				shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

		// The server holds no orders before a payment, so the first order is this test's only one.
		PayActions.Order order = server.getModule(PayActions.class).getOrders().get(0);
		// The order_info and price must match what the info page passed to the pay screen; the
		// real name comes from the form and the phone from the signed-in user.
		assertEquals(6, order.getOrderInfo());
		assertTrue(order.isPaid());
		assertEquals(99.0, order.getPrice(), 0);
		assertEquals("王小明", order.getParam().getReal_name());
		assertEquals("13800000001", order.getParam().getPhone());
		// The seeded balance of 500 less the 99 paid leaves 401.
		assertEquals(401.0, server.getStore().getUser(1).getVo().getAibi(), 0);
		// the page counts it sold
		View again = Robolectric.buildActivity(LawyerLetterActivity.class).setup().get().getWindow().getDecorView();
		// A freshly built page reloads the sold count, which this purchase raised from 1286 to
		// 1287.
		AppTestSupport.waitUntil("the letter page", () -> AppTestSupport.texts(again).contains("已售1287份"));
	}

	/** the page 我的法律援助 that the mine tab opens, as text */
	private static String myLegalAid() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The mine fragment needs 300 ms of idling after the tab click before its legal-aid entry
		// can be clicked.
		main.findViewById(R.id.mainfragment_menu_mine).performClick();
		AppTestSupport.idleFor(300);
		main.findViewById(R.id.main_minefragment_mylawaid).performClick();
		// The entry starts an H5 page, and the helper returns the text of the URL its WebView last
		// loaded, read through ContentJobsTest.page.
		ShowH5Activity page = Robolectric.buildActivity(ShowH5Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		return ContentJobsTest.page(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void legalAidIsStoredAndAMissingFieldShowsTheAppsMessageAndListedAsMine() throws Exception {
		// The app settings live in a static that can still hold another test's result; clearing it
		// and fetching again makes the pages below read settings from this test's server.
		StaticConstant.appSetResult = null;
		StaticConstant.getInstance().getAppSet();
		AppTestSupport.waitUntil("the app settings", () -> StaticConstant.appSetResult != null);
		// Before any application the page shows its empty-state text.
		assertTrue(myLegalAid().contains("您还没有提交法律援助申请"));

		LawHelpActivity help = Robolectric.buildActivity(LawHelpActivity.class).setup().get();
		// The form is ready once it shows the signed-in phone.
		AppTestSupport.waitUntil("the form", () -> AppTestSupport.texts(help)
				.contains("13800000001"));
		type(help, R.id.lawhelp_name_edit, "李四");
		// The home area and the case area open the same area dialog, and pickCity takes its first
		// city each time, which is why the stored record shows 北京市 and 东城区 for both.
		help.findViewById(R.id.lawhelp_area).performClick();
		pickCity();
		help.findViewById(R.id.lawhelp_areaaction).performClick();
		pickCity();
		type(help, R.id.lawhelp_zhiye_edit, "工人");
		type(help, R.id.lawhelp_shouru_edit, "3000");
		type(help, R.id.lawhelp_content_edit, "工伤后单位拒不赔偿医疗费和误工费");
		// The reasons field is still empty, so the app stops with its own message and nothing
		// reaches the server.
		help.findViewById(R.id.lawhelp_submint).performClick();
		assertEquals("请输入您的请求和理由！", toast());
		assertTrue(server.getModule(LetterActions.class).getLegalAids().isEmpty());

		type(help, R.id.lawhelp_why_edit, "家庭困难，请求法律援助");
		help.findViewById(R.id.lawhelp_submint).performClick();
		// The screen finishing is the sign that the application went through.
		AppTestSupport.waitUntil("the application", () -> help.isFinishing());
		assertEquals("申请已提交，我们会尽快与您联系，请保持电话畅通", toast());
		AddLegalAidParam aid = server.getModule(LetterActions.class).getLegalAids().get(0);
		assertEquals("李四", aid.getReal_name());
		assertEquals("13800000001", aid.getPhone());
		// the rest of the form goes with them: both places, job, income, case, reasons and case type
		assertEquals(List.of("北京市", "东城区", "北京市", "东城区", "工人", "3000", "工伤后单位拒不赔偿医疗费和误工费",
				"家庭困难，请求法律援助"), List.of(aid.getProvince(), aid.getCity(), aid.getCase_province(),
				aid.getCase_city(), aid.getJob(), aid.getIncome(), aid.getContent(), aid.getReason()));
		// No case type was picked, so the stored one is the first entry of the app's default case
		// type list.
		assertEquals(UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class).getCaseTypeVOList()
				.get(0).getCase_type_id(), aid.getCase_type_id());
		// Reopening the page after submitting lists the new application by name and phone.
		String mine = myLegalAid();
		assertTrue(mine, mine.contains("李四 13800000001"));
	}

	@Test
	public void preservationIsStoredAndAMissingFieldShowsTheAppsMessage() {
		// Every field but the amount is filled, so the app names the amount as missing and stores
		// nothing.
		PreservationApplyAcitivy apply = Robolectric.buildActivity(PreservationApplyAcitivy.class).setup().get();
		type(apply, R.id.et_name, "李四");
		type(apply, R.id.et_phone, "13800000001");
		type(apply, R.id.et_info, "北京市朝阳区人民法院");
		apply.findViewById(R.id.submit).performClick();
		assertEquals("请输入标的金额", toast());
		assertTrue(server.getModule(LetterActions.class).getPreservations().isEmpty());

		type(apply, R.id.et_price, "200000");
		AppTestSupport.idleFor(100);
		apply.findViewById(R.id.submit).performClick();
		// Finishing shows the server took the application; the stored record keeps the amount as
		// the typed text.
		AppTestSupport.waitUntil("the application", () -> apply.isFinishing());
		PreservationParam stored = server.getModule(LetterActions.class).getPreservations().get(0);
		assertEquals("李四", stored.getReal_name());
		assertEquals("北京市朝阳区人民法院", stored.getCourt());
		assertEquals("200000", stored.getPrice());
	}

	@Test
	public void aWitnessIsOrderedAndPaidAndAMissingFieldShowsTheAppsMessage() {
		MarriageAssetsActivity witness = Robolectric.buildActivity(MarriageAssetsActivity.class).setup().get();
		// After 200 ms of idling the page is ready, and pressing the button with no description
		// gets the app's message.
		AppTestSupport.idleFor(200);
		witness.findViewById(R.id.marriagebtn).performClick();
		assertEquals("请输入简短法律事务描述!", toast());

		type(witness, R.id.assets_user_content_edit, "婚前购买的房产一套，需律师见证");
		// a province picked without a city, the area popup closed: the order keeps the place shown
		witness.findViewById(R.id.choose_area_container).performClick();
		// The area picker is a popup window, taken as the latest one the application showed; the
		// same view serves the second pick below.
		View area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ListView) area.findViewById(R.id.listView_province)).performItemClick(null, 4, 4); // 广东省
		// Closing with a province but no city leaves the earlier 北京市-东城区 both shown and sent.
		area.findViewById(R.id.temp_top).performClick();
		assertTrue(AppTestSupport.texts(witness).contains("地域: 北京市-东城区"));
		witness.findViewById(R.id.marriagebtn).performClick();
		// This call removes the intent it returns, so the pay screen below is built from the
		// second order's intent, not this one.
		Bundle kept = shadowOf(witness).getNextStartedActivity().getExtras();
		assertEquals("北京市-东城区", kept.getString("province") + "-" + kept.getString("city"));
		// a province and one of its cities are what the order carries
		witness.findViewById(R.id.choose_area_container).performClick();
		((ListView) area.findViewById(R.id.listView_province)).performItemClick(null, 4, 4);
		((ListView) area.findViewById(R.id.listView_shi)).performItemClick(null, 1, 1); // 深圳市
		// Picking a city updates the shown place at once.
		assertTrue(AppTestSupport.texts(witness).contains("地域: 广东省-深圳市"));
		witness.findViewById(R.id.marriagebtn).performClick();
		// the service costs 1000; the user has topped up the balance
		server.getStore().getUser(1).getVo().setAibi(1500);
		// Signed in again so the app's copy of the user carries the 1500 just set on the server.
		signIn("13800000001", "123456");
		LawyerToSeekPayActivity pay = Robolectric.buildActivity(LawyerToSeekPayActivity.class,
				shadowOf(witness).getNextStartedActivity()).setup().get();
		assertTrue(AppTestSupport.texts(pay).contains("¥ 1000.0"));
		AppTestSupport.waitUntil("the pay ways", () -> AppTestSupport.texts(pay)
				.contains("余额支付"));
		pay.findViewById(R.id.lawyertalkpay_submit).performClick();
		enterPayPassword(pay, "123456");
		waitForToast("支付成功");
		PayActions.Order order = server.getModule(PayActions.class).getOrders().get(0);
		// The order's description and place come from the witness page, with the 广东省-深圳市 picked
		// second.
		assertEquals(7, order.getOrderInfo());
		assertTrue(order.isPaid());
		ThirdPayParam asked = order.getParam();
		assertEquals("13800000001", asked.getPhone());
		assertEquals("婚前购买的房产一套，需律师见证", asked.getContent());
		assertEquals("广东省", asked.getProvince());
		assertEquals("深圳市", asked.getCity());
		// The 1500 set above less the 1000 service leaves 500.
		assertEquals(500.0, server.getStore().getUser(1).getVo().getAibi(), 0);
	}

	/** picks the first city of the first province in the app's area dialog (ChooseAreaDialog) */
	private static void pickCity() {
		// Idles 100 ms so the area dialog the click opened is showing, then clicks position 0 of
		// its city list.
		AppTestSupport.idleFor(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ListView) dialog.findViewById(R.id.listView_city)).performItemClick(null, 0, 0);
	}
}
