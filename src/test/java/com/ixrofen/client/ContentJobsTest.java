/*
 * Exercises the app's content screens by clicking through them and comparing what the views show
 * with the ServerStore of a BackendServer started before each test. Launched screens are read from
 * the Robolectric shadow with next(), and then built from that intent, so each step follows the
 * real navigation. StaticConstant's static results survive from one test to the next, so setup
 * clears them; tests that need the app settings call getAppSet and wait for appSetResult.
 * Addresses loaded into WebViews are fetched over HTTP with page() or fetch(), to prove the server
 * really serves what the app points at.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.find;
import static com.ixrofen.client.AppTestSupport.open;
import static com.ixrofen.client.AppTestSupport.signIn;
import static com.ixrofen.client.AppTestSupport.texts;
import static com.ixrofen.client.AppTestSupport.toast;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.news.NoticeVO;
import com.ixrofen.base.vo.other.FaqVO;
import com.ixrofen.base.vo.other.RecommendAppVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.AboutAiFaActivity;
import com.ixrofen.client.ui.AdvertisementListActivity;
import com.ixrofen.client.ui.BidUserPublishActivity2;
import com.ixrofen.client.ui.FreeConsultationUserActivity;
import com.ixrofen.client.ui.InvitFriendActivity;
import com.ixrofen.client.ui.LawWritActivity;
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.LawyerLetterActivity;
import com.ixrofen.client.ui.LawyerTOPActivity;
import com.ixrofen.client.ui.LawyerToSeekMeActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.MeetLawyerListActivity;
import com.ixrofen.client.ui.NewsInfoActivity;
import com.ixrofen.client.ui.PreservationActivity;
import com.ixrofen.client.ui.PushBidActivity;
import com.ixrofen.client.ui.QuestionActivity;
import com.ixrofen.client.ui.RecommendAppActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.ui.SearchWritActivity;
import com.ixrofen.client.ui.SettinActivity;
import com.ixrofen.client.ui.ShareActivity;
import com.ixrofen.client.ui.ShareInvitActivity;
import com.ixrofen.client.ui.ShowH5Activity;
import com.ixrofen.client.ui.ToPartnerActivity;
import com.ixrofen.client.ui.UserProtocolActivity;
import com.ixrofen.client.ui.adapter.SearchLawWritAdapter;
import com.ixrofen.client.view.OnePageGallery;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.Json;
import com.ixrofen.server.ServerStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The content jobs, run from their screens against the backend stand-in: the home page, news,
 * notices, FAQ, recommended apps, the contract shop (lists, search, detail, download), the fee
 * calculator page, the version check in the settings, the static pages and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

	/**
	 * Started in startServer and stopped in stopServer, so every test starts from the seeded
	 * store.
	 */
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
		// settings an earlier test loaded
		StaticConstant.appSetResult = null;
		// Clearing the bid settings too means the fee calculator test's wait on bidInitSetResult
		// only ends once this test's server has answered.
		StaticConstant.bidInitSetResult = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so successive calls return
	 * successive launches, and null once none is left.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Needs an explicit component; an intent that is null or has no component throws here and
	 * fails the test.
	 */
	private static String className(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/**
	 * Reads the whole body into memory; try-with-resources closes the stream even when the read
	 * fails, and any IOException fails the calling test.
	 */
	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** a page of the server, as text */
	static String page(String url) throws Exception {
		// Decodes the body as UTF-8, so the Chinese headings in the asserts compare correctly.
		return new String(fetch(url), StandardCharsets.UTF_8);
	}

	/**
	 * Opens a contract's detail screen directly, with its id, name and intro as the extras,
	 * without passing through the shop.
	 */
	private static LawWritDetailActivity openContract(ContractVO contract) {
		return open(LawWritDetailActivity.class, new Intent().putExtra("id", contract.getContract_id())
				.putExtra("name", contract.getContract_name()).putExtra("writ_desc", contract.getIntro()), 0).get();
	}

	/** the screen each banner type opens, signed in (MainHomeMeetFragment.ADSOnClickListener) */
	private static final Map<String, Class<?>> BANNER_SCREENS = Map.ofEntries(
			Map.entry("lawyer", LawyerInfoActivity.class), Map.entry("link", NewsInfoActivity.class),
			Map.entry("bid", BidUserPublishActivity2.class), Map.entry("question", FreeConsultationUserActivity.class),
			Map.entry("contract", LawWritActivity.class), Map.entry("letter", LawyerLetterActivity.class),
			Map.entry("callback", LawyerToSeekMeActivity.class), Map.entry("meet", MeetLawyerListActivity.class),
			Map.entry("invite", InvitFriendActivity.class), Map.entry("partner", ToPartnerActivity.class),
			Map.entry("preservation", PreservationActivity.class), Map.entry("rank", LawyerTOPActivity.class));

	/**
	 * Signed out, the home entries are checked first; banners are checked after signing in,
	 * because their targets differ when signed out.
	 */
	@Test
	public void homeShowsTheServersBannersAndLawyersAndOpensWhatTheyLinkTo() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home page shows only some of the stored lawyers, so the wait ends as soon as any one
		// of their names appears with the suffix.
		AppTestSupport.waitUntil("the home page's lawyers", () -> server.getStore().getLawyers().stream()
				.anyMatch(l -> texts(main).contains(l.getVo().getReal_name() + "律师")));
		main.findViewById(R.id.home_meetlawyer_layout).performClick();
		// next() consumes this launch, so the intent read after the following click belongs to
		// that click.
		assertEquals(MeetLawyerListActivity.class.getName(), className(next(main)));
		// free consulting asks a signed-out user to sign in first
		main.findViewById(R.id.home_consultation_layout).performClick();
		assertEquals(RegisterActivity.class.getName(), className(next(main)));

		// every banner opens the screen of its type; the ranking needs the app settings
		signIn("13800000001", "123456");
		StaticConstant.getInstance().getAppSet();
		AppTestSupport.waitUntil("the app settings", () -> StaticConstant.appSetResult != null);
		OnePageGallery gallery = main.findViewById(R.id.main_home_ads_vp);
		List<FocusPictureVO> banners = server.getStore().getFocusPictures("meet");
		// Set equality fails if the seed holds a banner type with no entry in BANNER_SCREENS, or
		// the map holds a type no banner uses, before any click happens.
		assertEquals(BANNER_SCREENS.keySet(), banners.stream().map(FocusPictureVO::getType).collect(Collectors.toSet()));
		for (int i = 0; i < banners.size(); i++) {
			// A null convertView makes the adapter build a fresh row for each position; the
			// picture check below ties position i to the store's i-th banner.
			View image = gallery.getAdapter().getView(i, null, gallery).findViewById(R.id.main_home_ads_item_iamge);
			FocusPictureVO shown = (FocusPictureVO) image.getTag();
			assertEquals(banners.get(i).getPic(), shown.getPic());
			image.performClick();
			Intent opened = next(main);
			// The banner type is the assert message, so a failure names the banner that opened the
			// wrong screen.
			assertEquals(shown.getType(), BANNER_SCREENS.get(shown.getType()).getName(), className(opened));
			// A link banner carries its address as the NewsVO's content, and a lawyer banner
			// carries the lawyer's user id as its link text.
			if ("link".equals(shown.getType())) {
				assertEquals(shown.getLink(), ((NewsVO) opened.getSerializableExtra("NewsVO")).getContent());
			} else if ("lawyer".equals(shown.getType())) {
				assertEquals(shown.getLink(), String.valueOf(((LawyerVO) opened.getSerializableExtra("LawyerVO")).getUser_id()));
			}
		}
	}

	@Test
	public void aNewsItemOpensItsPage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.mainfragment_menu_information).performClick();
		// Uses the second stored item, so the seed must hold at least two news items.
		NewsVO item = server.getStore().getNews().get(1);
		AppTestSupport.waitUntil("the news list", () -> texts(main).contains(item.getHeading()));

		View list = main.findViewById(R.id.main_news_listview);
		// Matches on both the row id and the tagged NewsVO's id, so a row of another item, or a
		// view with no tag, is never clicked.
		View row = find(list, v -> v.getId() == R.id.main_newsfragment_item_layout
				&& v.getTag() instanceof NewsVO && ((NewsVO) v.getTag()).getNews_id() == item.getNews_id());
		row.performClick();
		NewsInfoActivity info = Robolectric.buildActivity(NewsInfoActivity.class, next(main)).setup().get();
		// Lets the new screen finish loading, so getLastLoadedUrl has a value to return.
		AppTestSupport.idleFor(300);
		assertEquals(item.getSubheading(), info.getTitleBar().getTitleText().getText().toString());
		String address = shadowOf((WebView) info.findViewById(R.id.news_info_webview)).getLastLoadedUrl();
		assertEquals(item.getContent(), address);
		// Fetching the address proves the server serves that page and that it carries the item's
		// heading.
		assertTrue(page(address).contains("<h1>" + item.getHeading() + "</h1>"));
	}

	@Test
	public void noticesListShowsTheServersNotices() {
		AdvertisementListActivity notices = Robolectric.buildActivity(AdvertisementListActivity.class).setup().get();
		List<NoticeVO> all = server.getStore().getNotices();
		AppTestSupport.waitUntil("the notices", () -> texts(notices).contains(all.get(0).getReal_name() + "律师"));
		List<String> shown = texts(notices);
		for (NoticeVO notice : all) {
			// The screen shows each notice's text with the "#|" marks removed, so the expected
			// text strips them the same way.
			assertTrue(shown.toString(), shown.contains(notice.getContent_text().replace("#|", "")));
		}
	}

	@Test
	public void faqListShowsTheServersQuestions() {
		QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		List<FaqVO> all = server.getStore().getFaqs();
		// Questions are numbered from 1; the wait doubles as proof that the first question is
		// shown first.
		AppTestSupport.waitUntil("the FAQ", () -> texts(faq).contains("1. " + all.get(0).getQuestion()));
		List<String> shown = texts(faq);
		assertTrue(shown.contains(all.get(0).getAnswer()));
		// The last question carries the list size as its number: with five questions it reads "5.
		// " before the text.
		assertTrue(shown.contains(all.size() + ". " + all.get(all.size() - 1).getQuestion()));
	}

	@Test
	public void settingsOpenTheServersFaqPageAndRecommendedApps() throws Exception {
		StaticConstant.getInstance().getAppSet();
		AppTestSupport.waitUntil("the app settings", () -> StaticConstant.appSetResult != null);
		SettinActivity settings = Robolectric.buildActivity(SettinActivity.class).setup().get();

		settings.findViewById(R.id.CJ_QUESTION).performClick();
		ShowH5Activity faq = Robolectric.buildActivity(ShowH5Activity.class, next(settings)).setup().get();
		AppTestSupport.idleFor(300);
		String address = shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl();
		// An exact match, so any other parameter added to the address fails the test.
		assertEquals(StaticConstant.appSetResult.getFaq_url() + "&product=" + AppData.PRODUCT, address);
		// Must start with the server's base URL and be served with the FAQ heading, not merely
		// look right.
		assertTrue(address, address.startsWith(server.getBaseUrl()) && page(address).contains("常见问题"));

		settings.findViewById(R.id.recommend_app).performClick();
		RecommendAppActivity apps = Robolectric.buildActivity(RecommendAppActivity.class, next(settings)).setup().get();
		List<RecommendAppVO> all = server.getStore().getRecommendApps();
		AppTestSupport.waitUntil("the apps", () -> texts(apps).contains(all.get(0).getApp_name()));
		for (RecommendAppVO app : all) {
			assertTrue(texts(apps).contains(app.getApp_name()));
			assertTrue(texts(apps).contains(app.getApp_describe()));
		}
	}

	@Test
	public void contractListShowsTheShopAndOpensAContractsDetailOnceSignedIn() {
		// a "contract" banner opens the shop with no extras
		LawWritActivity shop = Robolectric.buildActivity(LawWritActivity.class).setup().get();
		// Read from the store, so the count line tracks however many contracts the seed holds.
		int count = server.getStore().getContracts().size();
		AppTestSupport.waitUntil("the shop", () -> texts(shop).contains("*目前有" + count + "份合同文书可下载"));
		// The shop's first item is the best seller, so the expected first contract is the one with
		// the highest sell_num.
		ContractVO first = server.getStore().getContracts().stream()
				.max((a, b) -> a.getSell_num() - b.getSell_num()).get();
		List<String> shown = texts(shop);
		// The contract name must be the text right after the count line in screen order.
		assertEquals(first.getContract_name(), shown.get(shown.indexOf("*目前有" + count + "份合同文书可下载") + 1));

		View item = shop.findViewById(R.id.item1);
		item.performClick();
		// Signed out, the same row leads to the sign-in screen instead of the detail.
		assertEquals(RegisterActivity.class.getName(), className(next(shop)));

		signIn("13800000002", "123456");
		item.performClick();
		LawWritDetailActivity detail = Robolectric.buildActivity(LawWritDetailActivity.class, next(shop)).setup().get();
		// Waits on the price line, which only shows once the server's answer is bound.
		AppTestSupport.waitUntil("the contract", () -> texts(detail).contains(first.getPrice() + "元/份"));
		List<String> page = texts(detail);
		assertEquals(first.getContract_name(), detail.getTitleBar().getTitleText().getText().toString());
		assertTrue(page.toString(), page.contains(first.getContract_name()) && page.contains("¥" + first.getPrice())
				&& page.contains("已售" + first.getSell_num() + "份") && page.contains("购买"));
	}

	@Test
	public void myContractsListOnlyWhatTheUserBought() {
		signIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.mainfragment_menu_mine).performClick();
		AppTestSupport.idleFor(300);
		main.findViewById(R.id.main_minefragment_download).performClick();
		LawWritActivity mine = Robolectric.buildActivity(LawWritActivity.class, next(main)).setup().get();
		// Contract 2 is the only one user 1 owns; the loop below checks every other contract is
		// absent.
		String owned = server.getStore().getContract(2).getContract_name();
		AppTestSupport.waitUntil("my contracts", () -> texts(mine).contains(owned));
		List<String> shown = texts(mine);
		assertTrue(shown.contains("我的合同文书"));
		for (ContractVO contract : server.getStore().getContracts()) {
			// Each contract is expected on screen exactly when its id is 2, with its name as the
			// message.
			assertEquals(contract.getContract_name(), contract.getContract_id() == 2,
					shown.contains(contract.getContract_name()));
		}
	}

	@Test
	public void searchShowsHotWordsAndSuggestionsAndFindsByKeyword() {
		LawWritActivity shop = Robolectric.buildActivity(LawWritActivity.class).setup().get();
		shop.findViewById(R.id.wenshu_search).performClick();
		SearchWritActivity search = Robolectric.buildActivity(SearchWritActivity.class, next(shop)).setup().get();
		// Both the hot-word list and the suggestions below come from the store, so the expected
		// texts follow the seed.
		List<String> hot = server.getStore().getHotWords(2);
		AppTestSupport.waitUntil("the hot words", () -> texts(search).containsAll(hot));

		ContractVO loan = server.getStore().getContract(3);
		EditText box = search.findViewById(R.id.edit_search);
		box.setText("借款");
		View suggestions = search.findViewById(R.id.edit_listview);
		AppTestSupport.waitUntil("the suggestions", () -> suggestions.getVisibility() == View.VISIBLE
				&& AppTestSupport.texts(suggestions).contains(loan.getContract_name()));
		// Only one suggestion row may match the keyword.
		assertEquals(1, AppTestSupport.texts(suggestions).size());

		search.findViewById(R.id.search).performClick();
		AppTestSupport.waitUntil("the results", () -> texts(search).contains("¥" + loan.getPrice()));
		List<String> found = texts(search);
		assertTrue(found.toString(), found.contains(loan.getContract_name())
				&& !found.contains(server.getStore().getContract(2).getContract_name()));
		// With results found, the no-data view stays hidden.
		assertEquals(View.GONE, search.findViewById(R.id.no_search_data).getVisibility());

		box.setText("遗嘱");
		search.findViewById(R.id.search).performClick();
		AppTestSupport.waitUntil("nothing found", () -> texts(search).contains("没有找到相关文书"));
		assertFalse(texts(search).contains(loan.getContract_name()));

		// clearing the box brings back the history and hot words, also after a letter typed and deleted
		box.setText("");
		// Emptying the box restores the hot words without any new request.
		assertTrue(texts(search).toString(), texts(search).containsAll(hot));
		// History is newest first: the second search is listed before the first.
		assertEquals(List.of("遗嘱", "借款"), texts(search.findViewById(R.id.historyTag)));
		box.setText("保");
		box.setText("");
		// Typing a letter and deleting it must restore the same view as clearing a result did.
		assertTrue(texts(search).toString(), texts(search).containsAll(hot));

		// a cleared history holds only the searches made after
		search.findViewById(R.id.destory_history).performClick();
		// After the history is cleared, this search is the only one that can be recorded.
		box.setText("保密");
		search.findViewById(R.id.search).performClick();
		// Contract 8 is the match for this keyword; its price showing marks the results as loaded.
		AppTestSupport.waitUntil("the results", () -> texts(search).contains("¥" + server.getStore().getContract(8).getPrice()));
		box.setText("");
		assertEquals(List.of("保密"), texts(search.findViewById(R.id.historyTag)));
	}

	@Test
	public void theOwnerDownloadsTheContractFileIntoTheAppsFolder() throws Exception {
		// Marks external storage as mounted, so the download has somewhere to go.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		signIn("13800000001", "123456");
		ContractVO owned = server.getStore().getContract(2);
		LawWritDetailActivity detail = openContract(owned);
		// The owner's detail page offers download instead of buy; waiting on that label proves
		// ownership was read from the server.
		AppTestSupport.waitUntil("the download button", () -> texts(detail).contains("下载"));

		detail.findViewById(R.id.buy_button).performClick();
		waitForToast("下载成功");
		assertTrue(texts(detail).contains("打开"));
		// The file is named after the contract, with a .txt extension, inside the app's folder for
		// legal instruments.
		File file = new File(AppData.path_legal_instruments, owned.getContract_name() + ".txt");
		// Byte-for-byte equal to what the server serves at the contract's path.
		assertArrayEquals(fetch(owned.getPath()), Files.readAllBytes(file.toPath()));

		// once it is there the contract's page offers to open it
		LawWritDetailActivity again = openContract(owned);
		AppTestSupport.waitUntil("the open button", () -> texts(again).contains("打开"));
	}

	@Test
	public void theFeeCalculatorOpensTheServersPage() throws Exception {
		signIn("13800000001", "123456");
		PushBidActivity bid = open(PushBidActivity.class, new Intent().putExtra("type", "push_bid"), 0).get();
		// The first step's view is inflated asynchronously, so it is polled for before being
		// clicked.
		AppTestSupport.waitUntil("the first step", () -> bid.findViewById(R.id.foot_content1) != null);
		bid.findViewById(R.id.foot_content1).performClick();
		bid.findViewById(R.id.foot_next).performClick();
		// The first next click loads the bid settings; the second only moves to the next step once
		// they are in.
		AppTestSupport.waitUntil("the bid settings", () -> StaticConstant.bidInitSetResult != null);
		bid.findViewById(R.id.foot_next).performClick();
		AppTestSupport.waitUntil("the second step", () -> bid.findViewById(R.id.bid_price_cankao) != null);
		bid.findViewById(R.id.bid_price_cankao).performClick();

		NewsInfoActivity calculator = Robolectric.buildActivity(NewsInfoActivity.class, next(bid)).setup().get();
		AppTestSupport.idleFor(300);
		assertEquals("律师费计算器", calculator.getTitleBar().getTitleText().getText().toString());
		String address = shadowOf((WebView) calculator.findViewById(R.id.news_info_webview)).getLastLoadedUrl();
		// Ends with the signed-in user's id, 1, so the page is built for that user.
		assertTrue(address, address.startsWith(server.getBaseUrl()) && address.endsWith("&user_id=1"));
		assertTrue(page(address).contains("律师费"));
	}

	@Test
	public void aboutProtocolAndPreservationPagesOpenFromTheirEntries() {
		SettinActivity settings = Robolectric.buildActivity(SettinActivity.class).setup().get();
		settings.findViewById(R.id.WM_ABOUT).performClick();
		AboutAiFaActivity about = Robolectric.buildActivity(AboutAiFaActivity.class, next(settings)).setup().get();
		// Fully qualified because java.util.Arrays is not imported in this file.
		assertTrue(texts(about).toString(), texts(about).containsAll(java.util.Arrays.asList("关于", "爱法")));

		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.regist_user_service).performClick();
		UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class, next(register)).setup().get();
		assertTrue(texts(protocol).toString(), texts(protocol).stream().anyMatch(t -> t.startsWith("爱法用户协议")));

		PreservationActivity preservation = Robolectric.buildActivity(PreservationActivity.class).setup().get();
		preservation.findViewById(R.id.tv_faq).performClick();
		AppTestSupport.idleFor(300);
		// The FAQ entries show only after the click and a short idle, and each answer block starts
		// with the question prefix.
		assertTrue(texts(preservation).toString(), texts(preservation).stream().anyMatch(t -> t.startsWith("问：")));
	}

	@Test
	public void aShareAnswersCancelledAndTheAppSaysSo() {
		LawWritActivity shop = Robolectric.buildActivity(LawWritActivity.class).setup().get();
		shop.getTitleBar().getRightLayout().performClick();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(shop)).setup().get();
		share.findViewById(R.id.weixin).performClick();
		AppTestSupport.idleFor(300);
		// The share answers cancelled; the app shows that toast and closes the share screen.
		assertEquals("分享已取消", toast());
		assertTrue(share.isFinishing());

		signIn("13800000001", "123456");
		InvitFriendActivity invite = Robolectric.buildActivity(InvitFriendActivity.class).setup().get();
		invite.findViewById(R.id.share_friend).performClick();
		ShareInvitActivity invitation = Robolectric.buildActivity(ShareInvitActivity.class, next(invite)).setup().get();
		// Clears the first toast, so toast() below can only return the invitation's own toast.
		ShadowToast.reset();
		invitation.findViewById(R.id.qq).performClick();
		AppTestSupport.idleFor(300);
		assertEquals("分享已取消", toast());
		assertTrue(invitation.isFinishing());
	}

	@Test
	public void searchLoadsTheNextPagesOfResults() throws Exception {
		// the seed's eight contracts fill less than one of the search's pages (20): 50 more
		Field field = ServerStore.class.getDeclaredField("contracts");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<Integer, ContractVO> contracts = (Map<Integer, ContractVO>) field.get(server.getStore());
		List<String> names = new ArrayList<String>();
		// Counting down gives ids 150 to 101 and sell_num 50 to 1, so names runs from the best
		// seller down; the order check at the end relies on that.
		for (int i = 50; i >= 1; i--) {
			// Every sample starts from contract 1's fields, and only id, name and sell count are
			// changed.
			ContractVO contract = Json.copy(server.getStore().getContract(1), ContractVO.class);
			contract.setContract_id(100 + i);
			contract.setContract_name("样本合同" + i);
			contract.setSell_num(i);
			contracts.put(contract.getContract_id(), contract);
			names.add(contract.getContract_name());
		}
		SearchWritActivity search = Robolectric.buildActivity(SearchWritActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edit_search)).setText("样本");
		search.findViewById(R.id.search).performClick();
		ListView list = search.findViewById(R.id.base_listview);
		// The wrapped adapter is set only once the first answer is bound; until then the header
		// adapter wraps null.
		AppTestSupport.waitUntil("the first page", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null);
		SearchLawWritAdapter rows = (SearchLawWritAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// a row holds two contracts: a page of 20 is 10 rows
		assertEquals(10, rows.getCount());

		View more = list.findViewById(R.id.listview_footer_content);
		more.performClick();
		// Two pages of 20 contracts are 40 contracts, which at two per row makes 20 rows.
		AppTestSupport.waitUntil("the second page", () -> rows.getCount() == 20);
		more.performClick();
		// The third page adds the last 10 of 50 contracts, 5 rows, for 25 rows in all.
		AppTestSupport.waitUntil("the third page", () -> rows.getCount() == 25);
		assertEquals(names, rows.getLawWritList().stream().map(ContractVO::getContract_name).collect(Collectors.toList()));
		// Once the last page is in, the load-more footer is hidden.
		assertEquals(View.GONE, more.getVisibility());
	}
}
