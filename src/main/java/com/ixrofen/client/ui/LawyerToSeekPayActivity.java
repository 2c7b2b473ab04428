/*
 * Opens the payment-order screen: it reads an order's details from the launching intent's extras
 * into fields, then copies those values into a new LawyerToSeekPayFragment through setters and
 * shows that fragment. parseIntent must run before the fragment is built, because the setters read
 * the fields once and later changes to the fields do not reach the fragment. An absent extra
 * leaves its field at the Java default (0 for numbers, null for strings and objects), and the
 * fragment receives that default.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;

public class LawyerToSeekPayActivity extends AiFaBaseActivity {
	
	private LawyerToSeekPayFragment lawyerToSeekPayFragment;
	/**
	 * Read from the required "price" extra; it is the only double field, so the sender must store
	 * that extra as a Double.
	 */
	private double price;
	private String descript;
	private int contract_id;
	private int solution_id;
	private int consult_id;
	private int question_id;
	private String content;
	/**
	 * type and order_info, like price, come from extras that parseIntent reads without a null
	 * check.
	 */
	private int type;
	private int order_info;
	private int meet_id;
	
	/**
	 * lawyer_id comes from the "lawyer_id" extra, while lawyerId below changes only through
	 * setLawyerId; the fragment receives both values, through setLawyerID and setLawyerId
	 * respectively.
	 */
	private int lawyer_id;
	private int competitive_bid_id;
	private int bid_id;
	private int selectedLawyerID;
	/**
	 * Filled from the "lawyervo" extra and passed to the fragment; getLawyerVO returns the
	 * separate lawyerVO field, not this one.
	 */
	private LawyerVO selectedLawyerVO;
	
	private String meet_time;
	
	private int case_type_id;
	private String city;
	private String province;
	
	private String lawyerRealName;
	private int lawyerId;
	private LawyerVO lawyerVO;
	
	private String name;
	private String phone;
	private String send_heart_content;
	private String userAvatar;
	
	/**
	 * These prices, like minBidPrice and maxBidPrice, are carried as the strings the extras hold;
	 * nothing here parses them into numbers.
	 */
	private String baozheng_price;
	private String butie_baozheng_price;
	private String butie_lawyer_price;
	private String bidTotalPrice;
	
	private String minBidPrice;
	private String maxBidPrice;
	private String bidTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Default title, replaced below when the intent carries a non-empty descript; parseIntent
		// has to run first so descript is filled before that check.
		getTitleBar().setTitleBarText("支付订单");
		
		parseIntent();
		
		if(!StrUtil.isEmpty(descript)){
			getTitleBar().setTitleBarText(descript);
		}
		
		// This code reads only the intent, never savedInstanceState, so each time onCreate runs
		// the fragment is rebuilt from the extras.
		lawyerToSeekPayFragment = new LawyerToSeekPayFragment();
		lawyerToSeekPayFragment.setPhone(phone);
		lawyerToSeekPayFragment.setSendHeartContent(send_heart_content);
		lawyerToSeekPayFragment.setAvatar(userAvatar);
		lawyerToSeekPayFragment.setLawyerRealName(lawyerRealName);
		// lawyerId is never read from the extras, so this passes whatever setLawyerId last stored,
		// or 0 if it was never called.
		lawyerToSeekPayFragment.setLawyerId(lawyerId);
		lawyerToSeekPayFragment.setPrice(price);
		lawyerToSeekPayFragment.setQuestionID(question_id);
		lawyerToSeekPayFragment.setSolutionID(solution_id);
		lawyerToSeekPayFragment.setConsultID(consult_id);
		lawyerToSeekPayFragment.setContent(content);
		lawyerToSeekPayFragment.setType(type);
		lawyerToSeekPayFragment.setName(name);
		lawyerToSeekPayFragment.setDescript(descript);
		lawyerToSeekPayFragment.setMeetTime(meet_time);
		lawyerToSeekPayFragment.setCase_type_id(case_type_id);
		lawyerToSeekPayFragment.setCity(city);
		lawyerToSeekPayFragment.setProvince(province);
		lawyerToSeekPayFragment.setOrder_info(order_info);
		lawyerToSeekPayFragment.setSelectedLawyerID(selectedLawyerID);
		// The fragment's lawyer object is the "lawyervo" extra, not the lawyerVO field.
		lawyerToSeekPayFragment.setLawyerVO(selectedLawyerVO);
		lawyerToSeekPayFragment.setBidID(bid_id);
		lawyerToSeekPayFragment.setCompetitiveID(competitive_bid_id);
		lawyerToSeekPayFragment.setMeetID(meet_id);
		lawyerToSeekPayFragment.setLawyerID(lawyer_id);
		lawyerToSeekPayFragment.setBaoZhengPrice(baozheng_price);
		lawyerToSeekPayFragment.setButieBaozhengPrice(butie_baozheng_price);
		lawyerToSeekPayFragment.setButieLawyerPrice(butie_lawyer_price);
		lawyerToSeekPayFragment.setBidTotalPrice(bidTotalPrice);
		lawyerToSeekPayFragment.setContractId(contract_id);
		lawyerToSeekPayFragment.setMinBidPrice(minBidPrice);
		lawyerToSeekPayFragment.setMaxBidPrice(maxBidPrice);
		lawyerToSeekPayFragment.setBidTitle(bidTitle);
		
		setFragmentView(lawyerToSeekPayFragment);
	}
	
	/**
	 * Copies known keys from the intent extras into fields; with no extras at all every field
	 * keeps its default. Each value is cast to the type the sender must have used: a "price" of
	 * 100 stored as an Integer, for example, fails the Double cast with ClassCastException.
	 */
	private void parseIntent(){
		if (getIntent().getExtras() != null) {
			// type, price and order_info have no null check, so callers must always supply them: a
			// missing key returns null, and unboxing null into the primitive field throws
			// NullPointerException.
			type = (Integer) getIntent().getExtras()
					.getSerializable("type");
			price = (Double) getIntent().getExtras()
					.getSerializable("price");
			order_info = (Integer) getIntent().getExtras()
					.getSerializable("order_info");
			// The remaining keys are optional; the null check leaves the field at 0 or null when
			// the key is absent or holds null.
			if (getIntent().getExtras().getSerializable("selectedLawyerID") != null) {
				selectedLawyerID = (Integer) getIntent().getExtras()
						.getSerializable("selectedLawyerID");
			}
			if (getIntent().getExtras().getSerializable("bid_id") != null) {
				bid_id = (Integer) getIntent().getExtras()
						.getSerializable("bid_id");
			}
			if (getIntent().getExtras().getSerializable("contract_id") != null) {
				contract_id = (Integer) getIntent().getExtras()
						.getSerializable("contract_id");
			}
			if (getIntent().getExtras().getSerializable("competitive_bid_id") != null) {
				competitive_bid_id = (Integer) getIntent().getExtras()
						.getSerializable("competitive_bid_id");
			}
			if (getIntent().getExtras().getSerializable("meet_id") != null) {
				meet_id = (Integer) getIntent().getExtras()
						.getSerializable("meet_id");
			}
			if (getIntent().getExtras().getSerializable("phone") != null) {
				phone = (String) getIntent().getExtras()
						.getSerializable("phone");
			}
			if (getIntent().getExtras().getSerializable("name") != null) {
				name = (String) getIntent().getExtras()
						.getSerializable("name");
			}
			if (getIntent().getExtras().getSerializable("send_heart_content") != null) {
				send_heart_content = (String) getIntent().getExtras()
						.getSerializable("send_heart_content");
			}
			if (getIntent().getExtras().getSerializable("userAvatar") != null) {
				userAvatar = (String) getIntent().getExtras()
						.getSerializable("userAvatar");
			}
			if (getIntent().getExtras().getSerializable("content") != null) {
				content = (String) getIntent().getExtras()
						.getSerializable("content");
			}
			if (getIntent().getExtras().getSerializable("bidTotalPrice") != null) {
				bidTotalPrice = (String) getIntent().getExtras()
						.getSerializable("bidTotalPrice");
			}
			if (getIntent().getExtras().getSerializable("descript") != null) {
				descript = (String) getIntent().getExtras()
						.getSerializable("descript");
			}
			if (getIntent().getExtras().getSerializable("meet_time") != null) {
				meet_time = (String) getIntent().getExtras().getSerializable("meet_time");
				
			}
			
			if (getIntent().getExtras().getSerializable("case_type_id") != null) {
				case_type_id = (Integer) getIntent().getExtras().getSerializable("case_type_id");
			}
			
			if (getIntent().getExtras().getSerializable("city") != null) {
				city = (String) getIntent().getExtras().getSerializable("city");
			}
			
			if (getIntent().getExtras().getSerializable("province") != null) {
				province = (String) getIntent().getExtras().getSerializable("province");
			}
			
			// The same extras Bundle, held in a local for the rest of the reads; these reads
			// behave like the ones above.
			Bundle bundle = getIntent().getExtras();
			if(bundle.getSerializable("lawyerRealName") != null){
				lawyerRealName = (String)bundle.getSerializable("lawyerRealName");
			}
			
			if(bundle.getSerializable("lawyer_id") != null){
				lawyer_id = (Integer)bundle.getSerializable("lawyer_id");
			}
			
			if(bundle.getSerializable("solution_id") != null){
				solution_id = (Integer)bundle.getSerializable("solution_id");
			}
			
			if(bundle.getSerializable("consult_id") != null){
				consult_id = (Integer)bundle.getSerializable("consult_id");
			}
			
			if(bundle.getSerializable("question_id") != null){
				question_id = (Integer)bundle.getSerializable("question_id");
			}
			
			if(bundle.getSerializable("baozheng_price") != null){
				baozheng_price = (String)bundle.getSerializable("baozheng_price");
			}
			if(bundle.getSerializable("butie_baozheng_price") != null){
				butie_baozheng_price = (String)bundle.getSerializable("butie_baozheng_price");
			}
			if(bundle.getSerializable("butie_lawyer_price") != null){
				butie_lawyer_price = (String)bundle.getSerializable("butie_lawyer_price");
			}
			// The sender must store a LawyerVO under "lawyervo", or the cast throws
			// ClassCastException.
			if(bundle.getSerializable("lawyervo") != null){
				selectedLawyerVO = (LawyerVO)bundle.getSerializable("lawyervo");
			}
			if(bundle.getSerializable("minBidPrice") != null){
				minBidPrice = (String)bundle.getSerializable("minBidPrice");
			}
			if(bundle.getSerializable("maxBidPrice") != null){
				maxBidPrice = (String)bundle.getSerializable("maxBidPrice");
			}
			if(bundle.getSerializable("bidTitle") != null){
				bidTitle = (String)bundle.getSerializable("bidTitle");
			}
		}
	}
	
	/**
	 * Only defers to the base class; no extra start-up work happens here.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Accessors for lawyerId, the one value sent to the fragment that the intent extras cannot
	 * set.
	 */
	public int getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(int lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getLawyerRealName() {
		return lawyerRealName;
	}

	public void setLawyerRealName(String lawyerRealName) {
		this.lawyerRealName = lawyerRealName;
	}

	/**
	 * Accessors for lawyerVO, which onCreate does not pass to the fragment; the fragment gets
	 * selectedLawyerVO instead.
	 */
	public LawyerVO getLawyerVO() {
		return lawyerVO;
	}

	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}

}
