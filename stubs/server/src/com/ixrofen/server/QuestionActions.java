/*
 * Backend stand-in (the app's own server can't be had), free questions: users ask (open for
 * QUESTION_OPEN_DAYS), lawyers answer once each, the asker and the answering lawyer talk under
 * an answer, anyone signed in praises an answer once, and the asker adopts one answer (through
 * URL_ADD_EVALUATE). A secret question (bought through the payment actions, addQuestion) shows
 * its text only to the asker and to lawyers. Seed: server-seed-2.json (questions).
 */
package com.ixrofen.server;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.base.vo.question.AddQuestionParam;
import com.ixrofen.base.vo.question.AddSolutionParam;
import com.ixrofen.base.vo.question.AddSolutionPraiseParam;
import com.ixrofen.base.vo.question.AddSolutionReplyParam;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionListParam;
import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.base.vo.question.SolutionReplyListParam;
import com.ixrofen.base.vo.question.SolutionReplyListResult;
import com.ixrofen.base.vo.question.SolutionReplyVO;
import com.ixrofen.base.vo.question.SolutionVO;

public class QuestionActions implements ActionModule {

	/** how long a question takes answers */
	static final int QUESTION_OPEN_DAYS = 7;
	/** the longest question, answer or reply */
	static final int MAX_TEXT = 1000;
	/** what others than the asker and lawyers see of a secret question */
	static final String SECRET_TEXT = "该咨询为私密咨询，仅律师可见";

	/** QuestionVO.is_invalid: 1 closed, 2 still open (surplus_time says how long) */
	static final int CLOSED = 1;
	static final int OPEN = 2;

	/** reminders of answers and replies: RemindVO.type 2 (question) in RemindResult.questionList */
	static final int REMIND_QUESTION = 2;

	/** a reply under an answer */
	static class Reply {
		int solutionId;
		int userId;
		String content;
		String createTime;
	}

	/** the questions by id (stored QuestionVOs; solution_num, is_invalid and surplus_time are filled per reply) */
	final Map<Integer, QuestionVO> questions = new LinkedHashMap<Integer, QuestionVO>();
	/** the answers by id (stored SolutionVOs without their replies) */
	final Map<Integer, SolutionVO> solutions = new LinkedHashMap<Integer, SolutionVO>();
	/** every reply, oldest first */
	final List<Reply> replies = new ArrayList<Reply>();
	/** "user_id:solution_id" of each praise */
	final Set<String> praises = new HashSet<String>();

	@Override
	public void register(ActionRegistry registry, BackendServer server) throws IOException {
		load(server.readSeed(LawyerActions.SEED), server.getStore());
		registry.register("URL_ADD_QUESTION", AddQuestionParam.class, this::addQuestion);
		registry.register("URL_GET_QUESTION_LIST", QuestionListParam.class, this::questionList);
		registry.register("URL_QUESTION_BY_LAWYER", QuestionListParam.class, this::questionsByLawyer);
		registry.register("URL_GET_SOLUTION_LIST", SolutionListParam.class, this::solutionList);
		registry.register("URL_ADD_SOLUTION", AddSolutionParam.class, this::addSolution);
		registry.register("URL_ADD_SOLUTION_REPLY", AddSolutionReplyParam.class, this::addReply);
		registry.register("URL_GET_REPLAY_LIST", SolutionReplyListParam.class, this::replyList);
		registry.register("URL_PRAISE_SOLUTION", AddSolutionPraiseParam.class, this::praise);
	}

