/*
 * Reports UI events to the Umeng analytics SDK through MobclickAgent, mapping each EventType to an
 * event name, a parameter key and often a fixed label. Timed reports go through shared static
 * state: eventStatEnterView records a start second and the entering type, then eventStatLeaveView
 * records an end second and calls eventStat. eventStat sends a duration event when end minus start
 * is positive and a plain event otherwise. It clears both times after every attempt that passes
 * its first check, so each enter/leave pair is used once.
 */
package com.ixrofen.client.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UtilUMStat {
	
	/**
	 * Whole seconds since the epoch (milliseconds times 0.001, truncated), with 0 meaning not set.
	 */
	private static long enterTime = 0;
	private static long leaveTime = 0;
	/**
	 * Type passed to the last eventStatEnterView call, and null until then; only the value
	 * EVENT_DEFAULT changes what eventStat does.
	 */
	private static EventType enterEventType;
	
	public enum EventType {
		EVENT_DEFAULT,
		EVENT_ENTER_CLICK_SHORTUP,	//点击快捷咨询
		EVENT_ENTER_FREE_CONSULT_HOME,	//进入在线咨询首页
		EVENT_ENTER_FREE_CONSULT_DETAIL,	//浏览咨询详情
		EVENT_CLICK_BTN_ASK_QUESTION,	//点击我要问按钮
		EVENT_ENTER_FREE_CONSULT_SEARCH,	//进入在线咨询搜索页
		EVENT_ENTER_FIND_LAWYER_HOME,	//进入我要找律师首页
		EVENT_ENTER_FIND_LAWYER_DETAIL,	//浏览我要找律师详情页
		EVENT_ENTER_FIND_LAWYER_SEARCH,	//进入我要找律师搜索页
		EVENT_FIND_LAWYER_FILTER_AREA,	//我要找律师首页地域过滤
		EVENT_FIND_LAWYER_FILTER_CASETYPE,	//我要找律师首页案件类型过滤
		EVENT_FIND_LAWYER_FILTER_SMART,	//我要找律师首页智能找律师
		EVENT_ENTER_LAWYER_CALL_ME,	//进入律师来找我首页
		EVENT_ENTER_BID_HOME,	//进入法律事务委托首页
		EVENT_ENTER_BID_DETAIL,	//进入法律事务委托详情页
		EVENT_BID_CLICK_COUNTER,	//法律事务委托首页点击律师服务费用计算器
		EVENT_BID_CLICK_PUBLISH,	//法律事务委托首页点击发布委托按钮
		EVENT_PAY_IMG_CONSULT,	//图文咨询付费点击
		EVENT_PAY_PHONE_CONSULT,	//电话咨询付费点击
		EVENT_PAY_APPOINT_CONSULT,	//预约律师咨询付费点击
		EVENT_PAY_LAWYER_FEE,	//律师服务付费点击
		EVENT_CLICK_BANNER,	//点击首页banner
		EVENT_ENTER_MESSAGE_CENTER,	//首页消息中心
		EVENT_ENTER_NEWS_HOME,	//新闻资讯首页
		EVENT_ENTER_NEWS_DETAIL,	//新闻资讯详情页
		EVENT_ENTER_DISCOVER_HOME,	//我的发现首页
		EVENT_CLICK_ITEM_DISCOVER,	//发现首页图标点击
		EVENT_CLICK_BTN_SHARE_APP,	//点击分享App
		EVENT_CLICK_BTN_SHARE_LAWYER,	//点击分享律师
		EVENT_ENTER_FAQ,	//进入常见问题首页
		EVENT_CLICK_SHARE_LAWYER_LETTER,	//点击代发律师函
		EVENT_CLICK_SHARE_LAW_WRIT,			//点击法律文书代写
	}
	
	/**
	 * Picks one name/key/label triple for the event and sends it, with label as the parameter
	 * value. For home-page, share-app, bid and a few other events the branch replaces label with a
	 * fixed text, so the caller's value is ignored there.
	 */
	public static void eventStat(Context context, EventType event, String label) {
		// Skips the report only when the last entered type was EVENT_DEFAULT and this event
		// differs from it, and the times are not reset on this path. A null enterEventType, before
		// any enter call, never skips.
		if (enterEventType == EventType.EVENT_DEFAULT && enterEventType != event) {
			return;
		}
		
		// Stays empty for EVENT_DEFAULT and for any type without a branch, which makes the check
		// below send nothing.
		String event_name = "";
		String event_key = "";
		if (event == EventType.EVENT_ENTER_CLICK_SHORTUP) {
			event_name = "StatShortcut";
			event_key = "case_type";
		} else if (event == EventType.EVENT_ENTER_FREE_CONSULT_HOME) {
			event_name = "StatFreeConsult";
			event_key = "enter_home";
			label = "进入免费咨询首页";
		} else if (event == EventType.EVENT_ENTER_FREE_CONSULT_DETAIL) {
			event_name = "StatFreeConsult";
			event_key = "enter_detail_free_consult";
		} else if (event == EventType.EVENT_CLICK_BTN_ASK_QUESTION) {
			event_name = "StatFreeConsult";
			event_key = "enter_ask_question";
		} else if (event == EventType.EVENT_ENTER_FREE_CONSULT_SEARCH) {
			event_name = "StatFreeConsult";
			event_key = "enter_search";
		} else if (event == EventType.EVENT_ENTER_FIND_LAWYER_HOME) {
			event_name = "StatFindLawyer";
			event_key = "enter_home";
			label = "进入我要找律师首页";
		} else if (event == EventType.EVENT_ENTER_FIND_LAWYER_DETAIL) {
			event_name = "StatFindLawyer";
			event_key = "enter_detail_lawyer";
		} else if (event == EventType.EVENT_ENTER_FIND_LAWYER_SEARCH) {
			event_name = "StatFindLawyer";
			event_key = "enter_search";
		} else if (event == EventType.EVENT_FIND_LAWYER_FILTER_AREA) {
			event_name = "StatFindLawyer";
			event_key = "filter_area";
		} else if (event == EventType.EVENT_FIND_LAWYER_FILTER_CASETYPE) {
			event_name = "StatFindLawyer";
			event_key = "filter_case_type";
		} else if (event == EventType.EVENT_FIND_LAWYER_FILTER_SMART) {
			event_name = "StatFindLawyer";
			event_key = "filter_smart";
		} else if (event == EventType.EVENT_ENTER_LAWYER_CALL_ME) {
			event_name = "StatLawyerCallMe";
			event_key = "enter_home";
			label = "进入律师来找我首页";
		} else if (event == EventType.EVENT_ENTER_BID_HOME) {
			event_name = "StatBid";
			event_key = "enter_home";
			label = "进入法律事务委托首页";
		} else if (event == EventType.EVENT_BID_CLICK_PUBLISH) {
			event_name = "StatBid";
			event_key = "enter_publish_bid";
			label = "点击发布委托按钮";
		} else if (event == EventType.EVENT_BID_CLICK_COUNTER) {
			event_name = "StatBid";
			event_key = "click_counter";
			label = "点击律师费计算器";
		} else if (event == EventType.EVENT_BID_CLICK_PUBLISH) {
			event_name = "StatBid";
			event_key = "enter_publish_bid";
			label = "点击发布委托按钮";
		} else if (event == EventType.EVENT_PAY_IMG_CONSULT) {
			event_name = "StatImgTxtConsult";
			event_key = "click_from_lawyer_info";
		} else if (event == EventType.EVENT_PAY_PHONE_CONSULT) {
			event_name = "StatPhoneConsult";
			event_key = "click_from_lawyer_info";
		} else if (event == EventType.EVENT_PAY_APPOINT_CONSULT) {
			event_name = "StatAppointLawyer";
			event_key = "click_from_lawyer_info";
		} else if (event == EventType.EVENT_PAY_LAWYER_FEE) {
			event_name = "StatPayLawyerFee";
			event_key = "click_from_lawyer_info";
		} else if (event == EventType.EVENT_CLICK_BANNER) {
			event_name = "StatBanner";
			event_key = "title";
		} else if (event == EventType.EVENT_ENTER_MESSAGE_CENTER) {
			event_name = "StatMessageCenter";
			event_key = "enter_home";
			label = "进入消息中心首页";
		} else if (event == EventType.EVENT_ENTER_NEWS_HOME) {
			event_name = "StatNews";
			event_key = "enter_home";
			label = "进入新闻资讯首页";
		} else if (event == EventType.EVENT_ENTER_NEWS_DETAIL) {
			event_name = "StatNews";
			event_key = "title_duration";
		} else if (event == EventType.EVENT_ENTER_DISCOVER_HOME) {
			event_name = "StatDiscover";
			event_key = "enter_home";
			label = "进入发现首页";
		} else if (event == EventType.EVENT_CLICK_ITEM_DISCOVER) {
			event_name = "StatDiscover";
			event_key = "click_item";
		} else if (event == EventType.EVENT_CLICK_BTN_SHARE_APP) {
			event_name = "StatShare";
			event_key = "share_type";
			label = "分享App";
		} else if (event == EventType.EVENT_CLICK_BTN_SHARE_LAWYER) {
			event_name = "StatShare";
			event_key = "share_type";
		} else if (event == EventType.EVENT_ENTER_FAQ) {
			event_name = "StatFAQ";
			event_key = "enter_home";
			label = "进入常见问题首页";
		} else if (event == EventType.EVENT_CLICK_SHARE_LAWYER_LETTER) {
			event_name = "StatFAQ";
			event_key = "enter_home";
			label = "代发律师函";
		} else if (event == EventType.EVENT_CLICK_SHARE_LAW_WRIT) {
			event_name = "StatFAQ";
			event_key = "enter_home";
		}
		
		// Sends only when a key was chosen and a label exists. Events whose branch sets no label,
		// such as EVENT_ENTER_FREE_CONSULT_DETAIL, need a non-null label from the caller or are
		// dropped without notice.
		if (event_key != null && event_key.length() > 0 && label != null) {
			Map<String, String> map_value = new HashMap<String, String>();
			map_value.put(event_key, label);
			// Duration is in seconds: entering at 100,400 ms and leaving at 103,900 ms stores 100
			// and 103, so 3 is sent. With no leave call leaveTime is 0, the difference is negative
			// and a plain event goes out. Entering and leaving within the same second gives 0 and
			// also a plain event.
			if ((leaveTime - enterTime) > 0) {
				MobclickAgent.onEventDuration(context, event_name, map_value, (int)(leaveTime - enterTime));
			} else {
				MobclickAgent.onEvent(context, event_name, map_value);
			}
		}
		
		// Clearing both times keeps a later direct eventStat call from reporting a stale duration.
		enterTime = 0;
		leaveTime = 0;
	}
	
	/**
	 * Starts timing, and a duration is only reported if eventStatLeaveView follows; context is not
	 * used here.
	 */
	public static void eventStatEnterView(Context context, EventType eventType) {
		Date curDate = new Date();
		enterTime = (long) (curDate.getTime() * 0.001);
		enterEventType = eventType;
	}
	
	/**
	 * Ends timing and reports at once; the type given here, not the one from eventStatEnterView,
	 * decides what is sent.
	 */
	public static void eventStatLeaveView(Context context, EventType eventType, String label) {
		Date curDate = new Date();
		leaveTime = (long) (curDate.getTime() * 0.001);
		eventStat(context, eventType, label);
	}
	
}
