/*
 * Drives one paid text consult end to end through Robolectric screens, against a BackendServer
 * started before the test and stopped after it. The user signs in by SMS and pays on the pay
 * screen. The chat screen is then built from the very intent the pay screen started, so its
 * consult_id extra links the client to the server's ConsultActions record. That id is then used to
 * check the stored consult and the server's chat log. The test ends by signing in with the
 * lawyer's number to read the lawyer's own consult list.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.enterPayPassword;
import static com.ixrofen.client.AppTestSupport.open;
import static com.ixrofen.client.AppTestSupport.signInBySms;
import static com.ixrofen.client.AppTestSupport.texts;
import static com.ixrofen.client.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.LawyerConsultActivity;
import com.ixrofen.client.ui.LawyerToSeekPayActivity;
import com.ixrofen.client.ui.MyConsultationActivity;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.ConsultActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Text consults with a lawyer: the chat they open, its log on the server, and the lists of both sides. */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {

	/**
	 * A new server for every test, so orders, balances and chat logs written here never reach
	 * another test.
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
	 * User 1 buys a text consult with lawyer 1004 (刘芳, 20 a consult) by balance, as the lawyer's
	 * page opens the pay screen; the chat opens, a line sent there is logged on the server, and the
	 * consult shows in my consultations and in the lawyer's consult list.
	 */
	@Test
	public void textConsultPaidByBalanceOpensTheChatAndShowsInBothLists() {
		signInBySms(server, "13800000001");
		Bundle extras = new Bundle();
		extras.putDouble("price", 20);
		extras.putInt("type", 2);
		extras.putInt("order_info", 1);
		extras.putInt("selectedLawyerID", 1004);
		extras.putString("descript", "图文咨询服务费");
		extras.putString("lawyerRealName", "刘芳");
		extras.putInt("consult_id", 0);
		extras.putInt("lawyer_id", 1004);
		// the pay methods show half a second after the screen; balance is chosen as it covers the price
		LawyerToSeekPayActivity pay = open(LawyerToSeekPayActivity.class, new Intent().putExtras(extras), 500).get();
		pay.findViewById(R.id.lawyertalkpay_submit).performClick();
		// the pay password's keyboard
		enterPayPassword(pay, "123456");
		// Peeking leaves the started intent queued, so the next line can still take it with
		// getNextStartedActivity.
		AppTestSupport.waitUntil("the chat", () -> shadowOf(pay).peekNextStartedActivity() != null);
		AiFaChatActivity chat = open(AiFaChatActivity.class, shadowOf(pay).getNextStartedActivity(), 0).get();
		// With no extra the id falls back to 0, and the asserts on the consult looked up by it
		// then fail.
		int consultId = chat.getIntent().getIntExtra("consult_id", 0);
		// The consult is read straight from the server module, so user, lawyer and type are
		// checked as stored, not as the client shows them.
		ConsultVO consult = server.getModule(ConsultActions.class).getConsult(consultId);
		assertEquals(1, consult.getUser_id());
		assertEquals(1004, consult.getLawyer_id());
		assertEquals(ConsultActions.TYPE_TEXT, consult.getType());

		String line = "刘律师您好，房东不退押金怎么办？";
		type(chat, R.id.em_chat_input, line);
		chat.findViewById(R.id.em_chat_send).performClick();
		AppTestSupport.waitUntil("the line on the server",
				() -> Arrays.asList(line).equals(server.getModule(ConsultActions.class).getChat(consultId)));
		assertTrue(texts(chat).toString(), texts(chat).contains("我: " + line));

		// Still signed in as user 1, so this list is that user's consultations.
		MyConsultationActivity mine = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		mine.findViewById(R.id.note_consul).performClick();
		AppTestSupport.waitUntil("my consultations", () -> texts(mine).contains(line));
		assertTrue(texts(mine).toString(), texts(mine).contains("刘芳"));

		// Signing in with the lawyer's phone number switches the session; none of the user's
		// screens above are used after this.
		signInBySms(server, "13900000004");
		LawyerConsultActivity lawyer = Robolectric.buildActivity(LawyerConsultActivity.class).setup().get();
		// Runs the main looper 600 ms ahead, so work the screen posts with a delay during setup
		// runs before the polling starts.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		AppTestSupport.waitUntil("the lawyer's consults", () -> texts(lawyer).contains("小法"));
	}
}
