/*
 * Backend stand-in (the app's own server can't be had), appointments (meeting a lawyer face to
 * face): the lawyers who take meetings, booking one, the user's meetings, cancelling one before
 * it is paid and saying it was not finished. flow_status is what MyYuYueListAdapter shows:
 * 1 waiting for the lawyer, 2 the lawyer offered times, 3 paid (the payment actions, through
 * getMeet), 4 the lawyer says it took place, 5 appealed, 6 lapsed, 7 finished, to evaluate,
 * 8 evaluated, 9 cancelled. Seed: server-seed-2.json (meets).
 */
package com.ixrofen.server;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.meet.AddMeetParam;
import com.ixrofen.base.vo.meet.AddMeetResult;
import com.ixrofen.base.vo.meet.MeetListResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.meet.UpdateMeetParam;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.base.vo.search.MeetLawyerParam;
import com.ixrofen.base.vo.search.MeetLawyerResult;

public class MeetActions implements ActionModule {

	/** MeetVO.flow_status */
	public static final int FLOW_WAITING = 1;
	public static final int FLOW_TIMES_OFFERED = 2;
	public static final int FLOW_PAID = 3;
	public static final int FLOW_LAWYER_DONE = 4;
	public static final int FLOW_APPEALED = 5;
	public static final int FLOW_LAPSED = 6;
	public static final int FLOW_TO_EVALUATE = 7;
	public static final int FLOW_EVALUATED = 8;
	public static final int FLOW_CANCELLED = 9;

	/** hours after the lawyer says a meeting took place before it counts as confirmed */
	static final int ACCOUNT_HOURS = 72;
	/** meeting times: to the minute */
	static final DateTimeFormatter MEET_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	/** the hour the seed's offered meeting times are at */
	static final int SEED_MEET_HOUR = 10;
	/** reminders of meetings: type 14 (what MeetLawyerDetailFragment clears) in RemindResult.meetList */
	static final int REMIND_MEET = 14;

	private static final Pattern PHONE = Pattern.compile("1\\d{10}");

	/** the meetings by id (stored MeetVOs; nickname, avatar and the time states are filled per reply) */
	final Map<Integer, MeetVO> meets = new LinkedHashMap<Integer, MeetVO>();

	@Override
	public void register(ActionRegistry registry, BackendServer server) throws IOException {
		load(server.readSeed(LawyerActions.SEED), server.getStore());
		registry.register("URL_GET_MEET_LAWYER", MeetLawyerParam.class, this::meetLawyers);
		registry.register("URL_INSERT_MEET", AddMeetParam.class, this::insertMeet);
		// booking from a lawyer's page: the same booking
		registry.register("URL_ADD_APPOINT", AddMeetParam.class, this::insertMeet);
		registry.register("URL_GET_USER_MEET_LIST", BasePageParam.class, this::userMeets);
		registry.register("URL_UPDATE_CANCEL_MEET", UpdateMeetParam.class, this::cancelMeet);
		registry.register("URL_UPDATE_UNFINISHED_MEET", UpdateMeetParam.class, this::unfinishedMeet);
	}

	private static String daysAhead(JsonObject object, String name) {
		if (!object.has(name)) {
			return null;
		}
		return LocalDateTime.now().plusDays(LawyerActions.integer(object, name)).withHour(SEED_MEET_HOUR)
				.withMinute(0).format(MEET_TIME);
	}

