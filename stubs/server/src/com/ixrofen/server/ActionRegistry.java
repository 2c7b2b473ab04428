/*
 * Backend stand-in (the app's own server can't be had): the action keys the server answers.
 * Each module registers its keys with the param class it reads and its handler; pages (plain web
 * pages the app opens) are registered with their address. The address map that
 * {base}/api/getApiAddress answers holds every key the app names, at {base}/api/<key>.
 */
package com.ixrofen.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.ixrofen.base.vo.base.BaseParam;

public class ActionRegistry {

	/** every action key the app names (its address map) */
	static final List<String> APP_ACTIONS = Arrays.asList("ADD_PRESERVATION", "URL_ADD_APPOINT",
			"URL_ADD_CASH_LOG", "URL_ADD_EVALUATE", "URL_ADD_LAWYER_LETTER", "URL_ADD_QUESTION",
			"URL_ADD_REPORT", "URL_ADD_SOLUTION", "URL_ADD_SOLUTION_REPLY", "URL_ADD_WITNESS",
			"URL_ALIPAY", "URL_BALANCE_PAY", "URL_BID_INIT_SET", "URL_CALCULATE_FEE",
			"URL_CONSULT_INFO", "URL_CONTRACT_AUTO_COMPLETE", "URL_FAST_LOGIN", "URL_FIND_PASSWORD",
			"URL_FIND_PAY_PASSWORD", "URL_GER_USER_FAVORITE", "URL_GET_APPSET", "URL_GET_BID_LIST",
			"URL_GET_CASE_TYPE", "URL_GET_CASH_LOG", "URL_GET_COMPETITIVE_BID_LIST",
			"URL_GET_CONTRACT_INFO", "URL_GET_CONTRACT_LIST", "URL_GET_EVALUATE_LIST",
			"URL_GET_FAQ_LIST", "URL_GET_HOT_WORD", "URL_GET_IEDETAIL_INFO", "URL_GET_IEDETAIL_LIST",
			"URL_GET_LAWYER_INFO", "URL_GET_LAWYER_LETTER_INDEX", "URL_GET_MEET_LAWYER",
			"URL_GET_MESSAGE_LIST", "URL_GET_NEWS_LIST", "URL_GET_NOTICE_LIST",
			"URL_GET_QUESTION_LIST", "URL_GET_RECOMMEND_APP_LIST", "URL_GET_REPLAY_LIST",
			"URL_GET_SOLUTION_LIST", "URL_GET_SPLASH", "URL_GET_USERINFO",
			"URL_GET_USER_CONTRACT_LIST", "URL_GET_USER_IM_INFO", "URL_GET_USER_MEET_LIST",
			"URL_GET_USER_PREPAID", "URL_GET_USER_REFERRER_LIST", "URL_GET_USER_REMIND",
			"URL_GET_VERSION_INFO", "URL_GET_WATCH_LAWYER_LIST", "URL_INDEX_2_1_0", "URL_INSERT_BID",
			"URL_INSERT_BID_MESSAGE", "URL_INSERT_COMPETITIVE_BID", "URL_INSERT_LEGAL_AID",
			"URL_INSERT_MEET", "URL_INSERT_USER_BEHAVIOR_LOG", "URL_LAWSUIT", "URL_LAWYER_CALLBACK",
			"URL_LAWYER_COMPETITIVE", "URL_LAWYER_CONSULT", "URL_MEET_INDEX_2_1_0",
			"URL_NEARBY_LAWYER", "URL_PRAISE_SOLUTION", "URL_QUESTION_BY_LAWYER", "URL_REFUND",
			"URL_REMIND_PREPAID", "URL_SEARCH_LAWYER", "URL_SEND_SMS", "URL_UPDATE_BID",
			"URL_UPDATE_CANCEL_MEET", "URL_UPDATE_COMPETITIVE_BID",
			"URL_UPDATE_COMPETITIVE_BID_PAYMENT", "URL_UPDATE_CONSULT_LOG", "URL_UPDATE_MESSAGE",
			"URL_UPDATE_PAY_PASSWORD", "URL_UPDATE_UNFINISHED_MEET", "URL_UPDATE_USER_FAVORITE",
			"URL_UPDATE_USER_INFO", "URL_UPDATE_USER_REMIND", "URL_UPLOAD_AVATAR",
			"URL_USER_AFFIRM_PREPAID", "URL_USER_CONSULT", "URL_USER_LOGIN", "URL_USER_LOGIN_OUT",
			"URL_USER_REGISTER", "URL_WXPAY", "URL_WXPAY_CALLBACK");

	/** one registered action: how its param is read, and its handler */
	static class Entry<P extends BaseParam> {
		final Function<String, P> reader;
		final ActionHandler<P> handler;

		Entry(Function<String, P> reader, ActionHandler<P> handler) {
			this.reader = reader;
			this.handler = handler;
		}
	}

	private final Map<String, Entry<?>> actions = new ConcurrentHashMap<String, Entry<?>>();
	private final Map<String, String> pages = new ConcurrentHashMap<String, String>();

	/** registers an action whose param is the JSON of paramClass */
	public <P extends BaseParam> void register(String key, Class<P> paramClass,
			ActionHandler<P> handler) {
		register(key, json -> Json.GSON.fromJson(json, paramClass), handler);
	}

	/** registers an action whose param JSON is read by reader */
	public <P extends BaseParam> void register(String key, Function<String, P> reader,
			ActionHandler<P> handler) {
		if (actions.put(key, new Entry<P>(reader, handler)) != null) {
			throw new IllegalStateException("action registered twice: " + key);
		}
	}

	/** registers a key of the address map that is a web page, at path (from the server's root) */
	public void registerPage(String key, String path) {
		pages.put(key, path);
	}

	Entry<?> get(String key) {
		return actions.get(key);
	}

	/** the address map: action key to address, for every key the app names or a module registered */
	Map<String, String> addresses(String base) {
		Set<String> keys = new LinkedHashSet<String>(APP_ACTIONS);
		List<String> more = new ArrayList<String>(actions.keySet());
		more.addAll(pages.keySet());
		more.sort(null);
		keys.addAll(more);
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String key : keys) {
			String page = pages.get(key);
			map.put(key, page != null ? base + page : base + "/api/" + key);
		}
		return map;
	}
}
