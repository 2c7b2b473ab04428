/*
 * Backend stand-in (the app's own server can't be had), letters and applications: the lawyer's
 * letter page (its banners, price and how many were sold: the seed's count and every paid letter
 * order), and the requests kept for the service to follow up: lawyer's letters, marriage asset
 * witnessing, legal aid and property preservation; the page 我的法律援助 lists a user's legal aid.
 */
package com.ixrofen.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.letter.LetterIndexResult;
import com.ixrofen.base.vo.other.PreservationParam;
import com.ixrofen.base.vo.pay.ThirdPayParam;

public class LetterActions implements ActionModule {

	/** order_info of a lawyer's letter */
	static final int ORDER_LETTER = 6;

	private static final Pattern PHONE = Pattern.compile("1\\d{10}");

	private BackendServer server;
	/** the letter page as the seed gives it; sellTotal counts the letters sold before the server ran */
	private LetterIndexResult letterIndex = new LetterIndexResult();
	private final List<ThirdPayParam> letters = new ArrayList<ThirdPayParam>();
	private final List<ThirdPayParam> witnesses = new ArrayList<ThirdPayParam>();
	private final List<AddLegalAidParam> legalAids = new ArrayList<AddLegalAidParam>();
	private final List<PreservationParam> preservations = new ArrayList<PreservationParam>();

	@Override
	public void register(ActionRegistry registry, BackendServer server) throws IOException {
		this.server = server;
		JsonObject seed = server.readSeed(PayActions.SEED);
		if (seed.has("letterIndex")) {
			letterIndex = Json.GSON.fromJson(seed.get("letterIndex"), LetterIndexResult.class);
		}
		registry.register("URL_GET_LAWYER_LETTER_INDEX", BaseParam.class, this::getLetterIndex);
		// AddLetterParam and AddWitnessParam carry no fields of their own: the request is read
		// under the names its paid order sends it (ThirdPayParam)
		registry.register("URL_ADD_LAWYER_LETTER", ThirdPayParam.class, this::addLetter);
		registry.register("URL_ADD_WITNESS", ThirdPayParam.class, this::addWitness);
		registry.register("URL_INSERT_LEGAL_AID", AddLegalAidParam.class, this::addLegalAid);
		registry.register("ADD_PRESERVATION", PreservationParam.class, this::addPreservation);
	}

	/** the letter requests kept (tests read them) */
	public List<ThirdPayParam> getLetters() {
		return letters;
	}

	public List<ThirdPayParam> getWitnesses() {
		return witnesses;
	}

	public List<AddLegalAidParam> getLegalAids() {
		return legalAids;
	}

	public List<PreservationParam> getPreservations() {
		return preservations;
	}

	private static String text(String value) {
		return value == null ? "" : value.trim();
	}

	private static void checkPhone(String phone) throws ActionError {
		if (text(phone).isEmpty()) {
			throw ActionError.failure("请输入您的手机号码");
		}
		if (!PHONE.matcher(text(phone)).matches()) {
			throw ActionError.failure("手机号码格式不正确");
		}
	}

	private BaseResult getLetterIndex(BaseParam param, ActionRequest request) {
		LetterIndexResult result = Json.copy(letterIndex, LetterIndexResult.class);
		result.setFocusPictureList(new ArrayList<>(request.getStore().getFocusPictures("letter")));
		result.setSellTotal(letterIndex.getSellTotal()
				+ server.getModule(PayActions.class).countPaid(ORDER_LETTER));
		return result;
	}

	private static BaseResult submitted() {
		BaseResult result = new BaseResult();
		result.setStatusCodeInfo("申请已提交，我们会尽快与您联系，请保持电话畅通");
		return result;
	}

	/** a letter to send: who it is from (real_name, phone) and what it is about (content) */
	private BaseResult addLetter(ThirdPayParam param, ActionRequest request) throws ActionError {
		request.requireUser();
		if (text(param.getReal_name()).isEmpty()) {
			throw ActionError.failure("请输入您的姓名");
		}
		checkPhone(param.getPhone());
		letters.add(param);
		return submitted();
	}

	/** a marriage asset witnessing: phone, place and what is to be witnessed */
	private BaseResult addWitness(ThirdPayParam param, ActionRequest request) throws ActionError {
		request.requireUser();
		checkPhone(param.getPhone());
		if (text(param.getContent()).isEmpty()) {
			throw ActionError.failure("请输入简短法律事务描述");
		}
		witnesses.add(param);
		return submitted();
	}

	private BaseResult addLegalAid(AddLegalAidParam param, ActionRequest request) throws ActionError {
		if (text(param.getReal_name()).isEmpty()) {
			throw ActionError.failure("请输入您的真实姓名");
		}
		checkPhone(param.getPhone());
		legalAids.add(param);
		return submitted();
	}

	/** 我的法律援助: the legal-aid applications that the user (userId, as the page asks) sent, or none */
	String myAidPage(String userId) {
		StringBuilder body = new StringBuilder();
		for (AddLegalAidParam aid : legalAids) {
			if (aid.getBaseInfo() != null && aid.getBaseInfo().getUser_id() > 0
					&& String.valueOf(aid.getBaseInfo().getUser_id()).equals(userId)) {
				body.append("<p>").append(text(aid.getReal_name())).append(" ").append(text(aid.getPhone()))
						.append("：申请已提交，我们会尽快与您联系</p>\n");
			}
		}
		return ServerStore.page("我的法律援助", null,
				body.length() == 0 ? "<p>您还没有提交法律援助申请。</p>" : body.toString());
	}

	private BaseResult addPreservation(PreservationParam param, ActionRequest request) throws ActionError {
		if (text(param.getReal_name()).isEmpty()) {
			throw ActionError.failure("请输入真实姓名");
		}
		checkPhone(param.getPhone());
		if (text(param.getCourt()).isEmpty()) {
			throw ActionError.failure("请输入法院信息");
		}
		if (text(param.getPrice()).isEmpty()) {
			throw ActionError.failure("请输入标的金额");
		}
		preservations.add(param);
		return submitted();
	}
}