	private void load(JsonObject seed, ServerStore store) {
		if (!seed.has("meets")) {
			return;
		}
		for (JsonElement element : seed.getAsJsonArray("meets")) {
			JsonObject object = element.getAsJsonObject();
			MeetVO meet = new MeetVO();
			meet.setMeet_id(LawyerActions.integer(object, "meet_id"));
			meet.setUser_id(LawyerActions.integer(object, "user_id"));
			meet.setLawyer_id(LawyerActions.integer(object, "lawyer_id"));
			meet.setUser_name(LawyerActions.text(object, "user_name"));
			meet.setUser_phone(LawyerActions.text(object, "user_phone"));
			meet.setUser_describe(LawyerActions.text(object, "user_describe"));
			meet.setExpected_time(LawyerActions.integer(object, "expected_time"));
			meet.setPrice(LawyerActions.number(object, "price"));
			meet.setFlow_status(LawyerActions.integer(object, "flow_status"));
			meet.setMeet_address(LawyerActions.text(object, "meet_address"));
			meet.setLawyer_describe(LawyerActions.text(object, "lawyer_describe"));
			meet.setFirst_time(daysAhead(object, "first_days_ahead"));
			meet.setSecond_time(daysAhead(object, "second_days_ahead"));
			meet.setAffirm_time(daysAhead(object, "affirm_days_ahead"));
			meet.setCreate_time(LawyerActions.hoursAgo(object));
			if (meet.getFlow_status() >= FLOW_TIMES_OFFERED) {
				meet.setLawyer_affirm(1);
				meet.setLawyer_affirm_time(meet.getCreate_time());
			}
			if (meet.getFlow_status() >= FLOW_LAWYER_DONE && meet.getAffirm_time() != null) {
				meet.setAccount_time(LocalDateTime.parse(meet.getAffirm_time(), MEET_TIME)
						.plusHours(ACCOUNT_HOURS).format(ServerStore.TIME));
			}
			meets.put(meet.getMeet_id(), meet);
			store.seenId("meet", meet.getMeet_id());
		}
	}

	// ---- for the payment and evaluation actions ----

	/** the stored meeting of an id, or null (paying for it sets prepaid_log_id, affirm_time and flow 3) */
	public MeetVO getMeet(int meetId) {
		return meets.get(meetId);
	}

	/** the stored meeting a payment paid for, or null */
	public MeetVO findMeetByPrepaidLog(int prepaidLogId) {
		for (MeetVO meet : meets.values()) {
			if (prepaidLogId > 0 && meet.getPrepaid_log_id() == prepaidLogId) {
				return meet;
			}
		}
		return null;
	}

	/** the user evaluated a finished meeting (URL_ADD_EVALUATE, source 8: its prepaid_log_id) */
	void evaluated(StoredUser user, int lawyerId, int prepaidLogId) throws ActionError {
		MeetVO meet = findMeetByPrepaidLog(prepaidLogId);
		if (meet == null || meet.getUser_id() != user.getId() || meet.getLawyer_id() != lawyerId) {
			throw ActionError.failure("预约不存在");
		}
		if (meet.getFlow_status() != FLOW_TO_EVALUATE) {
			throw ActionError.failure("预约尚未完成，还不能评价");
		}
		meet.setFlow_status(FLOW_EVALUATED);
		meet.setUser_affirm(1);
	}

	// ---- views ----

	private static int lapsed(String time) {
		return time != null && LocalDateTime.parse(time, MEET_TIME).isBefore(LocalDateTime.now()) ? 1 : 0;
	}

	/**
	 * A meeting for the user's list: nickname and avatar of the lawyer met; the lawyer's phone
	 * once it is paid for; whether the offered times have passed.
	 */
	private static MeetVO view(ServerStore store, MeetVO meet) {
		MeetVO vo = Json.copy(meet, MeetVO.class);
		StoredLawyer lawyer = store.getLawyer(meet.getLawyer_id());
		if (lawyer != null) {
			vo.setNickname(lawyer.getVo().getReal_name());
			vo.setAvatar(lawyer.getVo().getAvatar());
			int flow = meet.getFlow_status();
			if (flow >= FLOW_PAID && flow != FLOW_LAPSED && flow != FLOW_CANCELLED) {
				vo.setLawyer_phone(lawyer.getPhone());
			}
		}
		vo.setFirst_time_status(lapsed(meet.getFirst_time()));
		vo.setSecond_time_status(lapsed(meet.getSecond_time()));
		return vo;
	}

	private MeetVO requireOwnMeet(StoredUser user, int meetId) throws ActionError {
		MeetVO meet = meets.get(meetId);
		if (meet == null || meet.getUser_id() != user.getId()) {
			throw ActionError.failure("预约不存在");
		}
		return meet;
	}