	private void load(JsonObject seed, ServerStore store) {
		if (!seed.has("questions")) {
			return;
		}
		for (JsonElement element : seed.getAsJsonArray("questions")) {
			JsonObject object = element.getAsJsonObject();
			QuestionVO question = new QuestionVO();
			question.setQuestion_id(LawyerActions.integer(object, "question_id"));
			question.setUser_id(LawyerActions.integer(object, "user_id"));
			question.setCase_type_id(LawyerActions.integer(object, "case_type_id"));
			question.setContent(LawyerActions.text(object, "content"));
			question.setSecret(LawyerActions.integer(object, "secret"));
			question.setCreate_time(LawyerActions.hoursAgo(object));
			questions.put(question.getQuestion_id(), question);
			store.seenId("question", question.getQuestion_id());
			if (!object.has("solutions")) {
				continue;
			}
			for (JsonElement item : object.getAsJsonArray("solutions")) {
				JsonObject answer = item.getAsJsonObject();
				SolutionVO solution = new SolutionVO();
				solution.setSolution_id(LawyerActions.integer(answer, "solution_id"));
				solution.setQuestion_id(question.getQuestion_id());
				solution.setLawyer_id(LawyerActions.integer(answer, "lawyer_id"));
				solution.setSolution_content(LawyerActions.text(answer, "content"));
				solution.setCreate_time(LawyerActions.hoursAgo(answer));
				if (answer.has("praise_user_ids")) {
					for (JsonElement userId : answer.getAsJsonArray("praise_user_ids")) {
						praises.add(userId.getAsInt() + ":" + solution.getSolution_id());
						solution.setPraise_num(solution.getPraise_num() + 1);
					}
				}
				solutions.put(solution.getSolution_id(), solution);
				store.seenId("solution", solution.getSolution_id());
				if (answer.has("replies")) {
					for (JsonElement line : answer.getAsJsonArray("replies")) {
						JsonObject reply = line.getAsJsonObject();
						addReply(solution.getSolution_id(), LawyerActions.integer(reply, "user_id"),
								LawyerActions.text(reply, "content"), LawyerActions.hoursAgo(reply));
					}
				}
			}
		}
	}

	private void addReply(int solutionId, int userId, String content, String time) {
		Reply reply = new Reply();
		reply.solutionId = solutionId;
		reply.userId = userId;
		reply.content = content;
		reply.createTime = time;
		replies.add(reply);
	}

	// ---- what the tests read ----

	/** the stored questions, oldest first */
	public List<QuestionVO> getQuestions() {
		return new ArrayList<QuestionVO>(questions.values());
	}

	/** the stored answers of a question, oldest first */
	public List<SolutionVO> getSolutions(int questionId) {
		List<SolutionVO> list = new ArrayList<SolutionVO>();
		for (SolutionVO solution : solutions.values()) {
			if (solution.getQuestion_id() == questionId) {
				list.add(solution);
			}
		}
		return list;
	}

	/** the texts of the replies under an answer, oldest first */
	public List<String> getReplies(int solutionId) {
		List<String> list = new ArrayList<String>();
		for (Reply reply : replies) {
			if (reply.solutionId == solutionId) {
				list.add(reply.content);
			}
		}
		return list;
	}

	// ---- what the other modules ask ----

	/** answers by a lawyer (since a time, or all with null) */
	int countSolutions(int lawyerId, LocalDateTime since) {
		int count = 0;
		for (SolutionVO solution : solutions.values()) {
			if (solution.getLawyer_id() == lawyerId
					&& (since == null || LawyerActions.time(solution.getCreate_time()).isAfter(since))) {
				count++;
			}
		}
		return count;
	}

	/** praises of a lawyer's answers */
	int countPraises(int lawyerId) {
		int count = 0;
		for (SolutionVO solution : solutions.values()) {
			if (solution.getLawyer_id() == lawyerId) {
				count += solution.getPraise_num();
			}
		}
		return count;
	}

	/** the asker adopts an answer with 1-5 stars (URL_ADD_EVALUATE, source 5) */
	void adopt(StoredUser user, int lawyerId, int solutionId, int stars) throws ActionError {
		SolutionVO solution = solutions.get(solutionId);
		if (solution == null || solution.getLawyer_id() != lawyerId) {
			throw ActionError.failure("回答不存在");
		}
		QuestionVO question = questions.get(solution.getQuestion_id());
		if (question.getUser_id() != user.getId()) {
			throw ActionError.failure("只有提问者可以采纳回答");
		}
		if (question.getIs_evaluate() == 1) {
			throw ActionError.failure("该问题已经采纳过回答了");
		}
		solution.setEvaluate(stars);
		question.setIs_evaluate(1);
	}

