/*
 * Backend stand-in (the app's own server can't be had), payments and the user's money: orders
 * (order_info 1 图文咨询, 2 电话咨询, 3 律师来找我, 4 委托律师费, 5 充值, 6 代发律师函/代写文书,
 * 7 婚姻财产见证, 8 预约面谈, 9 支付律师费, 10 委托保证金, 11 送心意, 12 合同文书下载, 13 私密咨询)
 * paid from the balance or handed to the Alipay / WeChat stand-ins (which answer unpaid, so those
 * orders stay unpaid until notifyPaid, the pay service's own notice that only a test calls), the
 * order list with confirming, reminding and refunds, withdrawals, and the account details: every
 * move of a balance (aibi: account_type 1, reward_account: account_type 2) is kept as an
 * IEDetailVO.
 */
package com.ixrofen.server;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixrofen.auth.RandomStringGenerator;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.message.RemindVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.base.vo.user.CashLogVO;
import com.ixrofen.base.vo.user.IEDetailInfoParam;
import com.ixrofen.base.vo.user.IEDetailInfoResult;
import com.ixrofen.base.vo.user.IEDetailListParam;
import com.ixrofen.base.vo.user.IEDetailListResult;
import com.ixrofen.base.vo.user.IEDetailVO;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.base.vo.user.UserAddCashParam;
import com.ixrofen.base.vo.user.UserCashResult;
import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;

public class PayActions implements ActionModule {

	/** this module's seed */
	static final String SEED = "server-seed-3.json";

	/** order_info values the server treats apart */
	static final int ORDER_NOTE = 1;
	static final int ORDER_PHONE = 2;
	static final int ORDER_CALLBACK = 3;
	static final int ORDER_BID_FEE = 4;
	static final int ORDER_RECHARGE = 5;
	static final int ORDER_MEET = 8;
	static final int ORDER_BID_DEPOSIT = 10;
	static final int ORDER_LOVE = 11;
	static final int ORDER_CONTRACT = 12;
	static final int ORDER_SECRET = 13;

	/** payment_type: how an order was paid */
	static final int PAY_ALIPAY = 1;
	static final int PAY_WXPAY = 4;
	static final int PAY_BALANCE = 5;
	static final int PAY_REWARD = 6;

	/** account_type: which balance a detail moved */
	static final int ACCOUNT_BALANCE = 1;
	static final int ACCOUNT_REWARD = 2;

	/** IEDetailVO.type */
	static final int INCOME = 1;
	static final int EXPENSE = 2;

	/** IEDetailVO.source_info of moves that are no order's payment */
	static final int SOURCE_CASH = -1;
	static final int SOURCE_REFUND = -3;

	/** PrepaidLogVO.status */
	static final int STATUS_SERVING = 0;
	static final int STATUS_DONE = 1;
	static final int STATUS_EVALUATED = 2;
	static final int STATUS_REFUND = 3;

	/** RefundParam.action of a refund request */
	static final int REFUND_APPLY = 3;

	/** how long after a reminder the user may remind the lawyer again */
	static final long REMIND_INTERVAL_MS = 30L * 60 * 1000;

	private static final DateTimeFormatter SN_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	private static final Pattern PHONE = Pattern.compile("1\\d{10}");

	/** one order: what was asked (the param as sent), its price, and how far it got */
	public static class Order {
		private final int id;
		private final String orderSn;
		private final int userId;
		private final int orderInfo;
		private final int lawyerId;
		private final double price;
		private final ThirdPayParam param;
		private final String createTime;
		private int paymentType;
		private boolean paid;
		private int status;
		private int consultId;
		private int bidId;
		private String prepayId;
		private long remindTime;

		Order(int id, String orderSn, int userId, ThirdPayParam param, double price) {
			this.id = id;
			this.orderSn = orderSn;
			this.userId = userId;
			this.orderInfo = param.getOrder_info();
			this.lawyerId = param.getLaywer_id();
			this.price = price;
			this.param = param;
			this.createTime = ServerStore.now();
		}

		/** prepaid_log_id */
		public int getId() {
			return id;
		}

