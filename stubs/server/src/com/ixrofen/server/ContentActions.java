/*
 * Backend stand-in (the app's own server can't be had), start-up and content: app settings, bid
 * settings, splash, version, case types, the home pages (banners, entries, lawyers), news,
 * notices, FAQ, recommended apps, feedback and behaviour logs, and the contract shop (lists,
 * search, hot words, details with the encrypted download address); plus the two calculator pages.
 */
package com.ixrofen.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.google.gson.reflect.TypeToken;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.contract.ContractInfoParam;
import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.base.vo.contract.ContractResult;
import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.base.vo.index.IndexResult_2_1_0;
import com.ixrofen.base.vo.index.MeetIndexResult_2_1_0;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.base.vo.news.NoticeVO;
import com.ixrofen.base.vo.other.FaqResult;
import com.ixrofen.base.vo.other.RecommendAppResult;
import com.ixrofen.base.vo.other.ReportParam;
import com.ixrofen.base.vo.search.AutoCompleteContractVO;
import com.ixrofen.base.vo.search.AutoCompleteParam;
import com.ixrofen.base.vo.search.ContractAutoCompleteResult;
import com.ixrofen.base.vo.search.HotWordParam;
import com.ixrofen.base.vo.search.HotWordResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;

public class ContentActions implements ActionModule {

	/** HotWordParam.type of the contract search */
	static final int HOT_WORD_CONTRACT = 2;

	/** how many other contracts a contract's page offers */
	static final int OTHER_CONTRACTS = 6;

	@Override
	public void register(ActionRegistry registry, BackendServer server) {
		registry.register("URL_GET_APPSET", BaseParam.class, this::getAppSet);
		registry.register("URL_BID_INIT_SET", BaseParam.class, this::getBidInitSet);
		registry.register("URL_GET_SPLASH", BaseParam.class, this::getSplash);
		registry.register("URL_GET_VERSION_INFO", BaseParam.class, this::getVersion);
		registry.register("URL_GET_CASE_TYPE", BaseParam.class, this::getCaseTypes);
		registry.register("URL_INDEX_2_1_0", BaseParam.class, this::getIndex);
		registry.register("URL_MEET_INDEX_2_1_0", BasePageParam.class, this::getMeetIndex);
		registry.register("URL_GET_NEWS_LIST", BasePageParam.class, this::getNewsList);
		registry.register("URL_GET_NOTICE_LIST", BasePageParam.class, this::getNoticeList);
		registry.register("URL_GET_FAQ_LIST", BaseParam.class, this::getFaqList);
		registry.register("URL_GET_RECOMMEND_APP_LIST", BasePageParam.class, this::getRecommendApps);
		registry.register("URL_ADD_REPORT", ReportParam.class, this::addReport);
		registry.register("URL_INSERT_USER_BEHAVIOR_LOG", UserBehaviorParam.class, this::addBehavior);
		registry.register("URL_GET_CONTRACT_LIST", ContractListParam.class, this::getContractList);
		registry.register("URL_GET_USER_CONTRACT_LIST", BasePageParam.class, this::getUserContractList);
		registry.register("URL_GET_CONTRACT_INFO", ContractInfoParam.class, this::getContractInfo);
		registry.register("URL_GET_HOT_WORD", HotWordParam.class, this::getHotWords);
		registry.register("URL_CONTRACT_AUTO_COMPLETE", AutoCompleteParam.class, this::autoComplete);
		// the app appends "&product=..&user_id=.." to these addresses
		registry.registerPage("URL_CALCULATE_FEE", "/h5/calculate_fee.html?from=app");
		registry.registerPage("URL_LAWSUIT", "/h5/lawsuit.html?from=app");
	}

	private BaseResult getAppSet(BaseParam param, ActionRequest request) {
		return Json.copy(request.getStore().getAppSet(), AppSetResult.class);
	}

	private BaseResult getBidInitSet(BaseParam param, ActionRequest request) {
		return Json.copy(request.getStore().getBidInitSet(), BidInitSetResult.class);
	}

	private BaseResult getSplash(BaseParam param, ActionRequest request) {
		SplashResult result = new SplashResult();
		result.setSplash(request.getStore().getSplash());
		return result;
	}

