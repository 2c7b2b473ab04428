/*
 * Backend stand-in (the app's own server can't be had), bids (委托): a user publishes a bid by
 * paying its deposit (order_info 10, PayActions), lawyers offer on it with a scheme, the user picks
 * one and pays what the offer still costs beyond the deposit (order_info 4) within three days,
 * confirms the work done (the lawyer is paid) and evaluates. Lists filter by case type, place,
 * status, own bids or own offers, and sort by time, offers or deposit.
 *
 * BidVO.status: 0 open for offers, 1 a lawyer chosen. flow_status: 0 waiting for its deposit,
 * 1 open, 2 fee to pay (before remind_pay_time), 3 fee not paid in time (the deposit went to the
 * lawyer), 4 in service, 5 to evaluate, 6 evaluated. CompetitiveBidVO.status: 0 offered, 1 chosen,
 * 2 not chosen.
 */
package com.ixrofen.server;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.bid.BidMessageParam;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.bid.UpdateBidParam;
import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.base.vo.bid.AddCompetitiveBidParam;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;

public class BidActions implements ActionModule {

	static final int OPEN = 0;
	static final int CHOSEN = 1;

	static final int FLOW_UNPAID = 0;
	static final int FLOW_OPEN = 1;
	static final int FLOW_TO_PAY = 2;
	static final int FLOW_EXPIRED = 3;
	static final int FLOW_IN_SERVICE = 4;
	static final int FLOW_TO_EVALUATE = 5;
	static final int FLOW_EVALUATED = 6;

	static final int OFFERED = 0;
	static final int WON = 1;
	static final int LOST = 2;

	/** bid_type_id of recruiting: its deposit is a publishing fee, no lawyer's fee */
	static final int TYPE_RECRUIT = 4;

	/** the days the user has to pay the chosen lawyer's fee */
	static final int PAY_DAYS = 3;

	/** message and reminder type of bids */
	static final int MESSAGE_BID = 6;

	private BackendServer server;
	private Map<Integer, String> bidTypes = new HashMap<Integer, String>();
	private final Map<Integer, BidVO> bids = new LinkedHashMap<Integer, BidVO>();
	/** offers by competitive_bid_id, in offering order */
	private final Map<Integer, CompetitiveBidVO> offers = new LinkedHashMap<Integer, CompetitiveBidVO>();
	/** chat lines between a bid's user and a lawyer who offered (baseInfo.user_id: who wrote) */
	private final List<BidMessageParam> messages = new ArrayList<BidMessageParam>();

	@Override
	public void register(ActionRegistry registry, BackendServer server) throws IOException {
		this.server = server;
		JsonObject seed = server.readSeed(PayActions.SEED);
		Map<Integer, String> types = Json.GSON.fromJson(seed.get("bidTypes"),
				new TypeToken<Map<Integer, String>>() {
				}.getType());
		if (types != null) {
			bidTypes = types;
		}
		if (seed.has("bids")) {
			for (JsonElement element : seed.getAsJsonArray("bids")) {
				JsonObject object = element.getAsJsonObject();
				BidVO bid = Json.GSON.fromJson(object, BidVO.class);
				bids.put(bid.getBid_id(), bid);
				server.getStore().seenId("bid", bid.getBid_id());
				if (object.has("offers")) {
					for (JsonElement offerElement : object.getAsJsonArray("offers")) {
						CompetitiveBidVO offer = Json.GSON.fromJson(offerElement, CompetitiveBidVO.class);
						offer.setBid_id(bid.getBid_id());
						if (offer.getPrice() == 0) {
							offer.setPrice(bid.getHigh_price());
						}
						offers.put(offer.getCompetitive_bid_id(), offer);
						server.getStore().seenId("competitive_bid", offer.getCompetitive_bid_id());
					}
				}
				bid.setCompetitive_num(offersOf(bid.getBid_id()).size());
			}
		}
		// AddBidParam carries no fields of its own: the bid is read under the names its deposit
		// payment sends it (ThirdPayParam)
		registry.register("URL_INSERT_BID", ThirdPayParam.class, this::insertBid);
		registry.register("URL_GET_BID_LIST", BidListParam.class, this::getBidList);
		registry.register("URL_LAWYER_COMPETITIVE", BidListParam.class, this::getLawyerCompetitive);
		registry.register("URL_UPDATE_BID", UpdateBidParam.class, this::updateBid);
		registry.register("URL_INSERT_BID_MESSAGE", BidMessageParam.class, this::insertBidMessage);
		registry.register("URL_INSERT_COMPETITIVE_BID", AddCompetitiveBidParam.class, this::insertCompetitiveBid);
		registry.register("URL_GET_COMPETITIVE_BID_LIST", CompetitiveBidListParam.class, this::getCompetitiveBidList);
		registry.register("URL_UPDATE_COMPETITIVE_BID", UpdateCompetitiveBidParam.class, this::updateCompetitiveBid);
		registry.register("URL_UPDATE_COMPETITIVE_BID_PAYMENT", UpdateCompetitiveBidParam.class,
				this::updateCompetitiveBidPayment);
	}