	/**
	 * Adds a question of a user (secret 1: a paid secret question, which the payment actions add
	 * here); refused with a failure when the case type or the text is missing.
	 */
	public QuestionVO addQuestion(ServerStore store, StoredUser user, int caseTypeId, String content,
			int secret) throws ActionError {
		if (caseTypeId <= 0 || LawyerActions.parentCaseType(store, caseTypeId) == 0) {
			throw ActionError.failure("请选择案件类型");
		}
		if (LawyerActions.isEmpty(content)) {
			throw ActionError.failure("请输入您要咨询的问题");
		}
		if (content.trim().length() > MAX_TEXT) {
			throw ActionError.failure("问题描述不能超过" + MAX_TEXT + "字");
		}
		QuestionVO question = new QuestionVO();
		question.setQuestion_id(store.nextId("question"));
		question.setUser_id(user.getId());
		question.setCase_type_id(caseTypeId);
		question.setContent(content.trim());
		question.setSecret(secret);
		question.setCreate_time(ServerStore.now());
		questions.put(question.getQuestion_id(), question);
		return question;
	}

	// ---- views ----

	private static LocalDateTime closesAt(QuestionVO question) {
		return LawyerActions.time(question.getCreate_time()).plusDays(QUESTION_OPEN_DAYS);
	}

	private static boolean isOpen(QuestionVO question) {
		return LocalDateTime.now().isBefore(closesAt(question));
	}

	private int solutionCount(int questionId) {
		int count = 0;
		for (SolutionVO solution : solutions.values()) {
			if (solution.getQuestion_id() == questionId) {
				count++;
			}
		}
		return count;
	}

	/** whether a viewer may read a question: an open one, or a secret one as its asker or a lawyer */
	private static boolean canRead(ServerStore store, QuestionVO question, StoredUser viewer) {
		return question.getSecret() == 0 || viewer != null
				&& (viewer.getId() == question.getUser_id() || store.getLawyer(viewer.getId()) != null);
	}

	/** a question for a reply: the asker's name and avatar, answers, open or closed and for how long */
	private QuestionVO view(ServerStore store, QuestionVO question, StoredUser viewer) {
		QuestionVO vo = Json.copy(question, QuestionVO.class);
		StoredUser asker = store.getUser(question.getUser_id());
		if (asker != null) {
			vo.setNickname(asker.getVo().getNickname());
			vo.setAvatar(asker.getVo().getAvatar());
		}
		vo.setSolution_num(solutionCount(question.getQuestion_id()));
		boolean open = isOpen(question);
		vo.setIs_invalid(open ? OPEN : CLOSED);
		vo.setSurplus_time(String.valueOf(open
				? Math.max(0, Duration.between(LocalDateTime.now(), closesAt(question)).getSeconds()) : 0));
		if (!canRead(store, question, viewer)) {
			vo.setContent(SECRET_TEXT);
		}
		return vo;
	}

	private SolutionReplyVO view(ServerStore store, Reply reply) {
		SolutionReplyVO vo = new SolutionReplyVO();
		vo.setUser_id(reply.userId);
		vo.setContent(reply.content);
		vo.setCreate_time(reply.createTime);
		StoredLawyer lawyer = store.getLawyer(reply.userId);
		StoredUser user = store.getUser(reply.userId);
		if (lawyer != null) {
			vo.setUser_type(2);
			vo.setReal_name(lawyer.getVo().getReal_name());
			vo.setNickname(lawyer.getVo().getReal_name());
			vo.setAvatar(lawyer.getVo().getAvatar());
		} else {
			vo.setUser_type(1);
			if (user != null) {
				vo.setNickname(user.getVo().getNickname());
				vo.setAvatar(user.getVo().getAvatar());
			}
		}
		return vo;
	}

