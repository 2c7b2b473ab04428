/*
 * Runs the meeting flows end to end under Robolectric against a fresh BackendServer for each test.
 * User 13800000002 books lawyer 陈伟 and then cancels the booking. User 13800000001 appeals a
 * meeting the server already lists as confirmed done. A third test books a lawyer id the server
 * does not know. Outcomes are checked on the MeetVO that MeetActions returns for the meet id
 * carried in each screen's "meetVO" extra. To follow the list reloading, a test pauses the
 * my-meetings controller while the next screen runs and resumes it afterwards.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.open;
import static com.ixrofen.client.AppTestSupport.row;
import static com.ixrofen.client.AppTestSupport.signInOnLoginScreen;
import static com.ixrofen.client.AppTestSupport.texts;
import static com.ixrofen.client.AppTestSupport.toast;
import static com.ixrofen.client.AppTestSupport.type;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.AppealActivity;
import com.ixrofen.client.ui.CancleMeetActivity;
import com.ixrofen.client.ui.MeetLawyerInfoActivity;
import com.ixrofen.client.ui.MeetLawyerListActivity;
import com.ixrofen.client.ui.MyYuyueActivity;
import com.ixrofen.client.ui.YuYueLawyerActivity;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.MeetActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Meeting a lawyer: booking one, my meetings, cancelling one, saying one did not take place. */
@RunWith(RobolectricTestRunner.class)
public class MeetJobsTest {