	/** a stored bid (tests read it), or null */
	public BidVO getBid(int bidId) {
		return bids.get(bidId);
	}

	/** the stored bids, in the order they were made (tests read them) */
	public List<BidVO> getBids() {
		return new ArrayList<BidVO>(bids.values());
	}

	/** the offers on a bid, in offering order */
	public List<CompetitiveBidVO> getOffers(int bidId) {
		return offersOf(bidId);
	}

	/** the chat lines of the bids */
	public List<BidMessageParam> getMessages() {
		return messages;
	}

	private ServerStore store() {
		return server.getStore();
	}

	private PayActions pay() {
		return server.getModule(PayActions.class);
	}

	private static String text(String value) {
		return value == null ? "" : value.trim();
	}

	private List<CompetitiveBidVO> offersOf(int bidId) {
		List<CompetitiveBidVO> list = new ArrayList<CompetitiveBidVO>();
		for (CompetitiveBidVO offer : offers.values()) {
			if (offer.getBid_id() == bidId) {
				list.add(offer);
			}
		}
		return list;
	}

	/** what an offer costs beyond the deposit (and a subsidy) */
	static double remain(BidVO bid, CompetitiveBidVO offer) {
		return Math.max(0, PayActions.round2(offer.getPrice() - bid.getDeposit() - bid.getSubsidy_lawyer()));
	}

	/** a bid whose fee was not paid in time ends; its deposit goes to the chosen lawyer */
	private void refresh(BidVO bid) {
		if (bid.getFlow_status() != FLOW_TO_PAY || bid.getRemind_pay_time() == null
				|| LocalDateTime.parse(bid.getRemind_pay_time(), ServerStore.TIME).isAfter(LocalDateTime.now())) {
			return;
		}
		bid.setFlow_status(FLOW_EXPIRED);
		CompetitiveBidVO winner = winner(bid);
		if (winner != null) {
			pay().payLawyer(winner.getLawyer_id(), bid.getDeposit(), null, PayActions.ORDER_BID_DEPOSIT,
					bid.getBid_id(), null);
			store().addMessage(winner.getLawyer_id(), MESSAGE_BID, bid.getBid_id(), "委托终结",
					"用户未按时支付律师费，委托保证金" + bid.getDeposit() + "元已转入您的账户");
		}
		store().addMessage(bid.getUser_id(), MESSAGE_BID, bid.getBid_id(), "委托终结",
				"由于您未按时支付律师费，此委托已终结，委托保证金已支付给中标律师");
	}

	private void refreshAll() {
		for (BidVO bid : bids.values()) {
			refresh(bid);
		}
	}

	private CompetitiveBidVO winner(BidVO bid) {
		for (CompetitiveBidVO offer : offersOf(bid.getBid_id())) {
			if (offer.getStatus() == WON) {
				return offer;
			}
		}
		return null;
	}

