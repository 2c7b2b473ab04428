/*
 * Runs the app's start for viewing rather than for checking. It starts a BackendServer in this
 * JVM, or, when the aifa.server property is set, only points the app at that address. It then
 * walks the welcome screen, main and its three tabs, printing each screen's texts and saving a PNG
 * of it. Native graphics mode makes Robolectric draw real pixels, so the screenshots show the
 * screens.
 */
package com.ixrofen.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.WelcomeActivity;
import com.ixrofen.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The app's start on this machine (Robolectric is its host): starts the backend stand-in in this
 * JVM (or uses the one that -Daifa.server names), opens WelcomeActivity, and after its delay the
 * MainActivity it hands on to, then each of the three tabs. Prints what each screen shows and
 * saves a screenshot of each under target/screens/. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

	/**
	 * A relative path, so it resolves against the directory the test runs from.
	 */
	private static final File SCREENS = new File("target/screens");

	@Test
	public void launch() throws Exception {
		// Stays null when an outside server is used, so the finally block stops only a server this
		// run started.
		BackendServer server = null;
		String address = System.getProperty("aifa.server");
		if (address == null) {
			server = AppTestSupport.startServer();
		} else {
			AppTestSupport.pointAppAt(address);
		}
		try {
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			// the splash picture shows from the cache that a first launch fills for the next one
			AppTestSupport.idleFor(1000);
			show("welcome", welcome);
			// Advances the clock past the welcome screen's delay, so it has started MainActivity.
			ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
			Intent next = shadowOf(welcome).getNextStartedActivity();
			// Built from the welcome's own intent, so main gets whatever extras the welcome
			// passes.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			String[] tabs = { "home", "news", "mine" };
			int[] ids = { R.id.mainfragment_menu_main, R.id.mainfragment_menu_information,
					R.id.mainfragment_menu_mine };
			// tabs and ids are parallel arrays; each tab gets 3 s of real time for its requests
			// before its screenshot.
			for (int i = 0; i < tabs.length; i++) {
				main.findViewById(ids[i]).performClick();
				AppTestSupport.idleFor(3000);
				show("main-" + tabs[i], main);
			}
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	private static void show(String name, android.app.Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Only the app's base activities have a title bar; any other activity prints an empty
		// title.
		String title = activity instanceof AiFaBaseActivity
				? String.valueOf(((AiFaBaseActivity) activity).getTitleBar().getTitleText().getText())
				: "";
		File png = new File(SCREENS, name + ".png");
		AppTestSupport.screenshot(root, png);
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") title: " + title);
		System.out.println("   texts: " + AppTestSupport.texts(root));
		System.out.println("   screenshot: " + png.getAbsolutePath());
	}
}