	private List<SolutionReplyVO> replyViews(ServerStore store, int solutionId) {
		List<SolutionReplyVO> list = new ArrayList<SolutionReplyVO>();
		for (Reply reply : replies) {
			if (reply.solutionId == solutionId) {
				list.add(view(store, reply));
			}
		}
		return list;
	}

	/** an answer for a reply: the lawyer's name and avatar, its replies, whether the viewer praised it */
	private SolutionVO view(ServerStore store, SolutionVO solution, StoredUser viewer) {
		SolutionVO vo = Json.copy(solution, SolutionVO.class);
		StoredLawyer lawyer = store.getLawyer(solution.getLawyer_id());
		if (lawyer != null) {
			vo.setReal_name(lawyer.getVo().getReal_name());
			vo.setAvatar(lawyer.getVo().getAvatar());
		}
		vo.setReplyList(replyViews(store, solution.getSolution_id()));
		vo.setIs_praise(viewer != null && praises.contains(viewer.getId() + ":" + solution.getSolution_id()) ? 1 : 0);
		return vo;
	}

	private QuestionVO requireQuestion(int questionId) throws ActionError {
		QuestionVO question = questions.get(questionId);
		if (question == null) {
			throw ActionError.failure("问题不存在");
		}
		return question;
	}

	private SolutionVO requireSolution(int solutionId) throws ActionError {
		SolutionVO solution = solutions.get(solutionId);
		if (solution == null) {
			throw ActionError.failure("回答不存在");
		}
		return solution;
	}

	private static StoredLawyer requireLawyerUser(ServerStore store, StoredUser user) throws ActionError {
		StoredLawyer lawyer = store.getLawyer(user.getId());
		if (lawyer == null) {
			throw ActionError.failure("只有认证律师才能查看和回答问题");
		}
		return lawyer;
	}

	private QuestionListResult questionPage(ServerStore store, List<QuestionVO> found,
			QuestionListParam param, StoredUser viewer) {
		List<QuestionVO> page = new ArrayList<QuestionVO>();
		for (QuestionVO question : Paging.page(found, param)) {
			page.add(view(store, question, viewer));
		}
		QuestionListResult result = new QuestionListResult();
		result.setQuestionList(page);
		result.setTotalCount(found.size());
		return result;
	}

	private static boolean hasKeyword(QuestionVO question, String keyword) {
		return keyword == null || question.getContent() != null
				&& question.getContent().toLowerCase(Locale.ROOT).contains(keyword);
	}

	private static String keyword(QuestionListParam param) {
		return LawyerActions.isEmpty(param.getKeyword()) ? null
				: param.getKeyword().trim().toLowerCase(Locale.ROOT);
	}

	// ---- actions ----

	private BaseResult addQuestion(AddQuestionParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		addQuestion(request.getStore(), user, param.getCase_type_id(), param.getContent(), 0);
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("提问成功，律师会尽快为您解答");
		return result;
	}

	/**
	 * self 1: the caller's own questions; else every question (a secret one shows its lock and
	 * not its text), by case type and keyword; newest first.
	 */
	private BaseResult questionList(QuestionListParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		StoredUser user = param.getSelf() == 1 ? request.requireUser() : request.getUser();
		String keyword = keyword(param);
		List<QuestionVO> found = new ArrayList<QuestionVO>();
		for (QuestionVO question : questions.values()) {
			if (param.getSelf() == 1 ? question.getUser_id() == user.getId()
					: LawyerActions.caseTypeMatches(store, question.getCase_type_id(), param.getCase_type_id())
							&& (keyword == null || canRead(store, question, user) && hasKeyword(question, keyword))) {
				found.add(question);
			}
		}
		found.sort(Comparator.comparing(QuestionVO::getCreate_time).reversed()
				.thenComparing(Comparator.comparingInt(QuestionVO::getQuestion_id).reversed()));
		return questionPage(store, found, param, user);
	}