	private String bidTypeName(int bidTypeId) {
		return bidTypes.get(bidTypeId);
	}

	/** a bid for a reply: who posted it and its type's name */
	private BidVO view(BidVO bid) {
		BidVO copy = Json.copy(bid, BidVO.class);
		StoredUser owner = store().getUser(bid.getUser_id());
		if (owner != null) {
			copy.setNickname(owner.getVo().getNickname());
			copy.setAvatar(owner.getVo().getAvatar());
		}
		copy.setBid_type_name(bidTypeName(bid.getBid_type_id()));
		return copy;
	}

	/** an offer for a reply: the lawyer's details, the fee left to pay, its order's state */
	private CompetitiveBidVO view(CompetitiveBidVO offer, BidVO bid, StoredUser viewer) {
		CompetitiveBidVO copy = Json.copy(offer, CompetitiveBidVO.class);
		StoredLawyer lawyer = store().getLawyer(offer.getLawyer_id());
		if (lawyer != null) {
			copy.setReal_name(lawyer.getVo().getReal_name());
			copy.setAvatar(lawyer.getVo().getAvatar());
			copy.setSpecialityList(lawyer.getVo().getSpecialityList());
			// the bid's user may call the lawyers who offered
			if (viewer != null && viewer.getId() == bid.getUser_id()) {
				copy.setPhone(lawyer.getPhone());
			}
		}
		copy.setRemain_pay_price(remain(bid, offer));
		PayActions.Order order = offer.getPrepaid_log_id() > 0 ? pay().getOrder(offer.getPrepaid_log_id()) : null;
		copy.setOrder_status(order == null ? 0 : order.getStatus());
		return copy;
	}

	// ---- publishing ----

	/** checks what a bid is published with (order_info 10, or URL_INSERT_BID) */
	void checkPublish(StoredUser user, ThirdPayParam param) throws ActionError {
		if (bidTypeName(param.getBid_type_id()) == null) {
			throw ActionError.failure("委托类型不正确");
		}
		if (store().getCaseTypeName(param.getCase_type_id()) == null) {
			throw ActionError.failure("请选择案件类型");
		}
		if (text(param.getContent()).isEmpty()) {
			throw ActionError.failure("请输入委托内容");
		}
		if (text(param.getProvince()).isEmpty()) {
			throw ActionError.failure("请选择地区");
		}
		if (param.getBid_id() > 0) {
			BidVO bid = bids.get(param.getBid_id());
			if (bid == null || bid.getUser_id() != user.getId() || bid.getFlow_status() != FLOW_UNPAID) {
				throw ActionError.failure("委托不存在或已发布");
			}
		}
	}

	private BidVO newBid(int bidId, int userId, ThirdPayParam param) {
		BidVO bid = new BidVO();
		bid.setBid_id(bidId);
		bid.setUser_id(userId);
		bid.setBid_type_id(param.getBid_type_id());
		bid.setCase_type_id(param.getCase_type_id());
		String title = text(param.getTitle());
		if (title.isEmpty()) {
			String caseType = store().getCaseTypeName(param.getCase_type_id());
			String bidType = bidTypeName(param.getBid_type_id());
			title = caseType.equals(bidType) ? bidType : caseType + " · " + bidType;
		}
		bid.setTitle(title);
		bid.setContent(text(param.getContent()));
		bid.setProvince(text(param.getProvince()));
		bid.setCity(text(param.getCity()));
		bid.setCreate_time(ServerStore.now());
		bid.setLow_price(PayActions.round2(param.getLow_price()));
		bid.setHigh_price(PayActions.round2(Math.max(param.getLow_price(), param.getHigh_price())));
		bid.setLow_salary(param.getLow_salary());
		bid.setHigh_salary(param.getHigh_salary());
		bid.setSubjoin_price_ratio(param.getSubjoin_price_ratio());
		bid.setStatus(OPEN);
		bid.setFlow_status(FLOW_UNPAID);
		bids.put(bidId, bid);
		return bid;
	}