		public String getOrderSn() {
			return orderSn;
		}

		public int getUserId() {
			return userId;
		}

		public int getOrderInfo() {
			return orderInfo;
		}

		public int getLawyerId() {
			return lawyerId;
		}

		public double getPrice() {
			return price;
		}

		public boolean isPaid() {
			return paid;
		}

		/** 0 咨询中, 1 已完成, 2 已评价, 3 已申请退款 */
		public int getStatus() {
			return status;
		}

		/** the consult an order_info 1 or 2 order opened once paid (0 before) */
		public int getConsultId() {
			return consultId;
		}

		/** what the app sent with the order (meet_id, affirm_time, question_id, content, ...) */
		public ThirdPayParam getParam() {
			return Json.copy(param, ThirdPayParam.class);
		}

		int getBidId() {
			return bidId;
		}
	}

	private BackendServer server;
	private Map<Integer, String> orderNames = new HashMap<Integer, String>();
	private final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
	private final List<IEDetailVO> details = new ArrayList<IEDetailVO>();
	/** withdrawals by user id */
	private final Map<Integer, List<CashLogVO>> cashLogs = new HashMap<Integer, List<CashLogVO>>();

	@Override
	public void register(ActionRegistry registry, BackendServer server) throws IOException {
		this.server = server;
		JsonObject seed = server.readSeed(SEED);
		Map<Integer, String> names = Json.GSON.fromJson(seed.get("orderNames"),
				new TypeToken<Map<Integer, String>>() {
				}.getType());
		if (names != null) {
			orderNames = names;
		}
		registry.register("URL_BALANCE_PAY", ThirdPayParam.class, this::balancePay);
		registry.register("URL_ALIPAY", ThirdPayParam.class, this::aliPay);
		registry.register("URL_WXPAY", ThirdPayParam.class, this::wxPay);
		registry.register("URL_WXPAY_CALLBACK", WXPayCallBackParam.class, this::wxPayCallback);
		registry.register("URL_GET_USER_PREPAID", BasePageParam.class, this::getUserPrepaid);
		registry.register("URL_USER_AFFIRM_PREPAID", AffirmPrepaidParam.class, this::affirmPrepaid);
		registry.register("URL_REMIND_PREPAID", RemindPrepaidParam.class, this::remindPrepaid);
		registry.register("URL_REFUND", RefundParam.class, this::refund);
		registry.register("URL_ADD_CASH_LOG", UserAddCashParam.class, this::addCashLog);
		registry.register("URL_GET_CASH_LOG", BasePageParam.class, this::getCashLog);
		registry.register("URL_GET_IEDETAIL_LIST", IEDetailListParam.class, this::getDetailList);
		registry.register("URL_GET_IEDETAIL_INFO", IEDetailInfoParam.class, this::getDetailInfo);
	}

	private ServerStore store() {
		return server.getStore();
	}

	private BidActions bids() {
		return server.getModule(BidActions.class);
	}