	/**
	 * A lawyer's questions: self 1 those the lawyer answered, latest answer first; else the open
	 * questions of the lawyer's case types (or the asked one) not yet answered by the lawyer.
	 */
	private BaseResult questionsByLawyer(QuestionListParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		StoredUser user = request.requireUser();
		StoredLawyer lawyer = requireLawyerUser(store, user);
		String keyword = keyword(param);
		List<QuestionVO> found = new ArrayList<QuestionVO>();
		if (param.getSelf() == 1) {
			List<SolutionVO> mine = new ArrayList<SolutionVO>();
			for (SolutionVO solution : solutions.values()) {
				if (solution.getLawyer_id() == lawyer.getId()) {
					mine.add(solution);
				}
			}
			mine.sort(Comparator.comparing(SolutionVO::getCreate_time).reversed());
			for (SolutionVO solution : mine) {
				QuestionVO question = questions.get(solution.getQuestion_id());
				if (!found.contains(question) && hasKeyword(question, keyword)) {
					found.add(question);
				}
			}
		} else {
			for (QuestionVO question : questions.values()) {
				boolean caseType = param.getCase_type_id() > 0
						? LawyerActions.caseTypeMatches(store, question.getCase_type_id(), param.getCase_type_id())
						: lawyer.getCaseTypeIds().isEmpty() || lawyer.getCaseTypeIds().contains(question.getCase_type_id());
				if (caseType && isOpen(question) && hasKeyword(question, keyword)
						&& answerOf(question.getQuestion_id(), lawyer.getId()) == null) {
					found.add(question);
				}
			}
			found.sort(Comparator.comparing(QuestionVO::getCreate_time).reversed());
		}
		return questionPage(store, found, param, user);
	}

	private SolutionVO answerOf(int questionId, int lawyerId) {
		for (SolutionVO solution : solutions.values()) {
			if (solution.getQuestion_id() == questionId && solution.getLawyer_id() == lawyerId) {
				return solution;
			}
		}
		return null;
	}

	/** a question with its answers: the adopted one first, then oldest first */
	private BaseResult solutionList(SolutionListParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		QuestionVO question = requireQuestion(param.getQuestion_id());
		StoredUser user = request.getUser();
		if (!canRead(store, question, user)) {
			throw ActionError.failure(SECRET_TEXT);
		}
		List<SolutionVO> found = new ArrayList<SolutionVO>();
		for (SolutionVO solution : solutions.values()) {
			if (solution.getQuestion_id() == question.getQuestion_id()) {
				found.add(solution);
			}
		}
		found.sort(Comparator.comparingInt((SolutionVO s) -> s.getEvaluate() > 0 ? 0 : 1)
				.thenComparing(SolutionVO::getCreate_time).thenComparingInt(SolutionVO::getSolution_id));
		List<SolutionVO> page = new ArrayList<SolutionVO>();
		for (SolutionVO solution : Paging.page(found, param)) {
			page.add(view(store, solution, user));
		}
		SolutionListResult result = new SolutionListResult();
		result.setQuestion(view(store, question, user));
		result.setSolutionList(page);
		result.setTotalCount(found.size());
		return result;
	}

	private static String text(String content, String empty) throws ActionError {
		if (LawyerActions.isEmpty(content)) {
			throw ActionError.failure(empty);
		}
		if (content.trim().length() > MAX_TEXT) {
			throw ActionError.failure("内容不能超过" + MAX_TEXT + "字");
		}
		return content.trim();
	}

	private static void remindQuestion(ServerStore store, int userId, QuestionVO question, SolutionVO solution) {
		RemindVO remind = new RemindVO();
		remind.setQuestion_id(question.getQuestion_id());
		remind.setSolution_id(solution.getSolution_id());
		LawyerActions.remind(store, userId, "questionList", REMIND_QUESTION, question.getQuestion_id(), remind);
	}