	/** a deposit paid: the bid (saved before, or made now from the order) is open for offers */
	void publish(PayActions.Order order) {
		BidVO bid = bids.get(order.getBidId());
		if (bid == null) {
			bid = newBid(order.getBidId(), order.getUserId(), order.getParam());
		}
		bid.setDeposit(order.getPrice());
		bid.setCreate_time(ServerStore.now());
		bid.setFlow_status(FLOW_OPEN);
	}

	/** saves a bid that its deposit payment (order_info 10 with this bid_id) will publish */
	private BaseResult insertBid(ThirdPayParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		param.setBid_id(0);
		checkPublish(user, param);
		newBid(store().nextId("bid"), user.getId(), param);
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("委托已保存，支付委托保证金后即可发布");
		return result;
	}

	// ---- lists ----

	/** "广东省" and "广东" are one place */
	private static String place(String name) {
		String place = text(name);
		if (place.length() > 2 && (place.endsWith("省") || place.endsWith("市"))) {
			place = place.substring(0, place.length() - 1);
		}
		return place;
	}

	private static boolean anyPlace(String name) {
		return text(name).isEmpty() || "全国".equals(text(name));
	}

	private boolean caseTypeMatches(int bidCaseType, int wanted) {
		if (wanted <= 0 || bidCaseType == wanted) {
			return true;
		}
		for (CaseTypeVO parent : store().getCaseTypes()) {
			if (parent.getCase_type_id() == wanted && parent.getCaseTypeVOList() != null) {
				for (CaseTypeVO child : parent.getCaseTypeVOList()) {
					if (child.getCase_type_id() == bidCaseType) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean matches(BidVO bid, BidListParam param) {
		if (!caseTypeMatches(bid.getCase_type_id(), param.getCase_type_id())) {
			return false;
		}
		if (!anyPlace(param.getProvince())) {
			if (!place(param.getProvince()).equals(place(bid.getProvince()))) {
				return false;
			}
			String city = param.getCity();
			if (!anyPlace(city) && !place(city).equals(place(param.getProvince()))
					&& !place(city).equals(place(bid.getCity()))) {
				return false;
			}
		}
		return true;
	}

	/** field create_time / competitive_num / deposit, sort asc or desc (default); else newest first */
	private static Comparator<BidVO> order(BidListParam param) {
		Comparator<BidVO> comparator;
		String field = text(param.getField());
		if ("competitive_num".equals(field)) {
			comparator = Comparator.comparingInt(BidVO::getCompetitive_num);
		} else if ("deposit".equals(field)) {
			comparator = Comparator.comparingDouble(BidVO::getDeposit);
		} else {
			comparator = Comparator.comparing((BidVO b) -> String.valueOf(b.getCreate_time()));
		}
		comparator = comparator.thenComparingInt(BidVO::getBid_id);
		return "asc".equalsIgnoreCase(text(param.getSort())) ? comparator : comparator.reversed();
	}

	private static BidListResult bidList(List<BidVO> found, BidListParam param) {
		BidListResult result = new BidListResult();
		result.setBidList(Paging.page(found, param));
		result.setTotalCount(found.size());
		return result;
	}

	/**
	 * self 1: the caller's own bids, in every state. Else the published bids, filtered by case
	 * type (a parent type takes its children), province and city ("全国" or none: anywhere) and
	 * status (-1 any, 0 open, 1 a lawyer chosen).
	 */
	private BaseResult getBidList(BidListParam param, ActionRequest request) throws ActionError {
		refreshAll();
		List<BidVO> found = new ArrayList<BidVO>();
		if (param.getSelf() == 1) {
			StoredUser user = request.requireUser();
			for (BidVO bid : bids.values()) {
				if (bid.getUser_id() == user.getId() && matches(bid, param)) {
					found.add(bid);
				}
			}
		} else {
			for (BidVO bid : bids.values()) {
				if (bid.getFlow_status() != FLOW_UNPAID && matches(bid, param)
						&& (param.getStatus() < 0 || bid.getStatus() == param.getStatus())) {
					found.add(bid);
				}
			}
		}
		found.sort(order(param));
		List<BidVO> views = new ArrayList<BidVO>();
		for (BidVO bid : found) {
			views.add(view(bid));
		}
		return bidList(views, param);
	}

	/** the bids the calling lawyer offered on, last offer first */
	private BaseResult getLawyerCompetitive(BidListParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		refreshAll();
		List<BidVO> found = new ArrayList<BidVO>();
		for (CompetitiveBidVO offer : offers.values()) {
			BidVO bid = bids.get(offer.getBid_id());
			if (offer.getLawyer_id() == user.getId() && bid != null && matches(bid, param)) {
				found.add(0, view(bid));
			}
		}
		return bidList(found, param);
	}

	/** a bid with its offers; someone else opening it counts one look */
	private BaseResult getCompetitiveBidList(CompetitiveBidListParam param, ActionRequest request)
			throws ActionError {
		BidVO bid = bids.get(param.getBid_id());
		StoredUser viewer = request.getUser();
		boolean owner = bid != null && viewer != null && viewer.getId() == bid.getUser_id();
		if (bid == null || (bid.getFlow_status() == FLOW_UNPAID && !owner)) {
			throw ActionError.failure("委托不存在");
		}
		refresh(bid);
		if (!owner && param.getPage() <= 1) {
			bid.setLook_num(bid.getLook_num() + 1);
		}
		List<CompetitiveBidVO> all = new ArrayList<CompetitiveBidVO>();
		for (CompetitiveBidVO offer : offersOf(bid.getBid_id())) {
			all.add(view(offer, bid, viewer));
		}
		CompetitiveBidListResult result = new CompetitiveBidListResult();
		result.setBid(view(bid));
		result.setCompetitiveBidList(Paging.page(all, param));
		result.setTotalCount(all.size());
		return result;
	}

	// ---- changes ----

	private BidVO ownBid(StoredUser user, int bidId) throws ActionError {
		BidVO bid = bids.get(bidId);
		if (bid == null || bid.getUser_id() != user.getId()) {
			throw ActionError.failure("委托不存在");
		}
		refresh(bid);
		return bid;
	}

	private CompetitiveBidVO offerOf(BidVO bid, int competitiveBidId) throws ActionError {
		CompetitiveBidVO offer = offers.get(competitiveBidId);
		if (offer == null || offer.getBid_id() != bid.getBid_id()) {
			throw ActionError.failure("投标不存在");
		}
		return offer;
	}

	/** the description of an open bid, as the user rewrote it */
	private BaseResult updateBid(UpdateBidParam param, ActionRequest request) throws ActionError {
		BidVO bid = ownBid(request.requireUser(), param.getBid_id());
		if (bid.getStatus() != OPEN) {
			throw ActionError.failure("该委托已选定律师，不能再修改");
		}
		if (text(param.getContent()).isEmpty()) {
			throw ActionError.failure("请输入内容");
		}
		bid.setContent(text(param.getContent()));
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("补充描述成功");
		return result;
	}

	/** a lawyer's offer on an open bid: one each, with a scheme, at the bid's quoted price */
	private BaseResult insertCompetitiveBid(AddCompetitiveBidParam param, ActionRequest request)
			throws ActionError {
		StoredUser user = request.requireUser();
		if (store().getLawyer(user.getId()) == null) {
			throw ActionError.failure("只有认证律师才能投标");
		}
		BidVO bid = bids.get(param.getBid_id());
		if (bid == null || bid.getFlow_status() == FLOW_UNPAID) {
			throw ActionError.failure("委托不存在");
		}
		refresh(bid);
		if (bid.getStatus() != OPEN) {
			throw ActionError.failure("该委托已结束投标");
		}
		for (CompetitiveBidVO offer : offersOf(bid.getBid_id())) {
			if (offer.getLawyer_id() == user.getId()) {
				throw ActionError.failure("您已投过标");
			}
		}
		if (text(param.getScheme()).isEmpty()) {
			throw ActionError.failure("请输入您的投标方案");
		}
		CompetitiveBidVO offer = new CompetitiveBidVO();
		offer.setCompetitive_bid_id(store().nextId("competitive_bid"));
		offer.setBid_id(bid.getBid_id());
		offer.setLawyer_id(user.getId());
		offer.setScheme(text(param.getScheme()));
		offer.setPrice(bid.getHigh_price());
		offer.setLow_salary(bid.getLow_salary());
		offer.setHigh_salary(bid.getHigh_salary());
		offer.setStatus(OFFERED);
		offers.put(offer.getCompetitive_bid_id(), offer);
		bid.setCompetitive_num(bid.getCompetitive_num() + 1);
		RemindVO remind = new RemindVO();
		remind.setBid_id(bid.getBid_id());
		remind.setCompetitive_bid_id(offer.getCompetitive_bid_id());
		remind.setType(MESSAGE_BID);
		store().addRemind(bid.getUser_id(), "bidList", bid.getBid_id(), remind);
		store().addMessage(bid.getUser_id(), MESSAGE_BID, bid.getBid_id(), "新的投标",
				user.getVo().getReal_name() + "律师参与了您的委托“" + bid.getTitle() + "”");
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("投标成功");
		return result;
	}

	/** a chat line between the bid's user and a lawyer who offered on it, to the other of them */
	private BaseResult insertBidMessage(BidMessageParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		BidVO bid = bids.get(param.getBid_id());
		if (bid == null) {
			throw ActionError.failure("委托不存在");
		}
		CompetitiveBidVO offer = offerOf(bid, param.getCompetitive_bid_id());
		int other;
		if (user.getId() == bid.getUser_id()) {
			other = offer.getLawyer_id();
		} else if (user.getId() == offer.getLawyer_id()) {
			other = bid.getUser_id();
		} else {
			throw ActionError.failure("您不能参与该对话");
		}
		if (param.getReply_user_id() != 0 && param.getReply_user_id() != other) {
			throw ActionError.failure("消息对象不正确");
		}
		if (text(param.getContent()).isEmpty()) {
			throw ActionError.failure("请输入消息内容");
		}
		BidMessageParam line = Json.copy(param, BidMessageParam.class);
		line.setReply_user_id(other);
		messages.add(line);
		RemindVO remind = new RemindVO();
		remind.setBid_id(bid.getBid_id());
		remind.setCompetitive_bid_id(offer.getCompetitive_bid_id());
		remind.setType(MESSAGE_BID);
		store().addRemind(other, "bidMessageList", bid.getBid_id(), remind);
		return new BaseResult();
	}

	/** the user chooses an offer: the others lose, the winner hears of it */
	private void choose(BidVO bid, CompetitiveBidVO winner) {
		bid.setStatus(CHOSEN);
		for (CompetitiveBidVO offer : offersOf(bid.getBid_id())) {
			offer.setStatus(offer == winner ? WON : LOST);
		}
		store().addMessage(winner.getLawyer_id(), MESSAGE_BID, bid.getBid_id(), "恭喜中标",
				"您已中标委托“" + bid.getTitle() + "”");
	}

	/** what nothing more is owed for goes on to the service (a recruiting bid to its evaluation) */
	private static int flowAfterPaying(BidVO bid) {
		return bid.getBid_type_id() == TYPE_RECRUIT ? FLOW_TO_EVALUATE : FLOW_IN_SERVICE;
	}

	/** chooses an offer; its fee (beyond the deposit) is due within PAY_DAYS */
	private BaseResult updateCompetitiveBid(UpdateCompetitiveBidParam param, ActionRequest request)
			throws ActionError {
		BidVO bid = ownBid(request.requireUser(), param.getBid_id());
		CompetitiveBidVO offer = offerOf(bid, param.getCompetitive_bid_id());
		if (bid.getStatus() != OPEN) {
			throw ActionError.failure("该委托已选定律师");
		}
		choose(bid, offer);
		if (remain(bid, offer) > 0) {
			bid.setFlow_status(FLOW_TO_PAY);
			bid.setRemind_pay_time(LocalDateTime.now().plusDays(PAY_DAYS).format(ServerStore.TIME));
		} else {
			bid.setFlow_status(flowAfterPaying(bid));
		}
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("中标成功");
		return result;
	}

	/**
	 * Checks a payment of an offer's fee (order_info 4): the caller's bid, still open or waiting
	 * for that offer's fee. The order's lawyer is the offer's; its price what the offer still costs.
	 */
	double checkAward(StoredUser user, ThirdPayParam param) throws ActionError {
		BidVO bid = ownBid(user, param.getBid_id());
		CompetitiveBidVO offer = offerOf(bid, param.getCompetitive_bid_id());
		boolean open = bid.getStatus() == OPEN;
		boolean due = bid.getFlow_status() == FLOW_TO_PAY && offer.getStatus() == WON;
		if (!open && !due) {
			throw ActionError.failure(bid.getFlow_status() == FLOW_EXPIRED ? "该委托已终结" : "该委托已选定律师");
		}
		param.setLaywer_id(offer.getLawyer_id());
		return remain(bid, offer);
	}

	/** an offer's fee paid: it is chosen (if not yet) and the service starts */
	void award(PayActions.Order order) {
		BidVO bid = bids.get(order.getBidId());
		CompetitiveBidVO offer = offers.get(order.getParam().getCompetitive_bid_id());
		if (bid.getStatus() == OPEN) {
			choose(bid, offer);
		}
		offer.setPrepaid_log_id(order.getId());
		bid.setRemind_pay_time(null);
		bid.setFlow_status(flowAfterPaying(bid));
		if (bid.getBid_type_id() == TYPE_RECRUIT) {
			// nothing is left to confirm
			pay().finish(order);
		}
	}

	/**
	 * The user confirms a bid's service done (flow 4): the lawyer is paid the deposit and the fee
	 * order, and the bid waits for its evaluation.
	 */
	void complete(StoredUser user, int bidId) throws ActionError {
		BidVO bid = ownBid(user, bidId);
		CompetitiveBidVO winner = winner(bid);
		if (bid.getFlow_status() != FLOW_IN_SERVICE || winner == null) {
			throw ActionError.failure("该委托当前不能确认完成");
		}
		PayActions.Order order = winner.getPrepaid_log_id() > 0 ? pay().getOrder(winner.getPrepaid_log_id()) : null;
		if (order != null && order.getStatus() != PayActions.STATUS_SERVING) {
			throw ActionError.failure("该委托的律师费订单已申请退款");
		}
		bid.setFlow_status(FLOW_TO_EVALUATE);
		pay().payLawyer(winner.getLawyer_id(), bid.getDeposit(), order, PayActions.ORDER_BID_DEPOSIT,
				bid.getBid_id(), order == null ? null : order.getOrderSn());
		if (order != null) {
			pay().finish(order);
		}
	}

	private BaseResult updateCompetitiveBidPayment(UpdateCompetitiveBidParam param, ActionRequest request)
			throws ActionError {
		StoredUser user = request.requireUser();
		BidVO bid = ownBid(user, param.getBid_id());
		CompetitiveBidVO winner = winner(bid);
		if (winner != null && param.getCompetitive_bid_id() != 0
				&& param.getCompetitive_bid_id() != winner.getCompetitive_bid_id()) {
			throw ActionError.failure("投标不存在");
		}
		complete(user, bid.getBid_id());
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("委托已完成，律师费已支付给律师");
		return result;
	}

	/** the bid of an evaluated fee order is evaluated too */
	void evaluated(int bidId) {
		BidVO bid = bids.get(bidId);
		if (bid != null && bid.getFlow_status() == FLOW_TO_EVALUATE) {
			bid.setFlow_status(FLOW_EVALUATED);
		}
	}
}
