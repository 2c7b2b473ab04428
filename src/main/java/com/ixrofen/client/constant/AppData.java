/*
 * Process-wide static configuration that other code reads directly: the server base, a built-in
 * endpoint table derived from it, built-in case-type JSON, local directory paths and product
 * constants. Loading the class runs setServer once, which fills URL_MAP_WEB and URL_MAP_DEF and
 * clears URL_HASGET; a later setServer call repeats the same steps. The path fields stay null
 * until initFilePath runs, which AiFaApplication does at startup.
 */
package com.ixrofen.client.constant;

import android.content.Context;

import com.ixrofen.base.vo.index.RecommendCaseTypeVO;
import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.client.utils.UtilGsonTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用数据：服务器地址、接口地址表、内置默认数据、本地文件目录与渠道信息
 */
public class AppData {

	/**
	 * 服务器地址，唯一的一处设置：取系统属性 aifa.server，默认本机。
	 * 改地址请调用 setServer，接口地址随之重算。
	 */
	public static String SERVER;

	/** 获取接口地址表的地址 */
	public static String URL_MAP_WEB;

	/** 内置的接口地址表(ApiAddressResult的JSON)，获取失败且无缓存时使用 */
	public static String URL_MAP_DEF;

	/** 本次运行是否已加载接口地址表 */
	public static boolean URL_HASGET = false;

	/** 应用中调用的全部接口名(网页除外) */
	private static final String[] ACTIONS = {
			"ADD_PRESERVATION", "URL_ADD_APPOINT", "URL_ADD_CASH_LOG", "URL_ADD_EVALUATE",
			"URL_ADD_LAWYER_LETTER", "URL_ADD_QUESTION", "URL_ADD_REPORT", "URL_ADD_SOLUTION",
			"URL_ADD_SOLUTION_REPLY", "URL_ADD_WITNESS", "URL_ALIPAY", "URL_BALANCE_PAY",
			"URL_BID_INIT_SET", "URL_CONSULT_INFO", "URL_CONTRACT_AUTO_COMPLETE", "URL_FAST_LOGIN",
			"URL_FIND_PASSWORD", "URL_FIND_PAY_PASSWORD", "URL_GER_USER_FAVORITE", "URL_GET_APPSET",
			"URL_GET_BID_LIST", "URL_GET_CASE_TYPE", "URL_GET_CASH_LOG", "URL_GET_COMPETITIVE_BID_LIST",
			"URL_GET_CONTRACT_INFO", "URL_GET_CONTRACT_LIST", "URL_GET_EVALUATE_LIST",
			"URL_GET_FAQ_LIST", "URL_GET_HOT_WORD", "URL_GET_IEDETAIL_INFO", "URL_GET_IEDETAIL_LIST",
			"URL_GET_LAWYER_INFO", "URL_GET_LAWYER_LETTER_INDEX", "URL_GET_MEET_LAWYER",
			"URL_GET_MESSAGE_LIST", "URL_GET_NEWS_LIST", "URL_GET_NOTICE_LIST", "URL_GET_QUESTION_LIST",
			"URL_GET_RECOMMEND_APP_LIST", "URL_GET_REPLAY_LIST", "URL_GET_SOLUTION_LIST",
			"URL_GET_SPLASH", "URL_GET_USERINFO", "URL_GET_USER_CONTRACT_LIST", "URL_GET_USER_IM_INFO",
			"URL_GET_USER_MEET_LIST", "URL_GET_USER_PREPAID", "URL_GET_USER_REFERRER_LIST",
			"URL_GET_USER_REMIND", "URL_GET_VERSION_INFO", "URL_GET_WATCH_LAWYER_LIST",
			"URL_INDEX_2_1_0", "URL_INSERT_BID", "URL_INSERT_BID_MESSAGE", "URL_INSERT_COMPETITIVE_BID",
			"URL_INSERT_LEGAL_AID", "URL_INSERT_MEET", "URL_INSERT_USER_BEHAVIOR_LOG",
			"URL_LAWYER_CALLBACK", "URL_LAWYER_COMPETITIVE", "URL_LAWYER_CONSULT",
			"URL_MEET_INDEX_2_1_0", "URL_NEARBY_LAWYER", "URL_PRAISE_SOLUTION",
			"URL_QUESTION_BY_LAWYER", "URL_REFUND", "URL_REMIND_PREPAID", "URL_SEARCH_LAWYER",
			"URL_SEND_SMS", "URL_UPDATE_BID", "URL_UPDATE_CANCEL_MEET", "URL_UPDATE_COMPETITIVE_BID",
			"URL_UPDATE_COMPETITIVE_BID_PAYMENT", "URL_UPDATE_CONSULT_LOG", "URL_UPDATE_MESSAGE",
			"URL_UPDATE_PAY_PASSWORD", "URL_UPDATE_UNFINISHED_MEET", "URL_UPDATE_USER_FAVORITE",
			"URL_UPDATE_USER_INFO", "URL_UPDATE_USER_REMIND", "URL_UPLOAD_AVATAR",
			"URL_USER_AFFIRM_PREPAID", "URL_USER_CONSULT", "URL_USER_LOGIN", "URL_USER_LOGIN_OUT",
			"URL_USER_REGISTER", "URL_WXPAY", "URL_WXPAY_CALLBACK"
	};

