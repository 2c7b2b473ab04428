/*
 * Backend stand-in (the app's own server can't be had), lawyers: search (by case type, area,
 * name, free services, sort field and ranking), nearby lawyers, the lawyers of the "lawyer comes
 * to me" and meeting lists' filters, a lawyer's details, evaluations (list and add, which moves
 * the lawyer's rating) and the user's followed lawyers. Seed: server-seed-2.json (lastRanks,
 * evaluations, favorites).
 */
package com.ixrofen.server;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.base.vo.search.NearbyLawyerParam;
import com.ixrofen.base.vo.search.NearbyLawyerResult;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.base.vo.user.EvaluateListParam;
import com.ixrofen.base.vo.user.EvaluateListResult;
import com.ixrofen.base.vo.user.EvaluateVO;
import com.ixrofen.base.vo.user.FavoriteVO;
import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.base.vo.user.UserFavoriteResult;
import com.ixrofen.base.vo.user.WatchLawyerParam;

public class LawyerActions implements ActionModule {

	/** the seed of part 2 */
	static final String SEED = "server-seed-2.json";

	/** a fee of -1: the service is free; -2: not offered */
	static final double FEE_FREE = -1;
	static final double FEE_NONE = -2;

	/** UserFavoriteParam.type */
	static final int FAVORITE_ADD = 0;
	static final int FAVORITE_REMOVE = 1;

	/** AddEvaluateParam.evaluate_source of a free question's answer (adopting it) */
	static final int SOURCE_SOLUTION = 5;
	/** evaluate_source of a text consult and a phone consult */
	static final int SOURCE_TEXT_CONSULT = 1;
	static final int SOURCE_PHONE_CONSULT = 3;
	/** evaluate_source of an appointment (order_info 8; source_id is its prepaid_log_id) */
	static final int SOURCE_MEET = 8;

	/** rank_type of the ranking lists (the step field LawyerTOPBaseAdapter shows for each) */
	static final int RANK_OVERALL = 1;
	static final int RANK_GROWTH = 2;
	static final int RANK_LOVE = 3;
	static final int RANK_EVALUATE = 4;
	static final int RANK_BENEFIT = 5;
	static final int RANK_ACTIVE = 6;
	static final String[] RANK_NAMES = { "", "综合榜", "增长榜", "心意榜", "评价榜", "公益榜", "活跃榜" };

	/** what counts as recent for the growth ranking */
	static final int GROWTH_DAYS = 30;

	/** one evaluation of a lawyer */
	static class Evaluation {
		int id;
		int lawyerId;
		int userId;
		int source;
		int sourceId;
		/** 1-5 stars (what the lawyer's rating averages) */
		int stars;
		/** 1 dissatisfied, 2 satisfied, 3 very satisfied (what the list shows) */
		int level;
		String nickname;
		String avatar;
		String content;
		String createTime;
	}

	/** a user follows a lawyer */
	static class Favorite {
		int userId;
		int lawyerId;
		String createTime;
	}

	private BackendServer server;
	/** every evaluation, oldest first */
	final List<Evaluation> evaluations = new ArrayList<Evaluation>();
	/** followed lawyers, oldest first */
	final List<Favorite> favorites = new ArrayList<Favorite>();
	/** star total of each lawyer's rating (seeded as evaluate x evaluate_num) */
	final Map<Integer, Integer> starTotals = new HashMap<Integer, Integer>();
	/** the last period's ranking of each rank type, lawyer ids best first */
	final Map<Integer, List<Integer>> lastRanks = new HashMap<Integer, List<Integer>>();