	static double round2(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** the name of an order kind, as the app's lists name it */
	String orderName(int orderInfo) {
		String name = orderNames.get(orderInfo);
		return name == null ? "订单" : name;
	}

	// ---- for the other modules and tests ----

	public Order getOrder(int prepaidLogId) {
		return orders.get(prepaidLogId);
	}

	public Order getOrder(String orderSn) {
		for (Order order : orders.values()) {
			if (order.orderSn.equals(orderSn)) {
				return order;
			}
		}
		return null;
	}

	/** every order, oldest first */
	public List<Order> getOrders() {
		return new ArrayList<Order>(orders.values());
	}

	/**
	 * The pay service's own notice that an Alipay / WeChat order was paid (the stand-ins never
	 * send it; only a test's own call does): the order is paid and does its work. False when no
	 * such unpaid order exists.
	 */
	public boolean notifyPaid(String orderSn) {
		synchronized (store()) {
			Order order = getOrder(orderSn);
			if (order == null || order.paid) {
				return false;
			}
			paid(order);
			return true;
		}
	}

	/** the user evaluated an order: 已完成 becomes 已评价 (a bid's flow moves on with it) */
	public boolean markEvaluated(int prepaidLogId) {
		Order order = orders.get(prepaidLogId);
		if (order == null || order.status != STATUS_DONE) {
			return false;
		}
		order.status = STATUS_EVALUATED;
		if (order.orderInfo == ORDER_BID_FEE) {
			bids().evaluated(order.bidId);
		}
		return true;
	}

	/** how many paid orders of a kind there are */
	int countPaid(int orderInfo) {
		int count = 0;
		for (Order order : orders.values()) {
			if (order.paid && order.orderInfo == orderInfo) {
				count++;
			}
		}
		return count;
	}

	/** the balance of one account of a user */
	static double balance(UserVO vo, int accountType) {
		return accountType == ACCOUNT_REWARD ? vo.getReward_account() : vo.getAibi();
	}

	/**
	 * Moves a user's balance by amount (negative: out) and keeps the move as an account detail:
	 * sourceInfo is the order_info of the order it belongs to (or SOURCE_CASH, SOURCE_REFUND),
	 * sourceId / sourceSn the order or withdrawal.
	 */
	IEDetailVO move(StoredUser user, int accountType, double amount, int sourceInfo, int sourceId,
			String sourceSn, Order order, int paymentType, String describe) {
		UserVO vo = user.getVo();
		if (accountType == ACCOUNT_REWARD) {
			vo.setReward_account(round2(vo.getReward_account() + amount));
		} else {
			vo.setAibi(round2(vo.getAibi() + amount));
		}
		IEDetailVO detail = new IEDetailVO();
		detail.setDetail_id(store().nextId("iedetail"));
		detail.setUser_id(user.getId());
		detail.setPrice(round2(Math.abs(amount)));
		detail.setType(amount >= 0 ? INCOME : EXPENSE);
		detail.setSource_id(sourceId);
		detail.setSource_sn(sourceSn);
		detail.setSource_info(sourceInfo);
		detail.setCreate_time(ServerStore.now());
		detail.setStatus(1);
		detail.setDescribe(describe);
		detail.setAccount_type(accountType);
		detail.setPayment_type(paymentType);
		detail.setEarnings(amount >= 0 ? round2(amount) : 0);
		if (order != null) {
			detail.setOrder_info(order.orderInfo);
			// the lawyer an order was for; a lawyer's own income names no lawyer
			StoredLawyer lawyer = order.lawyerId == user.getId() ? null : store().getLawyer(order.lawyerId);
			if (lawyer != null) {
				detail.setLawyerInfo(lawyer.view());
			}
		}
		details.add(detail);
		return detail;
	}

	/** pays a lawyer's account the part of an order that is theirs */
	void payLawyer(int lawyerId, double amount, Order order, int orderInfo, int sourceId, String sourceSn) {
		StoredUser lawyer = store().getUser(lawyerId);
		if (lawyer == null || amount <= 0) {
			return;
		}
		move(lawyer, ACCOUNT_BALANCE, amount, orderInfo, sourceId, sourceSn, order, PAY_BALANCE,
				orderName(orderInfo) + "收入");
	}

	// ---- making and paying orders ----

	private static String text(String value) {
		return value == null ? "" : value.trim();
	}

	private String orderSn(int id) {
		return "AF" + LocalDateTime.now().format(SN_TIME) + String.format("%05d", id);
	}

	/**
	 * Checks what an order asks for and works out its price; makes the (unpaid) order. Nothing is
	 * stored when a check fails.
	 */
	private Order newOrder(StoredUser user, ThirdPayParam param) throws ActionError {
		int orderInfo = param.getOrder_info();
		if (!orderNames.containsKey(orderInfo)) {
			throw ActionError.failure("订单类型不正确");
		}
		double price = round2(param.getPrice());
		StoredLawyer lawyer = store().getLawyer(param.getLaywer_id());
		switch (orderInfo) {
		case ORDER_NOTE:
		case ORDER_PHONE:
		case ORDER_CALLBACK:
		case ORDER_MEET:
		case 9:
		case ORDER_LOVE:
			if (lawyer == null) {
				throw ActionError.failure("律师不存在");
			}
			if (lawyer.getId() == user.getId()) {
				throw ActionError.failure("不能向自己下单");
			}
			break;
		case ORDER_BID_FEE:
			// the price is what the chosen offer still costs
			price = bids().checkAward(user, param);
			break;
		case ORDER_BID_DEPOSIT:
			bids().checkPublish(user, param);
			break;
		case ORDER_CONTRACT:
			ContractVO contract = store().getContract(param.getContract_id());
			if (contract == null) {
				throw ActionError.failure("合同不存在");
			}
			if (user.getContractIds().contains(contract.getContract_id())) {
				throw ActionError.failure("您已购买过该合同");
			}
			price = round2(contract.getPrice());
			break;
		case LetterActions.ORDER_LETTER:
		case 7:
			if (!PHONE.matcher(text(param.getPhone())).matches()) {
				throw ActionError.failure("手机号码格式不正确");
			}
			break;
		case ORDER_SECRET:
			if (text(param.getContent()).isEmpty()) {
				throw ActionError.failure("请输入问题描述");
			}
			// the question is posted once paid (QuestionActions.addQuestion)
			if (LawyerActions.parentCaseType(store(), param.getCase_type_id()) == 0) {
				throw ActionError.failure("请选择案件类型");
			}
			break;
		default:
			break;
		}
		if (orderInfo == ORDER_MEET) {
			// the meeting whose offered time is paid for (MeetActions), at its price
			MeetVO meet = server.getModule(MeetActions.class).getMeet(param.getMeet_id());
			if (meet == null || meet.getUser_id() != user.getId() || meet.getLawyer_id() != lawyer.getId()
					|| meet.getFlow_status() != MeetActions.FLOW_TIMES_OFFERED) {
				throw ActionError.failure("预约不存在或已支付");
			}
			price = round2(meet.getPrice());
		}
		if (price < 0) {
			throw ActionError.failure("支付金额不正确");
		}
		if (price == 0) {
			// only what costs nothing may be had for nothing
			boolean free = (orderInfo == ORDER_NOTE && lawyer.getVo().getNote_fee() == LawyerActions.FEE_FREE)
					|| (orderInfo == ORDER_PHONE && lawyer.getVo().getVoice_fee() == LawyerActions.FEE_FREE)
					|| orderInfo == ORDER_BID_FEE || orderInfo == ORDER_MEET;
			if (!free) {
				throw ActionError.failure("支付金额不正确");
			}
		}
		int id = store().nextId("prepaid");
		Order order = new Order(id, orderSn(id), user.getId(), Json.copy(param, ThirdPayParam.class), price);
		// the pay password never stays with the order
		order.param.setPay_password(null);
		if (orderInfo == ORDER_BID_DEPOSIT) {
			order.bidId = param.getBid_id() > 0 ? param.getBid_id() : store().nextId("bid");
		} else if (orderInfo == ORDER_BID_FEE) {
			order.bidId = param.getBid_id();
		}
		return order;
	}

	/** an order is paid: it does its work */
	private void paid(Order order) {
		order.paid = true;
		StoredUser user = store().getUser(order.userId);
		switch (order.orderInfo) {
		case ORDER_NOTE:
		case ORDER_PHONE:
			// the consult it bought (ConsultActions); a text consult still open is bought again
			order.consultId = server.getModule(ConsultActions.class).openConsult(store(), user,
					store().getLawyer(order.lawyerId), order.orderInfo == ORDER_NOTE ? ConsultActions.TYPE_TEXT
							: ConsultActions.TYPE_PHONE, order.orderSn, order.id).getConsult_id();
			break;
		case ORDER_CALLBACK:
			// the chosen lawyer is to call the user: a reminder in their callback list and a message
			// with what the user asked
			RemindVO remind = new RemindVO();
			remind.setCallback_id(order.id);
			remind.setPrepaid_log_id(order.id);
			LawyerActions.remind(store(), order.lawyerId, "callbackList", 5, order.id, remind);
			String caseType = store().getCaseTypeName(order.param.getCase_type_id());
			store().addMessage(order.lawyerId, 12, order.id, "律师来找我",
					user.getVo().getNickname() + "请您联系：" + text(order.param.getPhone()) + "，"
							+ text(order.param.getProvince()) + text(order.param.getCity()) + "，"
							+ (caseType == null ? "" : caseType + "，") + text(order.param.getContent()));
			break;
		case ORDER_MEET:
			MeetVO meet = server.getModule(MeetActions.class).getMeet(order.param.getMeet_id());
			meet.setPrepaid_log_id(order.id);
			meet.setAffirm_time(order.param.getAffirm_time());
			meet.setFlow_status(MeetActions.FLOW_PAID);
			break;
		case ORDER_SECRET:
			try {
				server.getModule(QuestionActions.class).addQuestion(store(), user,
						order.param.getCase_type_id(), order.param.getContent(), 1);
			} catch (ActionError e) {
				server.log("secret question of order " + order.orderSn + " not posted: " + e.getMessage());
			}
			order.status = STATUS_DONE;
			break;
		case ORDER_BID_FEE:
			bids().award(order);
			break;
		case ORDER_RECHARGE:
			move(user, ACCOUNT_BALANCE, order.price, ORDER_RECHARGE, order.id, order.orderSn, order,
					order.paymentType, orderName(ORDER_RECHARGE));
			order.status = STATUS_DONE;
			break;
		case ORDER_BID_DEPOSIT:
			bids().publish(order);
			break;
		case ORDER_LOVE:
			// a gift: the lawyer has it at once
			payLawyer(order.lawyerId, order.price, order, ORDER_LOVE, order.id, order.orderSn);
			LawyerVO lawyer = store().getLawyer(order.lawyerId).getVo();
			lawyer.setLove_num(lawyer.getLove_num() + 1);
			order.status = STATUS_DONE;
			break;
		case ORDER_CONTRACT:
			store().buyContract(user, order.param.getContract_id());
			order.status = STATUS_DONE;
			break;
		default:
			break;
		}
		StoredLawyer lawyer = store().getLawyer(order.lawyerId);
		if (lawyer != null && order.orderInfo != ORDER_BID_FEE) {
			lawyer.getVo().setOrder_num(lawyer.getVo().getOrder_num() + 1);
			store().addMessage(lawyer.getId(), 7, order.id, "新订单",
					user.getVo().getNickname() + "向您支付了" + orderName(order.orderInfo) + " "
							+ order.price + "元");
		}
	}

	private ThirdPayResult payResult(Order order, String info) {
		ThirdPayResult result = new ThirdPayResult();
		result.setOrder_sn(order.orderSn);
		result.setBid_id(order.bidId);
		result.setConsult_id(order.consultId);
		result.setStatusCodeInfo(info);
		return result;
	}

	/**
	 * Pays from the balance (payment_type 5, the default) or the reward account (6); the pay
	 * password is checked whenever money moves.
	 */
	private BaseResult balancePay(ThirdPayParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		if (param.getOrder_info() == ORDER_RECHARGE) {
			throw ActionError.failure("充值请选择支付宝或微信支付");
		}
		Order order = newOrder(user, param);
		int paymentType = param.getPayment_type() == PAY_REWARD ? PAY_REWARD : PAY_BALANCE;
		order.paymentType = paymentType;
		if (order.price > 0) {
			request.getStore().checkPayPassword(user, param.getPay_password());
			int account = paymentType == PAY_REWARD ? ACCOUNT_REWARD : ACCOUNT_BALANCE;
			if (balance(user.getVo(), account) < order.price) {
				throw ActionError.failure(account == ACCOUNT_REWARD ? "您的奖励余额不足" : "您的余额不足，请充值或选择其他支付方式");
			}
			move(user, account, -order.price, order.orderInfo, order.id, order.orderSn, order,
					paymentType, orderName(order.orderInfo));
		}
		orders.put(order.id, order);
		paid(order);
		return payResult(order, order.price > 0 ? "支付成功" : "下单成功");
	}

	/** an order for a pay service: stored unpaid, until the service says it was paid */
	private Order thirdPartyOrder(ThirdPayParam param, ActionRequest request, int paymentType)
			throws ActionError {
		StoredUser user = request.requireUser();
		Order order = newOrder(user, param);
		if (order.price <= 0) {
			throw ActionError.failure("支付金额不正确");
		}
		order.paymentType = paymentType;
		orders.put(order.id, order);
		return order;
	}

	/** the order info the Alipay SDK is handed (PayTask.pay), signed */
	private BaseResult aliPay(ThirdPayParam param, ActionRequest request) throws ActionError {
		Order order = thirdPartyOrder(param, request, PAY_ALIPAY);
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		fields.put("out_trade_no", order.orderSn);
		fields.put("subject", orderName(order.orderInfo));
		fields.put("body", text(param.getDescript()).isEmpty() ? orderName(order.orderInfo) : text(param.getDescript()));
		fields.put("total_fee", String.format("%.2f", order.price));
		fields.put("service", "mobile.securitypay.pay");
		fields.put("payment_type", "1");
		fields.put("_input_charset", "utf-8");
		fields.put("it_b_pay", "30m");
		StringBuilder info = new StringBuilder();
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			info.append(field.getKey()).append("=\"").append(field.getValue()).append("\"&");
		}
		info.append("sign=\"").append(Signature.getSign(fields)).append("\"&sign_type=\"SHA256\"");
		ThirdPayResult result = payResult(order, "下单成功");
		result.setOrderInfo(info.toString());
		return result;
	}

