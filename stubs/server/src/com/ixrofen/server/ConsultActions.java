/*
 * Backend stand-in (the app's own server can't be had), paid consultations with a lawyer: text
 * consults (a chat open for TEXT_CONSULT_HOURS after buying) and phone consults (the lawyer calls
 * the user back). A consult comes from a paid order (openConsult, for the payment actions); here
 * are its details, its chat log, the callback request and the lists of the user and the lawyer.
 * Seed: server-seed-2.json (consults).
 */
package com.ixrofen.server;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.callback.LawyerCallbackParam;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.search.ConsultListParam;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.base.vo.search.UpdateConsultParam;

public class ConsultActions implements ActionModule {

	/** ConsultVO.type */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_PHONE = 3;

	/** how long a bought text consult stays open */
	static final int TEXT_CONSULT_HOURS = 24;

	/** ConsultListParam.type: the caller's consults as the user, or as the lawyer */
	static final int LIST_USER = 1;
	static final int LIST_LAWYER = 2;

	/** one line of a consult's chat */
	static class Line {
		int userId;
		String content;
		String createTime;
	}

	/** a consult as the server keeps it */
	static class Consult {
		/** the stored ConsultVO (nickname and avatar are filled per reply) */
		ConsultVO vo;
		String orderSn;
		/** when the text consult was (last) bought: it stays open TEXT_CONSULT_HOURS from here */
		String openedTime;
		/** the last time anything happened in it */
		String lastTime;
		final List<Line> lines = new ArrayList<Line>();
	}

	/** the consults by id, in creation order */
	final Map<Integer, Consult> consults = new LinkedHashMap<Integer, Consult>();

	@Override
	public void register(ActionRegistry registry, BackendServer server) throws IOException {
		load(server.readSeed(LawyerActions.SEED), server.getStore());
		registry.register("URL_CONSULT_INFO", ConsultInfoParam.class, this::consultInfo);
		registry.register("URL_UPDATE_CONSULT_LOG", UpdateConsultParam.class, this::updateConsultLog);
		registry.register("URL_LAWYER_CALLBACK", LawyerCallbackParam.class, this::lawyerCallback);
		registry.register("URL_LAWYER_CONSULT", BasePageParam.class, this::lawyerConsult);
		registry.register("URL_USER_CONSULT", ConsultListParam.class, this::userConsult);
	}

	private void load(JsonObject seed, ServerStore store) {
		if (!seed.has("consults")) {
			return;
		}
		for (JsonElement element : seed.getAsJsonArray("consults")) {
			JsonObject object = element.getAsJsonObject();
			Consult consult = new Consult();
			ConsultVO vo = new ConsultVO();
			vo.setConsult_id(LawyerActions.integer(object, "consult_id"));
			vo.setUser_id(LawyerActions.integer(object, "user_id"));
			vo.setLawyer_id(LawyerActions.integer(object, "lawyer_id"));
			vo.setType(LawyerActions.integer(object, "type"));
			vo.setCreate_time(LawyerActions.hoursAgo(object));
			vo.setPhone(LawyerActions.text(object, "phone"));
			vo.setStatus(vo.getPhone() == null ? 0 : 1);
			vo.setBuy_times(1);
			vo.setFlow_status(LawyerActions.integer(object, "flow_status"));
			consult.vo = vo;
			consult.orderSn = LawyerActions.text(object, "order_sn");
			consult.openedTime = vo.getCreate_time();
			consult.lastTime = vo.getCreate_time();
			if (object.has("messages")) {
				for (JsonElement message : object.getAsJsonArray("messages")) {
					JsonObject line = message.getAsJsonObject();
					addLine(consult, LawyerActions.integer(line, "user_id"),
							LawyerActions.text(line, "content"), LawyerActions.hoursAgo(line));
				}
			}
			consults.put(vo.getConsult_id(), consult);
			store.seenId("consult", vo.getConsult_id());
		}
	}

	private static void addLine(Consult consult, int userId, String content, String time) {
		Line line = new Line();
		line.userId = userId;
		line.content = content;
		line.createTime = time;
		consult.lines.add(line);
		consult.vo.setLast_message(content);
		consult.lastTime = time;
	}

	/** a text consult closes TEXT_CONSULT_HOURS after it was bought */
	private static void expire(Consult consult) {
		if (consult.vo.getType() == TYPE_TEXT && consult.vo.getIs_close() == 0
				&& LocalDateTime.now().isAfter(LawyerActions.time(consult.openedTime)
						.plusHours(TEXT_CONSULT_HOURS))) {
			consult.vo.setIs_close(1);
		}
	}

	/** seconds a text consult stays open, as text */
	private static String surplus(Consult consult) {
		if (consult.vo.getType() != TYPE_TEXT || consult.vo.getIs_close() == 1) {
			return "0";
		}
		long seconds = Duration.between(LocalDateTime.now(),
				LawyerActions.time(consult.openedTime).plusHours(TEXT_CONSULT_HOURS)).getSeconds();
		return String.valueOf(Math.max(0, seconds));
	}

