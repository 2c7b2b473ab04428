/*
 * Gathers the application-wide settings sent in one BaseResult response. These are a block of page
 * addresses for FAQ, aid, ranking rules and share and invitation links, plus int on/off switches,
 * cash-out and pricing limits held as doubles, deposit and gift amount option lists, and ranking
 * navigation entries. Every accessor is a plain get or set over its field. No method checks
 * ranges, converts units or relates one field to another, so keeping the limits consistent rests
 * with whoever fills the object.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 应用设置
 */
public class AppSetResult extends BaseResult {

	private static final long serialVersionUID = 5753610540502067054L;

	/**
	 * The address fields from here through share_invite_partner_lawyer_url have no default, so
	 * each reads back null until it is set.
	 */
	private String faq_url;

	private String aid_url;

	private String my_aid_url;

	private String rank_rule_url;

	/**
	 * Share addresses come in pairs for bids and contracts, one for the index page and one for a
	 * single item. Letters, news and questions each have only one.
	 */
	private String share_bid_index_url;

	private String share_bid_url;

	private String share_contract_index_url;

	private String share_contract_url;

	private String share_letter_url;

	private String share_news_url;

	private String share_question_url;

	/**
	 * Invitation share addresses are split by audience: plain user and lawyer invites, and a
	 * separate partner variant of each.
	 */
	private String share_invite_user_url;

	private String share_invite_lawyer_url;

	private String share_invite_partner_user_url;

	private String share_invite_partner_lawyer_url;

	/**
	 * 提问引导语
	 */
	private String user_question_guidance;

	/**
	 * 应用推荐开关，1-开
	 */
	private int recommend_app_switch;

	/**
	 * 推荐人开关
	 */
	private int referrer_switch;

	/**
	 * 节日图标开关，1-开
	 */
	private int year_icon;

	/**
	 * 余额提现最低限额
	 */
	private double balance_cash_min_price;

	/**
	 * 余额提现手续费（%）
	 */
	private double balance_cash_ratio;

	/**
	 * 奖励提现最低限额
	 */
	private double reward_cash_min_price;

	/**
	 * 奖励提现手续费（%）
	 */
	private double reward_cash_ratio;

	/**
	 * 提现最高限额
	 */
	private double max_cash_price;

	/**
	 * 申请合伙人费用
	 */
	private double apply_partner_price;

	/**
	 * 私密咨询发布费用
	 */
	private double secret_question_price;

	/**
	 * 最低招标报价
	 */
	private double bid_low_price;

	/**
	 * 最小委托保证金
	 */
	private int min_bid_desposit;

	/**
	 * 保证金选项
	 */
	private List<String> bid_deposit_list;

	/**
	 * 最低心意金额
	 */
	private double min_love_price;

	/**
	 * 心意金额选项
	 */
	private List<String> love_list;

	/**
	 * 心意金额与描述
	 */
	private List<LovePriceVO> new_love_list;

	/**
	 * 排行榜导航
	 */
	private List<RankNavVO> rankNavList;

	public String getFaq_url() {
		return faq_url;
	}

	public void setFaq_url(String faq_url) {
		this.faq_url = faq_url;
	}

	public String getAid_url() {
		return aid_url;
	}

	public void setAid_url(String aid_url) {
		this.aid_url = aid_url;
	}

	public String getMy_aid_url() {
		return my_aid_url;
	}

	public void setMy_aid_url(String my_aid_url) {
		this.my_aid_url = my_aid_url;
	}

	public String getRank_rule_url() {
		return rank_rule_url;
	}

	public void setRank_rule_url(String rank_rule_url) {
		this.rank_rule_url = rank_rule_url;
	}

	public String getShare_bid_index_url() {
		return share_bid_index_url;
	}

	public void setShare_bid_index_url(String share_bid_index_url) {
		this.share_bid_index_url = share_bid_index_url;
	}

	public String getShare_bid_url() {
		return share_bid_url;
	}

	public void setShare_bid_url(String share_bid_url) {
		this.share_bid_url = share_bid_url;
	}

	public String getShare_contract_index_url() {
		return share_contract_index_url;
	}

	public void setShare_contract_index_url(String share_contract_index_url) {
		this.share_contract_index_url = share_contract_index_url;
	}

	public String getShare_contract_url() {
		return share_contract_url;
	}

	public void setShare_contract_url(String share_contract_url) {
		this.share_contract_url = share_contract_url;
	}

	public String getShare_letter_url() {
		return share_letter_url;
	}

	public void setShare_letter_url(String share_letter_url) {
		this.share_letter_url = share_letter_url;
	}

	public String getShare_news_url() {
		return share_news_url;
	}

	public void setShare_news_url(String share_news_url) {
		this.share_news_url = share_news_url;
	}

	public String getShare_question_url() {
		return share_question_url;
	}

	public void setShare_question_url(String share_question_url) {
		this.share_question_url = share_question_url;
	}

	public String getShare_invite_user_url() {
		return share_invite_user_url;
	}

	public void setShare_invite_user_url(String share_invite_user_url) {
		this.share_invite_user_url = share_invite_user_url;
	}

	public String getShare_invite_lawyer_url() {
		return share_invite_lawyer_url;
	}

	public void setShare_invite_lawyer_url(String share_invite_lawyer_url) {
		this.share_invite_lawyer_url = share_invite_lawyer_url;
	}

	public String getShare_invite_partner_user_url() {
		return share_invite_partner_user_url;
	}