	/** the prepay the WeChat SDK is handed (PayReq: prepayId, packageValue, nonceStr, timeStamp, sign) */
	private BaseResult wxPay(ThirdPayParam param, ActionRequest request) throws ActionError {
		Order order = thirdPartyOrder(param, request, PAY_WXPAY);
		order.prepayId = "wx" + LocalDateTime.now().format(SN_TIME)
				+ RandomStringGenerator.getRandomStringByLength(10);
		String nonce = RandomStringGenerator.getRandomStringByLength(32);
		long timestamp = System.currentTimeMillis() / 1000;
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("prepayid", order.prepayId);
		fields.put("package", "Sign=WXPay");
		fields.put("noncestr", nonce);
		fields.put("timestamp", timestamp);
		ThirdPayResult result = payResult(order, "下单成功");
		result.setPrepay_id(order.prepayId);
		result.setPackage_value("Sign=WXPay");
		result.setNonce_str(nonce);
		result.setTimestamp(timestamp);
		result.setSign(Signature.getSign(fields));
		return result;
	}

	/** the order's state as the pay service reported it; the client's word pays nothing */
	private BaseResult wxPayCallback(WXPayCallBackParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		Order order = getOrder(text(param.getOut_trade_no()));
		if (order == null || order.userId != user.getId()) {
			throw ActionError.failure("订单不存在");
		}
		if (param.getTrade_no() != null && order.prepayId != null && !order.prepayId.equals(param.getTrade_no())) {
			throw ActionError.failure("订单信息不符");
		}
		if (!order.paid) {
			throw ActionError.failure("订单尚未支付");
		}
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("支付成功");
		return result;
	}