	/**
	 * A consult for a reply. Its nickname, avatar (and, for the user's own list, user_id) are of
	 * the other side: the user for the lawyer, the lawyer for the user, whom the app chats with.
	 */
	private static ConsultVO view(ServerStore store, Consult consult, boolean showLawyer) {
		expire(consult);
		ConsultVO vo = Json.copy(consult.vo, ConsultVO.class);
		vo.setSurplus_time(surplus(consult));
		if (showLawyer) {
			StoredLawyer lawyer = store.getLawyer(vo.getLawyer_id());
			if (lawyer != null) {
				vo.setUser_id(lawyer.getId());
				vo.setNickname(lawyer.getVo().getReal_name());
				vo.setAvatar(lawyer.getVo().getAvatar());
			}
		} else {
			StoredUser user = store.getUser(vo.getUser_id());
			if (user != null) {
				vo.setNickname(user.getVo().getNickname());
				vo.setAvatar(user.getVo().getAvatar());
			}
		}
		return vo;
	}

	// ---- what the tests read ----

	/** a stored consult, or null */
	public ConsultVO getConsult(int consultId) {
		Consult consult = consults.get(consultId);
		return consult == null ? null : consult.vo;
	}

	/** the texts of a consult's chat log, oldest first */
	public List<String> getChat(int consultId) {
		List<String> list = new ArrayList<String>();
		for (Line line : consults.get(consultId).lines) {
			list.add(line.content);
		}
		return list;
	}

	// ---- for the payment actions ----

	/**
	 * A paid order opens a consult with a lawyer: a text consult already open between the two is
	 * bought again (buy_times, open for another TEXT_CONSULT_HOURS), else a new one starts. The
	 * stored ConsultVO is answered (its consult_id is what ThirdPayResult.consult_id carries).
	 */
	public ConsultVO openConsult(ServerStore store, StoredUser user, StoredLawyer lawyer, int type,
			String orderSn, int prepaidLogId) {
		String now = ServerStore.now();
		if (type == TYPE_TEXT) {
			int openId = openTextConsultId(user.getId(), lawyer.getId());
			if (openId > 0) {
				Consult consult = consults.get(openId);
				consult.vo.setBuy_times(consult.vo.getBuy_times() + 1);
				consult.vo.setPrepaid_log_id(prepaidLogId);
				consult.orderSn = orderSn;
				consult.openedTime = now;
				consult.lastTime = now;
				return consult.vo;
			}
		}
		Consult consult = new Consult();
		ConsultVO vo = new ConsultVO();
		vo.setConsult_id(store.nextId("consult"));
		vo.setUser_id(user.getId());
		vo.setLawyer_id(lawyer.getId());
		vo.setType(type);
		vo.setCreate_time(now);
		vo.setPrepaid_log_id(prepaidLogId);
		vo.setBuy_times(1);
		if (type == TYPE_PHONE) {
			vo.setPhone(user.getVo().getPhone());
			vo.setStatus(1);
		}
		consult.vo = vo;
		consult.orderSn = orderSn;
		consult.openedTime = now;
		consult.lastTime = now;
		consults.put(vo.getConsult_id(), consult);
		RemindVO remind = new RemindVO();
		remind.setConsult_id(vo.getConsult_id());
		remind.setOrder_sn(orderSn);
		LawyerActions.remind(store, lawyer.getId(), "consultList", 5, vo.getConsult_id(), remind);
		store.addMessage(lawyer.getId(), 12, vo.getConsult_id(), "新的咨询",
				user.getVo().getNickname() + (type == TYPE_PHONE ? "购买了您的电话咨询" : "购买了您的图文咨询"));
		return vo;
	}

	/** the id of the user's open text consult with a lawyer, 0 when none */
	int openTextConsultId(int userId, int lawyerId) {
		int id = 0;
		for (Consult consult : consults.values()) {
			expire(consult);
			if (consult.vo.getUser_id() == userId && consult.vo.getLawyer_id() == lawyerId
					&& consult.vo.getType() == TYPE_TEXT && consult.vo.getIs_close() == 0) {
				id = consult.vo.getConsult_id();
			}
		}
		return id;
	}

	/** the user evaluated a consult (URL_ADD_EVALUATE): it is over */
	void evaluated(StoredUser user, int lawyerId, int consultId) throws ActionError {
		Consult consult = consults.get(consultId);
		if (consult == null || consult.vo.getUser_id() != user.getId() || consult.vo.getLawyer_id() != lawyerId) {
			throw ActionError.failure("咨询不存在");
		}
		ConsultVO vo = consult.vo;
		vo.setUser_affirm(1);
		vo.setIs_close(1);
		// text: 1 ended with the user's evaluation; phone: 5 on to the lawyer's
		vo.setFlow_status(vo.getType() == TYPE_TEXT ? 1 : 5);
		consult.lastTime = ServerStore.now();
	}