	/**
	 * Created in startServer and stopped in stopServer, so each test starts from the server's seed
	 * data.
	 */
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
		// the list of lawyers who take meetings waits for a location
		System.setProperty("aifa.location", "23.1291,113.2644");
	}

	@After
	public void stopServer() {
		// System properties are JVM-wide, so the location is cleared to keep it from reaching
		// other tests.
		System.clearProperty("aifa.location");
		server.stop();
	}

	/**
	 * Looks up the server's record of a meeting by id, so asserts read what the server holds
	 * rather than what the app shows.
	 */
	private MeetVO meet(int meetId) {
		return server.getModule(MeetActions.class).getMeet(meetId);
	}

	@Test
	public void aMeetingBookedListedAndCancelled() {
		signInOnLoginScreen("13800000002", "123456");
		Activity list = Robolectric.buildActivity(MeetLawyerListActivity.class).setup().get();
		AppTestSupport.waitUntil("the lawyers who meet", () -> texts(list).contains("陈伟律师"));
		// row finds the list row whose text contains the lawyer's name; clicking it asks for that
		// lawyer's info screen.
		row(list, R.id.ineedlawyer_lawyer_listview, "陈伟律师").performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(MeetLawyerInfoActivity.class.getName(), next.getComponent().getClassName());

		Activity info = Robolectric.buildActivity(MeetLawyerInfoActivity.class, next).setup().get();
		AppTestSupport.waitUntil("the lawyer", () -> texts(info).contains("陈伟律师"));
		// The appointment option is chosen before submit, and the submit then leads to the booking
		// screen.
		info.findViewById(R.id.appointment_lawyer_linearlayout).performClick();
		info.findViewById(R.id.submit).performClick();
		next = shadowOf(info).getNextStartedActivity();

		Activity book = Robolectric.buildActivity(YuYueLawyerActivity.class, next).setup().get();
		type(book, R.id.yuyue_name_edit, "周敏");
		type(book, R.id.beizhu_edit, "股权转让的合同怎么写");
		book.findViewById(R.id.submit_yuyue).performClick();
		// The booking is answered asynchronously, so the test waits for the success alert before
		// reading it.
		AppTestSupport.waitUntil("the booking", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains(
				"预约成功，律师确认后会给出面谈时间，请留意【我的预约】"));
		dialog.findViewById(R.id.ok).performClick();
		next = shadowOf(book).getNextStartedActivity();
		assertEquals(MyYuyueActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<MyYuyueActivity> mine = Robolectric.buildActivity(MyYuyueActivity.class, next).setup();
		AppTestSupport.waitUntil("my meetings", () -> texts(mine.get()).contains("待律师确认预约"));
		row(mine.get(), R.id.listview, "待律师确认预约").findViewById(R.id.cancle_meet).performClick();
		next = shadowOf(mine.get()).getNextStartedActivity();
		// The cancel screen is given the meeting as a "meetVO" extra; only its id is used, to
		// fetch the server's record.
		MeetVO booked = meet(((MeetVO) next.getSerializableExtra("meetVO")).getMeet_id());
		assertEquals(2, booked.getUser_id());
		assertEquals(1005, booked.getLawyer_id());
		assertEquals("13800000002", booked.getUser_phone());
		assertEquals("股权转让的合同怎么写", booked.getUser_describe());
		// The seed data gives lawyer 1005 a meeting fee of 500, and the booking carries it as its
		// price.
		assertEquals(500, booked.getPrice(), 0.001);

		// Pausing my meetings mirrors leaving it for the cancel screen, so that resuming it later
		// runs its reload.
		mine.pause();
		ActivityController<CancleMeetActivity> cancel = Robolectric.buildActivity(CancleMeetActivity.class, next).setup();
		type(cancel.get(), R.id.content_edit, "和对方已经协商解决了，暂时不需要见面");
		cancel.get().findViewById(R.id.submit_btn).performClick();
		AppTestSupport.waitUntil("the cancelling", () -> cancel.get().isFinishing());
		assertEquals("预约已取消", toast());
		assertEquals(MeetActions.FLOW_CANCELLED, booked.getFlow_status());
		assertEquals("和对方已经协商解决了，暂时不需要见面", booked.getCancel_des());

		// leaving the screen tells my meetings to reload ("tofragment"), which it does on resuming
		cancel.pause();
		// Lets whatever pausing the cancel screen posted run before my meetings resumes.
		AppTestSupport.idleFor(100);
		mine.resume();
		AppTestSupport.waitUntil("my meetings again", () -> texts(mine.get()).contains("已取消"));
		// A cancelled row no longer offers the cancel button.
		assertFalse(texts(mine.get()).contains("取消预约"));
	}

	@Test
	public void aMeetingThatDidNotTakePlaceIsAppealed() {
		signInOnLoginScreen("13800000001", "123456");
		ActivityController<MyYuyueActivity> mine = Robolectric.buildActivity(MyYuyueActivity.class).setup();
		AppTestSupport.waitUntil("my meetings", () -> texts(mine.get()).contains("律师确认预约完成"));
		// no_finish on a row the lawyer marked done opens the appeal screen.
		row(mine.get(), R.id.listview, "律师确认预约完成").findViewById(R.id.no_finish).performClick();
		Intent next = shadowOf(mine.get()).getNextStartedActivity();
		assertEquals(AppealActivity.class.getName(), next.getComponent().getClassName());

		mine.pause();
		ActivityController<AppealActivity> appeal = Robolectric.buildActivity(AppealActivity.class, next).setup();
		type(appeal.get(), R.id.content_edit, "律师没有到约定的地点");
		appeal.get().findViewById(R.id.submit_btn).performClick();
		AppTestSupport.waitUntil("the appeal", () -> appeal.get().isFinishing());
		assertEquals("申诉已提交，我们会尽快处理", toast());
		MeetVO meet = meet(((MeetVO) next.getSerializableExtra("meetVO")).getMeet_id());
		assertEquals(MeetActions.FLOW_APPEALED, meet.getFlow_status());
		assertEquals("律师没有到约定的地点", meet.getUnfinished_des());

		// leaving the screen tells my meetings to reload ("tofragment"), which it does on resuming
		appeal.pause();
		AppTestSupport.idleFor(100);
		mine.resume();
		AppTestSupport.waitUntil("my meetings again", () -> texts(mine.get()).contains("申诉处理中"));
	}

	@Test
	public void bookingAMissingLawyerShowsTheServersMessage() {
		signInOnLoginScreen("13800000002", "123456");
		// A lawyer id of 999 is unknown to the server, and a meet fee of 300 lets the booking
		// screen fill its price from the extra.
		LawyerVO gone = new LawyerVO();
		gone.setUser_id(999);
		gone.setMeet_fee(300);
		Activity book = open(YuYueLawyerActivity.class, new Intent().putExtra("lawyerVO", gone), 0).get();
		type(book, R.id.yuyue_name_edit, "周敏");
		book.findViewById(R.id.submit_yuyue).performClick();
		waitForToast("律师不存在");
		// When the server refuses, no success alert appears and no screen is started.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(book).getNextStartedActivity());
	}
}
