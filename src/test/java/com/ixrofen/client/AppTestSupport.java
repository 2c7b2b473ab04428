package com.ixrofen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LoginActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the tests and the launcher share: the backend stand-in on a free loopback port with the
 * app pointed at it, the app's static state reset between tests, waiting for a request's answer,
 * reading a screen, and the steps of a user that the job tests share.
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Starts the backend stand-in on a free port and points the app's server setting at it. */
	public static BackendServer startServer() throws IOException {
		BackendServer server = BackendServer.start(0);
		pointAppAt(server.getBaseUrl());
		return server;
	}

	/** Points the app at an address and forgets what an earlier run loaded or signed in. */
	public static void pointAppAt(String address) {
		AppData.setServer(address);
		StaticConstant.UrlMap = null;
		AppData.hasGetUserInfo = false;
		StaticConstant.setUserInfoResult(null);
	}

	/**
	 * Runs the main looper until the condition holds: requests answer from worker threads
	 * through Handlers on the main looper. The looper's clock moves on with real time, so
	 * delayed messages come due as they would.
	 */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper for a while of real time, for answers that nothing waits on. */
	public static void idleFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * The texts of the shown TextViews (buttons and inputs too) under a view, in order, once it is
	 * laid out at 480x800.
	 */
	public static List<String> texts(View view) {
		layout(view);
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void layout(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The texts of an activity's window (see texts(View)). */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** Whether the view or one under it shows the text, as laid out last. */
	public static boolean shows(View view, String text) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out.contains(text);
	}

	/** The first view under root (its window laid out at 480x800) that matches, or null. */
	public static View find(View root, Predicate<View> match) {
		layout(root.getRootView());
		return search(root, match);
	}

	private static View search(View view, Predicate<View> match) {
		if (match.test(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = search(group.getChildAt(i), match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The row of a list on the screen (the view with listId, or any list: View.NO_ID) that shows the text. */
	public static View row(Activity activity, int listId, String text) {
		View row = find(activity.getWindow().getDecorView(), v -> v.getParent() instanceof View
				&& (listId == View.NO_ID ? v.getParent() instanceof AbsListView
						: ((View) v.getParent()).getId() == listId)
				&& shows(v, text));
		assertNotNull("no row shows " + text, row);
		return row;
	}

	/** The text of the latest toast: the app's own (MyToast, in its R.id.toast_message) or a plain one. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		TextView message = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.toast_message);
		return message != null ? String.valueOf(message.getText()) : ShadowToast.getTextOfLatestToast();
	}

	public static void waitForToast(String text) {
		waitUntil("the toast " + text, () -> text.equals(toast()));
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Sets up a screen with the intent its opener starts: one that an activity started (it must
	 * name the screen) or a new one with the extras the opener puts. Then the main looper's clock
	 * runs on by idleMillis, for what the screen does after a delay.
	 */
	public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent, long idleMillis) {
		assertNotNull("no screen opened", intent);
		if (intent.getComponent() == null) {
			intent.setClass(RuntimeEnvironment.getApplication(), type);
		}
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		if (idleMillis > 0) {
			ShadowLooper.idleMainLooper(idleMillis, TimeUnit.MILLISECONDS);
		}
		return controller;
	}

	/** Signs in as the app does after a login: the server's own URL_USER_LOGIN reply kept as the user. */
	public static void signIn(String phone, String password) {
		UserLoginParam param = new UserLoginParam();
		param.setPhone(phone);
		param.setPassword(password);
		param.setBaseInfo(StaticConstant.getBaseInfo(RuntimeEnvironment.getApplication()));
		UserResult result = UtilGsonTransform.fromJson(
				UtilHttp.postData(StaticConstant.getUrl("URL_USER_LOGIN"), param), UserResult.class);
		assertEquals(result.getStatusCodeInfo(), "success", result.getStatusCode());
		StaticConstant.setUserInfoResult(result);
	}

	/** Signs in on the login screen, as a user does. */
	public static void signInOnLoginScreen(String phone, String password) {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		Activity login = controller.get();
		type(login, R.id.login_phone_edit, phone);
		type(login, R.id.login_password_edit, password);
		click(login, R.id.login_login);
		waitUntil("sign-in", () -> StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null);
		// the screen the user is back on asks the user's info once after a sign-in; the next screen
		// opens after that answer, as a user's would
		controller.pause().resume();
		waitUntil("the user's info", () -> AppData.hasGetUserInfo);
	}

	/** Signs in on the register screen with the SMS code that the server sent to the phone. */
	public static void signInBySms(BackendServer server, String phone) {
		StaticConstant.setUserInfoResult(null);
		Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		idleFor(100);
		type(register, R.id.regist_phone_edit, phone);
		click(register, R.id.regist_authcode_button);
		waitUntil("the SMS code", () -> server.getStore().getSmsCode(phone) != null);
		type(register, R.id.regist_authcoed_edit, server.getStore().getSmsCode(phone));
		click(register, R.id.regist_submit);
		waitUntil("signing in", () -> StaticConstant.getUserInfoResult() != null);
	}

	private static final int[] KEYS = { R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
			R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9 };

	/**
	 * Types digits on the app's pay password keys: those of its pay dialog (PayPasswrodDialog)
	 * where the screen shows one, else the screen's own.
	 */
	public static void enterPayPassword(Activity activity, String digits) {
		idleFor(200);
		View keys = activity.getWindow().getDecorView();
		if (activity instanceof FragmentActivity) {
			for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
				if (f instanceof PayPasswrodDialog) {
					keys = ((PayPasswrodDialog) f).getDialog().getWindow().getDecorView();
				}
			}
		}
		for (char digit : digits.toCharArray()) {
			View key = keys.findViewById(KEYS[digit - '0']);
			assertNotNull("the pay password keys", key);
			key.performClick();
		}
	}

	/** Lays the view out at 480x800, draws it and writes it as a PNG. */
	public static void screenshot(View root, File file) throws IOException {
		layout(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
