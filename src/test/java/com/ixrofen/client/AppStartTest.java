/*
 * Checks the app's start end to end against a fresh BackendServer for each test. The welcome
 * screen starts MainActivity after its delay and finishes. Each tab then shows what the server's
 * store holds. Expected texts are read from the store rather than fixed, so they follow whatever
 * data it is seeded with.
 */
package com.ixrofen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.WelcomeActivity;
import com.ixrofen.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's start: WelcomeActivity hands on to MainActivity, whose three tabs show the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void welcomeOpensMainAndItsTabsShowTheServersAnswers() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Half a second of real time lets start-up requests answer, then 3 s of looper clock bring
		// the welcome delay due.
		AppTestSupport.idleFor(500);
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		View root = main.getWindow().getDecorView();
		// The home tab shows a lawyer as the real name followed by a suffix, and one lawyer from
		// the store on screen is enough.
		AppTestSupport.waitUntil("the home page's lawyers", () -> server.getStore().getLawyers().stream()
				.anyMatch(l -> AppTestSupport.texts(root).contains(l.getVo().getReal_name() + "律师")));

		main.findViewById(R.id.mainfragment_menu_information).performClick();
		String news = server.getStore().getNews().get(0).getHeading();
		AppTestSupport.waitUntil("the news list", () -> AppTestSupport.texts(root).contains(news));

		main.findViewById(R.id.mainfragment_menu_mine).performClick();
		// Signed out, the mine tab waits on no answer, so a short idle lets it draw before its
		// texts are read.
		AppTestSupport.idleFor(300);
		List<String> mine = AppTestSupport.texts(root);
		assertTrue(mine.toString(), mine.contains("我的") && mine.contains("注册/登录"));
	}
}