	/** a lawyer answers an open question (once); the asker is told */
	private BaseResult addSolution(AddSolutionParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		StoredUser user = request.requireUser();
		StoredLawyer lawyer = requireLawyerUser(store, user);
		QuestionVO question = requireQuestion(param.getQuestion_id());
		String content = text(param.getContent(), "请输入您的答复");
		if (!isOpen(question)) {
			throw ActionError.failure("该咨询已关闭");
		}
		if (question.getUser_id() == lawyer.getId()) {
			throw ActionError.failure("不能回答自己的问题");
		}
		if (answerOf(question.getQuestion_id(), lawyer.getId()) != null) {
			throw ActionError.failure("您已经回答过该问题，可以在回答下继续回复");
		}
		SolutionVO solution = new SolutionVO();
		solution.setSolution_id(store.nextId("solution"));
		solution.setQuestion_id(question.getQuestion_id());
		solution.setLawyer_id(lawyer.getId());
		solution.setSolution_content(content);
		solution.setCreate_time(ServerStore.now());
		solutions.put(solution.getSolution_id(), solution);
		remindQuestion(store, question.getUser_id(), question, solution);
		store.addMessage(question.getUser_id(), 5, question.getQuestion_id(), "您的问题有了新回答",
				lawyer.getVo().getReal_name() + "律师回答了您的问题");
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("回答成功");
		return result;
	}

	/** the asker or the answering lawyer replies under an answer of an open question */
	private BaseResult addReply(AddSolutionReplyParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		StoredUser user = request.requireUser();
		SolutionVO solution = requireSolution(param.getSolution_id());
		QuestionVO question = questions.get(solution.getQuestion_id());
		if (user.getId() != question.getUser_id() && user.getId() != solution.getLawyer_id()) {
			throw ActionError.failure("只有提问者和回答的律师可以回复");
		}
		String content = text(param.getContent(), "回复内容不能为空");
		if (!isOpen(question)) {
			throw ActionError.failure("该咨询已关闭");
		}
		addReply(solution.getSolution_id(), user.getId(), content, ServerStore.now());
		int other = user.getId() == question.getUser_id() ? solution.getLawyer_id() : question.getUser_id();
		remindQuestion(store, other, question, solution);
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("回复成功");
		return result;
	}

	/** the replies under an answer, oldest first (all of them unless a page size is asked) */
	private BaseResult replyList(SolutionReplyListParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		SolutionVO solution = requireSolution(param.getSolution_id());
		QuestionVO question = questions.get(solution.getQuestion_id());
		StoredUser user = request.getUser();
		if (!canRead(store, question, user)) {
			throw ActionError.failure(SECRET_TEXT);
		}
		List<SolutionReplyVO> all = replyViews(store, solution.getSolution_id());
		SolutionReplyListResult result = new SolutionReplyListResult();
		result.setReplyList(param.getPage_size() > 0 ? Paging.page(all, param) : all);
		result.setQuestion(view(store, question, user));
		result.setSolution(view(store, solution, user));
		return result;
	}

	/** one praise per user and answer; answers the question and the praised answer */
	private BaseResult praise(AddSolutionPraiseParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		StoredUser user = request.requireUser();
		SolutionVO solution = requireSolution(param.getSolution_id());
		if (param.getQuestion_id() > 0 && param.getQuestion_id() != solution.getQuestion_id()) {
			throw ActionError.failure("回答不存在");
		}
		if (!praises.add(user.getId() + ":" + solution.getSolution_id())) {
			throw ActionError.failure("您已经赞过了");
		}
		solution.setPraise_num(solution.getPraise_num() + 1);
		SolutionListResult result = new SolutionListResult();
		result.setQuestion(view(store, questions.get(solution.getQuestion_id()), user));
		List<SolutionVO> list = new ArrayList<SolutionVO>();
		list.add(view(store, solution, user));
		result.setSolutionList(list);
		result.setTotalCount(1);
		result.setStatusCodeInfo("点赞成功");
		return result;
	}
}