	static {
		// Runs at its place in the text: ACTIONS is declared above and already built, while
		// LAWY_CASE_TYPE_DEF, hasGetUserInfo and the fields below are set after this block. Moving
		// ACTIONS below it would make setServer loop over a null array. The system property wins
		// over the built-in default when present.
		setServer(System.getProperty("aifa.server", "http://127.0.0.1:8090"));
	}

	/**
	 * 设置服务器地址，重算接口地址，下次请求时重新加载接口地址表
	 */
	public static void setServer(String server) {
		// Every derived field is rebuilt from the new value below, so nothing keeps parts of the
		// old server.
		SERVER = server;
		// No separator is inserted, so for server S the result is S/api/getApiAddress, and a
		// trailing slash on S would give a double slash.
		URL_MAP_WEB = SERVER + "/api/getApiAddress";
		List<ApiAddressVO> list = new ArrayList<ApiAddressVO>();
		// Each title maps to server + /api/ + the same title, so for server S the entry
		// URL_USER_LOGIN gets path S/api/URL_USER_LOGIN; entries follow ACTIONS order.
		for (String action : ACTIONS) {
			list.add(newAddress(action, SERVER + "/api/" + action));
		}
		// The two web pages sit under /h5/ instead of /api/ and come after the API entries.
		list.add(newAddress("URL_CALCULATE_FEE", SERVER + "/h5/calculate_fee.html"));
		list.add(newAddress("URL_LAWSUIT", SERVER + "/h5/lawsuit.html"));
		ApiAddressResult result = new ApiAddressResult();
		// Gives the built-in table the same status value a successful ApiAddressResult carries.
		result.setStatusCode("success");
		result.setApiAddressList(list);
		// Stored as a JSON string, not as the list, so it changes only through another setServer
		// call.
		URL_MAP_DEF = UtilGsonTransform.toJson(result);
		// Also reset on the first call from the static block, where it is already false.
		URL_HASGET = false;
	}

	private static ApiAddressVO newAddress(String title, String path) {
		ApiAddressVO vo = new ApiAddressVO();
		vo.setTitle(title);
		vo.setPath(path);
		return vo;
	}

