/*
 * Drives the account features through their real activities under Robolectric, each test against a
 * fresh BackendServer started before it and stopped after it. Tests type into and click views
 * through AppTestSupport. They then pump the main looper until the server's store or the app's
 * static sign-in (StaticConstant.getUserInfoResult) shows the effect, and check toasts, dialogs,
 * started intents and result codes. Robolectric only records started activities, so each follow-on
 * screen is built by hand from the recorded intent. Results are handed back explicitly, and a
 * caller's controller is paused and resumed to mimic leaving and returning. Most tests sign in
 * over HTTP first.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.click;
import static com.ixrofen.client.AppTestSupport.enterPayPassword;
import static com.ixrofen.client.AppTestSupport.find;
import static com.ixrofen.client.AppTestSupport.signIn;
import static com.ixrofen.client.AppTestSupport.type;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.other.ReportParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.FeedbackActivity;
import com.ixrofen.client.ui.ForgetPasswordActivity;
import com.ixrofen.client.ui.ForgetPayPasswordActivity;
import com.ixrofen.client.ui.InfoCenterActivity;
import com.ixrofen.client.ui.InvitFriendActivity;
import com.ixrofen.client.ui.LoginActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.MessageDetailActivity;
import com.ixrofen.client.ui.MyInviteActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.ui.SetPayPasswordActivity;
import com.ixrofen.client.ui.SettinActivity;
import com.ixrofen.client.ui.UpdatePasswordActivity;
import com.ixrofen.client.ui.UserInfoActivity;
import com.ixrofen.client.ui.WriteUserInfoAcrtivity;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.server.ActionError;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.ServerStore;
import com.ixrofen.server.StoredUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The account jobs, run from their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * The phone of the user that the tests expect as id 1, with login password 123456.
	 */
	private static final String PHONE = "13800000001";

	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Asks the store directly rather than the app, turning the ActionError it throws on a refusal
	 * into false.
	 */
	private boolean payPasswordIs(StoredUser user, String payPassword) {
		try {
			server.getStore().checkPayPassword(user, payPassword);
			return true;
		} catch (ActionError e) {
			return false;
		}
	}

	/** waits for the app's message dialog (MyDialog) that follows another one */
	private static void waitForDialog(Dialog before) {
		// Comparing with the dialog from before the entry stops a MyDialog left from an earlier
		// try being taken as the new answer.
		AppTestSupport.waitUntil("the app's dialog", () -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog() instanceof MyDialog);
	}

	/** the row of a list under root (laid out) that shows a message, or null */
	private static View messageRow(View root, String title) {
		// Rows carry their MessageVO under the tag R.id.tag_first, so a row is found by its
		// message's title, not by its layout. find lays out the window first, so a row the list
		// has not created yet gives null.
		return find(root, v -> v.getTag(R.id.tag_first) instanceof MessageVO
				&& title.equals(((MessageVO) v.getTag(R.id.tag_first)).getTitle()));
	}

	private boolean isRead(int userId, int messageId) {
		// Reads read state from the server's store, so the test sees what the app's requests
		// changed rather than what the screen shows.
		return server.getStore().getMessages(userId, 0).stream()
				.anyMatch(m -> m.getMessage_id() == messageId && m.getIs_read() == 1);
	}

	@Test
	public void fastLoginBySmsCodeThenLoginByPassword() {
		// a wrong SMS code fails with the server's message
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.regist_phone_edit, PHONE);
		click(register, R.id.regist_authcode_button);
		AppTestSupport.waitUntil("the SMS code", () -> server.getStore().getSmsCode(PHONE) != null);
		String code = server.getStore().getSmsCode(PHONE);
		// Picks a code that surely differs from the one sent: if the server sent 000000, the wrong
		// try uses 111111.
		type(register, R.id.regist_authcoed_edit, code.equals("000000") ? "111111" : "000000");
		click(register, R.id.regist_submit);
		waitForToast("验证码错误或已过期");
		// A refused code must leave the app signed out.
		assertEquals(null, StaticConstant.getUserInfoResult());

		type(register, R.id.regist_authcoed_edit, code);
		click(register, R.id.regist_submit);
		// Registering with the right code signs the user in, and the id returned is 1, so this
		// phone is the existing account.
		AppTestSupport.waitUntil("signed in", () -> StaticConstant.getUserInfoResult() != null);
		assertEquals(1, StaticConstant.getUserInfoResult().getUserInfo().getUser_id());
		// Advances the looper clock so the screen's delayed finish after success comes due.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(register.isFinishing());

		// signed out, the same user logs in by password; a wrong one shows the server's message
		AppTestSupport.pointAppAt(server.getBaseUrl());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_phone_edit, PHONE);
		type(login, R.id.login_password_edit, "654321");
		click(login, R.id.login_login);
		waitForToast("手机号或密码错误");
		assertEquals(null, StaticConstant.getUserInfoResult());

		type(login, R.id.login_phone_edit, PHONE);
		type(login, R.id.login_password_edit, "123456");
		click(login, R.id.login_login);
		AppTestSupport.waitUntil("signed in", () -> StaticConstant.getUserInfoResult() != null);
		assertEquals("小法", StaticConstant.getUserInfoResult().getUserInfo().getNickname());
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(login.isFinishing());
		// On success the login screen also reports RESULT_OK to whatever opened it.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void anUnknownReferrerAtSignUpIsAskedAboutAndLeftOut() {
		String phone = "13700000009";
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.regist_phone_edit, phone);
		click(register, R.id.regist_authcode_button);
		AppTestSupport.waitUntil("the SMS code", () -> server.getStore().getSmsCode(phone) != null);
		type(register, R.id.regist_authcoed_edit, server.getStore().getSmsCode(phone));
		// The referrer phone belongs to no user, so the server answers with a prompt instead of
		// creating the account.
		type(register, R.id.Recommended_phone, "13799999999");
		click(register, R.id.regist_submit);
		AppTestSupport.waitUntil("the prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "推荐人信息有误，是否继续登录"
				.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// Until the prompt is answered, no user exists for the new phone.
		assertEquals(null, server.getStore().getUserByPhone(phone));

		// Going on past the prompt still signs in, and the new user is stored with referrer id 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil("signed in", () -> StaticConstant.getUserInfoResult() != null);
		assertEquals(0, server.getStore().getUserByPhone(phone).getReferrerId());
	}

	@Test
	public void logoutInSettingsBringsBackTheSignInPrompt() {
		signIn(PHONE, "123456");
		// The controller is kept so the main screen can later be paused and resumed as if the user
		// had come back to it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		View root = main.getWindow().getDecorView();
		click(main, R.id.mainfragment_menu_mine);
		AppTestSupport.waitUntil("the signed-in mine tab", () -> AppTestSupport.texts(root).contains("小法"));

		click(main, R.id.main_minefragment_layoutbutton_setting);
		// The settings button only records its intent, so the settings screen is built from that
		// intent.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SettinActivity.class.getName(), next.getComponent().getClassName());
		// Pausing main while settings is open mirrors the real lifecycle, so the resume below
		// redraws the mine tab.
		controller.pause();
		SettinActivity settings = Robolectric.buildActivity(SettinActivity.class, next).setup().get();
		assertEquals("退出账号", ((TextView) settings.findViewById(R.id.main_mine_logout)).getText().toString());
		click(settings, R.id.main_mine_logout);
		AppTestSupport.waitUntil("the settings close", settings::isFinishing);
		// Logging out both clears the static sign-in and closes the settings screen.
		assertEquals(null, StaticConstant.getUserInfoResult());

		// On resume, the mine tab redraws from the cleared state and shows the sign-in entry
		// instead of the nickname.
		controller.resume();
		AppTestSupport.idleFor(300);
		List<String> mine = AppTestSupport.texts(root);
		assertTrue(mine.toString(), mine.contains("注册/登录") && !mine.contains("小法"));
	}

	@Test
	public void findPasswordBySmsCodeThenLoginWithTheNewOne() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The login screen stays open behind the reset screen and is reused afterwards to sign in
		// with the new password.
		click(login, R.id.login_forget_password);
		Intent next = shadowOf(login).getNextStartedActivity();
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
		type(forget, R.id.forgetpassword_phone_edit, PHONE);
		click(forget, R.id.forgetpassword_authcoed_button);
		AppTestSupport.waitUntil("the SMS code", () -> server.getStore().getSmsCode(PHONE) != null);
		type(forget, R.id.forgetpassword_authcoed_edit, server.getStore().getSmsCode(PHONE));
		type(forget, R.id.forgetpassword_new_password, "newpass88");
		click(forget, R.id.forgetpassword_submit);
		// The success toast comes before the screen's delayed finish, so the clock is advanced 600
		// ms before the finish is checked.
		waitForToast("请以新密码登录");
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(forget.isFinishing());

		type(login, R.id.login_phone_edit, PHONE);
		type(login, R.id.login_password_edit, "newpass88");
		click(login, R.id.login_login);
		AppTestSupport.waitUntil("signed in", () -> StaticConstant.getUserInfoResult() != null);
		assertEquals(1, StaticConstant.getUserInfoResult().getUserInfo().getUser_id());
	}

	@Test
	public void changeNicknameAndUploadAnAvatar() throws Exception {
		signIn(PHONE, "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		View root = info.getWindow().getDecorView();
		// Lets the screen's delayed start-up work run before waiting for the user's details to
		// arrive.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		AppTestSupport.waitUntil("the user's details", () -> AppTestSupport.texts(root).contains("小法"));

		// the nickname: its edit screen answers the new one, which the server keeps
		click(info, R.id.userinfofragment_nickname);
		Intent edit = shadowOf(info).getNextStartedActivity();
		WriteUserInfoAcrtivity write = Robolectric.buildActivity(WriteUserInfoAcrtivity.class, edit).setup().get();
		type(write, R.id.real_name, "法小新");
		// The title bar's right button saves: it finishes the edit screen with the new nickname as
		// its result.
		write.getTitleBar().getRightLayout().performClick();
		assertTrue(write.isFinishing());
		// Results between hand-built activities are not routed, so the edit screen's result code
		// and intent are handed to the info screen here.
		shadowOf(info).receiveResult(edit, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
		AppTestSupport.waitUntil("the new nickname", () -> AppTestSupport.texts(root).contains("法小新"));
		assertEquals("法小新", server.getStore().getUser(1).getVo().getNickname());

		// the avatar: picked, cropped, written where the upload reads it and posted as multipart
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String before = server.getStore().getUser(1).getVo().getAvatar();
		click(info, R.id.userinfofragment_useriamge);
		// The picture option of the head-image dialog starts a gallery pick.
		ShadowDialog.getLatestDialog().findViewById(R.id.mine_headimg_dialog_pic).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// An 8x8 PNG in the cache directory acts as the picked file, and its Uri goes back as the
		// pick result.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = shadowOf(info).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result returns the Uri that the crop intent carried, so the upload reads the
		// file the crop was asked to write.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getData()));
		waitForToast("头像上传成功");
		String avatar = server.getStore().getUser(1).getVo().getAvatar();
		// The server keeps the avatar under /files/upload/ with a name starting avatar_1_, and a
		// new upload must yield a URL different from the old one.
		assertTrue(avatar, !avatar.equals(before) && avatar.startsWith(server.getBaseUrl() + "/files/upload/avatar_1_"));
		assertEquals(avatar, StaticConstant.getUserInfoResult().getUserInfo().getAvatar());
		// The part of the URL after /files/ is the store's key for the uploaded file.
		assertNotNull(server.getStore().getFile(avatar.substring((server.getBaseUrl() + "/files/").length())));
	}

	@Test
	public void payPasswordSetFirstThenChangedWithTheOldOne() {
		// User 2 is used for the set-first step; user 1 already has pay password 123456, as the
		// mismatch test confirms.
		signIn("13800000002", "123456");
		StoredUser user = server.getStore().getUser(2);
		SetPayPasswordActivity set = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
		// The set screen takes the digits twice, the entry and then its confirmation, before
		// submit.
		enterPayPassword(set, "246810");
		enterPayPassword(set, "246810");
		click(set, R.id.pw_submit);
		AppTestSupport.waitUntil("the set screen closes", set::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
		assertTrue(payPasswordIs(user, "246810"));

		UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		enterPayPassword(update, "246810");
		// The update screen first checks the old pay password. The fragment tagged "A" appears
		// only once it is accepted, and then takes the new one twice.
		AppTestSupport.waitUntil("the new pay password step", () -> update.getSupportFragmentManager().findFragmentByTag("A") != null);
		enterPayPassword(update, "135790");
		enterPayPassword(update, "135790");
		click(update, R.id.pw_submit);
		AppTestSupport.waitUntil("the change screen closes", update::isFinishing);
		assertTrue(payPasswordIs(user, "135790"));
	}

	@Test
	public void wrongOldPayPasswordsLockItUntilItIsFoundAgainBySms() {
		signIn(PHONE, "123456");
		UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		String shown = null;
		// Each miss opens a fresh MyDialog, and after ServerStore.PAY_PASSWORD_TRIES misses the
		// message is the locked one.
		for (int miss = 1; miss <= ServerStore.PAY_PASSWORD_TRIES; miss++) {
			Dialog before = ShadowDialog.getLatestDialog();
			enterPayPassword(update, "000000");
			waitForDialog(before);
			shown = String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.show_text)).getText());
			if (miss == 1) {
				// Only the first message is checked word for word; later ones count down the tries
				// that are left.
				assertEquals("支付密码错误，您还可以再试4次", shown);
			}
			// "确定" clears the digits for another try
			ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
		}
		assertTrue(shown, shown.startsWith("支付密码错误次数过多，已被锁定"));
		// locked, even the right one is refused
		Dialog before = ShadowDialog.getLatestDialog();
		enterPayPassword(update, "123456");
		waitForDialog(before);
		shown = String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.show_text)).getText());
		assertTrue(shown, shown.startsWith("支付密码错误次数过多，已被锁定"));
		// "忘记密码" opens the pay password's finding by SMS
		ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
		assertTrue(update.isFinishing());
		Intent next = shadowOf(update).getNextStartedActivity();
		ForgetPayPasswordActivity forget = Robolectric.buildActivity(ForgetPayPasswordActivity.class, next).setup().get();
		type(forget, R.id.phone_num, PHONE);
		click(forget, R.id.text_authcode);
		AppTestSupport.waitUntil("the SMS code", () -> server.getStore().getSmsCode(PHONE) != null);
		type(forget, R.id.authcode, server.getStore().getSmsCode(PHONE));
		click(forget, R.id.submit);
		// After the SMS code is accepted, the same two-entry step appears as fragment "A". The
		// final check shows the store accepts the new password despite the earlier lock.
		AppTestSupport.waitUntil("the new pay password step", () -> forget.getSupportFragmentManager().findFragmentByTag("A") != null);
		enterPayPassword(forget, "975310");
		enterPayPassword(forget, "975310");
		click(forget, R.id.pw_submit);
		AppTestSupport.waitUntil("the screen closes", forget::isFinishing);
		assertTrue(payPasswordIs(server.getStore().getUser(1), "975310"));
	}

	@Test
	public void aMismatchedConfirmationGoesBackToTheFirstEntryAndBackLeaves() {
		signIn(PHONE, "123456");
		UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		enterPayPassword(update, "123456");
		AppTestSupport.waitUntil("the new pay password step", () -> update.getSupportFragmentManager().findFragmentByTag("A") != null);
		// Built without an intent, so the same loop can run on this screen's new-password step
		// too.
		ForgetPayPasswordActivity forget = Robolectric.buildActivity(ForgetPayPasswordActivity.class).setup().get();
		type(forget, R.id.phone_num, PHONE);
		click(forget, R.id.text_authcode);
		AppTestSupport.waitUntil("the SMS code", () -> server.getStore().getSmsCode(PHONE) != null);
		type(forget, R.id.authcode, server.getStore().getSmsCode(PHONE));
		click(forget, R.id.submit);
		AppTestSupport.waitUntil("the new pay password step", () -> forget.getSupportFragmentManager().findFragmentByTag("A") != null);
		// Both screens share the two-entry step. A confirmation that differs shows pw_no_same back
		// on the first entry, and back then closes the screen without saving anything.
		for (Activity screen : List.of(update, forget)) {
			enterPayPassword(screen, "135790");
			enterPayPassword(screen, "135791");
			click(screen, R.id.pw_submit);
			AppTestSupport.waitUntil("the first entry with the mismatch notice", () -> screen.findViewById(R.id.pw_no_same).isShown());
			// Back is sent as a down and up pair, the way a key press arrives.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			AppTestSupport.waitUntil("the screen closes", screen::isFinishing);
		}
		// Neither screen saved, so user 1's pay password is still the one it started with.
		assertTrue(payPasswordIs(server.getStore().getUser(1), "123456"));
	}

	@Test
	public void messageCenterListsTheUsersMessagesAndMarksThemRead() {
		signIn(PHONE, "123456");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// the reminders: two personal and two system messages unread
		TextView unread = main.getTitleBar().getInfo_pot();
		AppTestSupport.waitUntil("the unread count", () -> unread.getVisibility() == View.VISIBLE
				&& "4".equals(unread.getText().toString()));
		// The title bar's right area opens the message center.
		main.getTitleBar().getRightLayout().performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoCenterActivity.class.getName(), next.getComponent().getClassName());
		controller.pause();

		InfoCenterActivity center = Robolectric.buildActivity(InfoCenterActivity.class, next).setup().get();
		View root = center.getWindow().getDecorView();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		AppTestSupport.waitUntil("my messages", () -> AppTestSupport.texts(root).containsAll(List.of("账户提醒", "律师推荐")));
		View row = messageRow(root, "账户提醒");
		// message_pot is a row's unread dot.
		assertEquals(View.VISIBLE, row.findViewById(R.id.message_pot).getVisibility());
		row.performClick();
		Intent detail = shadowOf(center).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Opening a message marks only that message read on the server: 4 here, while 3 stays
		// unread.
		AppTestSupport.waitUntil("message 4 read", () -> isRead(1, 4));
		assertTrue(!isRead(1, 3));
		MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
		assertTrue(AppTestSupport.texts(shown).contains(server.getStore().getMessages(1, 1).get(0).getContent()));
		// The detail screen's closing is handed back by hand as RESULT_CANCELED with no data.
		shadowOf(center).receiveResult(detail, Activity.RESULT_CANCELED, null);

		// the title bar's menu marks all my messages read
		center.getTitleBar().getRightLayout().performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.menu).performClick();
		AppTestSupport.waitUntil("all my messages read", () -> isRead(1, 3));
		assertTrue(!isRead(1, 1) && !isRead(1, 2));
		AppTestSupport.waitUntil("the list without unread dots", () -> messageRow(root, "律师推荐") != null
				&& messageRow(root, "律师推荐").findViewById(R.id.message_pot).getVisibility() != View.VISIBLE);

		center.finish();
		controller.resume();
		// Back on main, the count drops to the two system messages that are still unread.
		AppTestSupport.waitUntil("the system messages still unread", () -> "2".equals(unread.getText().toString()));
	}

	@Test
	public void myInvitesListTheReferredUsersAndLawyers() {
		signIn(PHONE, "123456");
		// the invite page: the user's invite code and a preview of the referred friends
		InvitFriendActivity invite = Robolectric.buildActivity(InvitFriendActivity.class).setup().get();
		View page = invite.getWindow().getDecorView();
		// The preview shows referred phones masked in the middle.
		AppTestSupport.waitUntil("the referred friends", () -> AppTestSupport.texts(page).contains("138****0002"));
		assertTrue(AppTestSupport.texts(page).contains(server.getStore().getUser(1).getVo().getInvite_code()));

		MyInviteActivity invites = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
		View root = invites.getWindow().getDecorView();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		AppTestSupport.waitUntil("the referred users", () -> AppTestSupport.texts(root).contains("138****0002"));
		// The list opens on referred users. Lawyers show only after switching with note_consul,
		// and each tab hides the other's rows.
		assertTrue(!AppTestSupport.texts(root).contains("孙悦律师"));

		click(invites, R.id.note_consul);
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		AppTestSupport.waitUntil("the referred lawyers", () -> AppTestSupport.texts(root).contains("孙悦律师"));
		List<String> lawyers = AppTestSupport.texts(root);
		assertTrue(lawyers.toString(), lawyers.contains("(律师-已认证)") && !lawyers.contains("138****0002"));
	}

	@Test
	public void feedbackFromSettingsIsStoredByTheServer() {
		// Sent without signing in; the store keeps both the content and the typed contact.
		SettinActivity settings = Robolectric.buildActivity(SettinActivity.class).setup().get();
		click(settings, R.id.YJ_FEEDBACK);
		Intent next = shadowOf(settings).getNextStartedActivity();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
		type(feedback, R.id.feedback_content_edit, "希望增加夜间咨询");
		type(feedback, R.id.edit_phone, "13912345678");
		click(feedback, R.id.feedback_submit);
		AppTestSupport.waitUntil("the feedback sent", feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// The store is fresh for each test, so this is the only report.
		ReportParam report = server.getStore().getReports().get(0);
		assertEquals("希望增加夜间咨询", report.getContent());
		assertEquals("13912345678", report.getContact());
	}

	@Test
	public void myMessagesLoadTheNextPageFromTheListsFooter() {
		// 25 personal messages for user 1 are added before sign-in. With the 2 seeded ones there
		// are 27, more than the first page of 20.
		for (int i = 1; i <= 25; i++) {
			server.getStore().addMessage(1, 2, 0, "通知" + i, "第" + i + "条通知");
		}
		signIn(PHONE, "123456");
		InfoCenterActivity center = Robolectric.buildActivity(InfoCenterActivity.class).setup().get();
		View root = center.getWindow().getDecorView();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		AppTestSupport.waitUntil("the first page", () -> messageRow(root, "通知25") != null);
		// The adapter is wrapped in a HeaderViewListAdapter because of the footer, so the wrapped
		// adapter counts only the message rows.
		ListView list = (ListView) messageRow(root, "通知25").getParent();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(20, rows.getCount());

		// scrolled to its end, the list offers "查看更多"
		list.setSelection(list.getCount() - 1);
		AppTestSupport.texts(root);
		TextView more = (TextView) list.findViewById(R.id.listview_footer_hint);
		assertEquals("查看更多", more.getText().toString());
		list.findViewById(R.id.listview_footer_content).performClick();
		// The second page brings the remaining 7 rows, and the seeded message sorts after all 25
		// added ones.
		AppTestSupport.waitUntil("the second page", () -> rows.getCount() == 27);
		assertEquals("律师推荐", ((MessageVO) rows.getItem(26)).getTitle());
		// With no page left, the footer hides.
		assertEquals(View.GONE, list.findViewById(R.id.listview_footer_content).getVisibility());
	}
}