	private static void tellLawyer(ServerStore store, MeetVO meet, String title, String content) {
		RemindVO remind = new RemindVO();
		remind.setMeet_id(meet.getMeet_id());
		LawyerActions.remind(store, meet.getLawyer_id(), "meetList", REMIND_MEET, meet.getMeet_id(), remind);
		store.addMessage(meet.getLawyer_id(), 14, meet.getMeet_id(), title, content);
	}

	// ---- actions ----

	/**
	 * The lawyers who take meetings (meet_fee not -2), by case type, area and keyword (name or
	 * firm), in the sort order asked; distance and is_nearby from the place sent (or the user's
	 * last place).
	 */
	private BaseResult meetLawyers(MeetLawyerParam param, ActionRequest request) {
		ServerStore store = request.getStore();
		String keyword = LawyerActions.isEmpty(param.getKeyword()) ? null
				: param.getKeyword().trim().toLowerCase(Locale.ROOT);
		List<StoredLawyer> found = new ArrayList<StoredLawyer>();
		for (StoredLawyer lawyer : store.getLawyers()) {
			if (lawyer.getVo().getMeet_fee() != LawyerActions.FEE_NONE
					&& LawyerActions.takesCaseType(store, lawyer, param.getCase_type_id())
					&& LawyerActions.inArea(lawyer.getVo(), param.getProvince(), param.getCity())
					&& (keyword == null || LawyerActions.contains(lawyer.getVo().getReal_name(), keyword)
							|| LawyerActions.contains(lawyer.getVo().getOrganization(), keyword))) {
				found.add(lawyer);
			}
		}
		found.sort(LawyerActions.order(param.getField(), param.getSort()));
		StoredUser user = request.getUser();
		double latitude = param.getLatitude();
		double longitude = param.getLongitude();
		if (latitude == 0 && longitude == 0 && user != null) {
			latitude = user.getLatitude();
			longitude = user.getLongitude();
		}
		List<LawyerVO> page = new ArrayList<LawyerVO>();
		for (StoredLawyer lawyer : Paging.page(found, param)) {
			page.add(lawyer.view(latitude, longitude));
		}
		MeetLawyerResult result = new MeetLawyerResult();
		result.setLawyerList(page);
		result.setTotalCount(found.size());
		return result;
	}

	/**
	 * Books a meeting with a lawyer (flow 1, at the lawyer's meeting fee; -1 is free). A booking
	 * still waiting with the same lawyer is not made twice: its meet_id comes back with a note,
	 * which YuYueLawyerFragment shows as a toast, while a new booking (meet_id 0) gets the dialog
	 * that leads to the user's meetings.
	 */
	private BaseResult insertMeet(AddMeetParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		ServerStore store = request.getStore();
		StoredLawyer lawyer = LawyerActions.requireLawyer(store, param.getLawyer_id());
		double fee = lawyer.getVo().getMeet_fee();
		if (fee == LawyerActions.FEE_NONE) {
			throw ActionError.failure("该律师暂不提供预约服务");
		}
		if (lawyer.getId() == user.getId()) {
			throw ActionError.failure("不能预约自己");
		}
		if (LawyerActions.isEmpty(param.getUser_name())) {
			throw ActionError.failure("请输入您的姓名");
		}
		if (LawyerActions.isEmpty(param.getUser_phone())) {
			throw ActionError.failure("请输入您的联系方式");
		}
		if (!PHONE.matcher(param.getUser_phone().trim()).matches()) {
			throw ActionError.failure("手机号码格式不正确");
		}
		if (param.getExpected_time() < 0 || param.getExpected_time() > 3) {
			throw ActionError.failure("期望办案期限不正确");
		}
		AddMeetResult result = new AddMeetResult();
		for (MeetVO meet : meets.values()) {
			if (meet.getUser_id() == user.getId() && meet.getLawyer_id() == lawyer.getId()
					&& (meet.getFlow_status() == FLOW_WAITING || meet.getFlow_status() == FLOW_TIMES_OFFERED)) {
				result.setMeet_id(meet.getMeet_id());
				result.setStatusCodeInfo("您已预约过该律师，请等待律师确认预约时间");
				return result;
			}
		}
		MeetVO meet = new MeetVO();
		meet.setMeet_id(store.nextId("meet"));
		meet.setUser_id(user.getId());
		meet.setLawyer_id(lawyer.getId());
		meet.setUser_name(param.getUser_name().trim());
		meet.setUser_phone(param.getUser_phone().trim());
		meet.setUser_describe(LawyerActions.isEmpty(param.getUser_describe()) ? null
				: param.getUser_describe().trim());
		meet.setExpected_time(param.getExpected_time());
		meet.setPrice(fee == LawyerActions.FEE_FREE ? 0 : fee);
		meet.setFlow_status(FLOW_WAITING);
		meet.setCreate_time(ServerStore.now());
		meets.put(meet.getMeet_id(), meet);
		tellLawyer(store, meet, "新的预约", meet.getUser_name() + "预约与您面谈，请尽快确认预约时间");
		result.setStatusCodeInfo("预约成功，律师确认后会给出面谈时间，请留意【我的预约】");
		return result;
	}