	// ---- the order list ----

	private boolean canRemind(Order order) {
		return order.status == STATUS_SERVING
				&& System.currentTimeMillis() - order.remindTime >= REMIND_INTERVAL_MS;
	}

	private PrepaidLogVO view(Order order, StoredUser viewer) {
		PrepaidLogVO vo = new PrepaidLogVO();
		vo.setPrepaid_log_id(order.id);
		vo.setLawyer_id(order.lawyerId);
		StoredLawyer lawyer = store().getLawyer(order.lawyerId);
		vo.setLawyer_name(lawyer == null ? null : lawyer.getVo().getReal_name());
		vo.setOrder_sn(order.orderSn);
		vo.setOrder_info(order.orderInfo);
		vo.setRemind_status(viewer.getId() == order.userId && canRemind(order) ? 1 : 0);
		vo.setPrice(order.price);
		vo.setCreate_time(order.createTime);
		vo.setStatus(order.status);
		return vo;
	}

	/** the caller's paid orders for a lawyer's service (a lawyer also sees those made to them), newest first */
	private BaseResult getUserPrepaid(BasePageParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		List<PrepaidLogVO> all = new ArrayList<PrepaidLogVO>();
		for (Order order : orders.values()) {
			if (order.paid && order.lawyerId > 0
					&& (order.userId == user.getId() || order.lawyerId == user.getId())) {
				all.add(0, view(order, user));
			}
		}
		UserPrepaidResult result = new UserPrepaidResult();
		result.setPrepaidList(Paging.page(all, param));
		result.setTotalCount(all.size());
		return result;
	}

