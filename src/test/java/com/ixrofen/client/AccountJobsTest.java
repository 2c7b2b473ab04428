package com.ixrofen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;
import com.ixrofen.client.ui.LoginActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.SettinActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The account jobs, run from their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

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

	/** the text the app's own toast (MyToast: its own layout) shows last */
	private static String toast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
		return String.valueOf(message.getText());
	}

	/** signs in as the app does after a login: the server's own URL_USER_LOGIN reply kept as the user */
	private static UserResult signIn(String phone) {
		UserLoginParam param = new UserLoginParam();
		param.setPhone(phone);
		param.setPassword("123456");
		param.setBaseInfo(StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()));
		UserResult result = UtilGsonTransform.fromJson(
				UtilHttp.postData(StaticConstant.getUrl("URL_USER_LOGIN"), param), UserResult.class);
		assertEquals("success", result.getStatusCode());
		StaticConstant.setUserInfoResult(result);
		return result;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private void waitForToast(String text) {
		AppTestSupport.waitUntil("the toast " + text, () -> text.equals(toast()));
	}

	@Test
	public void fastLoginBySmsCodeThenLoginByPassword() {
		// a wrong SMS code fails with the server's message
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.regist_phone_edit, PHONE);
		click(register, R.id.regist_authcode_button);
		AppTestSupport.waitUntil("the SMS code", () -> server.getStore().getSmsCode(PHONE) != null);
		String code = server.getStore().getSmsCode(PHONE);
		type(register, R.id.regist_authcoed_edit, code.equals("000000") ? "111111" : "000000");
		click(register, R.id.regist_submit);
		waitForToast("验证码错误或已过期");
		assertEquals(null, StaticConstant.getUserInfoResult());

		type(register, R.id.regist_authcoed_edit, code);
		click(register, R.id.regist_submit);
		AppTestSupport.waitUntil("signed in", () -> StaticConstant.getUserInfoResult() != null);
		assertEquals(1, StaticConstant.getUserInfoResult().getUserInfo().getUser_id());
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
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void logoutInSettingsBringsBackTheSignInPrompt() {
		signIn(PHONE);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		View root = main.getWindow().getDecorView();
		click(main, R.id.mainfragment_menu_mine);
		AppTestSupport.waitUntil("the signed-in mine tab", () -> AppTestSupport.texts(root).contains("小法"));

		click(main, R.id.main_minefragment_layoutbutton_setting);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SettinActivity.class.getName(), next.getComponent().getClassName());
		controller.pause();
		SettinActivity settings = Robolectric.buildActivity(SettinActivity.class, next).setup().get();
		assertEquals("退出账号", ((TextView) settings.findViewById(R.id.main_mine_logout)).getText().toString());
		click(settings, R.id.main_mine_logout);
		AppTestSupport.waitUntil("the settings close", settings::isFinishing);
		assertEquals(null, StaticConstant.getUserInfoResult());

		controller.resume();
		AppTestSupport.idleFor(300);
		List<String> mine = AppTestSupport.texts(root);
		assertTrue(mine.toString(), mine.contains("注册/登录") && !mine.contains("小法"));
	}
}
