/*
 * Drives the app's push path under Robolectric against a backend that AppTestSupport starts before
 * each test and stops after it. The test puts the main screen in the background, reports the
 * process as cached and feeds pushes to the push SDK. push runs the service the SDK starts and
 * reads back the notification that results. custom builds the JSON a push carries, and tap fires a
 * notification's intent and builds the screen it started. That screen's texts are then awaited
 * against the question or lawyer the server holds.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.open;
import static com.ixrofen.client.AppTestSupport.texts;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.push.MyUmengPushIntentService;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.QuestionActions;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/**
 * Pushes: with the app in the background a push posts a notification, and tapping it opens the
 * screen of what it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	/**
	 * The pushes name this server's first question and lawyer 1001, and the test reads their
	 * content and name from it.
	 */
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
	 * Hands a push to the push SDK, runs the push service it starts as the platform would and
	 * returns the notification shown then, or null.
	 */
	private static Notification push(String messageJson) {
		Application app = RuntimeEnvironment.getApplication();
		// Cleared so that getNextStartedService below returns the service this push started, not
		// one left from app start-up or an earlier push.
		shadowOf(app).clearStartedServices();
		// A push that the SDK refuses fails the test here rather than in the wait below.
		assertTrue(PushAgent.getInstance(app).deliverMessage(messageJson));
		// startCommand hands the service its start intent as the platform would. The handling is
		// only known to be finished once the service stops itself, so the next line waits for
		// that.
		ServiceController<MyUmengPushIntentService> service = Robolectric
				.buildService(MyUmengPushIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		AppTestSupport.waitUntil("the push handled", () -> shadowOf(service.get()).isStoppedBySelf());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Gives null when nothing was posted, as for the plain body push in the test, and
		// otherwise the first posted notification.
		return shadowOf(notifications).size() == 0 ? null : shadowOf(notifications).getAllNotifications().get(0);
	}

	/** taps a notification: the screen that opens, set up with the intent it got */
	private static <T extends Activity> T tap(Notification notification, Class<T> screen) throws Exception {
		// Sending the PendingIntent starts the activity it wraps. Idling lets that start be
		// recorded before getNextStartedActivity reads it.
		notification.contentIntent.send();
		AppTestSupport.idleFor(100);
		// The screen is built from the started intent itself, so it sees the extras the push
		// handling put there.
		return open(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0).get();
	}

	/**
	 * The custom field is a JSON string, not a nested object, and the id inside it is a string
	 * too. For example, type 5, question_id and 7 give
	 * {"custom":"{\"title\":…,\"description\":…,\"custom_content\":{\"type\":5,\"question_id\":\"7\"}}"}.
	 */
	private static String custom(int type, String key, int id) throws Exception {
		JSONObject content = new JSONObject().put("type", type).put(key, String.valueOf(id));
		JSONObject custom = new JSONObject().put("title", "爱法").put("description", "您有新消息")
				.put("custom_content", content);
		return new JSONObject().put("custom", custom.toString()).toString();
	}

	@Test
	public void aTappedPushOpensTheQuestionOrLawyerItNames() throws Exception {
		// setup followed by pause and stop leaves the main screen created but in the background.
		// This is the state in which a push is meant to post a notification.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = RuntimeEnvironment.getApplication().getPackageName();
		// IMPORTANCE_CACHED makes the running-process list report the app as not in the
		// foreground.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(process));

		// A push with only a body text and no custom part posts no notification.
		assertNull(push("{\"body\":{\"text\":\"您有新消息\"}}"));

		QuestionVO question = server.getModule(QuestionActions.class).getQuestions().get(0);
		// Type 5 with question_id opens the question screen. Type 3 with lawyer_id, below, opens
		// the lawyer's screen.
		ConsultationUserInfoActivity info = tap(push(custom(5, "question_id", question.getQuestion_id())),
				ConsultationUserInfoActivity.class);
		AppTestSupport.waitUntil("the question", () -> texts(info).contains(question.getContent()));

		String name = server.getStore().getLawyer(1001).getVo().getReal_name();
		LawyerInfoActivity lawyer = tap(push(custom(3, "lawyer_id", 1001)), LawyerInfoActivity.class);
		// The lawyer screen shows the real name followed by 律师.
		AppTestSupport.waitUntil("the lawyer", () -> texts(lawyer).contains(name + "律师"));
	}
}
