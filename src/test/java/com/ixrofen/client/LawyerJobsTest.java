package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.open;
import static com.ixrofen.client.AppTestSupport.row;
import static com.ixrofen.client.AppTestSupport.signInOnLoginScreen;
import static com.ixrofen.client.AppTestSupport.texts;
import static com.ixrofen.client.AppTestSupport.type;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.INeedLawyerActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.LawyerInfoEvaluateListActivity;
import com.ixrofen.client.ui.LawyerTOPActivity;
import com.ixrofen.client.ui.LawyerToSeekMeActivity;
import com.ixrofen.client.ui.LawyerToSeekMeActivity2;
import com.ixrofen.client.ui.LawyerToSeekPayActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.NearybyLawyerActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.ui.SearchLawyerActivity;
import com.ixrofen.client.ui.UserFavoriteActivity;
import com.ixrofen.client.view.BaseListView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Finding lawyers: the search with its filters and pages, lawyers to come to me, rankings, nearby,
 * a lawyer's page with the evaluations, favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class LawyerJobsTest {

	/**
	 * Set before each test; tests read its store to compute expected results and to inspect
	 * orders, messages and follower counts.
	 */
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		// Besides binding a free port, this clears the app's cached URLs and signed-in user, so
		// every test starts signed out against its own newly started server.
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() {
		// Tests that fake a location set this property; clearing it stops a later test from being
		// located where an earlier one was.
		System.clearProperty("aifa.location");
		// These statics hold the located province and city across screens; nulling them keeps one
		// test's located city from preselecting another test's area.
		AiFaApplication.province = AiFaApplication.city = MainActivity.city = null;
		server.stop();
	}

	/** picks the row with the text in one list of the filter popup that is open */
	static void pick(int listId, String text) {
		// Only the latest popup is searched, so a pick must follow the click that opened it; the
		// province pick and the city pick of one filter both go to that same popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are asked of the adapter with no view to reuse, so entries that are off screen
			// are found as well; texts lays each one out at 480x800 before reading it.
			View item = list.getAdapter().getView(i, null, list);
			if (AppTestSupport.texts(item).contains(text)) {
				// Both the position and the id are passed as i, so a handler that reads the id
				// sees the position.
				list.performItemClick(item, i, i);
				return;
			}
		}
		// Failing here keeps a renamed or missing entry from silently leaving the filter
		// unchanged.
		throw new AssertionError("no " + text + " to pick");
	}

	/** the lawyers a list holds (header and footers of the pull list left out) */
	static List<Integer> lawyerIds(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<Integer> ids = new ArrayList<Integer>();
		// The null check gives an empty list for a list that has no adapter yet, and items that
		// are not LawyerVO are skipped, so a page of 20 lawyers gives 20 ids.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof LawyerVO) {
				ids.add(((LawyerVO) adapter.getItem(i)).getUser_id());
			}
		}
		return ids;
	}

	/**
	 * The seed's twelve lawyers fill less than one of the app's pages (20): this test's server gets
	 * more divorce lawyers (case type 101) in Chongqing.
	 */
	private void addDivorceLawyers(int count) throws Exception {
		// The store's private lawyers map is reached by reflection and filled directly; renaming
		// that field or changing StoredLawyer's constructor signature breaks this only at run
		// time.
		Field field = ServerStore.class.getDeclaredField("lawyers");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<Integer, StoredLawyer> lawyers = (Map<Integer, StoredLawyer>) field.get(server.getStore());
		Constructor<StoredLawyer> lawyer = StoredLawyer.class.getDeclaredConstructor(LawyerVO.class,
				List.class, double.class, double.class, String.class);
		lawyer.setAccessible(true);
		for (int i = 1; i <= count; i++) {
			LawyerVO vo = new LawyerVO();
			// Ids start at 2001, which lets later assertions pick these lawyers out by id > 2000;
			// with count 21 they run up to 2021.
			vo.setUser_id(2000 + i);
			vo.setReal_name("渝" + i);
			vo.setProvince("重庆");
			vo.setCity("重庆");
			vo.setPractice_date_str("5");
			// Each lawyer gets only case type 101 and the same coordinates, and the last
			// constructor argument is left null.
			lawyers.put(vo.getUser_id(), lawyer.newInstance(vo, Arrays.asList(101), 29.56, 106.55, null));
		}
	}

	/** scrolls a list to its end, as a user's finger does */
	static void scrollToTheEnd(ListView list) {
		// At most ten scrolls of one list height each; the loop stops early once the last row is
		// visible.
		for (int i = 0; i < 10 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			// Laying out the window before each scroll gives the list a real height and updates
			// which rows count as visible.
			AppTestSupport.texts(list.getRootView());
			list.scrollListBy(list.getHeight());
		}
		AppTestSupport.texts(list.getRootView());
	}

	/** waits until the loading dialog that a request shows is gone: its answer is on the screen */
	static void waitForTheAnswer(String what) {
		// The latest dialog is taken to be the request's loading dialog, so this must be called
		// after the request that shows it has started.
		AppTestSupport.waitUntil(what, () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void searchFiltersByCaseTypeAndAreaAndPages() throws Exception {
		// The 21 added lawyers plus the seed's divorce lawyers make 23, as checked below: one full
		// page of 20 and a second page of 3.
		addDivorceLawyers(21);
		Activity activity = Robolectric.buildActivity(INeedLawyerActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.ineedlawyer_lawyer_listview);
		waitForTheAnswer("the first page");
		activity.findViewById(R.id.button_choose_area).performClick();
		// Picking 全国 in both lists clears the area filter before the case type is chosen.
		pick(R.id.listView_province, "全国");
		pick(R.id.listView_shi, "全国");
		waitForTheAnswer("every area");

		activity.findViewById(R.id.buttin_case_type).performClick();
		pick(R.id.listView_province, "婚姻家庭");
		pick(R.id.listView_shi, "离婚纠纷");
		waitForTheAnswer("a page of divorce lawyers");
		// The first page is capped at 20 even though 23 lawyers match.
		assertEquals(20, lawyerIds(list).size());
		// the user scrolls to the end of the list and asks for more
		scrollToTheEnd(list);
		assertTrue(texts(activity).contains("查看更多"));
		// Clicking the footer asks for the next page, which is appended, so afterwards the list
		// holds all 23.
		list.findViewById(R.id.listview_footer_content).performClick();
		waitForTheAnswer("the next page");
		List<Integer> shown = lawyerIds(list);
		Set<Integer> divorce = server.getStore().getLawyers().stream()
				.filter(l -> l.getCaseTypeIds().contains(101)).map(StoredLawyer::getId).collect(Collectors.toSet());
		assertEquals(23, divorce.size());
		assertEquals(divorce.size(), shown.size());
		assertEquals(divorce, new HashSet<Integer>(shown));
		scrollToTheEnd(list);
		// With every match shown, the footer changes to its no-more text.
		assertTrue(texts(activity).contains("没有更多数据了"));

		// a search by name: its next page is of that name too, until an area is picked
		activity.findViewById(R.id.fl_activity_title_right).performClick();
		// The search screen is built from the intent the list screen started, and its result is
		// handed back with receiveResult, as the system would on return.
		Intent search = shadowOf(activity).getNextStartedActivity();
		Activity byName = Robolectric.buildActivity(SearchLawyerActivity.class, search).setup().get();
		type(byName, R.id.edit_search_lawyer, "渝");
		byName.findViewById(R.id.serach_button).performClick();
		shadowOf(activity).receiveResult(search, Activity.RESULT_OK, shadowOf(byName).getResultIntent());
		waitForTheAnswer("the lawyers named 渝");
		scrollToTheEnd(list);
		list.findViewById(R.id.listview_footer_content).performClick();
		waitForTheAnswer("the next page of them");
		shown = lawyerIds(list);
		// All 21 added lawyers, named 渝1 to 渝21, come back over two pages (20 plus 1), and every
		// id is above 2000, so no seed lawyer matched.
		assertEquals(21, shown.size());
		assertTrue(shown.toString(), shown.stream().allMatch(id -> id > 2000));

		activity.findViewById(R.id.button_choose_area).performClick();
		pick(R.id.listView_province, "广东省");
		pick(R.id.listView_shi, "深圳市");
		waitForTheAnswer("the divorce lawyers of Shenzhen");
		// Now only lawyer 1006 matches, so the case type filter is still in force alongside the
		// new area.
		assertEquals(Arrays.asList(1006), lawyerIds(list));
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.contains("杨丽娟律师") && texts.contains("深圳市") && texts.contains("离婚纠纷"));
	}

	@Test
	public void aCallBackIsAskedOfALawyerOfTheAreaAndCaseTypeAndPaidByBalance() {
		// A balance payment needs a signed-in user; this sign-in goes through the login screen and
		// waits for the user's info.
		signInOnLoginScreen("13800000001", "123456");
		// located in Shenzhen, as the app asks on its start (with the address)
		System.setProperty("aifa.location", "22.54,113.93,广东省,深圳市,南山区");
		// The address is asked for, so the callback also carries the province and city that the
		// wait below looks for.
		LocationClientOption withAddress = new LocationClientOption();
		withAddress.setIsNeedAddress(true);
		AiFaApplication.getInstance().mLocationClient.setLocOption(withAddress);
		AiFaApplication.getInstance().mLocationClient.start();
		// Waiting on MainActivity.city makes sure the form built next can read a city that is
		// already set.
		AppTestSupport.waitUntil("the location", () -> "深圳市".equals(MainActivity.city));
		Activity form = Robolectric.buildActivity(LawyerToSeekMeActivity.class).setup().get();
		// the form fills its choices once it shows: the located city first
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("深圳市", ((TextView) form.findViewById(R.id.text_area)).getText().toString());
		form.findViewById(R.id.lawyer2seek_area).performClick();
		pick(R.id.listView_province, "广东省");
		pick(R.id.listView_shi, "广州市");
		form.findViewById(R.id.lawyer2seek_case_type).performClick();
		pick(R.id.listView_province, "公司法务");
		pick(R.id.listView_shi, "股权纠纷");
		type(form, R.id.lawyer_seek_me_phone_edit, "13912345678");
		type(form, R.id.lawyer_seek_me_content_edit, "股权纠纷，想请律师上门");
		form.findViewById(R.id.submit).performClick();
		// The submit only starts the next screen; the test builds that screen from this intent so
		// the chosen area, case type, phone and description reach it.
		Intent next = shadowOf(form).getNextStartedActivity();

		Activity lawyers = Robolectric.buildActivity(LawyerToSeekMeActivity2.class, next).setup().get();
		ListView list = (ListView) lawyers.findViewById(R.id.lawyertoseekme_listview);
		waitForTheAnswer("the lawyers of Guangzhou who take share disputes");
		// Only lawyer 1005 is listed for the picked city and case type.
		assertEquals(Arrays.asList(1005), lawyerIds(list));
		View row = row(lawyers, R.id.lawyertoseekme_listview, "陈伟律师");
		// The row's adapter position is looked up rather than assumed; the click selects the
		// lawyer that the next step uses.
		list.performItemClick(row, list.getPositionForView(row), 0);
		texts(lawyers);
		lawyers.findViewById(R.id.next_setp).performClick();

		// open checks that the started intent names the pay screen, then runs the looper clock on
		// by 500 ms for what the screen does after a delay.
		LawyerToSeekPayActivity pay = open(LawyerToSeekPayActivity.class, shadowOf(lawyers).getNextStartedActivity(), 500).get();
		pay.findViewById(R.id.lawyertalkpay_submit).performClick();
		// The digits go to the pay dialog's keys where a dialog shows; the success toast then
		// confirms that the server accepted the payment.
		AppTestSupport.enterPayPassword(pay, "123456");
		waitForToast("支付成功");
		Intent paid = shadowOf(pay).getNextStartedActivity();
		assertEquals(LawyerInfoActivity.class.getName(), paid.getComponent().getClassName());
		assertEquals(1005, ((LawyerVO) paid.getSerializableExtra("LawyerVO")).getUser_id());

		// The first recorded order is this test's, since the server is new; its lawyer and case
		// type must match the picks, and the balance of user 1 must have dropped to 472.
		PayActions.Order order = server.getModule(PayActions.class).getOrders().get(0);
		assertEquals(3, order.getOrderInfo());
		assertEquals(1005, order.getLawyerId());
		assertEquals(702, order.getParam().getCase_type_id());
		assertEquals(472.0, server.getStore().getUser(1).getVo().getAibi(), 0);
		// The lawyer gets a message carrying the entered phone; it must also hold the description
		// and the picked city, Guangzhou, not the located Shenzhen.
		String message = server.getStore().getMessages(1005, 1).stream().map(MessageVO::getContent)
				.filter(m -> m.contains("13912345678")).findFirst().orElse("");
		assertTrue(message, message.contains("股权纠纷，想请律师上门") && message.contains("广州市"));
	}

	/** the texts of the page a ViewPager shows */
	private static List<String> shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A page's left edge sits at its index times the pager width: with a width of 480,
			// page 1 starts at 480. Matching this against the current item finds the page on
			// screen even when its neighbours are kept as children.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return AppTestSupport.texts(pager.getChildAt(i));
			}
		}
		throw new AssertionError("no page shown");
	}

	private static List<String> firstNames(List<String> texts, int count) {
		// Lawyer names are shown with the 律师 suffix; the first count such texts, in layout order,
		// give the top of a ranking.
		return texts.stream().filter(t -> t.endsWith("律师")).limit(count).collect(Collectors.toList());
	}

	@Test
	public void rankingsShowTheLawyersInTheirOrder() {
		// the app asks its settings (with the rankings' tabs) at its start
		StaticConstant.getInstance().getAppSet();
		// Polled until the static result is set, since the answer arrives through the main looper.
		AppTestSupport.waitUntil("the app's settings", () -> StaticConstant.appSetResult != null);
		Activity activity = Robolectric.buildActivity(LawyerTOPActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
		// Laying out the window first gives the pager a width, which shownPage needs.
		texts(activity);
		// overall: rating, then services
		AppTestSupport.waitUntil("the overall ranking", () -> firstNames(shownPage(pager), 3).size() == 3);
		assertEquals(Arrays.asList("徐志刚律师", "张明华律师", "陈伟律师"), firstNames(shownPage(pager), 3));

		// Tabs are found as rows of R.id.ll_top by their label, and clicking one switches the
		// pager's page.
		row(activity, R.id.ll_top, "心意榜").performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// gifts received
		AppTestSupport.waitUntil("the gifts' ranking",
				() -> Arrays.asList("徐志刚律师", "王建国律师", "张明华律师").equals(firstNames(shownPage(pager), 3)));
	}

	@Test
	public void rankingsShowAgainAfterTheScreenIsRecreatedAndAFailedRefreshCloses() {
		StaticConstant.getInstance().getAppSet();
		AppTestSupport.waitUntil("the app's settings", () -> StaticConstant.appSetResult != null);
		ActivityController<LawyerTOPActivity> controller = Robolectric.buildActivity(LawyerTOPActivity.class).setup();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// the system recreates the screen, restoring its pages from the saved state
		controller.recreate();
		Activity activity = controller.get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
		texts(activity);
		AppTestSupport.waitUntil("the overall ranking", () -> firstNames(shownPage(pager), 3).size() == 3);
		assertEquals(Arrays.asList("徐志刚律师", "张明华律师", "陈伟律师"), firstNames(shownPage(pager), 3));

		// pulled down while the server is gone, the refresh fails and its header closes
		server.stop();
		// Only the list on the shown page is wanted: the list's left plus its page's left must
		// equal the current item times the pager width.
		BaseListView list = (BaseListView) AppTestSupport.find(pager, v -> v instanceof BaseListView
				&& v.getLeft() + ((View) v.getParent()).getLeft() == pager.getCurrentItem() * pager.getWidth());
		View header = list.findViewById(R.id.listview_header_content);
		long now = SystemClock.uptimeMillis();
		// A drag at x=100 from y=100 through 200 to 700, then a release at 700: a 600-pixel pull
		// down.
		int[][] gesture = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 700},
				{MotionEvent.ACTION_UP, 700}};
		for (int[] step : gesture) {
			// Every event shares one down time and event time; only the action and y change
			// between steps.
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
		}
		// The header is open right after the release, before the failure arrives; it must then
		// close back to height 0.
		assertTrue(header.getLayoutParams().height > 0);
		AppTestSupport.waitUntil("the refresh closed", () -> header.getLayoutParams().height == 0);
	}

	@Test
	public void nearbyListsTheNearestFirst() {
		double latitude = 31.2304;
		double longitude = 121.4737;
		// Only latitude and longitude are given, with no address, so the screen orders lawyers by
		// their distance from this point.
		System.setProperty("aifa.location", latitude + "," + longitude);
		Activity activity = Robolectric.buildActivity(NearybyLawyerActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		List<StoredLawyer> nearest = server.getStore().getLawyers();
		nearest.sort(Comparator.comparingDouble(l -> l.distanceKm(latitude, longitude)));
		List<String> expected = nearest.stream().limit(3).map(l -> l.getVo().getReal_name() + "律师")
				.collect(Collectors.toList());
		View list = activity.findViewById(R.id.base_listview);
		AppTestSupport.waitUntil("the nearby lawyers", () -> firstNames(AppTestSupport.texts(list), 3).equals(expected));
		// The second nearest lawyer's distance in metres, rounded: 1.2345 km gives 1235, shown as
		// 1235米以内.
		long metres = Math.round(nearest.get(1).distanceKm(latitude, longitude) * 1000);
		assertTrue(texts(activity).contains(metres + "米以内"));
	}

	@Test
	public void aLawyersPageOpensFromARowAndListsTheEvaluations() throws Exception {
		signInOnLoginScreen("13800000001", "123456");
		Activity search = Robolectric.buildActivity(INeedLawyerActivity.class).setup().get();
		AppTestSupport.waitUntil("the lawyers", () -> texts(search).contains("张明华律师"));
		row(search, R.id.ineedlawyer_lawyer_listview, "张明华律师").performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(LawyerInfoActivity.class.getName(), next.getComponent().getClassName());

		Activity info = Robolectric.buildActivity(LawyerInfoActivity.class, next).setup().get();
		// The page is checked against stored lawyer 1001, the one that the clicked row opens.
		LawyerVO lawyer = server.getStore().getLawyer(1001).getVo();
		// The evaluation count in the header is awaited because it comes with the lawyer's details
		// from the server.
		AppTestSupport.waitUntil("the lawyer's page", () -> texts(info).contains("评价(" + lawyer.getEvaluate_num() + ")"));
		List<String> texts = texts(info);
		assertTrue(texts.toString(), texts.contains(lawyer.getOrganization()) && texts.contains("￥500.0/次"));

		info.findViewById(R.id.lawyerinfo_evaluate).performClick();
		next = shadowOf(info).getNextStartedActivity();
		Activity evaluations = Robolectric.buildActivity(LawyerInfoEvaluateListActivity.class, next).setup().get();
		List<String> contents = new ArrayList<String>();
		// The expected contents come from the seed file rather than the live store, filtered to
		// lawyer 1001.
		for (JsonElement element : server.readSeed("server-seed-2.json").getAsJsonArray("evaluations")) {
			JsonObject evaluation = element.getAsJsonObject();
			if (evaluation.get("lawyer_id").getAsInt() == 1001) {
				contents.add(evaluation.get("content").getAsString());
			}
		}
		AppTestSupport.waitUntil("the evaluations", () -> texts(evaluations).containsAll(contents));
		// Checking that there are three keeps containsAll from passing on an empty list.
		assertEquals(3, contents.size());
	}

	@Test
	public void aLawyerFollowedOnTheirPageShowsInMyFavouritesUntilRemoved() {
		signInOnLoginScreen("13800000002", "123456");
		LawyerVO lawyer = server.getStore().getLawyer(1005).getVo();
		// The follower count before following; the page shows it as 关注(n).
		int followers = lawyer.getFavorite_num();
		Activity info = open(LawyerInfoActivity.class,
				new Intent().putExtra("LawyerVO", server.getStore().getLawyer(1005).view()), 0).get();
		AppTestSupport.waitUntil("the lawyer's page", () -> texts(info).contains("关注(" + followers + ")"));
		info.findViewById(R.id.lawyerinfo_guanzhu).performClick();
		waitForToast("关注成功");
		// The stored count must rise by one here and fall back when the favourite is removed
		// below.
		assertEquals(followers + 1, lawyer.getFavorite_num());

		Activity favourites = Robolectric.buildActivity(UserFavoriteActivity.class).setup().get();
		AppTestSupport.waitUntil("my favourites", () -> texts(favourites).contains("陈伟律师"));
		// The icon inside the favourite's row removes it, and the row must be gone afterwards.
		row(favourites, R.id.listview, "陈伟律师").findViewById(R.id.lawyeritem_layout_talkimage).performClick();
		waitForToast("已取消关注");
		assertFalse(texts(favourites).contains("陈伟律师"));
		assertEquals(followers, lawyer.getFavorite_num());
	}

	@Test
	public void aLawyerFollowedWhileTheirPageLoadsIsFollowedAndThePageShows() {
		signInOnLoginScreen("13800000002", "123456");
		LawyerVO lawyer = server.getStore().getLawyer(1005).getVo();
		int followers = lawyer.getFavorite_num();
		ActivityController<LawyerInfoActivity> opening = Robolectric.buildActivity(LawyerInfoActivity.class,
				new Intent().putExtra("LawyerVO", server.getStore().getLawyer(1005).view())).create().start().resume();
		Activity info = opening.get();
		// Toasts are counted from here, and each of the two answers must add one.
		int toasts = ShadowToast.shownToastCount();
		// the follow goes out as the page asks for the lawyer: each answer reaches its own caller
		// and shows its toast (关注成功 and 操作成功, in the one toast that the page reuses)
		info.findViewById(R.id.lawyerinfo_guanzhu).performClick();
		// The page is made visible only after the click, so both requests are in flight together.
		opening.visible();
		AppTestSupport.waitUntil("the lawyer's page and both toasts", () -> ShadowToast.shownToastCount() >= toasts + 2
				&& texts(info).contains("评价(" + lawyer.getEvaluate_num() + ")"));
		assertEquals(followers + 1, lawyer.getFavorite_num());
	}

	@Test
	public void followingSignedOutOpensTheSignIn() {
		Activity info = open(LawyerInfoActivity.class,
				new Intent().putExtra("LawyerVO", server.getStore().getLawyer(1005).view()), 0).get();
		AppTestSupport.waitUntil("the lawyer's page", () -> texts(info).contains("陈伟律师"));
		int followers = server.getStore().getLawyer(1005).getVo().getFavorite_num();
		info.findViewById(R.id.lawyerinfo_guanzhu).performClick();
		AppTestSupport.waitUntil("the sign-in", () -> {
			// peek leaves the intent queued, so the condition can be polled repeatedly.
			Intent next = shadowOf(info).peekNextStartedActivity();
			return next != null && RegisterActivity.class.getName().equals(next.getComponent().getClassName());
		});
		// Signed out, the follow must not change the stored follower count.
		assertEquals(followers, server.getStore().getLawyer(1005).getVo().getFavorite_num());
	}
}
