package com.ixrofen.client;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the launcher share: the backend stand-in on a free loopback port with the
 * app pointed at it, the app's static state reset between tests, waiting for a request's answer,
 * and reading a screen.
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
