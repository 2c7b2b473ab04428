/*
 * Backend stand-in (the app's own server can't be had): what the server knows, kept in memory and
 * seeded from server-seed.json: accounts, lawyers, case types, SMS codes, messages and reminders,
 * uploaded files and pages, and the start-up and content data. Every action runs while holding
 * this store's lock, so handlers read and change it without further locking.
 */
package com.ixrofen.server;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.index.RecommendCaseTypeVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.init.SplashVO;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.base.vo.message.MessageUnreadVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.message.RemindResult;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.news.NoticeVO;
import com.ixrofen.base.vo.other.FaqVO;
import com.ixrofen.base.vo.other.RecommendAppVO;
import com.ixrofen.base.vo.other.ReportParam;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.base.vo.user.UserVO;

public class ServerStore {

	/** a lawyer this close (km) counts as nearby */
	public static final double NEARBY_KM = 10;
	/** wrong pay passwords in a row before the pay password locks */
	public static final int PAY_PASSWORD_TRIES = 5;
	/** how long a locked pay password stays locked */
	public static final long PAY_PASSWORD_LOCK_MS = 3L * 60 * 60 * 1000;
	/** how long an SMS code stays good */
	public static final long SMS_CODE_MS = 10L * 60 * 1000;

	/** the time format of the app's create_time, register_time and the like */
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** RemindResult's lists by field name */
	private static final Map<String, BiConsumer<RemindResult, List<RemindVO>>> REMIND_LISTS =
			new LinkedHashMap<String, BiConsumer<RemindResult, List<RemindVO>>>();