	@Override
	public void register(ActionRegistry registry, BackendServer server) throws IOException {
		this.server = server;
		load(server.readSeed(SEED), server.getStore());
		registry.register("URL_SEARCH_LAWYER", SearchLawyerParam.class, this::searchLawyer);
		registry.register("URL_NEARBY_LAWYER", NearbyLawyerParam.class, this::nearbyLawyer);
		registry.register("URL_GET_WATCH_LAWYER_LIST", WatchLawyerParam.class, this::watchLawyerList);
		registry.register("URL_GET_LAWYER_INFO", LawyerInfoParam.class, this::lawyerInfo);
		registry.register("URL_GET_EVALUATE_LIST", EvaluateListParam.class, this::evaluateList);
		registry.register("URL_ADD_EVALUATE", AddEvaluateParam.class, this::addEvaluate);
		registry.register("URL_UPDATE_USER_FAVORITE", UserFavoriteParam.class, this::updateFavorite);
		registry.register("URL_GER_USER_FAVORITE", BasePageParam.class, this::favoriteList);
	}

	private void load(JsonObject seed, ServerStore store) {
		for (StoredLawyer lawyer : store.getLawyers()) {
			LawyerVO vo = lawyer.getVo();
			starTotals.put(lawyer.getId(), vo.getEvaluate() * vo.getEvaluate_num());
		}
		if (seed.has("lastRanks")) {
			for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("lastRanks").entrySet()) {
				List<Integer> ids = new ArrayList<Integer>();
				for (JsonElement id : entry.getValue().getAsJsonArray()) {
					ids.add(id.getAsInt());
				}
				lastRanks.put(Integer.valueOf(entry.getKey()), ids);
			}
		}
		if (seed.has("evaluations")) {
			for (JsonElement element : seed.getAsJsonArray("evaluations")) {
				JsonObject object = element.getAsJsonObject();
				Evaluation evaluation = new Evaluation();
				evaluation.id = object.get("evaluate_id").getAsInt();
				evaluation.lawyerId = object.get("lawyer_id").getAsInt();
				evaluation.userId = integer(object, "user_id");
				evaluation.level = integer(object, "evaluate");
				evaluation.stars = starsOfLevel(evaluation.level);
				evaluation.nickname = text(object, "nickname");
				evaluation.avatar = text(object, "avatar");
				evaluation.content = text(object, "content");
				evaluation.createTime = hoursAgo(object);
				evaluations.add(evaluation);
				store.seenId("evaluate", evaluation.id);
			}
			evaluations.sort(Comparator.comparing((Evaluation e) -> e.createTime));
		}
		if (seed.has("favorites")) {
			for (JsonElement element : seed.getAsJsonArray("favorites")) {
				JsonObject object = element.getAsJsonObject();
				Favorite favorite = new Favorite();
				favorite.userId = object.get("user_id").getAsInt();
				favorite.lawyerId = object.get("lawyer_id").getAsInt();
				favorite.createTime = hoursAgo(object);
				favorites.add(favorite);
			}
			favorites.sort(Comparator.comparing((Favorite f) -> f.createTime));
		}
	}

	// ---- helpers the other part-2 modules share ----

	static int integer(JsonObject object, String name) {
		JsonElement element = object.get(name);
		return element == null || element.isJsonNull() ? 0 : element.getAsInt();
	}

	static double number(JsonObject object, String name) {
		JsonElement element = object.get(name);
		return element == null || element.isJsonNull() ? 0 : element.getAsDouble();
	}

	static String text(JsonObject object, String name) {
		JsonElement element = object.get(name);
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}

	/** a seed time: now less the object's hours_ago (or minutes_ago) */
	static String hoursAgo(JsonObject object) {
		long minutes = (long) (number(object, "hours_ago") * 60) + integer(object, "minutes_ago");
		return LocalDateTime.now().minusMinutes(minutes).format(ServerStore.TIME);
	}

	/** a stored time as a LocalDateTime (null stays null) */
	static LocalDateTime time(String text) {
		return text == null ? null : LocalDateTime.parse(text, ServerStore.TIME);
	}

	static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	/** "广东省" and "广东", "广州市" and "广州" name the same place */
	static String placeName(String name) {
		String place = name == null ? "" : name.trim();
		for (String suffix : new String[] { "特别行政区", "维吾尔自治区", "壮族自治区", "回族自治区",
				"自治区", "省", "市" }) {
			if (place.length() > suffix.length() && place.endsWith(suffix)) {
				return place.substring(0, place.length() - suffix.length());
			}
		}
		return place;
	}

	/** no place, "全国" (the whole country) or "全部" (all of the province) leaves an area open */
	private static boolean anyPlace(String name) {
		return isEmpty(name) || "全国".equals(name.trim()) || "全部".equals(name.trim());
	}

	/**
	 * Whether a lawyer works in the asked area. A lawyer of a municipality (city named as its
	 * province) takes every district of it.
	 */
	static boolean inArea(LawyerVO lawyer, String province, String city) {
		if (anyPlace(province)) {
			return true;
		}
		String lawyerProvince = placeName(lawyer.getProvince());
		if (!lawyerProvince.equals(placeName(province))) {
			return false;
		}
		if (anyPlace(city)) {
			return true;
		}
		String lawyerCity = placeName(lawyer.getCity());
		return lawyerCity.equals(placeName(city)) || lawyerCity.equals(lawyerProvince);
	}

	/** the parent case type of a child id (a parent's own id for a parent), 0 when unknown */
	static int parentCaseType(ServerStore store, int caseTypeId) {
		for (CaseTypeVO parent : store.getCaseTypes()) {
			if (parent.getCase_type_id() == caseTypeId) {
				return caseTypeId;
			}
			if (parent.getCaseTypeVOList() != null) {
				for (CaseTypeVO child : parent.getCaseTypeVOList()) {
					if (child.getCase_type_id() == caseTypeId) {
						return parent.getCase_type_id();
					}
				}
			}
		}
		return 0;
	}

	/** whether a (child) case type is the asked one or falls under it; 0 or less asks for all */
	static boolean caseTypeMatches(ServerStore store, int caseTypeId, int asked) {
		return asked <= 0 || caseTypeId == asked || parentCaseType(store, caseTypeId) == asked;
	}

	/** whether a lawyer takes the asked case type (a child, or any child of a parent) */
	static boolean takesCaseType(ServerStore store, StoredLawyer lawyer, int asked) {
		if (asked <= 0) {
			return true;
		}
		for (Integer id : lawyer.getCaseTypeIds()) {
			if (caseTypeMatches(store, id, asked)) {
				return true;
			}
		}
		return false;
	}

	static int practiceYears(LawyerVO lawyer) {
		String digits = lawyer.getPractice_date_str() == null ? ""
				: lawyer.getPractice_date_str().replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/**
	 * The order of a lawyer list by the sort field the app sends: "evaluate" (rating, then number
	 * of evaluations), "practice_date" (years in practice), else "recommend" (online, level,
	 * rating, services); "asc" turns it round. Ties go by id.
	 */
	static Comparator<StoredLawyer> order(String field, String sort) {
		Comparator<StoredLawyer> order;
		if ("evaluate".equals(field)) {
			order = Comparator.comparingInt((StoredLawyer l) -> l.getVo().getEvaluate())
					.thenComparingInt(l -> l.getVo().getEvaluate_num());
		} else if ("practice_date".equals(field)) {
			order = Comparator.comparingInt((StoredLawyer l) -> practiceYears(l.getVo()));
		} else {
			order = Comparator.comparingInt((StoredLawyer l) -> l.getVo().getOnline())
					.thenComparingInt(l -> l.getVo().getLevel())
					.thenComparingInt(l -> l.getVo().getEvaluate())
					.thenComparingInt(l -> l.getVo().getOrder_num());
		}
		if (!"asc".equalsIgnoreCase(sort)) {
			order = order.reversed();
		}
		return order.thenComparingInt(StoredLawyer::getId);
	}

	/** a lawyer for a list: distance and is_nearby from the caller's last known place */
	static LawyerVO listView(StoredLawyer lawyer, StoredUser user) {
		return user == null ? lawyer.view() : lawyer.view(user.getLatitude(), user.getLongitude());
	}

	/** adds a reminder of one RemindResult list for a user */
	static void remind(ServerStore store, int userId, String list, int type, int objectId,
			RemindVO remind) {
		remind.setType(type);
		store.addRemind(userId, list, objectId, remind);
	}

	/** the 1-5 stars of an evaluation level (1 dissatisfied, 2 satisfied, 3 very satisfied) */
	static int starsOfLevel(int level) {
		return level <= 1 ? 1 : level == 2 ? 4 : 5;
	}

	/** the level an evaluation shows as from its stars */
	static int levelOfStars(int stars) {
		return stars <= 2 ? 1 : stars <= 4 ? 2 : 3;
	}

	// ---- search ----

	/** evaluations, followers and answers a lawyer had in the last GROWTH_DAYS */
	private int recentCount(int lawyerId) {
		LocalDateTime since = LocalDateTime.now().minusDays(GROWTH_DAYS);
		int count = 0;
		for (Evaluation evaluation : evaluations) {
			if (evaluation.lawyerId == lawyerId && time(evaluation.createTime).isAfter(since)) {
				count++;
			}
		}
		for (Favorite favorite : favorites) {
			if (favorite.lawyerId == lawyerId && time(favorite.createTime).isAfter(since)) {
				count++;
			}
		}
		return count + server.getModule(QuestionActions.class).countSolutions(lawyerId, since);
	}

	/** the lawyers ranked by a rank type, best first */
	List<StoredLawyer> ranking(int rankType) {
		List<StoredLawyer> lawyers = server.getStore().getLawyers();
		Comparator<StoredLawyer> order;
		switch (rankType) {
		case RANK_GROWTH:
			Map<Integer, Integer> recent = new HashMap<Integer, Integer>();
			for (StoredLawyer lawyer : lawyers) {
				recent.put(lawyer.getId(), recentCount(lawyer.getId()));
			}
			order = Comparator.comparingInt((StoredLawyer l) -> recent.get(l.getId()))
					.thenComparingInt(l -> l.getVo().getOrder_num());
			break;
		case RANK_LOVE:
			order = Comparator.comparingInt((StoredLawyer l) -> l.getVo().getLove_num())
					.thenComparingInt(l -> l.getVo().getOrder_num());
			break;
		case RANK_EVALUATE:
			order = Comparator.comparingInt((StoredLawyer l) -> l.getVo().getEvaluate())
					.thenComparingInt(l -> l.getVo().getEvaluate_num());
			break;
		case RANK_BENEFIT:
			QuestionActions questions = server.getModule(QuestionActions.class);
			order = Comparator.comparingInt((StoredLawyer l) -> questions.countSolutions(l.getId(), null))
					.thenComparingInt(l -> questions.countPraises(l.getId()))
					.thenComparingInt(l -> l.getVo().getOrder_num());
			break;
		case RANK_ACTIVE:
			QuestionActions answers = server.getModule(QuestionActions.class);
			LocalDateTime week = LocalDateTime.now().minusDays(7);
			order = Comparator.comparingInt((StoredLawyer l) -> l.getVo().getOnline())
					.thenComparingInt(l -> answers.countSolutions(l.getId(), week))
					.thenComparingInt(l -> l.getVo().getOrder_num());
			break;
		default:
			order = Comparator.comparingInt((StoredLawyer l) -> l.getVo().getEvaluate())
					.thenComparingInt(l -> l.getVo().getOrder_num())
					.thenComparingInt(l -> l.getVo().getEvaluate_num());
			break;
		}
		lawyers.sort(order.reversed().thenComparingInt(StoredLawyer::getId));
		return lawyers;
	}

	/** places moved up (positive) or down since the last period's ranking, 0 when new */
	private int step(int rankType, int lawyerId, int place) {
		List<Integer> last = lastRanks.get(rankType);
		int lastPlace = last == null ? -1 : last.indexOf(lawyerId);
		return lastPlace < 0 ? 0 : lastPlace - place;
	}

	private static void setStep(LawyerVO vo, int rankType, int step) {
		switch (rankType) {
		case RANK_GROWTH:
			vo.setIncrease_step(step);
			break;
		case RANK_LOVE:
			vo.setLove_step(step);
			break;
		case RANK_EVALUATE:
			vo.setEvaluate_step(step);
			break;
		case RANK_BENEFIT:
			vo.setBenefit_step(step);
			break;
		case RANK_ACTIVE:
			vo.setActive_step(step);
			break;
		default:
			vo.setStep(step);
			break;
		}
	}

	/** a ranking list (rank_type given): ranked lawyers with their steps, and the caller's place */
	private BaseResult rankList(SearchLawyerParam param, ActionRequest request) {
		int rankType = param.getRank_type() >= RANK_OVERALL && param.getRank_type() <= RANK_ACTIVE
				? param.getRank_type() : RANK_OVERALL;
		List<StoredLawyer> ranked = ranking(rankType);
		StoredUser user = request.getUser();
		List<LawyerVO> all = new ArrayList<LawyerVO>();
		String remind = null;
		for (int place = 0; place < ranked.size(); place++) {
			StoredLawyer lawyer = ranked.get(place);
			LawyerVO vo = listView(lawyer, user);
			setStep(vo, rankType, step(rankType, lawyer.getId(), place));
			all.add(vo);
			if (user != null && user.getId() == lawyer.getId()) {
				remind = "您在" + RANK_NAMES[rankType] + "排名第" + (place + 1) + "位";
			}
		}
		SearchLawyerResult result = new SearchLawyerResult();
		result.setLawyerList(Paging.page(all, param));
		result.setTotalCount(all.size());
		result.setRankRemind(remind);
		return result;
	}

	/**
	 * Lawyers by case type, province and city, keyword (name or firm) and free services (is_fee
	 * 1), sorted by field and sort; a negative case_type_id is a sort choice of the marriage
	 * lawyers' screen (-1 rating, -2 years in practice); rank_type asks for a ranking list.
	 */
	private BaseResult searchLawyer(SearchLawyerParam param, ActionRequest request) {
		if (param.getRank_type() > 0) {
			return rankList(param, request);
		}
		ServerStore store = request.getStore();
		String field = param.getField();
		String sort = param.getSort();
		int caseTypeId = param.getCase_type_id();
		if (caseTypeId == -1 || caseTypeId == -2) {
			field = caseTypeId == -1 ? "evaluate" : "practice_date";
			caseTypeId = 0;
		}
		String keyword = isEmpty(param.getKeyword()) ? null
				: param.getKeyword().trim().toLowerCase(Locale.ROOT);
		List<StoredLawyer> found = new ArrayList<StoredLawyer>();
		for (StoredLawyer lawyer : store.getLawyers()) {
			LawyerVO vo = lawyer.getVo();
			if (!takesCaseType(store, lawyer, caseTypeId) || !inArea(vo, param.getProvince(), param.getCity())) {
				continue;
			}
			if (keyword != null && !contains(vo.getReal_name(), keyword)
					&& !contains(vo.getOrganization(), keyword)) {
				continue;
			}
			if (param.getIs_fee() == 1 && vo.getNote_fee() != FEE_FREE && vo.getVoice_fee() != FEE_FREE
					&& vo.getMeet_fee() != FEE_FREE) {
				continue;
			}
			found.add(lawyer);
		}
		found.sort(order(field, sort));
		return lawyerPage(found, param, request.getUser());
	}

	static boolean contains(String text, String lowerKeyword) {
		return text != null && text.toLowerCase(Locale.ROOT).contains(lowerKeyword);
	}

	static SearchLawyerResult lawyerPage(List<StoredLawyer> found, BasePageParam param, StoredUser user) {
		List<LawyerVO> page = new ArrayList<LawyerVO>();
		for (StoredLawyer lawyer : Paging.page(found, param)) {
			page.add(listView(lawyer, user));
		}
		SearchLawyerResult result = new SearchLawyerResult();
		result.setLawyerList(page);
		result.setTotalCount(found.size());
		return result;
	}

	/** every lawyer, nearest first from the place sent; distance in metres (the list shows "N米以内") */
	private BaseResult nearbyLawyer(NearbyLawyerParam param, ActionRequest request) throws ActionError {
		double latitude = param.getLatitude();
		double longitude = param.getLongitude();
		if (latitude == 0 && longitude == 0) {
			throw ActionError.failure("无法获取您的位置，请稍后再试");
		}
		List<StoredLawyer> lawyers = request.getStore().getLawyers();
		lawyers.sort(Comparator.comparingDouble((StoredLawyer l) -> l.distanceKm(latitude, longitude))
				.thenComparingInt(StoredLawyer::getId));
		List<LawyerVO> page = new ArrayList<LawyerVO>();
		for (StoredLawyer lawyer : Paging.page(lawyers, param)) {
			LawyerVO vo = lawyer.view(latitude, longitude);
			vo.setDistance(Math.round(lawyer.distanceKm(latitude, longitude) * 1000));
			page.add(vo);
		}
		NearbyLawyerResult result = new NearbyLawyerResult();
		result.setLawyerList(page);
		return result;
	}

	/** the lawyers a user may ask to come to them: by case type and area, online and best rated first */
	private BaseResult watchLawyerList(WatchLawyerParam param, ActionRequest request) {
		ServerStore store = request.getStore();
		List<StoredLawyer> found = new ArrayList<StoredLawyer>();
		for (StoredLawyer lawyer : store.getLawyers()) {
			if (takesCaseType(store, lawyer, param.getCase_type_id())
					&& inArea(lawyer.getVo(), param.getProvince(), param.getCity())) {
				found.add(lawyer);
			}
		}
		found.sort(Comparator.comparingInt((StoredLawyer l) -> l.getVo().getOnline())
				.thenComparingInt(l -> l.getVo().getEvaluate())
				.thenComparingInt(l -> l.getVo().getOrder_num()).reversed()
				.thenComparingInt(StoredLawyer::getId));
		return lawyerPage(found, param, request.getUser());
	}

	static StoredLawyer requireLawyer(ServerStore store, int lawyerId) throws ActionError {
		StoredLawyer lawyer = store.getLawyer(lawyerId);
		if (lawyer == null) {
			throw ActionError.failure("律师不存在");
		}
		return lawyer;
	}

	/** a lawyer's details; for a signed-in user also their open text consult with the lawyer */
	private BaseResult lawyerInfo(LawyerInfoParam param, ActionRequest request) throws ActionError {
		StoredLawyer lawyer = requireLawyer(request.getStore(), param.getLawyer_id());
		StoredUser user = request.getUser();
		LawyerVO vo = listView(lawyer, user);
		if (user != null) {
			int consultId = server.getModule(ConsultActions.class).openTextConsultId(user.getId(),
					lawyer.getId());
			if (consultId > 0) {
				vo.setConsult_id(consultId);
				// 1: in a conversation with the lawyer
				vo.setConsult_invalid_status(1);
			}
		}
		LawyerInfoResult result = new LawyerInfoResult();
		result.setLawyer(vo);
		return result;
	}

	// ---- evaluations ----

	private BaseResult evaluateList(EvaluateListParam param, ActionRequest request) throws ActionError {
		requireLawyer(request.getStore(), param.getLawyer_id());
		List<EvaluateVO> all = new ArrayList<EvaluateVO>();
		for (Evaluation evaluation : evaluations) {
			if (evaluation.lawyerId == param.getLawyer_id()) {
				EvaluateVO vo = new EvaluateVO();
				vo.setNickname(evaluation.nickname);
				vo.setAvatar(evaluation.avatar);
				vo.setEvaluate(evaluation.level);
				vo.setContent(evaluation.content);
				vo.setCreate_time(evaluation.createTime);
				all.add(0, vo);
			}
		}
		EvaluateListResult result = new EvaluateListResult();
		result.setEvaluateList(Paging.page(all, param));
		result.setTotalCount(all.size());
		return result;
	}

	/**
	 * Evaluates a lawyer: adopting a free question's answer (source 5, 1-5 stars), or an order
	 * (1 dissatisfied, 2 satisfied, 3 very satisfied). One evaluation per source; it moves the
	 * lawyer's rating and count, closes a consult, marks an answer adopted or a meeting evaluated,
	 * and shows the paid order as 已评价.
	 */
	private BaseResult addEvaluate(AddEvaluateParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		ServerStore store = request.getStore();
		StoredLawyer lawyer = requireLawyer(store, param.getLawyer_id());
		if (lawyer.getId() == user.getId()) {
			throw ActionError.failure("不能评价自己");
		}
		int source = param.getEvaluate_source();
		int max = source == SOURCE_SOLUTION ? 5 : 3;
		if (param.getEvaluate() < 1 || param.getEvaluate() > max) {
			throw ActionError.failure("评价分数不正确");
		}
		if (param.getSource_id() > 0) {
			for (Evaluation evaluation : evaluations) {
				if (evaluation.userId == user.getId() && evaluation.source == source
						&& evaluation.sourceId == param.getSource_id()) {
					throw ActionError.failure("您已经评价过了");
				}
			}
		}
		int stars = source == SOURCE_SOLUTION ? param.getEvaluate() : starsOfLevel(param.getEvaluate());
		// the order list evaluates a paid order: source its order_info, source_id its prepaid_log_id
		PayActions.Order order = source == SOURCE_SOLUTION ? null
				: server.getModule(PayActions.class).getOrder(param.getSource_id());
		if (order != null && (order.getUserId() != user.getId() || order.getLawyerId() != lawyer.getId()
				|| order.getOrderInfo() != source)) {
			order = null;
		}
		// what was evaluated learns of it first, so that a refused one leaves no evaluation
		if (source == SOURCE_SOLUTION) {
			server.getModule(QuestionActions.class).adopt(user, lawyer.getId(), param.getSource_id(), stars);
		} else if (order != null && order.getConsultId() > 0) {
			server.getModule(ConsultActions.class).evaluated(user, lawyer.getId(), order.getConsultId());
		} else if (order == null && (source == SOURCE_TEXT_CONSULT || source == SOURCE_PHONE_CONSULT)) {
			server.getModule(ConsultActions.class).evaluated(user, lawyer.getId(), param.getSource_id());
		} else if (source == SOURCE_MEET) {
			server.getModule(MeetActions.class).evaluated(user, lawyer.getId(), param.getSource_id());
		}
		Evaluation evaluation = new Evaluation();
		evaluation.id = store.nextId("evaluate");
		evaluation.lawyerId = lawyer.getId();
		evaluation.userId = user.getId();
		evaluation.source = source;
		evaluation.sourceId = param.getSource_id();
		evaluation.stars = stars;
		evaluation.level = source == SOURCE_SOLUTION ? levelOfStars(stars) : param.getEvaluate();
		evaluation.nickname = user.getVo().getNickname();
		evaluation.avatar = user.getVo().getAvatar();
		evaluation.content = isEmpty(param.getContent())
				? (evaluation.level == 1 ? "不满意" : evaluation.level == 2 ? "满意" : "非常满意")
				: param.getContent().trim();
		evaluation.createTime = ServerStore.now();
		evaluations.add(evaluation);
		if (order != null) {
			// 已完成 becomes 已评价 in the order list
			server.getModule(PayActions.class).markEvaluated(order.getId());
		}
		// the rating is the average of every evaluation's stars
		LawyerVO vo = lawyer.getVo();
		int total = starTotals.getOrDefault(lawyer.getId(), 0) + stars;
		starTotals.put(lawyer.getId(), total);
		vo.setEvaluate_num(vo.getEvaluate_num() + 1);
		vo.setEvaluate((int) Math.round(total * 1.0 / vo.getEvaluate_num()));
		RemindVO remind = new RemindVO();
		remind.setEvaluate_id(evaluation.id);
		// type 4: an evaluation for the lawyer
		remind(store, lawyer.getId(), "evaluateList", 4, evaluation.id, remind);
		store.addMessage(lawyer.getId(), 3, lawyer.getId(), "收到新的评价",
				user.getVo().getNickname() + "评价了您：" + evaluation.content);
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo(source == SOURCE_SOLUTION ? "采纳成功" : "评价成功");
		return result;
	}

	// ---- followed lawyers ----

	private Favorite favorite(int userId, int lawyerId) {
		for (Favorite favorite : favorites) {
			if (favorite.userId == userId && favorite.lawyerId == lawyerId) {
				return favorite;
			}
		}
		return null;
	}

	/** type 0 follows a lawyer, 1 stops following; the lawyer's favorite_num follows */
	private BaseResult updateFavorite(UserFavoriteParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		StoredLawyer lawyer = requireLawyer(request.getStore(), param.getLawyer_id());
		LawyerVO vo = lawyer.getVo();
		Favorite favorite = favorite(user.getId(), lawyer.getId());
		BaseResult result = new BaseResult();
		if (param.getType() == FAVORITE_ADD) {
			if (favorite != null) {
				throw ActionError.failure("您已关注过该律师");
			}
			favorite = new Favorite();
			favorite.userId = user.getId();
			favorite.lawyerId = lawyer.getId();
			favorite.createTime = ServerStore.now();
			favorites.add(favorite);
			vo.setFavorite_num(vo.getFavorite_num() + 1);
			result.setStatusCodeInfo("关注成功");
		} else if (param.getType() == FAVORITE_REMOVE) {
			if (favorite == null) {
				throw ActionError.failure("您还没有关注该律师");
			}
			favorites.remove(favorite);
			vo.setFavorite_num(Math.max(0, vo.getFavorite_num() - 1));
			result.setStatusCodeInfo("已取消关注");
		} else {
			throw ActionError.failure("操作类型不正确");
		}
		return result;
	}

	/** the lawyers the user follows, last followed first */
	private BaseResult favoriteList(BasePageParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		List<FavoriteVO> all = new ArrayList<FavoriteVO>();
		for (Favorite favorite : favorites) {
			StoredLawyer lawyer = request.getStore().getLawyer(favorite.lawyerId);
			if (favorite.userId == user.getId() && lawyer != null) {
				LawyerVO vo = lawyer.getVo();
				FavoriteVO row = new FavoriteVO();
				row.setLawyer_id(vo.getUser_id());
				row.setReal_name(vo.getReal_name());
				row.setAvatar(vo.getAvatar());
				row.setProvince(vo.getProvince());
				row.setCity(vo.getCity());
				row.setOrganization(vo.getOrganization());
				row.setPractice_date_str(vo.getPractice_date_str());
				row.setSpecialityList(vo.getSpecialityList() == null ? null
						: new ArrayList<String>(vo.getSpecialityList()));
				all.add(0, row);
			}
		}
		UserFavoriteResult result = new UserFavoriteResult();
		result.setFavoriteList(Paging.page(all, param));
		result.setTotalCount(all.size());
		return result;
	}
}