	// ---- actions ----

	/** a consult the caller takes part in, by consult_id or by the order_sn that bought it */
	private Consult requireConsult(int consultId, String orderSn, StoredUser user) throws ActionError {
		Consult found = consults.get(consultId);
		if (found == null && !LawyerActions.isEmpty(orderSn)) {
			for (Consult consult : consults.values()) {
				if (orderSn.trim().equals(consult.orderSn)) {
					found = consult;
				}
			}
		}
		if (found == null || (found.vo.getUser_id() != user.getId() && found.vo.getLawyer_id() != user.getId())) {
			throw ActionError.failure("咨询不存在");
		}
		return found;
	}

	private BaseResult consultInfo(ConsultInfoParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		Consult consult = requireConsult(param.getConsult_id(), param.getOrder_sn(), user);
		ConsultInfoResult result = new ConsultInfoResult();
		result.setConsultInfo(view(request.getStore(), consult, consult.vo.getUser_id() == user.getId()));
		return result;
	}

	/** one chat line of an open consult, from either side; the other side is reminded */
	private BaseResult updateConsultLog(UpdateConsultParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		Consult consult = requireConsult(param.getConsult_id(), null, user);
		if (LawyerActions.isEmpty(param.getContent())) {
			throw ActionError.failure("消息内容不能为空");
		}
		expire(consult);
		if (consult.vo.getIs_close() == 1) {
			throw ActionError.failure("咨询已结束");
		}
		int other = consult.vo.getUser_id() == user.getId() ? consult.vo.getLawyer_id() : consult.vo.getUser_id();
		if (param.getReply_user_id() > 0 && param.getReply_user_id() != other) {
			throw ActionError.failure("回复对象不正确");
		}
		addLine(consult, user.getId(), param.getContent().trim(), ServerStore.now());
		RemindVO remind = new RemindVO();
		remind.setConsult_id(consult.vo.getConsult_id());
		LawyerActions.remind(request.getStore(), other, "textConsultList", 5, consult.vo.getConsult_id(), remind);
		return new BaseResult();
	}

	/** the user asks the lawyer of their latest open phone consult to call back */
	private BaseResult lawyerCallback(LawyerCallbackParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		Consult found = null;
		for (Consult consult : consults.values()) {
			if (consult.vo.getUser_id() == user.getId() && consult.vo.getType() == TYPE_PHONE
					&& consult.vo.getIs_close() == 0) {
				found = consult;
			}
		}
		if (found == null) {
			throw ActionError.failure("您没有待回电的电话咨询");
		}
		ConsultVO vo = found.vo;
		vo.setCall_times(vo.getCall_times() + 1);
		if (vo.getFlow_status() == 0) {
			// 1: booked
			vo.setFlow_status(1);
		}
		found.lastTime = ServerStore.now();
		ServerStore store = request.getStore();
		RemindVO remind = new RemindVO();
		remind.setCallback_id(vo.getConsult_id());
		remind.setConsult_id(vo.getConsult_id());
		LawyerActions.remind(store, vo.getLawyer_id(), "callbackList", 5, vo.getConsult_id(), remind);
		store.addMessage(vo.getLawyer_id(), 12, vo.getConsult_id(), "用户请求回电",
				user.getVo().getNickname() + "请您回电：" + (vo.getPhone() == null ? user.getVo().getPhone() : vo.getPhone()));
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("已通知律师回电，请保持电话畅通");
		return result;
	}

	/** the caller's consults as the user (asUser false: as the lawyer), last active first */
	private LawyerConsultResult list(ServerStore store, StoredUser user, boolean asUser, BasePageParam param) {
		List<Consult> mine = new ArrayList<Consult>();
		for (Consult consult : consults.values()) {
			if ((asUser ? consult.vo.getUser_id() : consult.vo.getLawyer_id()) == user.getId()) {
				mine.add(consult);
			}
		}
		mine.sort(Comparator.comparing((Consult c) -> c.lastTime).reversed()
				.thenComparing(Comparator.comparingInt((Consult c) -> c.vo.getConsult_id()).reversed()));
		List<ConsultVO> page = new ArrayList<ConsultVO>();
		for (Consult consult : Paging.page(mine, param)) {
			page.add(view(store, consult, asUser));
		}
		LawyerConsultResult result = new LawyerConsultResult();
		result.setConsultList(page);
		result.setTotalCount(mine.size());
		return result;
	}

	private BaseResult lawyerConsult(BasePageParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		return list(request.getStore(), user, false, param);
	}

	private BaseResult userConsult(ConsultListParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		if (param.getType() != LIST_USER && param.getType() != LIST_LAWYER) {
			throw ActionError.failure("咨询类型不正确");
		}
		return list(request.getStore(), user, param.getType() == LIST_USER, param);
	}
}