	/** "2.10.1" against "2.9": by number, part by part */
	static int compareVersions(String a, String b) {
		String[] left = a == null ? new String[0] : a.trim().split("\\.");
		String[] right = b == null ? new String[0] : b.trim().split("\\.");
		for (int i = 0; i < Math.max(left.length, right.length); i++) {
			int l = i < left.length ? number(left[i]) : 0;
			int r = i < right.length ? number(right[i]) : 0;
			if (l != r) {
				return Integer.compare(l, r);
			}
		}
		return 0;
	}

	private static int number(String part) {
		String digits = part.replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/** versionInfo only when a newer version than the caller's (baseInfo.version) is out */
	private BaseResult getVersion(BaseParam param, ActionRequest request) {
		VersionResult result = new VersionResult();
		VersionVO latest = request.getStore().getVersion();
		String current = request.getBaseInfo() == null ? null : request.getBaseInfo().getVersion();
		if (latest != null && compareVersions(latest.getVersion_no(), current) > 0) {
			result.setVersionInfo(latest);
			result.setStatusCodeInfo("发现新版本" + latest.getVersion_no());
		} else {
			result.setStatusCodeInfo("已是最新版本");
		}
		return result;
	}

	private BaseResult getCaseTypes(BaseParam param, ActionRequest request) {
		CaseTypeResult result = new CaseTypeResult();
		result.setCaseTypeVOList(Json.<List<CaseTypeVO>>copy(request.getStore().getCaseTypes(),
				new TypeToken<List<CaseTypeVO>>() {
				}.getType()));
		return result;
	}

	private BaseResult getIndex(BaseParam param, ActionRequest request) {
		IndexResult_2_1_0 result = new IndexResult_2_1_0();
		result.setFocusPictureList(new ArrayList<>(request.getStore().getFocusPictures("index")));
		result.setCaseTypeList(new ArrayList<>(request.getStore().getHomeEntries()));
		return result;
	}

	/** lawyers of the home page: online first, then by rating and orders; distance from the user's last place */
	private BaseResult getMeetIndex(BasePageParam param, ActionRequest request) {
		ServerStore store = request.getStore();
		List<StoredLawyer> lawyers = store.getLawyers();
		lawyers.sort(Comparator.comparingInt((StoredLawyer l) -> -l.getVo().getOnline())
				.thenComparingInt(l -> -l.getVo().getEvaluate())
				.thenComparingInt(l -> -l.getVo().getOrder_num()));
		StoredUser user = request.getUser();
		List<LawyerVO> list = new ArrayList<LawyerVO>();
		for (StoredLawyer lawyer : Paging.page(lawyers, param)) {
			list.add(user == null ? lawyer.view() : lawyer.view(user.getLatitude(), user.getLongitude()));
		}
		MeetIndexResult_2_1_0 result = new MeetIndexResult_2_1_0();
		result.setFocusPictureList(new ArrayList<>(store.getFocusPictures("meet")));
		result.setLawyerList(list);
		return result;
	}

	private BaseResult getNewsList(BasePageParam param, ActionRequest request) {
		List<NewsVO> news = new ArrayList<NewsVO>(request.getStore().getNews());
		news.sort(Comparator.comparing((NewsVO n) -> String.valueOf(n.getNews_time())).reversed());
		NewsListResult result = new NewsListResult();
		result.setNewsList(Paging.page(news, param));
		return result;
	}

	private BaseResult getNoticeList(BasePageParam param, ActionRequest request) {
		List<NoticeVO> notices = new ArrayList<NoticeVO>(request.getStore().getNotices());
		notices.sort(Comparator.comparing((NoticeVO n) -> String.valueOf(n.getCreate_time())).reversed());
		NoticeListResult result = new NoticeListResult();
		result.setNoticeList(Paging.page(notices, param));
		return result;
	}

	private BaseResult getFaqList(BaseParam param, ActionRequest request) {
		FaqResult result = new FaqResult();
		result.setFaqList(new ArrayList<>(request.getStore().getFaqs()));
		return result;
	}

	private BaseResult getRecommendApps(BasePageParam param, ActionRequest request) {
		RecommendAppResult result = new RecommendAppResult();
		result.setRecommendAppList(Paging.page(request.getStore().getRecommendApps(), param));
		return result;
	}

	private BaseResult addReport(ReportParam param, ActionRequest request) throws ActionError {
		if (param.getContent() == null || param.getContent().trim().isEmpty()) {
			throw ActionError.failure("请输入反馈内容");
		}
		request.getStore().getReports().add(param);
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("感谢您的反馈");
		return result;
	}

	private BaseResult addBehavior(UserBehaviorParam param, ActionRequest request) throws ActionError {
		if (param.getBehavior() == null || param.getBehavior().trim().isEmpty()) {
			throw ActionError.failure("缺少行为名称");
		}
		request.getStore().getBehaviors().add(param);
		return new BaseResult();
	}

	/** a contract for a reply: is_buy for the caller, path encrypted */
	private static ContractVO view(ContractVO contract, StoredUser user) {
		ContractVO copy = Json.copy(contract, ContractVO.class);
		copy.setIs_buy(user != null && user.getContractIds().contains(contract.getContract_id()) ? 1 : 0);
		copy.setPath(CryptoUitl.encrypt(contract.getPath()));
		return copy;
	}

	/** the contracts, best-selling first */
	private static List<ContractVO> bestSelling(ServerStore store) {
		List<ContractVO> all = new ArrayList<ContractVO>(store.getContracts());
		all.sort(Comparator.comparingInt((ContractVO c) -> -c.getSell_num())
				.thenComparingInt(ContractVO::getContract_id));
		return all;
	}

	private static boolean contains(String text, String keyword) {
		return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
	}

	private static ContractListResult contractList(List<ContractVO> found, BasePageParam param,
			StoredUser user, int showNum) {
		List<ContractVO> page = new ArrayList<ContractVO>();
		for (ContractVO contract : Paging.page(found, param)) {
			page.add(view(contract, user));
		}
		ContractListResult result = new ContractListResult();
		result.setContractList(page);
		result.setShowNum(showNum);
		// have 1: nothing found
		result.setHave(found.isEmpty() ? 1 : 0);
		return result;
	}

	/** the shop's contracts, those whose name or introduction holds keyword when one is given */
	private BaseResult getContractList(ContractListParam param, ActionRequest request) {
		ServerStore store = request.getStore();
		String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim();
		List<ContractVO> found = new ArrayList<ContractVO>();
		for (ContractVO contract : bestSelling(store)) {
			if (keyword.isEmpty() || contains(contract.getContract_name(), keyword)
					|| contains(contract.getIntro(), keyword)) {
				found.add(contract);
			}
		}
		if (!keyword.isEmpty() && !found.isEmpty() && param.getPage() <= 1) {
			store.countSearch(HOT_WORD_CONTRACT, keyword);
		}
		return contractList(found, param, request.getUser(), store.getContracts().size());
	}

	/** the contracts the user bought, last bought first */
	private BaseResult getUserContractList(BasePageParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		List<ContractVO> bought = new ArrayList<ContractVO>();
		for (Integer id : user.getContractIds()) {
			ContractVO contract = request.getStore().getContract(id);
			if (contract != null) {
				bought.add(0, contract);
			}
		}
		return contractList(bought, param, user, bought.size());
	}

	private BaseResult getContractInfo(ContractInfoParam param, ActionRequest request) throws ActionError {
		ServerStore store = request.getStore();
		ContractVO contract = store.getContract(param.getContract_id());
		if (contract == null) {
			throw ActionError.failure("合同不存在");
		}
		StoredUser user = request.getUser();
		List<ContractVO> others = new ArrayList<ContractVO>();
		for (ContractVO other : bestSelling(store)) {
			if (other.getContract_id() != contract.getContract_id() && others.size() < OTHER_CONTRACTS) {
				others.add(view(other, user));
			}
		}
		ContractResult result = new ContractResult();
		result.setContract(view(contract, user));
		result.setOtherContractList(others);
		return result;
	}

	private BaseResult getHotWords(HotWordParam param, ActionRequest request) {
		HotWordResult result = new HotWordResult();
		result.setHotWordList(Paging.page(request.getStore().getHotWords(param.getType()), param));
		return result;
	}

	private BaseResult autoComplete(AutoCompleteParam param, ActionRequest request) {
		String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim();
		List<AutoCompleteContractVO> found = new ArrayList<AutoCompleteContractVO>();
		if (!keyword.isEmpty()) {
			for (ContractVO contract : bestSelling(request.getStore())) {
				if (contains(contract.getContract_name(), keyword)) {
					AutoCompleteContractVO vo = new AutoCompleteContractVO();
					vo.setContract_id(contract.getContract_id());
					vo.setContract_name(contract.getContract_name());
					found.add(vo);
				}
			}
		}
		ContractAutoCompleteResult result = new ContractAutoCompleteResult();
		result.setContractList(Paging.page(found, param));
		return result;
	}
}