	/** an order of the caller that is paid and still 咨询中 */
	private Order servingOrder(StoredUser user, Order order) throws ActionError {
		if (order == null || order.userId != user.getId() || !order.paid) {
			throw ActionError.failure("订单不存在");
		}
		if (order.status != STATUS_SERVING) {
			throw ActionError.failure(order.status == STATUS_REFUND ? "该订单已申请退款" : "该订单已完成");
		}
		return order;
	}

	/** the user confirms the service done: the fee goes to the lawyer */
	private BaseResult affirmPrepaid(AffirmPrepaidParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		Order order = servingOrder(user, orders.get(param.getPrepaid_log_id()));
		if (order.orderInfo == ORDER_BID_FEE) {
			bids().complete(user, order.bidId);
		} else {
			finish(order);
		}
		MeetVO meet = order.orderInfo == ORDER_MEET
				? server.getModule(MeetActions.class).findMeetByPrepaidLog(order.id) : null;
		if (meet != null) {
			// a meeting confirmed held waits for its evaluation
			meet.setFlow_status(MeetActions.FLOW_TO_EVALUATE);
		}
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("确认成功");
		return result;
	}

	/** an order done: 已完成, and what was paid is the lawyer's */
	void finish(Order order) {
		order.status = STATUS_DONE;
		if (order.price > 0) {
			payLawyer(order.lawyerId, order.price, order, order.orderInfo, order.id, order.orderSn);
			store().addMessage(order.lawyerId, 7, order.id, "订单已完成",
					"用户已确认" + orderName(order.orderInfo) + "完成，" + order.price + "元已转入您的账户");
		}
	}