	/** the user's meetings, newest first; a cancelled one stays (MyYuYueListAdapter shows it as 已取消) */
	private BaseResult userMeets(BasePageParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		ServerStore store = request.getStore();
		List<MeetVO> mine = new ArrayList<MeetVO>();
		for (MeetVO meet : meets.values()) {
			if (meet.getUser_id() == user.getId()) {
				mine.add(meet);
			}
		}
		mine.sort(Comparator.comparing(MeetVO::getCreate_time).reversed()
				.thenComparing(Comparator.comparingInt(MeetVO::getMeet_id).reversed()));
		List<MeetVO> page = new ArrayList<MeetVO>();
		for (MeetVO meet : Paging.page(mine, param)) {
			page.add(view(store, meet));
		}
		MeetListResult result = new MeetListResult();
		result.setMeetList(page);
		result.setTotalCount(mine.size());
		return result;
	}

	/** cancels a meeting not yet paid for (flow 1 or 2), with the reason (cancel_des) */
	private BaseResult cancelMeet(UpdateMeetParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		MeetVO meet = requireOwnMeet(user, param.getMeet_id());
		if (meet.getFlow_status() != FLOW_WAITING && meet.getFlow_status() != FLOW_TIMES_OFFERED) {
			throw ActionError.failure("当前状态不能取消预约");
		}
		if (LawyerActions.isEmpty(param.getCancel_des())) {
			throw ActionError.failure("请输入取消预约的理由");
		}
		meet.setFlow_status(FLOW_CANCELLED);
		meet.setIs_cancel(1);
		meet.setCancel_des(param.getCancel_des().trim());
		tellLawyer(request.getStore(), meet, "预约已取消", meet.getUser_name() + "取消了预约：" + meet.getCancel_des());
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("预约已取消");
		return result;
	}

	/** the user says a meeting the lawyer marked as held was not (flow 4 to 5), with the reason */
	private BaseResult unfinishedMeet(UpdateMeetParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		MeetVO meet = requireOwnMeet(user, param.getMeet_id());
		if (meet.getFlow_status() != FLOW_LAWYER_DONE) {
			throw ActionError.failure("当前状态不能申诉");
		}
		// the app sends the reason in cancel_des
		String reason = LawyerActions.isEmpty(param.getUnfinished_des()) ? param.getCancel_des()
				: param.getUnfinished_des();
		if (LawyerActions.isEmpty(reason)) {
			throw ActionError.failure("请输入未完成的原因");
		}
		meet.setFlow_status(FLOW_APPEALED);
		meet.setUnfinished_des(reason.trim());
		tellLawyer(request.getStore(), meet, "预约被申诉", meet.getUser_name() + "申诉预约未完成：" + meet.getUnfinished_des());
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("申诉已提交，我们会尽快处理");
		return result;
	}
}
