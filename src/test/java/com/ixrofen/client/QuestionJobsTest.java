package com.ixrofen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.ConsultationLawyerInfoActivity;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.ui.EvaluateActivity;
import com.ixrofen.client.ui.FreeConsultationChatActivity;
import com.ixrofen.client.ui.FreeConsultationLawyerActivity;
import com.ixrofen.client.ui.FreeConsultationPublishActivity;
import com.ixrofen.client.ui.FreeConsultationUserActivity;
import com.ixrofen.client.ui.LawyerAnswerActivity;
import com.ixrofen.client.ui.MyConsultationActivity;
import com.ixrofen.client.ui.RegisterActivity;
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
import org.robolectric.shadows.ShadowToast;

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

	/** Signs in on the register screen with the SMS code that the server sent to the phone. */
	static void signInBySms(BackendServer server, String phone) {
		StaticConstant.setUserInfoResult(null);
		Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		AppTestSupport.idleFor(100);
		((EditText) register.findViewById(R.id.regist_phone_edit)).setText(phone);
		register.findViewById(R.id.regist_authcode_button).performClick();
		AppTestSupport.waitUntil("the SMS code", () -> server.getStore().getSmsCode(phone) != null);
		((EditText) register.findViewById(R.id.regist_authcoed_edit)).setText(server.getStore().getSmsCode(phone));
		register.findViewById(R.id.regist_submit).performClick();
		AppTestSupport.waitUntil("signing in", () -> StaticConstant.getUserInfoResult() != null);
	}

	/** the text of the latest toast: the app's own (MyToast, its own layout) or a plain one */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		TextView message = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.toast_message);
		return message != null ? String.valueOf(message.getText()) : ShadowToast.getTextOfLatestToast();
	}

	static void waitForToast(String text) {
		AppTestSupport.waitUntil("the toast " + text, () -> text.equals(toast()));
	}

	static <T extends Activity> T open(Intent intent, Class<T> type) {
		assertNotNull("no screen opened", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static List<String> texts(Activity activity) {
		return AppTestSupport.texts(activity.getWindow().getDecorView());
	}

	/** A user asks from the question list: it shows there, in my questions and in the lawyers' list. */
	@Test
	public void askedQuestionShowsInMyQuestionsAndTheLawyersList() {
		signInBySms(server, "13800000001");
		FreeConsultationUserActivity questions = Robolectric.buildActivity(FreeConsultationUserActivity.class).setup().get();
		AppTestSupport.idleFor(300);
		questions.findViewById(R.id.consultation_layout).performClick();
		FreeConsultationPublishActivity ask = open(shadowOf(questions).getNextStartedActivity(),
				FreeConsultationPublishActivity.class);
		// its case types load half a second after the screen
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		String text = "公司拖欠三个月工资不发，可以申请劳动仲裁吗？";
		((EditText) ask.findViewById(R.id.consultationpublish_content_edit)).setText(text);
		ask.findViewById(R.id.case_type_linear).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		clickItem((ListView) popup.findViewById(R.id.listView_province), 1); // 劳动纠纷
		clickItem((ListView) popup.findViewById(R.id.listView_shi), 2); // 拖欠工资
		ask.findViewById(R.id.consultationpublish_submint).performClick();
		waitForToast("提问成功，律师会尽快为您解答");
		List<QuestionVO> stored = server.getModule(QuestionActions.class).getQuestions();
		QuestionVO asked = stored.get(stored.size() - 1);
		assertEquals(text, asked.getContent());
		assertEquals(203, asked.getCase_type_id());
		assertEquals(1, asked.getUser_id());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(ask.isFinishing());
		// the list that the question was asked from shows it again
		AppTestSupport.waitUntil("the question list", () -> texts(questions).contains(text));

		MyConsultationActivity mine = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		AppTestSupport.waitUntil("my questions", () -> texts(mine).contains(text));
		assertTrue(texts(mine).toString(), texts(mine).contains("拖欠工资"));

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
		QuestionVO asked = questions.addQuestion(server.getStore(), server.getStore().getUser(1), 102, text, 0);

		signInBySms(server, "13900000001");
		FreeConsultationLawyerActivity lawyers = Robolectric.buildActivity(FreeConsultationLawyerActivity.class).setup().get();
		AppTestSupport.waitUntil("the lawyers' list", () -> texts(lawyers).contains(text));
		rowWith(lawyers, text).performClick();
		ConsultationLawyerInfoActivity answer = open(shadowOf(lawyers).getNextStartedActivity(),
				ConsultationLawyerInfoActivity.class);
		AppTestSupport.idleFor(300);
		assertTrue(texts(answer).contains(text));
		String solution = "房子登记在一方名下的归该方，婚后共同还贷部分及其增值由该方补偿另一方。";
		((EditText) answer.findViewById(R.id.consultationlawyerinfo_content_edit)).setText(solution);
		answer.findViewById(R.id.consultationlawyerinfo_submint).performClick();
		waitForToast("回答成功");
		List<SolutionVO> answers = questions.getSolutions(asked.getQuestion_id());
		assertEquals(1, answers.size());
		assertEquals(solution, answers.get(0).getSolution_content());
		assertEquals(1001, answers.get(0).getLawyer_id());
		// the lawyer's own answers list it
		LawyerAnswerActivity answered = Robolectric.buildActivity(LawyerAnswerActivity.class).setup().get();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		AppTestSupport.waitUntil("my answers", () -> texts(answered).contains(text));

		signInBySms(server, "13800000001");
		MyConsultationActivity mine = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		AppTestSupport.waitUntil("my questions", () -> texts(mine).contains(text));
		assertTrue(texts(mine).toString(), texts(mine).contains("1人回答"));
		rowWith(mine, text).performClick();
		ConsultationUserInfoActivity info = open(shadowOf(mine).getNextStartedActivity(),
				ConsultationUserInfoActivity.class);
		AppTestSupport.waitUntil("the answer", () -> texts(info).contains(solution));
		assertTrue(texts(info).toString(), texts(info).contains("张明华律师"));

		// the reply button's id is its row's position (the adapter sets it so): found by its word
		((View) find(rowWith(info, solution), "回复").getParent()).performClick();
		FreeConsultationChatActivity chat = open(shadowOf(info).getNextStartedActivity(),
				FreeConsultationChatActivity.class);
		AppTestSupport.waitUntil("the answer in the chat", () -> texts(chat).contains(solution));
		String reply = "房子是我婚前付的首付，登记在我名下。";
		EditText input = (EditText) chat.findViewById(R.id.reply_editext);
		input.setText(reply);
		chat.findViewById(R.id.reply_button).performClick();
		AppTestSupport.waitUntil("the reply in the chat", () -> input.length() == 0 && texts(chat).contains(reply));
		assertEquals(Arrays.asList(reply), questions.getReplies(answers.get(0).getSolution_id()));

		rowWith(info, solution).findViewById(R.id.consultationuserinfo_item_button_praise).performClick();
		waitForToast("点赞成功");
		assertEquals(1, answers.get(0).getPraise_num());
		AppTestSupport.waitUntil("the praise count", () -> "1".equals(((TextView) rowWith(info, solution)
				.findViewById(R.id.consultationuserinfo_item_zan)).getText().toString()));
		rowWith(info, solution).findViewById(R.id.consultationuserinfo_item_button_praise).performClick();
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
		SolutionVO first = questions.getSolutions(seeded.getQuestion_id()).get(0);
		SolutionVO second = questions.getSolutions(seeded.getQuestion_id()).get(1);
		signInBySms(server, "13800000001");
		MyConsultationActivity mine = Robolectric.buildActivity(MyConsultationActivity.class).setup().get();
		AppTestSupport.waitUntil("my questions", () -> texts(mine).contains(seeded.getContent()));
		rowWith(mine, seeded.getContent()).performClick();
		ConsultationUserInfoActivity info = open(shadowOf(mine).getNextStartedActivity(),
				ConsultationUserInfoActivity.class);
		String adopted = second.getSolution_content();
		AppTestSupport.waitUntil("the answers", () -> texts(info).contains(adopted));

		rowWith(info, adopted).findViewById(R.id.consultationuserinfo_item_button_evaluate).performClick();
		waitForToast("采纳成功");
		assertEquals(2, second.getEvaluate());
		assertEquals(1, seeded.getIs_evaluate());
		// reloaded: the adopted answer shows its mark and no longer offers adopting
		AppTestSupport.waitUntil("the adopted answer", () -> rowWith(info, adopted)
				.findViewById(R.id.consultationuserinfo_item_cainaimage).isShown());
		assertEquals(View.GONE, rowWith(info, adopted)
				.findViewById(R.id.consultationuserinfo_item_button_evaluate).getVisibility());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
		intent.putExtra("SolutionVO", first);
		intent.putExtra("QuestionVO", seeded);
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
		evaluate.findViewById(R.id.evlauate_star_item_5).performClick();
		evaluate.findViewById(R.id.evaluate_submit).performClick();
		waitForToast("该问题已经采纳过回答了");
		assertEquals(0, first.getEvaluate());
	}

	/** Answering takes a lawyer: a user who tries it from the question list sees the server's refusal. */
	@Test
	public void answeringAsAUserShowsTheServersRefusal() {
		QuestionVO seeded = server.getModule(QuestionActions.class).getQuestions().get(2);
		signInBySms(server, "13800000001");
		FreeConsultationLawyerActivity list = Robolectric.buildActivity(FreeConsultationLawyerActivity.class).setup().get();
		AppTestSupport.waitUntil("the question list", () -> texts(list).contains(seeded.getContent()));
		rowWith(list, seeded.getContent()).performClick();
		ConsultationLawyerInfoActivity answer = open(shadowOf(list).getNextStartedActivity(),
				ConsultationLawyerInfoActivity.class);
		AppTestSupport.idleFor(300);
		((EditText) answer.findViewById(R.id.consultationlawyerinfo_content_edit)).setText("可以找对方赔偿。");
		answer.findViewById(R.id.consultationlawyerinfo_submint).performClick();
		waitForToast("只有认证律师才能查看和回答问题");
		assertTrue(server.getModule(QuestionActions.class).getSolutions(seeded.getQuestion_id()).isEmpty());
	}

	/** the list row (a direct child of a list) that shows a text */
	static View rowWith(Activity activity, String text) {
		View found = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no row shows " + text, found);
		while (!(found.getParent() instanceof AbsListView)) {
			found = (View) found.getParent();
		}
		return found;
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void clickItem(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