	private BaseResult remindPrepaid(RemindPrepaidParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		Order order = servingOrder(user, orders.get(param.getPrepaid_log_id()));
		if (!canRemind(order)) {
			throw ActionError.failure("亲，律师可能正在忙，过会儿再来提醒吧！");
		}
		order.remindTime = System.currentTimeMillis();
		RemindVO remind = new RemindVO();
		remind.setPrepaid_log_id(order.id);
		remind.setOrder_sn(order.orderSn);
		remind.setType(7);
		store().addRemind(order.lawyerId, "orderList", order.id, remind);
		store().addMessage(order.lawyerId, 7, order.id, "用户提醒",
				user.getVo().getNickname() + "提醒您尽快处理" + orderName(order.orderInfo) + "订单（" + order.orderSn + "）");
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("已提醒律师，请耐心等待");
		return result;
	}

	/** a paid order that is still 咨询中: its price goes back to the account it was paid from */
	private BaseResult refund(RefundParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		if (param.getAction() != REFUND_APPLY) {
			throw ActionError.failure("操作类型不正确");
		}
		if (text(param.getRefund_des()).isEmpty()) {
			throw ActionError.failure("请输入您的退款理由");
		}
		Order order = servingOrder(user, getOrder(text(param.getOrder_sn())));
		order.status = STATUS_REFUND;
		if (order.price > 0) {
			int account = order.paymentType == PAY_REWARD ? ACCOUNT_REWARD : ACCOUNT_BALANCE;
			move(user, account, order.price, SOURCE_REFUND, order.id, order.orderSn, order,
					order.paymentType, orderName(order.orderInfo) + "退款");
		}
		if (order.lawyerId > 0) {
			store().addMessage(order.lawyerId, 7, order.id, "订单退款",
					"用户申请了" + orderName(order.orderInfo) + "订单（" + order.orderSn + "）退款："
							+ text(param.getRefund_des()));
		}
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("退款成功，" + order.price + "元已退回您的账户");
		return result;
	}