	public void setShare_invite_partner_user_url(String share_invite_partner_user_url) {
		this.share_invite_partner_user_url = share_invite_partner_user_url;
	}

	public String getShare_invite_partner_lawyer_url() {
		return share_invite_partner_lawyer_url;
	}

	public void setShare_invite_partner_lawyer_url(String share_invite_partner_lawyer_url) {
		this.share_invite_partner_lawyer_url = share_invite_partner_lawyer_url;
	}

	public String getUser_question_guidance() {
		return user_question_guidance;
	}

	public void setUser_question_guidance(String user_question_guidance) {
		this.user_question_guidance = user_question_guidance;
	}

	/**
	 * The field notes mark 1 as on for this switch and for year_icon. Because the type is int, any
	 * other value, including the default 0, passes through unchanged and is left to the reader to
	 * interpret.
	 */
	public int getRecommend_app_switch() {
		return recommend_app_switch;
	}

	public void setRecommend_app_switch(int recommend_app_switch) {
		this.recommend_app_switch = recommend_app_switch;
	}

	/**
	 * Unlike the other two switches, referrer_switch has no value meaning in its note.
	 */
	public int getReferrer_switch() {
		return referrer_switch;
	}

	public void setReferrer_switch(int referrer_switch) {
		this.referrer_switch = referrer_switch;
	}

	public int getYear_icon() {
		return year_icon;
	}

	public void setYear_icon(int year_icon) {
		this.year_icon = year_icon;
	}

	/**
	 * Cash-out settings form two independent pairs, one for balance and one for reward. The ratio
	 * fields hold a percentage, not a fraction: 0.6 means 0.6%, which is 0.60 on 100.00, not
	 * 60.00.
	 */
	public double getBalance_cash_min_price() {
		return balance_cash_min_price;
	}

	public void setBalance_cash_min_price(double balance_cash_min_price) {
		this.balance_cash_min_price = balance_cash_min_price;
	}

	public double getBalance_cash_ratio() {
		return balance_cash_ratio;
	}

	public void setBalance_cash_ratio(double balance_cash_ratio) {
		this.balance_cash_ratio = balance_cash_ratio;
	}

	public double getReward_cash_min_price() {
		return reward_cash_min_price;
	}

	public void setReward_cash_min_price(double reward_cash_min_price) {
		this.reward_cash_min_price = reward_cash_min_price;
	}

	public double getReward_cash_ratio() {
		return reward_cash_ratio;
	}

	public void setReward_cash_ratio(double reward_cash_ratio) {
		this.reward_cash_ratio = reward_cash_ratio;
	}

	/**
	 * max_cash_price is one upper limit beside the two separate minimums, and nothing here keeps
	 * it above either of them.
	 */
	public double getMax_cash_price() {
		return max_cash_price;
	}

	public void setMax_cash_price(double max_cash_price) {
		this.max_cash_price = max_cash_price;
	}

	/**
	 * Prices are doubles, so amounts such as 0.10 may not be held exactly; compare or sum them
	 * with that in mind.
	 */
	public double getApply_partner_price() {
		return apply_partner_price;
	}

	public void setApply_partner_price(double apply_partner_price) {
		this.apply_partner_price = apply_partner_price;
	}

	public double getSecret_question_price() {
		return secret_question_price;
	}

	public void setSecret_question_price(double secret_question_price) {
		this.secret_question_price = secret_question_price;
	}

	/**
	 * BidInitSetResult has a field with this same name. Each result carries its own value, and
	 * nothing here keeps the two equal.
	 */
	public double getBid_low_price() {
		return bid_low_price;
	}

	public void setBid_low_price(double bid_low_price) {
		this.bid_low_price = bid_low_price;
	}

	/**
	 * min_bid_desposit is an int while bid_low_price is a double, so the minimum deposit can only
	 * be a whole amount.
	 */
	public int getMin_bid_desposit() {
		return min_bid_desposit;
	}

	public void setMin_bid_desposit(int min_bid_desposit) {
		this.min_bid_desposit = min_bid_desposit;
	}

	/**
	 * Deposit options arrive as strings rather than numbers. A caller comparing them with
	 * min_bid_desposit must parse each one first.
	 */
	public List<String> getBid_deposit_list() {
		return bid_deposit_list;
	}

	public void setBid_deposit_list(List<String> bid_deposit_list) {
		this.bid_deposit_list = bid_deposit_list;
	}

	/**
	 * min_love_price is not checked against the entries of either gift amount option list.
	 */
	public double getMin_love_price() {
		return min_love_price;
	}

	public void setMin_love_price(double min_love_price) {
		this.min_love_price = min_love_price;
	}

	/**
	 * Gift amounts come in two forms: love_list holds bare option strings, and new_love_list holds
	 * LovePriceVO entries that carry a description. The two lists are independent and may differ
	 * in length.
	 */
	public List<String> getLove_list() {
		return love_list;
	}

	public void setLove_list(List<String> love_list) {
		this.love_list = love_list;
	}

	public List<LovePriceVO> getNew_love_list() {
		return new_love_list;
	}

	public void setNew_love_list(List<LovePriceVO> new_love_list) {
		this.new_love_list = new_love_list;
	}

	/**
	 * RankNavVO.selected marks which ranking tab starts selected, and nothing here makes sure
	 * exactly one entry does.
	 */
	public List<RankNavVO> getRankNavList() {
		return rankNavList;
	}

	public void setRankNavList(List<RankNavVO> rankNavList) {
		this.rankNavList = rankNavList;
	}
}