	static {
		REMIND_LISTS.put("questionList", RemindResult::setQuestionList);
		REMIND_LISTS.put("bidList", RemindResult::setBidList);
		REMIND_LISTS.put("bidMessageList", RemindResult::setBidMessageList);
		REMIND_LISTS.put("orderList", RemindResult::setOrderList);
		REMIND_LISTS.put("callbackList", RemindResult::setCallbackList);
		REMIND_LISTS.put("consultList", RemindResult::setConsultList);
		REMIND_LISTS.put("counselFeeList", RemindResult::setCounselFeeList);
		REMIND_LISTS.put("evaluateList", RemindResult::setEvaluateList);
		REMIND_LISTS.put("textConsultList", RemindResult::setTextConsultList);
		REMIND_LISTS.put("meetList", RemindResult::setMeetList);
		REMIND_LISTS.put("loveList", RemindResult::setLoveList);
		REMIND_LISTS.put("aidList", RemindResult::setAidList);
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	/** an SMS code made for one phone and purpose ("1" sign-in, "2" passwords, "3" cash) */
	public static class SmsCode {
		final String phone;
		final String type;
		final String code;
		final long time;

		SmsCode(String phone, String type, String code, long time) {
			this.phone = phone;
			this.type = type;
			this.code = code;
			this.time = time;
		}
	}

	/** one reminder for a user: which RemindResult list, the object it is about, and its RemindVO */
	private static class Remind {
		final int userId;
		final String list;
		final int objectId;
		final RemindVO vo;

		Remind(int userId, String list, int objectId, RemindVO vo) {
			this.userId = userId;
			this.list = list;
			this.objectId = objectId;
			this.vo = vo;
		}
	}

	/** an uploaded file */
	public static class StoredFile {
		final String contentType;
		final byte[] data;

		StoredFile(String contentType, byte[] data) {
			this.contentType = contentType;
			this.data = data;
		}
	}

	private final String baseUrl;
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();

	private final Map<Integer, StoredUser> users = new LinkedHashMap<Integer, StoredUser>();
	private final Map<Integer, StoredLawyer> lawyers = new LinkedHashMap<Integer, StoredLawyer>();
	private List<CaseTypeVO> caseTypes = new ArrayList<CaseTypeVO>();
	private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
	private final Map<String, SmsCode> lastSmsCodes = new HashMap<String, SmsCode>();
	private final List<MessageVO> messages = new ArrayList<MessageVO>();
	/** "user_id:message_id" of read messages (a system message is read per user) */
	private final Set<String> readMessages = new HashSet<String>();
	private final List<Remind> reminds = new ArrayList<Remind>();
	private final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
	private final Map<String, String> pages = new HashMap<String, String>();

	private AppSetResult appSet = new AppSetResult();
	private BidInitSetResult bidInitSet = new BidInitSetResult();
	private VersionVO version;
	private SplashVO splash;
	private final Map<String, List<FocusPictureVO>> focusPictures =
			new HashMap<String, List<FocusPictureVO>>();
	private List<RecommendCaseTypeVO> homeEntries = new ArrayList<RecommendCaseTypeVO>();
	private final List<NewsVO> news = new ArrayList<NewsVO>();
	private List<NoticeVO> notices = new ArrayList<NoticeVO>();
	private List<FaqVO> faqs = new ArrayList<FaqVO>();
	private List<RecommendAppVO> recommendApps = new ArrayList<RecommendAppVO>();
	private final Map<Integer, ContractVO> contracts = new LinkedHashMap<Integer, ContractVO>();
	/** search counts of words, by hot word type (2 = contracts) */
	private final Map<Integer, Map<String, Integer>> hotWords = new HashMap<Integer, Map<String, Integer>>();
	private final List<ReportParam> reports = new ArrayList<ReportParam>();
	private final List<UserBehaviorParam> behaviors = new ArrayList<UserBehaviorParam>();

	ServerStore(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/** now, in the app's time format */
	public static String now() {
		return LocalDateTime.now().format(TIME);
	}

	/** SHA-256 hex of a password (passwords are kept only as digests) */
	static String digest(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(
					("ixrofen-server:" + text).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** the next id of a table ("user", "message", or any a module keeps), above every id seen */
	public int nextId(String table) {
		int id = lastIds.getOrDefault(table, 0) + 1;
		lastIds.put(table, id);
		return id;
	}

	/** tells nextId that id is taken */
	public void seenId(String table, int id) {
		if (id > lastIds.getOrDefault(table, 0)) {
			lastIds.put(table, id);
		}
	}

	// ---- seed ----

	private static <T> T read(JsonObject seed, String name, Type type) {
		JsonElement element = seed.get(name);
		return element == null || element.isJsonNull() ? null : Json.GSON.<T>fromJson(element, type);
	}

	private static double number(JsonObject object, String name) {
		JsonElement element = object.get(name);
		return element == null || element.isJsonNull() ? 0 : element.getAsDouble();
	}

	private static String text(JsonObject object, String name) {
		JsonElement element = object.get(name);
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}

	/** loads the shared seed (server-seed.json) */
	void load(JsonObject seed) {
		List<CaseTypeVO> seedCaseTypes = read(seed, "caseTypes", new TypeToken<List<CaseTypeVO>>() {
		}.getType());
		if (seedCaseTypes != null) {
			caseTypes = seedCaseTypes;
		}
		if (seed.has("users")) {
			for (JsonElement element : seed.getAsJsonArray("users")) {
				JsonObject object = element.getAsJsonObject();
				UserVO vo = Json.GSON.fromJson(object, UserVO.class);
				vo.setPay_password(null);
				putSeedUser(vo, object);
			}
		}
		if (seed.has("lawyers")) {
			for (JsonElement element : seed.getAsJsonArray("lawyers")) {
				JsonObject object = element.getAsJsonObject();
				LawyerVO vo = Json.GSON.fromJson(object, LawyerVO.class);
				List<Integer> caseTypeIds = read(object, "case_type_ids",
						new TypeToken<List<Integer>>() {
						}.getType());
				String phone = text(object, "phone");
				lawyers.put(vo.getUser_id(), new StoredLawyer(vo, caseTypeIds,
						number(object, "latitude"), number(object, "longitude"), phone));
				// a lawyer has an account too
				UserVO user = new UserVO();
				user.setUser_id(vo.getUser_id());
				user.setUser_type(2);
				user.setPhone(phone);
				user.setNickname(vo.getReal_name());
				user.setReal_name(vo.getReal_name());
				user.setAvatar(vo.getAvatar());
				user.setProvince(vo.getProvince());
				user.setCity(vo.getCity());
				user.setAuth_history(1);
				user.setRegister_time(text(object, "register_time"));
				putSeedUser(user, object);
			}
		}
		AppSetResult seedAppSet = read(seed, "appSet", AppSetResult.class);
		if (seedAppSet != null) {
			appSet = seedAppSet;
		}
		BidInitSetResult seedBidInit = read(seed, "bidInitSet", BidInitSetResult.class);
		if (seedBidInit != null) {
			bidInitSet = seedBidInit;
		}
		version = read(seed, "version", VersionVO.class);
		splash = read(seed, "splash", SplashVO.class);
		if (seed.has("focusPictures")) {
			for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("focusPictures").entrySet()) {
				focusPictures.put(entry.getKey(), Json.GSON.<List<FocusPictureVO>>fromJson(
						entry.getValue(), new TypeToken<List<FocusPictureVO>>() {
						}.getType()));
			}
		}
		List<RecommendCaseTypeVO> seedHome = read(seed, "homeEntries",
				new TypeToken<List<RecommendCaseTypeVO>>() {
				}.getType());
		if (seedHome != null) {
			homeEntries = seedHome;
		}
		if (seed.has("pages")) {
			for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("pages").entrySet()) {
				JsonObject page = entry.getValue().getAsJsonObject();
				putPage(entry.getKey() + ".html", page(text(page, "title"), null, text(page, "body")));
			}
		}
		if (seed.has("news")) {
			for (JsonElement element : seed.getAsJsonArray("news")) {
				JsonObject object = element.getAsJsonObject();
				NewsVO vo = Json.GSON.fromJson(object, NewsVO.class);
				// the article is a page of its own; content is its address
				String name = "news/" + vo.getNews_id() + ".html";
				putPage(name, page(vo.getHeading(), vo.getNews_time(), text(object, "body")));
				vo.setContent(baseUrl + "/h5/" + name);
				news.add(vo);
				seenId("news", vo.getNews_id());
			}
		}
		List<NoticeVO> seedNotices = read(seed, "notices", new TypeToken<List<NoticeVO>>() {
		}.getType());
		if (seedNotices != null) {
			notices = seedNotices;
			for (NoticeVO notice : notices) {
				seenId("notice", notice.getNotice_id());
			}
		}
		List<FaqVO> seedFaqs = read(seed, "faqs", new TypeToken<List<FaqVO>>() {
		}.getType());
		if (seedFaqs != null) {
			faqs = seedFaqs;
		}
		List<RecommendAppVO> seedApps = read(seed, "recommendApps",
				new TypeToken<List<RecommendAppVO>>() {
				}.getType());
		if (seedApps != null) {
			recommendApps = seedApps;
		}
		if (seed.has("contracts")) {
			for (JsonElement element : seed.getAsJsonArray("contracts")) {
				JsonObject object = element.getAsJsonObject();
				ContractVO vo = Json.GSON.fromJson(object, ContractVO.class);
				// the plain address of its file; replies carry it encrypted
				vo.setPath(baseUrl + "/files/contracts/" + text(object, "file"));
				contracts.put(vo.getContract_id(), vo);
				seenId("contract", vo.getContract_id());
			}
		}
		if (seed.has("hotWords")) {
			for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("hotWords").entrySet()) {
				List<String> words = Json.GSON.fromJson(entry.getValue(),
						new TypeToken<List<String>>() {
						}.getType());
				// the seed lists the hottest first
				Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
				for (int i = 0; i < words.size(); i++) {
					counts.put(words.get(i), words.size() - i);
				}
				hotWords.put(Integer.valueOf(entry.getKey()), counts);
			}
		}
		if (seed.has("messages")) {
			for (JsonElement element : seed.getAsJsonArray("messages")) {
				MessageVO vo = Json.GSON.fromJson(element, MessageVO.class);
				vo.setMessage_type(vo.getUser_id() == 0 ? 2 : 1);
				vo.setIs_read(0);
				messages.add(vo);
				seenId("message", vo.getMessage_id());
			}
		}
	}

	private void putSeedUser(UserVO vo, JsonObject object) {
		if (vo.getUser_type() == 0) {
			vo.setUser_type(1);
		}
		StoredUser user = new StoredUser(vo);
		user.setPassword(text(object, "password"));
		user.setPayPassword(text(object, "pay_password"));
		user.setReferrerId((int) number(object, "referrer_id"));
		List<Integer> contractIds = read(object, "contract_ids", new TypeToken<List<Integer>>() {
		}.getType());
		if (contractIds != null) {
			user.getContractIds().addAll(contractIds);
		}
		if (vo.getIm_username() == null && vo.getPhone() != null) {
			vo.setIm_username("aifa" + vo.getPhone());
		}
		if (vo.getInvite_code() == null) {
			vo.setInvite_code(inviteCode(vo.getUser_id()));
		}
		if (vo.getRegister_time() == null) {
			vo.setRegister_time(now());
		}
		if (vo.getInvite_des() == null) {
			vo.setInvite_des(vo.getUser_type() == 2 ? "律师" : "用户");
		}
		users.put(vo.getUser_id(), user);
		seenId("user", vo.getUser_id());
	}

	/** a plain page: title, optional date line, body HTML */
	static String page(String title, String date, String body) {
		String safeTitle = title == null ? "" : title.replace("&", "&amp;").replace("<", "&lt;");
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
				+ "<title>" + safeTitle + "</title>"
				+ "<style>body{font-family:sans-serif;margin:16px;line-height:1.6;color:#333}"
				+ "h1{font-size:20px}.date{color:#999;font-size:13px}</style></head><body>\n"
				+ "<h1>" + safeTitle + "</h1>\n"
				+ (date == null ? "" : "<p class=\"date\">" + date + "</p>\n")
				+ (body == null ? "" : body) + "\n</body></html>\n";
	}

	// ---- accounts ----

	/** the account of id, or null (0 and unknown ids) */
	public StoredUser getUser(int id) {
		return id <= 0 ? null : users.get(id);
	}

	/** the account of a phone, or null */
	public StoredUser getUserByPhone(String phone) {
		if (phone == null) {
			return null;
		}
		for (StoredUser user : users.values()) {
			if (phone.trim().equals(user.getVo().getPhone())) {
				return user;
			}
		}
		return null;
	}

	public Collection<StoredUser> getUsers() {
		return users.values();
	}

	private static String inviteCode(int userId) {
		return Integer.toString(userId * 7919 + 104729, 36).toUpperCase();
	}

	/** opens an account for a phone (user_type 1 user, 2 lawyer), referred by referrerId (0: none) */
	public StoredUser addUser(String phone, int userType, int referrerId) {
		UserVO vo = new UserVO();
		vo.setUser_id(nextId("user"));
		vo.setUser_type(userType == 0 ? 1 : userType);
		vo.setPhone(phone);
		vo.setNickname(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
		vo.setIm_username("aifa" + phone);
		vo.setInvite_code(inviteCode(vo.getUser_id()));
		vo.setInvite_des(vo.getUser_type() == 2 ? "律师" : "用户");
		vo.setRegister_time(now());
		StoredUser user = new StoredUser(vo);
		user.setReferrerId(referrerId);
		users.put(vo.getUser_id(), user);
		addMessage(vo.getUser_id(), 2, 0, "欢迎注册",
				"欢迎您！在这里可以找律师、免费咨询、约见律师和下载合同文书。");
		return user;
	}

	/** accounts that referrerId referred, newest first */
	public List<StoredUser> getReferred(int referrerId) {
		List<StoredUser> list = new ArrayList<StoredUser>();
		for (StoredUser user : users.values()) {
			if (referrerId > 0 && user.getReferrerId() == referrerId) {
				list.add(0, user);
			}
		}
		return list;
	}

	/**
	 * Checks a pay password. Every action that takes a pay password checks it here: a wrong one
	 * answers pay_password_error, and after PAY_PASSWORD_TRIES wrong ones in a row
	 * pay_password_locked until PAY_PASSWORD_LOCK_MS have passed (or the pay password is found
	 * again by SMS).
	 */
	public void checkPayPassword(StoredUser user, String payPassword) throws ActionError {
		if (!user.hasPayPassword()) {
			throw ActionError.failure("您还没有设置支付密码");
		}
		long now = System.currentTimeMillis();
		if (user.payPasswordLockedUntil > now) {
			long hours = Math.max(1, (user.payPasswordLockedUntil - now + 3599999) / 3600000);
			throw new ActionError("pay_password_locked", "支付密码错误次数过多，已被锁定，请" + hours
					+ "小时后再试或找回支付密码");
		}
		if (!user.matchesPayPassword(payPassword)) {
			user.payPasswordMisses++;
			if (user.payPasswordMisses >= PAY_PASSWORD_TRIES) {
				user.payPasswordMisses = 0;
				user.payPasswordLockedUntil = now + PAY_PASSWORD_LOCK_MS;
				throw new ActionError("pay_password_locked", "支付密码错误次数过多，已被锁定，请"
						+ PAY_PASSWORD_LOCK_MS / 3600000 + "小时后再试或找回支付密码");
			}
			throw new ActionError("pay_password_error", "支付密码错误，您还可以再试"
					+ (PAY_PASSWORD_TRIES - user.payPasswordMisses) + "次");
		}
		user.payPasswordMisses = 0;
	}

	// ---- SMS codes ----

	/** makes and keeps a new 6-digit code for a phone and purpose; an older one for both is gone */
	public String newSmsCode(String phone, String type) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		SmsCode sms = new SmsCode(phone, type, code, System.currentTimeMillis());
		smsCodes.put(phone + "#" + type, sms);
		lastSmsCodes.put(phone, sms);
		return code;
	}

	/** the last code made for a phone (any purpose), or null: what the user got by SMS */
	public String getSmsCode(String phone) {
		SmsCode sms = lastSmsCodes.get(phone);
		return sms == null ? null : sms.code;
	}

	/** whether code is the good code of a phone and purpose */
	public boolean checkSmsCode(String phone, String type, String code) {
		SmsCode sms = phone == null ? null : smsCodes.get(phone.trim() + "#" + type);
		return sms != null && code != null && sms.code.equals(code.trim())
				&& System.currentTimeMillis() - sms.time <= SMS_CODE_MS;
	}

	/** a code that did its work is gone */
	public void useSmsCode(String phone, String type) {
		SmsCode sms = smsCodes.remove(phone.trim() + "#" + type);
		if (sms != null && lastSmsCodes.get(sms.phone) == sms) {
			lastSmsCodes.remove(sms.phone);
		}
	}

	// ---- messages and reminders ----

	/**
	 * Adds a message: userId > 0 a personal one (message_type 1), 0 a system one for everyone
	 * (message_type 2). type is how the app opens it (1 news, 2 text, 3 lawyer, 5 question, 6
	 * bid, 7 order, 12 consult, 14 meet, 19 reward), objectId what it opens.
	 */
	public MessageVO addMessage(int userId, int type, int objectId, String title, String content) {
		MessageVO vo = new MessageVO();
		vo.setMessage_id(nextId("message"));
		vo.setUser_id(userId);
		vo.setMessage_type(userId == 0 ? 2 : 1);
		vo.setType(type);
		vo.setObject_id(objectId);
		vo.setTitle(title);
		vo.setContent(content);
		vo.setCreate_time(now());
		messages.add(vo);
		return vo;
	}

	private boolean visible(MessageVO message, int userId) {
		return message.getUser_id() == 0 || message.getUser_id() == userId;
	}

	/** the messages of one kind (1 personal, 2 system, 0 both) a user sees, newest first, is_read 1 read / 2 unread */
	public List<MessageVO> getMessages(int userId, int messageType) {
		List<MessageVO> list = new ArrayList<MessageVO>();
		for (MessageVO message : messages) {
			if (visible(message, userId)
					&& (messageType == 0 || message.getMessage_type() == messageType)) {
				MessageVO copy = Json.copy(message, MessageVO.class);
				copy.setIs_read(readMessages.contains(userId + ":" + message.getMessage_id()) ? 1 : 2);
				list.add(0, copy);
			}
		}
		return list;
	}

	/** marks one message read; false when the user has no such message */
	public boolean markMessageRead(int userId, int messageId) {
		for (MessageVO message : messages) {
			if (message.getMessage_id() == messageId && visible(message, userId)) {
				readMessages.add(userId + ":" + messageId);
				return true;
			}
		}
		return false;
	}

	/** marks every message of one kind (0 both) read */
	public void markAllMessagesRead(int userId, int messageType) {
		for (MessageVO message : messages) {
			if (visible(message, userId)
					&& (messageType == 0 || message.getMessage_type() == messageType)) {
				readMessages.add(userId + ":" + message.getMessage_id());
			}
		}
	}

	/**
	 * Adds a reminder for a user: list names the RemindResult list it shows in ("questionList",
	 * "bidList", "bidMessageList", "orderList", "callbackList", "consultList", "counselFeeList",
	 * "evaluateList", "textConsultList", "meetList", "loveList", "aidList"); remind.type and
	 * objectId are what URL_UPDATE_USER_REMIND (type, object_id) clears it by.
	 */
	public void addRemind(int userId, String list, int objectId, RemindVO remind) {
		if (!REMIND_LISTS.containsKey(list)) {
			throw new IllegalArgumentException("no RemindResult list " + list);
		}
		reminds.add(new Remind(userId, list, objectId, remind));
	}

	/** clears a user's reminders of a type about an object; how many went */
	public int removeReminds(int userId, int type, int objectId) {
		int removed = 0;
		for (Iterator<Remind> it = reminds.iterator(); it.hasNext();) {
			Remind remind = it.next();
			if (remind.userId == userId && remind.vo.getType() == type && remind.objectId == objectId) {
				it.remove();
				removed++;
			}
		}
		return removed;
	}

	/** a user's reminders; remindNumber counts them and the unread messages */
	public RemindResult buildRemind(int userId) {
		RemindResult result = new RemindResult();
		int number = 0;
		for (Map.Entry<String, BiConsumer<RemindResult, List<RemindVO>>> entry : REMIND_LISTS.entrySet()) {
			List<RemindVO> list = new ArrayList<RemindVO>();
			for (Remind remind : reminds) {
				if (remind.userId == userId && remind.list.equals(entry.getKey())) {
					list.add(Json.copy(remind.vo, RemindVO.class));
				}
			}
			entry.getValue().accept(result, list);
			number += list.size();
		}
		MessageUnreadVO unread = new MessageUnreadVO();
		for (MessageVO message : getMessages(userId, 0)) {
			if (message.getIs_read() == 2) {
				number++;
				if (message.getMessage_type() == 1) {
					unread.setUser_message_num(unread.getUser_message_num() + 1);
				} else {
					unread.setSystem_message_num(unread.getSystem_message_num() + 1);
				}
			}
		}
		result.setMessageUnread(unread);
		result.setRemindNumber(number);
		return result;
	}

	// ---- files and pages ----

	/** keeps an uploaded file under /files/<name>; its address */
	public String putFile(String name, String contentType, byte[] data) {
		files.put(name, new StoredFile(contentType, data));
		return baseUrl + "/files/" + name;
	}

	public StoredFile getFile(String name) {
		return files.get(name);
	}

	/** keeps a page under /h5/<name> */
	public void putPage(String name, String html) {
		pages.put(name, html);
	}

	public String getPage(String name) {
		return pages.get(name);
	}

	// ---- lawyers and case types ----

	public StoredLawyer getLawyer(int id) {
		return lawyers.get(id);
	}

	/** every lawyer, in seed order */
	public List<StoredLawyer> getLawyers() {
		return new ArrayList<StoredLawyer>(lawyers.values());
	}

	/** the case types: parents, each with its children in caseTypeVOList */
	public List<CaseTypeVO> getCaseTypes() {
		return caseTypes;
	}

	/** the name of a case type (parent or child), or null */
	public String getCaseTypeName(int id) {
		for (CaseTypeVO parent : caseTypes) {
			if (parent.getCase_type_id() == id) {
				return parent.getCase_type_name();
			}
			if (parent.getCaseTypeVOList() != null) {
				for (CaseTypeVO child : parent.getCaseTypeVOList()) {
					if (child.getCase_type_id() == id) {
						return child.getCase_type_name();
					}
				}
			}
		}
		return null;
	}

	// ---- start-up and content ----

	public AppSetResult getAppSet() {
		return appSet;
	}

	public BidInitSetResult getBidInitSet() {
		return bidInitSet;
	}

	/** the newest version of the app, or null */
	public VersionVO getVersion() {
		return version;
	}

	public SplashVO getSplash() {
		return splash;
	}

	/** the banners of one place ("index", "meet", "letter", ...) */
	public List<FocusPictureVO> getFocusPictures(String place) {
		List<FocusPictureVO> list = focusPictures.get(place);
		return list == null ? new ArrayList<FocusPictureVO>() : list;
	}

	public List<RecommendCaseTypeVO> getHomeEntries() {
		return homeEntries;
	}

	public List<NewsVO> getNews() {
		return news;
	}

	/** notices, oldest first; add new ones at the end */
	public List<NoticeVO> getNotices() {
		return notices;
	}

	public List<FaqVO> getFaqs() {
		return faqs;
	}

	public List<RecommendAppVO> getRecommendApps() {
		return recommendApps;
	}

	/** the contracts (path holds the plain address of the file) */
	public Collection<ContractVO> getContracts() {
		return contracts.values();
	}

	public ContractVO getContract(int id) {
		return contracts.get(id);
	}

	/** a user bought a contract: it is theirs to download, and one more is sold */
	public void buyContract(StoredUser user, int contractId) {
		ContractVO contract = contracts.get(contractId);
		if (contract != null && user.getContractIds().add(contractId)) {
			contract.setSell_num(contract.getSell_num() + 1);
		}
	}

	/** the words of a hot word type, most searched first */
	public List<String> getHotWords(int type) {
		Map<String, Integer> counts = hotWords.get(type);
		List<String> words = new ArrayList<String>();
		if (counts != null) {
			List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
			entries.sort((a, b) -> b.getValue() - a.getValue());
			for (Map.Entry<String, Integer> entry : entries) {
				words.add(entry.getKey());
			}
		}
		return words;
	}

	/** counts one search for a word of a hot word type */
	public void countSearch(int type, String word) {
		if (word == null || word.trim().isEmpty()) {
			return;
		}
		Map<String, Integer> counts = hotWords.get(type);
		if (counts == null) {
			counts = new LinkedHashMap<String, Integer>();
			hotWords.put(type, counts);
		}
		counts.merge(word.trim(), 1, Integer::sum);
	}

	public List<ReportParam> getReports() {
		return reports;
	}

	public List<UserBehaviorParam> getBehaviors() {
		return behaviors;
	}
}