	// ---- withdrawals ----

	/** a withdrawal (account_type 1 balance, 2 reward) to the user's Alipay account, fee taken off */
	private BaseResult addCashLog(UserAddCashParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		UserVO vo = user.getVo();
		int account = param.getAccount_type() == ACCOUNT_REWARD ? ACCOUNT_REWARD : ACCOUNT_BALANCE;
		if (text(param.getAccount()).isEmpty()) {
			throw ActionError.failure("请输入支付宝账号");
		}
		double price = round2(param.getPrice());
		double min = account == ACCOUNT_REWARD ? store().getAppSet().getReward_cash_min_price()
				: store().getAppSet().getBalance_cash_min_price();
		double ratio = account == ACCOUNT_REWARD ? store().getAppSet().getReward_cash_ratio()
				: store().getAppSet().getBalance_cash_ratio();
		double max = store().getAppSet().getMax_cash_price();
		if (price <= 0 || price < min) {
			throw ActionError.failure("提现最低限额" + min + "元");
		}
		if (max > 0 && price > max) {
			throw ActionError.failure("提现最高金额" + max + "元");
		}
		request.getStore().checkPayPassword(user, param.getPay_password());
		double canUse = balance(vo, account);
		if (account == ACCOUNT_BALANCE && vo.getIs_partner() == 1) {
			// a partner's deposit stays
			canUse = round2(canUse - vo.getDeposit_account());
		}
		if (price > canUse) {
			throw ActionError.failure("您当前可提现金额" + Math.max(0, canUse) + "元");
		}
		CashLogVO cash = new CashLogVO();
		cash.setCash_id(store().nextId("cash"));
		cash.setPrice(price);
		cash.setAccount(text(param.getAccount()));
		cash.setCreate_time(ServerStore.now());
		cash.setStatus(0);
		cashLogs.computeIfAbsent(user.getId(), id -> new ArrayList<CashLogVO>()).add(cash);
		double fee = round2(price * ratio / 100);
		move(user, account, -price, SOURCE_CASH, cash.getCash_id(), null, null, 0,
				"提现" + (fee > 0 ? "（手续费" + fee + "元，实际到账" + round2(price - fee) + "元）" : ""));
		UserResult result = new UserResult();
		result.setUserInfo(user.view());
		result.setStatusCodeInfo("提现申请已提交，实际到账" + round2(price - fee) + "元");
		return result;
	}

	private BaseResult getCashLog(BasePageParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		List<CashLogVO> all = new ArrayList<CashLogVO>();
		for (CashLogVO cash : cashLogs.getOrDefault(user.getId(), new ArrayList<CashLogVO>())) {
			all.add(0, Json.copy(cash, CashLogVO.class));
		}
		UserCashResult result = new UserCashResult();
		result.setCashList(Paging.page(all, param));
		result.setTotalCount(all.size());
		return result;
	}

	// ---- account details ----

	/** the caller's moves of one account (account_type 1 balance, 2 reward; 0 both), newest first */
	private BaseResult getDetailList(IEDetailListParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		List<IEDetailVO> all = new ArrayList<IEDetailVO>();
		for (IEDetailVO detail : details) {
			if (detail.getUser_id() == user.getId()
					&& (param.getAccount_type() == 0 || detail.getAccount_type() == param.getAccount_type())) {
				all.add(0, Json.copy(detail, IEDetailVO.class));
			}
		}
		IEDetailListResult result = new IEDetailListResult();
		result.setIeDetailList(Paging.page(all, param));
		result.setTotalCount(all.size());
		return result;
	}

	private BaseResult getDetailInfo(IEDetailInfoParam param, ActionRequest request) throws ActionError {
		StoredUser user = request.requireUser();
		for (IEDetailVO detail : details) {
			if (detail.getDetail_id() == param.getDetail_id() && detail.getUser_id() == user.getId()) {
				IEDetailInfoResult result = new IEDetailInfoResult();
				result.setIeDetail(Json.copy(detail, IEDetailVO.class));
				return result;
			}
		}
		throw ActionError.failure("明细不存在");
	}
}