	/** 内置的案件类型(CaseTypeResult的JSON)，获取成功后替换为服务器返回的 */
	public static String LAWY_CASE_TYPE_DEF =
			"{\"statusCode\":\"success\",\"caseTypeVOList\":["
			+ "{\"case_type_id\":22,\"case_type_name\":\"婚姻家庭\",\"caseTypeVOList\":[{\"case_type_id\":101,\"case_type_name\":\"离婚纠纷\"},{\"case_type_id\":102,\"case_type_name\":\"财产分割\"},{\"case_type_id\":103,\"case_type_name\":\"子女抚养\"},{\"case_type_id\":104,\"case_type_name\":\"继承纠纷\"}]},"
			+ "{\"case_type_id\":2,\"case_type_name\":\"劳动纠纷\",\"caseTypeVOList\":[{\"case_type_id\":201,\"case_type_name\":\"劳动合同\"},{\"case_type_id\":202,\"case_type_name\":\"工伤赔偿\"},{\"case_type_id\":203,\"case_type_name\":\"拖欠工资\"},{\"case_type_id\":204,\"case_type_name\":\"社保纠纷\"}]},"
			+ "{\"case_type_id\":3,\"case_type_name\":\"合同纠纷\",\"caseTypeVOList\":[{\"case_type_id\":301,\"case_type_name\":\"买卖合同\"},{\"case_type_id\":302,\"case_type_name\":\"租赁合同\"},{\"case_type_id\":303,\"case_type_name\":\"借款合同\"},{\"case_type_id\":304,\"case_type_name\":\"建设工程\"}]},"
			+ "{\"case_type_id\":4,\"case_type_name\":\"债权债务\",\"caseTypeVOList\":[{\"case_type_id\":401,\"case_type_name\":\"民间借贷\"},{\"case_type_id\":402,\"case_type_name\":\"债务追讨\"},{\"case_type_id\":403,\"case_type_name\":\"担保纠纷\"}]},"
			+ "{\"case_type_id\":5,\"case_type_name\":\"交通事故\",\"caseTypeVOList\":[{\"case_type_id\":501,\"case_type_name\":\"人身损害\"},{\"case_type_id\":502,\"case_type_name\":\"保险理赔\"},{\"case_type_id\":503,\"case_type_name\":\"责任认定\"}]},"
			+ "{\"case_type_id\":6,\"case_type_name\":\"刑事辩护\",\"caseTypeVOList\":[{\"case_type_id\":601,\"case_type_name\":\"取保候审\"},{\"case_type_id\":602,\"case_type_name\":\"刑事会见\"},{\"case_type_id\":603,\"case_type_name\":\"刑事辩护\"},{\"case_type_id\":604,\"case_type_name\":\"经济犯罪\"}]},"
			+ "{\"case_type_id\":7,\"case_type_name\":\"公司法务\",\"caseTypeVOList\":[{\"case_type_id\":701,\"case_type_name\":\"公司设立\"},{\"case_type_id\":702,\"case_type_name\":\"股权纠纷\"},{\"case_type_id\":703,\"case_type_name\":\"合同审查\"},{\"case_type_id\":704,\"case_type_name\":\"常年法律顾问\"}]},"
			+ "{\"case_type_id\":8,\"case_type_name\":\"房产纠纷\",\"caseTypeVOList\":[{\"case_type_id\":801,\"case_type_name\":\"房屋买卖\"},{\"case_type_id\":802,\"case_type_name\":\"物业纠纷\"},{\"case_type_id\":803,\"case_type_name\":\"拆迁安置\"}]},"
			+ "{\"case_type_id\":9,\"case_type_name\":\"其他事务\",\"caseTypeVOList\":[{\"case_type_id\":901,\"case_type_name\":\"工商档案查询\"},{\"case_type_id\":902,\"case_type_name\":\"户籍身份查询\"},{\"case_type_id\":903,\"case_type_name\":\"调查取证\"},{\"case_type_id\":904,\"case_type_name\":\"其他\"}]}"
			+ "]}";

	/** 是否已获取过用户信息 */
	public static boolean hasGetUserInfo = false;

	/**
	 * 本地文件目录(都以分隔符结尾)，应用启动时由initFilePath设在应用的外部文件目录(无则内部文件目录)下
	 */
	public static String filePath;
	/** 缓存目录，版本变化时清空 */
	public static String cacheFilePath;
	/** 首页按钮缓存目录 */
	public static String cacheHomeBtPath;
	/** 头像目录 */
	public static String userImageFile;
	/** 头像文件 */
	public static String userImagePath;
	/** 合同文书下载目录 */
	public static String path_legal_instruments;

	/** 首页按钮第一、二、三页 */
	public static ArrayList<RecommendCaseTypeVO> home_first_caselist;
	public static ArrayList<RecommendCaseTypeVO> home_second_caselist;
	public static ArrayList<RecommendCaseTypeVO> home_third_caselist;

	/**
	 * Only builds strings; no directory is created here, so code that writes files must create
	 * them first.
	 */
	public static void initFilePath(Context context) {
		// getExternalFilesDir returns null when external storage is unavailable, hence the
		// fallback to internal storage.
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		// Example: with root /r the fields become /r/aifa/, /r/aifa/cache/, /r/aifa/cache/homebt/,
		// /r/aifa/image/, /r/aifa/image/touxiang.jpg and /r/aifa/legal_instruments/.
		filePath = root.getAbsolutePath() + "/aifa/";
		cacheFilePath = filePath + "cache/";
		cacheHomeBtPath = cacheFilePath + "homebt/";
		userImageFile = filePath + "image/";
		userImagePath = userImageFile + "touxiang.jpg";
		path_legal_instruments = filePath + "legal_instruments/";
	}

	/** 产品标识 */
	public static final String PRODUCT = "aifa_user";
	/** 应用id，与请求签名的appid相同 */
	public static final String APPID = "YOUR_APP_ID";
	/** 正式版 */
	public static final boolean RELEASE = true;
	/** 友盟推送的设备号 */
	public static String UMENG_TOKEN = "";
	/** 友盟渠道 */
	public static final String UMENG_CHANNEL = "aifa";
}
