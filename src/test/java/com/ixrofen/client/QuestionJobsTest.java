/*
 * Exercises the free-question flows through real screens under Robolectric, against a backend that
 * AppTestSupport starts before each test and stops after it. Signing in by SMS switches the acting
 * account: the asserts show 13800000001 as user 1 and 13900000001 as lawyer 1001. Each next screen
 * is built from the intent the previous one started. Asserts check both what the screens show and
 * what QuestionActions stored. Loads are awaited with waitUntil, idleFor or by idling the main
 * looper, and toasts confirm each server reply.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.find;
import static com.ixrofen.client.AppTestSupport.open;
import static com.ixrofen.client.AppTestSupport.row;
import static com.ixrofen.client.AppTestSupport.shows;
import static com.ixrofen.client.AppTestSupport.signInBySms;
import static com.ixrofen.client.AppTestSupport.texts;
import static com.ixrofen.client.AppTestSupport.type;
import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.ui.ConsultationLawyerInfoActivity;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.ui.EvaluateActivity;
import com.ixrofen.client.ui.FreeConsultationChatActivity;
import com.ixrofen.client.ui.FreeConsultationLawyerActivity;
import com.ixrofen.client.ui.FreeConsultationPublishActivity;
import com.ixrofen.client.ui.FreeConsultationUserActivity;
import com.ixrofen.client.ui.LawyerAnswerActivity;
import com.ixrofen.client.ui.MyConsultationActivity;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.QuestionActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Free questions: asking, the lists that show them, a lawyer's answer, replies, praise and adopting. */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A user asks from the question list: it shows there, in my questions and in the lawyers' list. */
	@Test
	public void askedQuestionShowsInMyQuestionsAndTheLawyersList() {
		// This phone is user 1, as the user_id assert below expects.
		signInBySms(server, "13800000001");
		FreeConsultationUserActivity questions = Robolectric.buildActivity(FreeConsultationUserActivity.class).setup().get();
		// Lets the question list load before its ask button is clicked. The list's reload after
		// asking is what the later wait checks.
		AppTestSupport.idleFor(300);
		// The click only records an intent; open builds the ask screen from it.
		questions.findViewById(R.id.consultation_layout).performClick();
		FreeConsultationPublishActivity ask = open(FreeConsultationPublishActivity.class,
				shadowOf(questions).getNextStartedActivity(), 0).get();
		// its case types load half a second after the screen
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		String text = "公司拖欠三个月工资不发，可以申请劳动仲裁吗？";
		type(ask, R.id.consultationpublish_content_edit, text);
		// The case type picker is a popup holding two lists, the group and the type within it.
		// Robolectric keeps the latest popup window, so its views can be reached.
		ask.findViewById(R.id.case_type_linear).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		clickItem((ListView) popup.findViewById(R.id.listView_province), 1); // 劳动纠纷
		clickItem((ListView) popup.findViewById(R.id.listView_shi), 2); // 拖欠工资
		ask.findViewById(R.id.consultationpublish_submint).performClick();
		waitForToast("提问成功，律师会尽快为您解答");
		List<QuestionVO> stored = server.getModule(QuestionActions.class).getQuestions();
		// The newest question is taken to be the last one in the stored list.
		QuestionVO asked = stored.get(stored.size() - 1);
		assertEquals(text, asked.getContent());
		// 203 is the case type picked at position 2 of the second list, so any change to the
		// popup's lists or positions shows up here.
		assertEquals(203, asked.getCase_type_id());
		assertEquals(1, asked.getUser_id());
		// The ask screen finishes some time after the success toast, so the looper is run past
		// that point before isFinishing is checked.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(ask.isFinishing());
		// the list that the question was asked from shows it again
		AppTestSupport.waitUntil("the question list", () -> texts(questions).contains(text));

		MyConsultationActivity mine = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		AppTestSupport.waitUntil("my questions", () -> texts(mine).contains(text));
		// My questions shows the case type name alongside the question text.
		assertTrue(texts(mine).toString(), texts(mine).contains("拖欠工资"));

		// Switches to a lawyer account, whose list must show the new question too.
		signInBySms(server, "13900000002");
		FreeConsultationLawyerActivity lawyers = Robolectric.buildActivity(FreeConsultationLawyerActivity.class).setup().get();
		AppTestSupport.waitUntil("the lawyers' list", () -> texts(lawyers).contains(text));
	}

	/**
	 * A lawyer answers a question from the lawyers' list; the asker opens it from my questions,
	 * sees the answer, replies under it and praises it, once.
	 */
	@Test
	public void lawyerAnswersAndTheAskerRepliesAndPraisesOnce() throws Exception {
		QuestionActions questions = server.getModule(QuestionActions.class);
		String text = "婚前买的房子婚后一起还贷，离婚时怎么分？";
		// Seeds a question for user 1 straight through QuestionActions, without going through the
		// ask screen.
		QuestionVO asked = questions.addQuestion(server.getStore(), server.getStore().getUser(1), 102, text, 0);

		// This phone is lawyer 1001, the lawyer_id asserted on the answer below.
		signInBySms(server, "13900000001");
		FreeConsultationLawyerActivity lawyers = Robolectric.buildActivity(FreeConsultationLawyerActivity.class).setup().get();
		AppTestSupport.waitUntil("the lawyers' list", () -> texts(lawyers).contains(text));
		// Clicking the row starts the answer screen for that question.
		row(lawyers, View.NO_ID, text).performClick();
		ConsultationLawyerInfoActivity answer = open(ConsultationLawyerInfoActivity.class,
				shadowOf(lawyers).getNextStartedActivity(), 0).get();
		// The answer screen loads the question after it opens, and the assert below needs that
		// text.
		AppTestSupport.idleFor(300);
		assertTrue(texts(answer).contains(text));
		String solution = "房子登记在一方名下的归该方，婚后共同还贷部分及其增值由该方补偿另一方。";
		type(answer, R.id.consultationlawyerinfo_content_edit, solution);
		answer.findViewById(R.id.consultationlawyerinfo_submint).performClick();
		waitForToast("回答成功");
		// Exactly one answer should be stored, with the typed text and the signed-in lawyer's id.
		List<SolutionVO> answers = questions.getSolutions(asked.getQuestion_id());
		assertEquals(1, answers.size());
		assertEquals(solution, answers.get(0).getSolution_content());
		assertEquals(1001, answers.get(0).getLawyer_id());
		// the lawyer's own answers list it
		LawyerAnswerActivity answered = Robolectric.buildActivity(LawyerAnswerActivity.class).setup().get();
		// The lawyer's answers load after a delay, so the looper is advanced past it before the
		// wait for the text.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		AppTestSupport.waitUntil("my answers", () -> texts(answered).contains(text));

		signInBySms(server, "13800000001");
		MyConsultationActivity mine = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		AppTestSupport.waitUntil("my questions", () -> texts(mine).contains(text));
		// The row counts answers as N人回答, so one answer reads 1人回答.
		assertTrue(texts(mine).toString(), texts(mine).contains("1人回答"));
		row(mine, View.NO_ID, text).performClick();
		ConsultationUserInfoActivity info = open(ConsultationUserInfoActivity.class,
				shadowOf(mine).getNextStartedActivity(), 0).get();
		AppTestSupport.waitUntil("the answer", () -> texts(info).contains(solution));
		// Each answer is labelled with its lawyer's real name followed by 律师.
		assertTrue(texts(info).toString(), texts(info).contains("张明华律师"));

		// the reply button's id is its row's position (the adapter sets it so): found by its word
		((View) find(row(info, View.NO_ID, solution), v -> v instanceof TextView && shows(v, "回复")).getParent())
				.performClick();
		FreeConsultationChatActivity chat = open(FreeConsultationChatActivity.class,
				shadowOf(info).getNextStartedActivity(), 0).get();
		AppTestSupport.waitUntil("the answer in the chat", () -> texts(chat).contains(solution));
		String reply = "房子是我婚前付的首付，登记在我名下。";
		EditText input = (EditText) chat.findViewById(R.id.reply_editext);
		input.setText(reply);
		chat.findViewById(R.id.reply_button).performClick();
		// Waiting for both the emptied input and the shown reply makes sure the chat has reloaded
		// after the server took the reply.
		AppTestSupport.waitUntil("the reply in the chat", () -> input.length() == 0 && texts(chat).contains(reply));
		// Replies are kept per answer and looked up by solution id.
		assertEquals(Arrays.asList(reply), questions.getReplies(answers.get(0).getSolution_id()));

		row(info, View.NO_ID, solution).findViewById(R.id.consultationuserinfo_item_button_praise).performClick();
		waitForToast("点赞成功");
		// answers is not fetched again, so this assert relies on it holding the objects the server
		// updates.
		assertEquals(1, answers.get(0).getPraise_num());
		// The row is looked up again on each check, because the list rebuilds its rows when it
		// reloads.
		AppTestSupport.waitUntil("the praise count", () -> "1".equals(((TextView) row(info, View.NO_ID, solution)
				.findViewById(R.id.consultationuserinfo_item_zan)).getText().toString()));
		// A second praise of the same answer is refused, and the count stays at 1.
		row(info, View.NO_ID, solution).findViewById(R.id.consultationuserinfo_item_button_praise).performClick();
		waitForToast("您已经赞过了");
		assertEquals(1, answers.get(0).getPraise_num());
	}

	/**
	 * The asker adopts one answer on the question screen; a question takes one adoption, so the
	 * evaluate screen for another answer then shows the server's refusal.
	 */
	@Test
	public void askerAdoptsOneAnswer() {
		QuestionActions questions = server.getModule(QuestionActions.class);
		// seeded: question 1 of user 1, answered by lawyers 1001 and 1006
		QuestionVO seeded = questions.getQuestions().get(0);
		// The first two seeded answers: the second gets adopted, and the first is then tried
		// through the evaluate screen.
		SolutionVO first = questions.getSolutions(seeded.getQuestion_id()).get(0);
		SolutionVO second = questions.getSolutions(seeded.getQuestion_id()).get(1);
		signInBySms(server, "13800000001");
		MyConsultationActivity mine = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		AppTestSupport.waitUntil("my questions", () -> texts(mine).contains(seeded.getContent()));
		row(mine, View.NO_ID, seeded.getContent()).performClick();
		ConsultationUserInfoActivity info = open(ConsultationUserInfoActivity.class,
				shadowOf(mine).getNextStartedActivity(), 0).get();
		String adopted = second.getSolution_content();
		AppTestSupport.waitUntil("the answers", () -> texts(info).contains(adopted));

		// Adopts the answer from its own row's evaluate button.
		row(info, View.NO_ID, adopted).findViewById(R.id.consultationuserinfo_item_button_evaluate).performClick();
		waitForToast("采纳成功");
		// Adopting sets the answer's evaluate to 2 and the question's is_evaluate to 1. The answer
		// that was not adopted stays at 0 below.
		assertEquals(2, second.getEvaluate());
		assertEquals(1, seeded.getIs_evaluate());
		// reloaded: the adopted answer shows its mark and no longer offers adopting
		AppTestSupport.waitUntil("the adopted answer", () -> row(info, View.NO_ID, adopted)
				.findViewById(R.id.consultationuserinfo_item_cainaimage).isShown());
		assertEquals(View.GONE, row(info, View.NO_ID, adopted)
				.findViewById(R.id.consultationuserinfo_item_button_evaluate).getVisibility());

		// Opened directly, with the SolutionVO and QuestionVO extras it reads under those keys,
		// for the answer that was not adopted.
		EvaluateActivity evaluate = open(EvaluateActivity.class,
				new Intent().putExtra("SolutionVO", first).putExtra("QuestionVO", seeded), 0).get();
		evaluate.findViewById(R.id.evlauate_star_item_5).performClick();
		evaluate.findViewById(R.id.evaluate_submit).performClick();
		waitForToast("该问题已经采纳过回答了");
		assertEquals(0, first.getEvaluate());
		// a refused evaluation leaves the screen open for another try
		assertFalse(evaluate.isFinishing());
	}

	/** Answering takes a lawyer: a user who tries it from the question list sees the server's refusal. */
	@Test
	public void answeringAsAUserShowsTheServersRefusal() {
		// The third seeded question; its answers are checked to be empty at the end of the test.
		QuestionVO seeded = server.getModule(QuestionActions.class).getQuestions().get(2);
		// Signs in as a user account, not a lawyer, before opening the lawyers' list.
		signInBySms(server, "13800000001");
		FreeConsultationLawyerActivity list = Robolectric.buildActivity(FreeConsultationLawyerActivity.class).setup().get();
		AppTestSupport.waitUntil("the question list", () -> texts(list).contains(seeded.getContent()));
		row(list, View.NO_ID, seeded.getContent()).performClick();
		ConsultationLawyerInfoActivity answer = open(ConsultationLawyerInfoActivity.class,
				shadowOf(list).getNextStartedActivity(), 0).get();
		AppTestSupport.idleFor(300);
		type(answer, R.id.consultationlawyerinfo_content_edit, "可以找对方赔偿。");
		answer.findViewById(R.id.consultationlawyerinfo_submint).performClick();
		// The refusal text comes from the server's reply, and no answer is stored.
		waitForToast("只有认证律师才能查看和回答问题");
		assertTrue(server.getModule(QuestionActions.class).getSolutions(seeded.getQuestion_id()).isEmpty());
	}

	/**
	 * Clicks a row the way a tap reaches the list's OnItemClickListener. The row view is made
	 * fresh by the adapter rather than taken from the screen. The id passed is the position, not
	 * the adapter's item id, so listeners that read the id see the position.
	 */
	static void clickItem(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
