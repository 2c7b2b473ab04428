/*
 * Shows the payment screen for one legal-service order and takes it through payment by Alipay,
 * WeChat, the in-app coin balance or the reward balance. The host configures the order with the
 * setters before the view is created. `onCreateView` then picks a summary block from `type`, and
 * `getData`/`initPayWay` build the payment rows and preselect a method into `flag`. `submit` turns
 * the choice into a `ThirdPayParam` and sends it to the matching controller, recording the method
 * in `payFlag`. Server replies come back through `showUI`, `show`, `weiXinCallBack` and
 * `onFailure`. Each success path routes by `order_info`: it finishes the activity, broadcasts
 * `push.bid.next`, or opens chat, lawyer info or a purchase-success screen.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_LETTER_Controller;
import com.ixrofen.client.controller.URL_ALIPAY_Controller;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_CONSULT_INFO_Controller;
import com.ixrofen.client.controller.URL_LAWYER_CALLBACK_Controller;
import com.ixrofen.client.controller.URL_MARRIAGE_ASSETS_Controller;
import com.ixrofen.client.controller.URL_WEIXINPAY_Controller;
import com.ixrofen.client.controller.URL_WXPAY_CALLBACK_Controller;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PayViewAli;
import com.ixrofen.client.view.PayViewBalance;
import com.ixrofen.client.view.PayViewReward;
import com.ixrofen.client.view.PayViewWX;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.alipay.sdk.app.PayTask;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * All order data lives in instance fields filled by the public setters, so they must be called
 * before the fragment is shown: `onCreateView` reads `type`, `price` and `pushBidData`, and
 * `initPayWay` compares balances against `price`.
 */
public class LawyerToSeekPayFragment  extends AiFabaseFragment{

	/**
	 * Set true just before the Alipay SDK is launched in `showUI`; being public and static, it is
	 * shared by every instance and readable by other classes.
	 */
	public static boolean PAY_ALI_RESULT = false;
	public static boolean PAY_TO_CHAT = false;
	public static boolean WEIXIN_PAY_TO_CHAT = false;
	/**
	 * Set to 1 once a WeChat pay request has been handed to the WeChat app in `showUI`.
	 */
	public static int CALL_WEIXIN = 0;
	/**
	 * Read in `onResume`: only the value "success" together with `flag == 2` triggers the WeChat
	 * server callback, after which it is reset to "failure".
	 */
	public static String PAY_SIGN;
	/**
	 * `what` codes for `mHandler`: `SDK_PAY_FLAG` carries the Alipay result string posted from the
	 * worker thread in `aliPay`.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * `order_info` selects the kind of order, which fields go into the pay request and where each
	 * success path leads. `flag` is the currently selected method: 1 Alipay, 2 WeChat, 3 coin
	 * balance, 4 reward balance, 0 none; it starts as Alipay.
	 */
	private int order_info,flag=1;
	/**
	 * Method of the request last sent, copied from the choice at send time, so `showUI` reads the
	 * reply the way that request was made.
	 */
	private int payFlag;
	private PayViewBalance payViewBalance;
	private PayViewReward payViewReward;
	private PayViewAli payViewAli;
	private PayViewWX payViewWX;
	/**
	 * Amount to pay, given by `setPrice`; for `type` 4 and some `type` 10 bids it is replaced in
	 * `onCreateView` with the amount the bid data carries.
	 */
	private double price;
	private IWXAPI iwxapi;
	private URL_ALIPAY_Controller alipay_Controller;
	private URL_WEIXINPAY_Controller weixinpay_Controller;
	private URL_BALANCEPAY_Controller balancepay_Controller;
	private String phone,content,province,city,avater,name,descript,meetTime,lawyerRealName;
	/**
	 * `type` chooses the summary block in `onCreateView`, independently of `order_info`.
	 */
	private int case_type_id,meet_id,bidID,competitive_bid_id,lawyer_id,type,lawyerId,selectedLawyerID,return_consult_id;
	private String order_sn;
	/**
	 * One request object is reused for every WeChat payment; `genPayReq` overwrites all of its
	 * fields before each send.
	 */
	private PayReq req;
	private LawyerVO selectedLawyerVO;
	private MyDialog myDialog,passwordErrorDialog;
	private int question_id,solution_id,wx_consult_id;
	private String send_heart_content,baozhengPrice,butieBaozhengPrice,butieLawyerPrice;
	private String bidTitle,bidTotalPrice,maxBidPrice,minBidPrice;//最小出价和最大出价
	private DecimalFormat decimalFormat;
	private PayPasswrodDialog payDialog;
	private PushBidData pushBidData;
	private ThirdPayResult thirdPayResult;
	private URL_WXPAY_CALLBACK_Controller url_WXPAY_CALLBACK_Controller;

	@ViewInject(R.id.linear_pay_way)
	private LinearLayout linear_pay_way;//支付方式
	@ViewInject(R.id.lawyertalkpay_desc)
	private TextView payDesc;
	@ViewInject(R.id.lawyertalkpay_total)
	private TextView payTotal;
	@ViewInject(R.id.lawyertalkpay_submit)
	private Button toPay;
	
	@ViewInject(R.id.bid_pay)
	private LinearLayout bid_pay;
	@ViewInject(R.id.bid_pay_desc)
	private TextView bid_pay_desc;
	@ViewInject(R.id.bid_pay_price)
	private TextView bid_pay_price;
	@ViewInject(R.id.baozheng_price)
	private TextView baozheng_price;
	@ViewInject(R.id.final_price)
	private TextView final_price;
	@ViewInject(R.id.push_bid_pay_intro)
	private TextView push_bid_pay_intro;
	
	@ViewInject(R.id.butie_lawyer_price)
	private TextView butie_lawyer_price;
	@ViewInject(R.id.butie_lawyer_linar)
	private LinearLayout butie_lawyer_linar;
	
	@ViewInject(R.id.more_pay)
	private RelativeLayout more_pay;
	@ViewInject(R.id.icon_lawyer_find_me)
	private LinearLayout icon_lawyer_find_me;//律师顾问是我找的律师
	@ViewInject(R.id.voice_pay)
	private LinearLayout voice_pay;//语音通话
	@ViewInject(R.id.note_appointment_pay)
	private LinearLayout note_appointment_pay;
	@ViewInject(R.id.meet_pay)
	private LinearLayout meet_pay;
	@ViewInject(R.id.bid_baozheng_pay)
	private LinearLayout bid_baozheng_pay;
	@ViewInject(R.id.bid_baozheng_pay_desc)
	private TextView bid_baozheng_pay_desc;
	@ViewInject(R.id.bid_baozheng_price)
	private TextView bid_baozheng_price;
	
	@ViewInject(R.id.meet_pay_total)
	private TextView meet_pay_total;
	@ViewInject(R.id.meet_pay_desc)
	private TextView meet_pay_desc;
	@ViewInject(R.id.meet_time)
	private TextView meet_time;
	
	@ViewInject(R.id.pay_voice_time)
	private TextView pay_voice_time;//时间分钟数
	@ViewInject(R.id.pay_voice_price)
	private TextView pay_voice_price;//分钟数对应的钱数
	
	private URL_LAWYER_CALLBACK_Controller callback_controller;
	private URL_ADD_LETTER_Controller letter_controller;
	private URL_MARRIAGE_ASSETS_Controller assets_controller;//婚内调查
	private URL_LAWYER_CALLBACK_Controller url_LAWYER_CALLBACK_Controller;
	
	private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The WeChat API is registered once per fragment here, so `genPayReq` can later send pay
		// requests through the same instance.
		iwxapi = WXAPIFactory.createWXAPI(mContext, null);
		iwxapi.registerApp("YOUR_WX_APP_ID");
		req=new PayReq();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		try {
			// Inflates the layout and lets xUtils fill the `@ViewInject` fields; every view access
			// below depends on that injection having run first.
			fragmentView=inflater.inflate(R.layout.aifa_lawyertoseekpayfragment_layout, container, false);
			ViewUtils.inject(this, fragmentView);

			decimalFormat = new DecimalFormat("0.00");
			if (type == 1) {
				icon_lawyer_find_me.setVisibility(View.VISIBLE);
			} else {
				icon_lawyer_find_me.setVisibility(View.GONE);
			}
			// Bid lawyer-fee payment: it shows total, deducted deposit and remainder. The subsidy
			// row appears only when a positive subsidy exists, for example total 500, deposit 100,
			// subsidy 50, remainder 350.
			if (type == 4) {
				bid_pay.setVisibility(View.VISIBLE);
				push_bid_pay_intro.setVisibility(View.VISIBLE);
				push_bid_pay_intro.setText(mContext.getString(R.string.bid_pay_introducation_butie));
				voice_pay.setVisibility(View.GONE);
				note_appointment_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				bid_baozheng_pay.setVisibility(View.GONE);
				if (pushBidData != null) {
					bid_pay_desc.setText(pushBidData.getPay_desc());
					bid_pay_price.setText("¥ "+pushBidData.getPay_total_price());
					baozheng_price.setText("¥ -"+pushBidData.getPay_baozheng_price());
					final_price.setText("¥ "+pushBidData.getPay_shengyu_price());
					if(pushBidData.getPay_butie_price()>0.0){
						butie_lawyer_linar.setVisibility(View.VISIBLE);
						butie_lawyer_price.setText("¥ -"+pushBidData.getPay_butie_price());
					}else{
						butie_lawyer_linar.setVisibility(View.GONE);
					}
					// For this block the amount actually charged is the remainder after
					// deductions, not the price passed in through `setPrice`.
					price=pushBidData.getPay_shengyu_price();
				}
				// A notice dialog is shown on open; its text depends on `order_info`.
				showDialog(order_info);
			} else if (type == 8) {
				voice_pay.setVisibility(View.GONE);
				note_appointment_pay.setVisibility(View.GONE);
				bid_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.VISIBLE);
				bid_baozheng_pay.setVisibility(View.GONE);
				meet_pay_total.setText("¥ " + price);
				meet_pay_desc.setText(descript);
				meet_time.setText(meetTime);
			} else if (type == 10) {
				bid_baozheng_pay.setVisibility(View.VISIBLE);
				push_bid_pay_intro.setVisibility(View.VISIBLE);
				voice_pay.setVisibility(View.GONE);
				bid_pay.setVisibility(View.GONE);
				note_appointment_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				if (pushBidData != null) {
					// For these bid types and for type 4 only the text view is filled and `price`
					// keeps its earlier value. `submit` and `setPushBidParam` later parse the
					// amount back from `bid_baozheng_price`.
					if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 3 || pushBidData.getSelectBidID() == 5 || pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
						bid_baozheng_pay_desc.setText("委托保证金");
						bid_baozheng_price.setText(""+pushBidData.getBidBaozhengPrice());
					} else if (pushBidData.getSelectBidID() == 4) {
						bid_baozheng_pay_desc.setText("发布费用");
						bid_baozheng_price.setText(""+pushBidData.getZp_push_price());
					} else {
						bid_baozheng_pay_desc.setText(pushBidData.getSelectBidName());
						// Types 11 and 10 have their own fixed prices; any other id falls back to
						// the shared price. In each case both the label and `price` are set.
						if(pushBidData.getSelectBidID() == 11){
							bid_baozheng_price.setText(""+pushBidData.getZx_qubaohoushen_bid_price());
							price=pushBidData.getZx_qubaohoushen_bid_price();
						}else if(pushBidData.getSelectBidID() == 10){
							bid_baozheng_price.setText(""+pushBidData.getZx_diaochaquzheng_bid_price());
							price=pushBidData.getZx_diaochaquzheng_bid_price();
						}else{
							bid_baozheng_price.setText(""+pushBidData.getZx_same_price());
							price=pushBidData.getZx_same_price();
						}
					}

				}
			} else {
				// Default block for notes and other orders: it shows `price` and the description,
				// plus a privacy tip for `order_info` 13.
				note_appointment_pay.setVisibility(View.VISIBLE);
				voice_pay.setVisibility(View.GONE);
				bid_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				bid_baozheng_pay.setVisibility(View.GONE);
				payTotal.setText("¥ " + price);
				payDesc.setText(descript);
				if (order_info == 13) {
					// 支付提示文字
					push_bid_pay_intro.setVisibility(View.VISIBLE);
					push_bid_pay_intro.setText(mContext.getString(R.string.tips_pay_secret));
				}
			}
			// These order kinds show the intro text over whichever summary block is visible.
			if (order_info == 1 || order_info == 2 || order_info==6 || order_info==8 || order_info==11) {
				push_bid_pay_intro.setVisibility(View.VISIBLE);
			}
			// Posts message 6 to the base class handler after 500 ms; what it triggers lives in
			// the base class.
			baseHandler.sendEmptyMessageDelayed(6, 500);

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (order_info == 10) {
		}
		return fragmentView;
	}
	@Override
	public void getData() {
		super.getData();
		if (StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null) {
			UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
			payViewAli = new PayViewAli(mContext);
			// Each row and its select button share one id, so the single `payOnclickListener`
			// switch handles a tap on either in the same way.
			payViewAli.setId(R.id.tag_ali);
			payViewAli.getSelectButton().setId(R.id.tag_ali);
			
			payViewWX = new PayViewWX(mContext);
			payViewWX.setId(R.id.tag_wx);
			payViewWX.getSelectButton().setId(R.id.tag_wx);
			
			payViewBalance = new PayViewBalance(mContext);
			payViewBalance.setId(R.id.tag_balance);
			payViewBalance.getSelectButton().setId(R.id.tag_balance);
			
			payViewReward = new PayViewReward(mContext);
			payViewReward.setId(R.id.tag_reward);
			payViewReward.getSelectButton().setId(R.id.tag_reward);
			
			initPayWay(userInfo);
			
		}else {
			toOtherActivity(RegisterActivity.class, null);
			getActivity().finish();
		}

	}

	/**
	 * The order in which rows are added is the order they appear. Rows that can cover `price` go
	 * first, and rows that cannot lose their select button and show a "no balance" label. `flag`
	 * is set to match the preselected row.
	 */
	private void initPayWay(UserVO userInfo) {
		double aibi = userInfo.getAibi();  //爱币
		double reward_account = userInfo.getReward_account(); //赏金余额
 		payViewBalance.setCanUsePrice(userInfo.getAibi());
		payViewReward.setCanUsePrice(userInfo.getReward_account());
		// Example: `price` 50, coins 80, reward 20 takes the third inner branch. Balance is listed
		// first and selected with `flag` 3, and reward goes last with its button hidden. When both
		// balances cover the price, the coin balance is preferred over the reward balance.
		if (userInfo.getAibi() != 0 && userInfo.getReward_account() != 0) {  //有爱币，有赏金
			if (aibi >= price && reward_account >= price) {//爱币余额、赏金余额都能抵
				linear_pay_way.addView(payViewBalance);
				linear_pay_way.addView(payViewReward);
				linear_pay_way.addView(payViewAli);
				linear_pay_way.addView(payViewWX);
				payViewBalance.getSelectButton().setSelected(true);
				flag=3;
				// `isAtBottom` is called on whichever row was added last, which here is the WeChat
				// row.
				payViewWX.isAtBottom();
			}else if (aibi < price && reward_account < price) {//都不使用了
				linear_pay_way.addView(payViewAli);
				linear_pay_way.addView(payViewWX);
				linear_pay_way.addView(payViewBalance);
				linear_pay_way.addView(payViewReward);
				payViewAli.getSelectButton().setSelected(true);
				flag=1;
				payViewReward.isAtBottom();
				// A hidden select button is what later stops the click listener from choosing this
				// row.
				payViewReward.getSelectButton().setVisibility(View.GONE);
				payViewReward.getNoPrice().setVisibility(View.VISIBLE);
				payViewBalance.getSelectButton().setVisibility(View.GONE);
				payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
			}else if (aibi >= price && reward_account < price) { //赏金不够不使用
				linear_pay_way.addView(payViewBalance);
				linear_pay_way.addView(payViewAli);
				linear_pay_way.addView(payViewWX);
				linear_pay_way.addView(payViewReward);
				payViewBalance.getSelectButton().setSelected(true);
				flag=3;
				payViewReward.isAtBottom();
				payViewReward.getSelectButton().setVisibility(View.GONE);
				payViewReward.getNoPrice().setVisibility(View.VISIBLE);
			}else if (aibi < price && reward_account >= price) {//爱币不够不使用
				linear_pay_way.addView(payViewReward);
				linear_pay_way.addView(payViewAli);
				linear_pay_way.addView(payViewWX);
				linear_pay_way.addView(payViewBalance);
				payViewReward.getSelectButton().setSelected(true);
				flag=4;
				payViewBalance.isAtBottom();
				payViewBalance.getSelectButton().setVisibility(View.GONE);
				payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
			}
			
		} else if (userInfo.getAibi() != 0 && userInfo.getReward_account() == 0) { //有爱币，没有赏金
			if(aibi >= price){ 
				linear_pay_way.addView(payViewBalance);
				linear_pay_way.addView(payViewAli);
				linear_pay_way.addView(payViewWX);
				linear_pay_way.addView(payViewReward);
				payViewBalance.getSelectButton().setSelected(true);
				flag=3;
				payViewReward.getSelectButton().setVisibility(View.GONE);
				payViewReward.getNoPrice().setVisibility(View.VISIBLE);
				payViewReward.isAtBottom();
			}else{//爱币余额不能支付
				linear_pay_way.addView(payViewAli);
				linear_pay_way.addView(payViewWX);
				linear_pay_way.addView(payViewBalance);
				linear_pay_way.addView(payViewReward);
				payViewAli.getSelectButton().setSelected(true);
				flag=1;
				payViewBalance.getSelectButton().setVisibility(View.GONE);
				payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
				payViewReward.getSelectButton().setVisibility(View.GONE);
				payViewReward.getNoPrice().setVisibility(View.VISIBLE);
				payViewReward.isAtBottom();
			}
			
		} else if (userInfo.getAibi() == 0 && userInfo.getReward_account() != 0) {//没有爱币，有赏金
			if (reward_account >= price) {//赏金够支付
				linear_pay_way.addView(payViewReward);
				linear_pay_way.addView(payViewAli);
				linear_pay_way.addView(payViewWX);
				linear_pay_way.addView(payViewBalance);
				payViewReward.getSelectButton().setSelected(true);
				payViewBalance.getSelectButton().setVisibility(View.GONE);
				payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
				payViewBalance.isAtBottom();
				flag=4;
			}else {
				linear_pay_way.addView(payViewAli);
				linear_pay_way.addView(payViewWX);
				linear_pay_way.addView(payViewBalance);
				linear_pay_way.addView(payViewReward);
				payViewAli.getSelectButton().setSelected(true);
				flag=1;
				payViewBalance.getSelectButton().setVisibility(View.GONE);
				payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
				payViewReward.getSelectButton().setVisibility(View.GONE);
				payViewReward.getNoPrice().setVisibility(View.VISIBLE);
				payViewReward.isAtBottom();
			}
			
		}else if (userInfo.getAibi() == 0 && userInfo.getReward_account() == 0) { //没爱币，没赏金
			linear_pay_way.addView(payViewAli);
			linear_pay_way.addView(payViewWX);
			linear_pay_way.addView(payViewBalance);
			linear_pay_way.addView(payViewReward);
			payViewAli.getSelectButton().setSelected(true);
			flag=1;
			payViewBalance.getSelectButton().setVisibility(View.GONE);
			payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
			payViewReward.getSelectButton().setVisibility(View.GONE);
			payViewReward.getNoPrice().setVisibility(View.VISIBLE);
			payViewReward.isAtBottom();
		}
	
		// Listeners are attached only after all select buttons have their final visibility.
		initPayWayOnclick();
		
		// A free bid lawyer (`order_info` 4, `price` 0) greys out every method and hides every
		// select button; `submit` then handles that case without any method choice.
		if (order_info == 4) {
			if (price == 0.0) {
				payViewBalance.getSelectButton().setVisibility(View.GONE);
				payViewReward.getSelectButton().setVisibility(View.GONE);

				payViewAli.getSelectButton().setVisibility(View.GONE);
				payViewWX.getSelectButton().setVisibility(View.GONE);

				payViewAli.getImg_pay_ali().setBackgroundResource(R.drawable.pay_ali_gray);
				payViewWX.getImg_pay_wx().setBackgroundResource(R.drawable.pay_weixin_gray);
				payViewBalance.getImg_pay_reward().setBackgroundResource(R.drawable.pay_yue_gray);
				payViewReward.getImg_pay_reward().setBackgroundResource(R.drawable.pay_yue_gray);

				payViewAli.getText_ali().setTextColor(getResources().getColor(R.color.separate_line));
				payViewWX.getText_wx().setTextColor(getResources().getColor(R.color.separate_line));
				payViewBalance.getText_balance().setTextColor(getResources().getColor(R.color.separate_line));
				payViewReward.getText_reward().setTextColor(getResources().getColor(R.color.separate_line));
			}
		}

	}

	/**
	 * Both the row and its select button get the same listener, so tapping anywhere on a row
	 * selects it.
	 */
	private void initPayWayOnclick(){
		payViewAli.setOnClickListener(payOnclickListener);
		payViewWX.setOnClickListener(payOnclickListener);
		payViewBalance.setOnClickListener(payOnclickListener);
		payViewReward.setOnClickListener(payOnclickListener);

		payViewAli.getSelectButton().setOnClickListener(payOnclickListener);
		payViewWX.getSelectButton().setOnClickListener(payOnclickListener);
		payViewBalance.getSelectButton().setOnClickListener(payOnclickListener);
		payViewReward.getSelectButton().setOnClickListener(payOnclickListener);
	}
	
	
	/**
	 * Selecting a row clears all others first, so at most one select button is marked and `flag`
	 * always names that row.
	 */
	View.OnClickListener payOnclickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tag_ali:
                    initSelectButton();
                    payViewAli.getSelectButton().setSelected(true);
                    flag=1;
                    break;
                case R.id.tag_wx:
					// Tapping the WeChat row only shows a "not yet available" toast and leaves
					// `flag` and the selection unchanged.
					Toast.makeText(mContext,"微信支付暂未开通，请选择其他支付方式",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tag_balance:
                    // A balance whose select button is hidden cannot cover the price, so its row
                    // ignores taps.
                    if (payViewBalance.getSelectButton().getVisibility()==View.VISIBLE) {
                        initSelectButton();
                        payViewBalance.getSelectButton().setSelected(true);
                        flag=3;
                    }
                    break;
                case R.id.tag_reward:
                    if (payViewReward.getSelectButton().getVisibility()==View.VISIBLE) {
                        initSelectButton();
                        payViewReward.getSelectButton().setSelected(true);
                        flag=4;
                    }
                    break;
              default:
            	  break;
            }
        }
    };

    /**
     * Only visible select buttons are cleared, so hidden balance rows keep whatever state they
     * had.
     */
    private void initSelectButton() {
        payViewAli.getSelectButton().setSelected(false);
        payViewWX.getSelectButton().setSelected(false);
        if (payViewBalance.getSelectButton().getVisibility()==View.VISIBLE) {
            payViewBalance.getSelectButton().setSelected(false);
        }
        if (payViewReward.getSelectButton().getVisibility()==View.VISIBLE) {
            payViewReward.getSelectButton().setSelected(false);
        }
    }
    
    /**
     * One-button notice used by the bid-fee screen; any `order_info` other than 10 or 4 keeps the
     * layout's own text.
     */
    private void showDialog(int order_info){
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// The dialog is shown before its content is replaced, because an `AlertDialog` installs
		// its own layout when first shown and would overwrite content set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_hint_layout);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button ok = (Button) window.findViewById(R.id.ok);
		if (order_info==10) {
			show_text.setText(getResources().getString(R.string.bid_baozheng_price));
		} else if(order_info==4) {
			show_text.setText(getResources().getString(R.string.bid_price));
		}
		show_text.setGravity(Gravity.CENTER);
		ok.setText("我已知晓 ");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume();
		if ("success".equals(LawyerToSeekPayFragment.PAY_SIGN) && flag==2) {
            StaticConstant.getInstance().updateUserInfo();
            // The static sign is reset first so a later resume cannot report the same payment
            // twice.
            PAY_SIGN="failure";
			if (url_WXPAY_CALLBACK_Controller==null) {
				url_WXPAY_CALLBACK_Controller=new URL_WXPAY_CALLBACK_Controller(this);
			}
			WXPayCallBackParam wxPayCallBackParam=new WXPayCallBackParam();
			// Uses the order number and prepay id kept from the `showUI` reply that started the
			// WeChat payment, so `thirdPayResult` must already hold that reply.
			wxPayCallBackParam.setOut_trade_no(thirdPayResult.getOrder_sn());
			wxPayCallBackParam.setTrade_no(thirdPayResult.getPrepay_id());
			url_WXPAY_CALLBACK_Controller.getWeiXinCallBack(wxPayCallBackParam);
		}
	
	}

	@Override
	public <T extends BaseResult> void show(T result, Object controller) {
		super.show(result, controller);
		ConsultInfoResult consultResult = (ConsultInfoResult) result;
		return_consult_id = consultResult.getConsultInfo().getConsult_id();

		Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
		intent.putExtra("userName", lawyerRealName);
		intent.putExtra("userAvatar", avater);
		intent.putExtra("user_id", "aifa" + selectedLawyerID);
		intent.putExtra("consult_id", consultResult.getConsultInfo().getConsult_id());
		intent.putExtra("from", "lawyerinfo_note");
		Bundle bundle = new Bundle();
		bundle.putSerializable("consultVO", consultResult.getConsultInfo());
		intent.putExtras(bundle);
		// Request code 1 makes `onActivityResult` finish this screen once the chat closes,
		// returning the consult id for `order_info` 1.
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// Cleared on each reply, so `requestConsultID` only looks up the order number from the
		// latest successful Alipay or WeChat reply.
		order_sn = "";
		thirdPayResult = (ThirdPayResult) result;
		// The response is read according to the method that was used when the request was sent,
		// so changing the selected method while a request is in flight does not affect it.
		if (payFlag==1) {
			if (thirdPayResult!=null&&thirdPayResult.getStatusCode().equals("success")) {
				if (payFlag==1) {
					// The server returns a signed order string, which is handed to the Alipay SDK
					// on a worker thread.
					PAY_ALI_RESULT=true;
					aliPay(thirdPayResult.getOrderInfo());
				}
				order_sn = thirdPayResult.getOrder_sn();
			}
		}else if (payFlag==2) {
			if (thirdPayResult!=null&&thirdPayResult.getStatusCode().equals("success")) {
				wx_consult_id = thirdPayResult.getConsult_id();
				// The prepay data from the server is forwarded to the WeChat app. Completion is
				// detected later in `onResume` through `PAY_SIGN`.
				genPayReq(thirdPayResult);
		        CALL_WEIXIN=1;
				order_sn = thirdPayResult.getOrder_sn();
			}
		}else {
			// Balance payments are settled by the server directly, so success means the money is
			// already taken and the cached user info is refreshed.
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
                StaticConstant.getInstance().updateUserInfo();
				// A free bid lawyer (confirmed through `shwoDialog(double)`) just returns OK to
				// the caller, without a toast or routing.
				if (order_info == 4 && price == 0.0) {//如果竞标选的律师为免费的直接回调
					getActivity().setResult(getActivity().RESULT_OK, new Intent());
					getActivity().finish();
				} else if (payFlag == 3 || payFlag == 4) {
					Toast.makeText(mContext, thirdPayResult.getStatusCodeInfo(), Toast.LENGTH_LONG).show();
					//按订单类型跳转
					if (order_info == 3) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("LawyerVO", selectedLawyerVO);
						// 保存请求律师的信息
						bundle.putString("LawyerToMePayResult", thirdPayResult.getStatusCodeInfo());
						Intent intent = new Intent(getActivity(), LawyerInfoActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().finish();
					} else if (order_info == 1) {
						ToChatView(lawyerRealName, selectedLawyerID, avater, thirdPayResult.getConsult_id());
						return_consult_id = thirdPayResult.getConsult_id();
					} else if (order_info == 2) {
						getActivity().finish();
					} else if (order_info == 4) {
						Bundle bundle = new Bundle();
						bundle.putString("step", "已支付律师费待完成");
						Intent intent = new Intent("push.bid.next");
						intent.putExtras(bundle);
						getActivity().sendBroadcast(intent);
					} else if (order_info == 8) {
						getActivity().setResult(getActivity().RESULT_OK, new Intent());
						getActivity().finish();
					} else if (order_info == 10) {
						Bundle bundle = new Bundle();
						bundle.putString("step", "发布委托成功");
						Intent intent = new Intent("push.bid.next");
						intent.putExtras(bundle);
						getActivity().sendBroadcast(intent);
					} else if (order_info == 11) {
						getActivity().setResult(getActivity().RESULT_OK, new Intent());
						getActivity().finish();
					} else if (order_info == 6) {
						startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class), 2);
					} else if (order_info == 12) {
						getActivity().setResult(getActivity().RESULT_OK, new Intent());
						getActivity().finish();
					} else if (order_info == 13) {
						getActivity().setResult(getActivity().RESULT_OK, new Intent());
						getActivity().finish();
					}
					// A non-success reply with a body only shows its message; a null reply shows
					// nothing.
					PAY_TO_CHAT = true;
				}
			} else if (thirdPayResult != null) {
				Toast.makeText(mContext, thirdPayResult.getStatusCodeInfo(), Toast.LENGTH_LONG).show();
			}
		}
		super.showUI(result);
	}

	/**
	 * Opens the chat with the lawyer, whose chat user id is the lawyer id with the "aifa" prefix.
	 * Request code 1 lets `onActivityResult` close this screen afterwards.
	 */
	private void ToChatView(String lawyerName, int lawyerId, String avater, int consult_id) {
		Bundle bundle = new Bundle();
		bundle.putString("user_id", "aifa" + lawyerId);
		bundle.putString("userName", lawyerName);
		bundle.putString("userAvatar", avater);
		bundle.putString("from", "lawyerinfo_note");
		bundle.putInt("Id", lawyerId);
		bundle.putInt("consult_id", consult_id);
		Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
				R.anim.aifa_push_no_anim);
	}

	@Override
	public void weiXinCallBack(BaseResult result) {
		if (order_info == 3) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", selectedLawyerVO);
			// 保存请求律师的信息
			bundle.putString("LawyerToMePayResult", "正在通知律师，稍后律师会联系您为您解答！");
			Intent intent = new Intent(getActivity(), LawyerInfoActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().finish();
		} else if (order_info == 1) {
			// The consult id is not in this reply, so it is looked up by order number and the chat
			// opens from `show`.
			requestConsultID();
		} else if (order_info == 2) {
			getActivity().finish();
		} else if (order_info == 4) {
			Bundle bundle = new Bundle();
			bundle.putString("step", "已支付律师费待完成");
			Intent intent = new Intent("push.bid.next");
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
		} else if (order_info == 8) {
			getActivity().setResult(getActivity().RESULT_OK, new Intent());
			getActivity().finish();
		} else if (order_info == 10) {
			Bundle bundle = new Bundle();
			bundle.putString("step", "发布委托成功");
			Intent intent = new Intent("push.bid.next");
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
		} else if (order_info == 11) {
			getActivity().setResult(getActivity().RESULT_OK, new Intent());
			getActivity().finish();
		}else if (order_info==6) {
			startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class),2);
		}else if (order_info == 12) {
			getActivity().setResult(getActivity().RESULT_OK, new Intent());
			getActivity().finish();
		}else if (order_info == 13) {
			getActivity().setResult(getActivity().RESULT_OK, new Intent());
			getActivity().finish();
		}
	
	}

	@OnClick({R.id.more_pay})
	private void more_pay(View v){
		more_pay.setVisibility(View.GONE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linear_pay_way.setLayoutParams(layoutParams);
		
	}
	@OnClick({R.id.pay_voice_reduce})
	private void pay_voice_reduce(View v){
		String timeStr = pay_voice_time.getText().toString();
		String priceStr = pay_voice_price.getText().toString();
		double priceDoub = Double.parseDouble(priceStr);
		int timeInt = Integer.parseInt(timeStr);
		if (timeInt!=10) {
			timeInt-=10;
			double tatolPrice=priceDoub-price;
			pay_voice_time.setText(""+timeInt);
			pay_voice_price.setText(decimalFormat.format(tatolPrice));
		}
		
	}
	
	@OnClick({R.id.pay_voice_add})
	private void pay_voice_add(View v){
		String timeStr = pay_voice_time.getText().toString();
		String priceStr = pay_voice_price.getText().toString();
		double priceDoub = Double.parseDouble(priceStr);
		int timeInt = Integer.parseInt(timeStr);
		timeInt+=10;
		double tatolPrice=priceDoub+price;
		pay_voice_time.setText(""+timeInt);
		pay_voice_price.setText(decimalFormat.format(tatolPrice));
	}
	
	@OnClick({R.id.lawyertalkpay_submit})
	private void submit(View v){
		// The free bid lawyer case skips method selection and goes to the balance confirmation
		// dialog with `flag` 3.
		if (order_info == 4 && price == 0.0) {
			flag = 3;
			shwoDialog(price);
		} else {
			String num = pay_voice_price.getText().toString();
			Double.parseDouble(num);

			if (flag == 0) {
				showToast("请选择支付方式");
			} else if (flag == 1) {
				ThirdPayParam thirdPayParam = new ThirdPayParam();
				if (order_info == 2) {
					thirdPayParam.setPrice(price);
				} else if (order_info == 8) {
					thirdPayParam.setMeet_id(meet_id);
					thirdPayParam.setAffirm_time(meetTime);
					thirdPayParam.setPrice(price);
				} else {
					thirdPayParam.setPrice(price);
				}
				thirdPayParam.setOrder_info(order_info);
				// For bid lawyer fees the lawyer comes from the bid data instead of
				// `selectedLawyerID`.
				if (order_info == 4) {
					thirdPayParam.setLaywer_id(pushBidData.getPay_lawyer_id());
				} else {
					thirdPayParam.setLaywer_id(selectedLawyerID);
				}

				if (order_info == 11) {
					if (!StrUtil.isEmpty(send_heart_content)) {
						thirdPayParam.setDescript(send_heart_content);
					}
					thirdPayParam.setSolution_id(solution_id);
					thirdPayParam.setQuestion_id(question_id);
					thirdPayParam.setConsult_id(consult_id);
				}
				if (order_info == 12) {
					thirdPayParam.setContract_id(contract_id);
				} else if (order_info == 13) {
					thirdPayParam.setCase_type_id(case_type_id);
					thirdPayParam.setContent(content);
				}
				thirdPayParam.setPhone(phone);
				thirdPayParam.setCity(city);
				thirdPayParam.setProvince(province);
				thirdPayParam.setCase_type_id(case_type_id);
				thirdPayParam.setContent(content);
				thirdPayParam.setBid_id(bidID);
				thirdPayParam.setCompetitive_bid_id(competitive_bid_id);
				// The bid helpers run last because they overwrite price, location, content and ids
				// set above with values from `pushBidData`.
				if (order_info == 10) {
					setPushBidParam(thirdPayParam);
				}
				if (order_info == 4) {
					setBidLawyerParam(thirdPayParam);
				}
				if (alipay_Controller == null) {
					alipay_Controller = new URL_ALIPAY_Controller(this);
				}
				payFlag = 1;
				// `payFlag` is set before the request goes out, so `showUI` reads the reply as an
				// Alipay order.
				alipay_Controller.getAliOrder(thirdPayParam);
			} else if (flag == 2) {
				ThirdPayParam thirdPayParam = new ThirdPayParam();
				if (order_info == 2) {
					thirdPayParam.setPrice(price);
				} else if (order_info == 8) {
					thirdPayParam.setMeet_id(meet_id);
					thirdPayParam.setAffirm_time(meetTime);
					thirdPayParam.setPrice(price);
				} else {
					thirdPayParam.setPrice(price);
				}
				// `lawyer_id` is used here, but `setBidLawyerParam` below replaces it with the bid
				// data's lawyer for `order_info` 4.
				if (order_info == 4) {
					thirdPayParam.setLaywer_id(lawyer_id);
				} else {
					thirdPayParam.setLaywer_id(selectedLawyerID);
				}
				if (order_info == 11) {
					if (!StrUtil.isEmpty(send_heart_content)) {
						thirdPayParam.setDescript(send_heart_content);
					}
					thirdPayParam.setSolution_id(solution_id);
					thirdPayParam.setQuestion_id(question_id);
					thirdPayParam.setConsult_id(consult_id);
				}
				if (order_info == 12) {
					thirdPayParam.setContract_id(contract_id);
				} else if (order_info == 13) {
					thirdPayParam.setCase_type_id(case_type_id);
					thirdPayParam.setContent(content);
				}
				thirdPayParam.setOrder_info(order_info);
				thirdPayParam.setPhone(phone);
				thirdPayParam.setCity(city);
				thirdPayParam.setProvince(province);
				thirdPayParam.setCase_type_id(case_type_id);
				thirdPayParam.setContent(content);
				thirdPayParam.setBid_id(bidID);
				thirdPayParam.setCompetitive_bid_id(competitive_bid_id);
				if (order_info == 10) {
					setPushBidParam(thirdPayParam);
				}
				if (order_info == 4) {
					setBidLawyerParam(thirdPayParam);
				}
				if (weixinpay_Controller == null) {
					weixinpay_Controller = new URL_WEIXINPAY_Controller(this);
				}
				payFlag = 2;
				// Marks the reply as a WeChat order for `showUI`.
				weixinpay_Controller.getWeiXinOrder(thirdPayParam);
			} else {
				if (StaticConstant.getUserInfoResult() != null) {
					UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
					// Balance payments need a pay password. Without one, a dialog offers to open
					// the screen that sets it.
					if (StrUtil.isEmpty(userInfo.getPay_password())) {
						toSetPayPW();
					} else {
						if (order_info == 2) {
							toPay();
						} else {
							// For bid deposits the amount is taken from the displayed text, since
							// `onCreateView` does not set `price` for every bid type.
							if (order_info == 10) {
								price=Double.parseDouble(bid_baozheng_price.getText().toString());
							}
							toPay();
						}
					}
				}
			}
		}

	}
	
	/**
	 * The password dialog is created once and reused. Its listener reads the `price` field when
	 * input finishes, not when the dialog was built.
	 */
	private void toPay(){
		if (payDialog==null) {
			payDialog=new PayPasswrodDialog();
			payDialog.setFinishInputListner(new OnPasswordInputFinish() {
				@Override
				public void inputFinish() {
					payDialog.dismiss();
					// The dialog is dismissed before the request goes out, so the typed password
					// goes into one request only.
					sendPayData(payDialog.pay_pw.getStrPassword(),price);
				}
			});
		}
		payDialog.show(getFragmentManager(), "");
	}

	/**
	 * Checks the chosen balance against the amount using the cached user info. A shortfall shows
	 * the recharge prompt; otherwise it sends the request. For `flag` values other than 3 and 4
	 * nothing happens.
	 */
	private void sendPayData(String strPassword, double fin_price) {
		double aibi = StaticConstant.getUserInfoResult().getUserInfo().getAibi();
		double reward_account = StaticConstant.getUserInfoResult().getUserInfo().getReward_account();
		if (flag==3) {
			if (aibi<fin_price) {
				shwoDialog();
			}else {
				toSendData(fin_price,strPassword,5);
			}
		}else if (flag==4) {
			if (reward_account<fin_price) {
				shwoDialog();
			}else {
				toSendData(fin_price,strPassword,6);
			}
		}
		
	}
	
	/**
	 * Tells the user the balance is short and offers to open the recharge screen; cancel just
	 * closes the dialog.
	 */
	private void shwoDialog(){
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		//让弹框显示软键盘
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		// Content is set only after `show()`, so the custom layout replaces the one the
		// `AlertDialog` installs on showing.
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		ok.setText("去充值");
		show_text.setText("您的余额不足，您可以选择其他支付方式或去充值！");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 余额不足去充值
				toOtherActivity(UserRechargeActivity.class, null);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Builds and sends a balance payment with the typed password. The parameter `price` shadows
	 * the field, so the amount checked in `sendPayData` is the one sent.
	 */
	private void toSendData(double price,String strPassword, final int account_type){
		ThirdPayParam thirdPayParam=new ThirdPayParam();
		thirdPayParam.setPrice(price);
		thirdPayParam.setOrder_info(order_info);
		thirdPayParam.setPhone(phone);
		thirdPayParam.setCity(city);
		thirdPayParam.setProvince(province);
		thirdPayParam.setCase_type_id(case_type_id);
		thirdPayParam.setContent(content);
		// The payment type sent is 5 for coin balance and 6 for reward balance, chosen by
		// `sendPayData`.
		thirdPayParam.setPayment_type(account_type);
		thirdPayParam.setPay_password(strPassword);
		if (order_info == 4) {
			thirdPayParam.setLaywer_id(lawyer_id);
		} else {
			thirdPayParam.setLaywer_id(selectedLawyerID);
		}
		if (order_info==11) {
			if (!StrUtil.isEmpty(send_heart_content)) {
				thirdPayParam.setDescript(send_heart_content);
			}
			thirdPayParam.setSolution_id(solution_id);
			thirdPayParam.setQuestion_id(question_id);
			thirdPayParam.setConsult_id(consult_id);
		}
		if (order_info==6) {
			thirdPayParam.setReal_name(name);
		}
		thirdPayParam.setBid_id(bidID);
		thirdPayParam.setCompetitive_bid_id(competitive_bid_id);
		if (order_info == 8) {
			thirdPayParam.setMeet_id(meet_id);
			thirdPayParam.setAffirm_time(meetTime);
		}
		if (order_info == 12) {
			thirdPayParam.setContract_id(contract_id);
		} else if (order_info == 13) {
			thirdPayParam.setCase_type_id(case_type_id);
			thirdPayParam.setContent(content);
		}
		if (order_info == 10) {
			setPushBidParam(thirdPayParam);
		}
		if (order_info == 4) {
			setBidLawyerParam(thirdPayParam);
		}
		if (balancepay_Controller == null) {
			balancepay_Controller = new URL_BALANCEPAY_Controller(this);
		}
		// Copying `flag` (3 or 4) into `payFlag` sends the reply down the balance branch of
		// `showUI`.
		payFlag = flag;
		balancepay_Controller.getBalanceOrder(thirdPayParam);
	}
	
	
	
	/**
	 * The dialog is created once. Its "ensure" button is labelled cancel and does nothing, while
	 * the "cancle" button is labelled set and opens the set-password screen.
	 */
	private void toSetPayPW() {// 未设置支付密码的弹框
		if (myDialog == null) {
			myDialog = new MyDialog(mContext) {
				@Override
				public void middleOnclick() {
				}

				@Override
				public void initData(TextView show_text, TextView ensure, TextView middleBt, TextView cancle) {
					show_text.setText("您还未设置支付密码，请设置您的支付密码");
					ensure.setText("取消");
					cancle.setText("去设置");
					ensure.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue));
					cancle.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue));
				}

				@Override
				public void ensureOnclick() {

				}

				@Override
				public void cancleOnclick() {
					LawyerToSeekPayFragment.this.toOtherActivity(SetPayPasswordActivity.class, null);
				}
			};
		}
		myDialog.showDialog(false, 2);
	}

	/**
	 * Overwrites price, bid ids and lawyer with the bid data's values, so a bid lawyer fee charges
	 * the remainder computed for that bid.
	 */
	private void setBidLawyerParam(ThirdPayParam thirdPayParam) {
		thirdPayParam.setPrice(pushBidData.getPay_shengyu_price());
		thirdPayParam.setBid_id(pushBidData.getPay_bid_id());
		thirdPayParam.setCompetitive_bid_id(pushBidData.getPay_competitive_bid_id());
		thirdPayParam.setLaywer_id(pushBidData.getPay_lawyer_id());
	}

	/**
	 * Confirmation for a payment taken from the coin balance without method selection or password,
	 * used when a bid lawyer is free.
	 */
	private void shwoDialog(final double price) {
		double aibi=StaticConstant.getUserInfoResult().getUserInfo().getAibi();
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		//让弹框显示软键盘
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);


		//余额不足
		if (aibi<price) {
			ok.setText("去充值");
			show_text.setText("您的余额不足，您可以选择其他支付方式或去充值！");
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					//余额不足去充值
					toOtherActivity(UserRechargeActivity.class, null);
				}
			});
		}else {
			// `price` is concatenated as a Java double, so 0 shows as "0.0".
			show_text.setText("本次操作需要您支付 " + price + "元，是否继续支付？");
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					ThirdPayParam thirdPayParam = new ThirdPayParam();

					thirdPayParam.setPrice(price);
					thirdPayParam.setOrder_info(order_info);
					thirdPayParam.setPhone(phone);
					thirdPayParam.setCity(city);
					thirdPayParam.setProvince(province);
					thirdPayParam.setCase_type_id(case_type_id);
					thirdPayParam.setContent(content);
					if (order_info == 4) {
						thirdPayParam.setLaywer_id(lawyer_id);
					} else {
						thirdPayParam.setLaywer_id(selectedLawyerID);
					}
					if (order_info == 11) {
						if (!StrUtil.isEmpty(send_heart_content)) {
							thirdPayParam.setDescript(send_heart_content);
						}
						thirdPayParam.setSolution_id(solution_id);
						thirdPayParam.setQuestion_id(question_id);
						thirdPayParam.setConsult_id(consult_id);
					}
					if (order_info == 6) {
						thirdPayParam.setReal_name(name);
					}
					thirdPayParam.setBid_id(bidID);
					thirdPayParam.setCompetitive_bid_id(competitive_bid_id);
					if (order_info == 8) {
						thirdPayParam.setMeet_id(meet_id);
						thirdPayParam.setAffirm_time(meetTime);
					}
					if (order_info == 12) {
						thirdPayParam.setContract_id(contract_id);
					}
					if (order_info == 10) {
						setPushBidParam(thirdPayParam);
					}
					if (order_info == 4) {
						setBidLawyerParam(thirdPayParam);
					}
					if (balancepay_Controller == null) {
						balancepay_Controller = new URL_BALANCEPAY_Controller(
								LawyerToSeekPayFragment.this);
					}
					// `payFlag` 3 sends the reply down the balance branch, where `order_info` 4
					// with `price` 0 simply returns OK.
					payFlag = 3;
					balancepay_Controller.getBalanceOrder(thirdPayParam);
				}
			});
		}

		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	


	/**
	 * Fills a new bid's publish data, and how the price range is reported depends on the bid type
	 * id.
	 */
	private void setPushBidParam(ThirdPayParam thirdPayParam) {
		thirdPayParam.setProvince(pushBidData.getBidProvince());
		thirdPayParam.setCity(pushBidData.getBidCity());
		thirdPayParam.setContent(pushBidData.getBidContent());
		// The amount is parsed from the displayed deposit text, so it matches what the user saw;
		// non-numeric text throws.
		thirdPayParam.setPrice(Double.parseDouble(bid_baozheng_price.getText().toString()));
		thirdPayParam.setBid_type_id(pushBidData.getSelectBidID());

		// For types 1, 5, 6 and 7 the case type is the secondary selection; other types are mapped
		// through the server's bid-to-case table.
		if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 5 || pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
			thirdPayParam.setCase_type_id(pushBidData.getSelectBidID2());
		} else {
			// The table is keyed by the bid type id as a string. A missing entry makes
			// `Integer.parseInt` throw, and without the table the case type set earlier stays.
			if (StaticConstant.bidInitSetResult != null) {
				Map<String, String> bid_case_map = StaticConstant.bidInitSetResult.getBid_case_map();
				String s = bid_case_map.get("" + pushBidData.getSelectBidID());
				thirdPayParam.setCase_type_id(Integer.parseInt(s));
			}
		}
		// Type 3 also sends a later-stage percentage. Single-price types (4, 10, 11 and the
		// fallback) send the same value as low and high, for example type 10 priced 200 gives low
		// 200 and high 200.
		if (pushBidData.getSelectBidID() == 3) {
			thirdPayParam.setSubjoin_price_ratio(pushBidData.getFx_houqi_lawyer_price_percent());
			thirdPayParam.setLow_price(pushBidData.getFx_jichu_lawyer_price_min());
			thirdPayParam.setHigh_price(pushBidData.getFx_jichu_lawyer_price_max());
		} else if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 5 || pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
			thirdPayParam.setLow_price(pushBidData.getPt_bid_baojia_min());
			thirdPayParam.setHigh_price(pushBidData.getPt_bid_baojia_max());
		} else if (pushBidData.getSelectBidID() == 4) {
			thirdPayParam.setLow_salary(pushBidData.getZp_work_price_min());
			thirdPayParam.setHigh_salary(pushBidData.getZp_work_price_max());
			thirdPayParam.setLow_price(pushBidData.getZp_push_price());
			thirdPayParam.setHigh_price(pushBidData.getZp_push_price());
		}else if (pushBidData.getSelectBidID() == 10) {
			thirdPayParam.setLow_price(pushBidData.getZx_diaochaquzheng_bid_price());
			thirdPayParam.setHigh_price(pushBidData.getZx_diaochaquzheng_bid_price());
		}else if (pushBidData.getSelectBidID() == 11) {
			thirdPayParam.setLow_price(pushBidData.getZx_qubaohoushen_bid_price());
			thirdPayParam.setHigh_price(pushBidData.getZx_qubaohoushen_bid_price());
		}else {
			thirdPayParam.setLow_price(pushBidData.getZx_same_price());
			thirdPayParam.setHigh_price(pushBidData.getZx_same_price());
		}
	}

	/**
	 * Copies the server's prepay fields into the shared request and hands it to the WeChat app;
	 * the result comes back through `PAY_SIGN` and `onResume`.
	 */
	private void genPayReq(ThirdPayResult result) {
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";
		req.prepayId = result.getPrepay_id();
		req.packageValue = result.getPackage_value();
		req.nonceStr = result.getNonce_str();
		// The request expects the timestamp as a string.
		req.timeStamp = String.valueOf(result.getTimestamp());
		req.sign = result.getSign();
		iwxapi.sendReq(req);
	}

	/**
	 * `PayTask.pay` blocks until the user leaves the Alipay screen, so it runs on a new thread and
	 * posts its result string to `mHandler`.
	 */
	public void aliPay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// The task is bound to the host activity, which must still exist when the thread
				// starts.
				PayTask alipay = new PayTask(getActivity());
				String result = alipay.pay(orderInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Created on the thread that builds the fragment, so results posted from the payment thread
	 * are handled on that thread. It parses the Alipay result and routes success by `order_info`.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG:
				// The status is read from the parsed result; statuses other than the three checked
				// show no message.
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    StaticConstant.getInstance().updateUserInfo();
					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
					// Success paths match those in `weiXinCallBack`, so both third-party methods
					// end the same way for each order kind.
					if (order_info == 3) {// 跳转到律师信息页
						Bundle bundle = new Bundle();
						bundle.putSerializable("LawyerVO", selectedLawyerVO);
						// 保存请求律师的信息
						bundle.putString("LawyerToMePayResult", "正在通知律师，稍后律师会联系您为您解答！");
						Intent intent = new Intent(getActivity(),
								LawyerInfoActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().finish();
					} else if (order_info == 1) {
						requestConsultID();
					} else if (order_info == 2) {
						getActivity().finish();
					} else if (order_info == 4) {
						Bundle bundle = new Bundle();
						bundle.putString("step", "已支付律师费待完成");
						Intent intent = new Intent("push.bid.next");
						intent.putExtras(bundle);
						getActivity().sendBroadcast(intent);
					} else if (order_info == 8) {
						getActivity().setResult(getActivity().RESULT_OK, new Intent());
						getActivity().finish();
					} else if (order_info == 10) {
						Bundle bundle = new Bundle();
						bundle.putString("step", "发布委托成功");
						Intent intent = new Intent("push.bid.next");
						intent.putExtras(bundle);
						getActivity().sendBroadcast(intent);
					} else if (order_info == 11) {
						getActivity().setResult(getActivity().RESULT_OK, new Intent());
						getActivity().finish();
					}else if (order_info==6) {
						startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class),2);
					}else if (order_info == 12) {
						getActivity().setResult(getActivity().RESULT_OK, new Intent());
						getActivity().finish();
					}else if (order_info == 13) {
						getActivity().setResult(getActivity().RESULT_OK, new Intent());
						getActivity().finish();
					}
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // “4000”代表支付失败
						Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
			// Shows the check result carried in `msg.obj`; nothing in this class posts this code.
			case SDK_CHECK_FLAG: {
				Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Looks up the consult created by the last third-party order; its reply arrives in `show`,
	 * which opens the chat.
	 */
	private void requestConsultID() {
		if (url_CONSULT_INFO_Controller==null) {
			url_CONSULT_INFO_Controller=new URL_CONSULT_INFO_Controller(this);
		}
		// With no order number, nothing is requested and the chat is not opened.
		if (!StrUtil.isEmpty(order_sn)) {
			ConsultInfoParam consultInfoParam=new ConsultInfoParam();
			consultInfoParam.setOrder_sn(order_sn);
			url_CONSULT_INFO_Controller.getLawyerConsult(consultInfoParam);
		}
	}
	
	@Override
	public void onFailure(BaseResult error, String result) {// 支付错误出现的弹框
		if (result.contains("pay_password_error")) {
			// Example: "Wrong password, 2 tries leftpay_password_error" splits so that element 0
			// is "Wrong password, 2 tries left".
			String[] pay_password_errors = result.split("pay_password_error");
			dialogErrorPassword(pay_password_errors[0]);
		} else if (result.contains("pay_password_locked")) {
			String[] pay_password_errors = result.split("pay_password_locked");
			dialogErrorPassword(pay_password_errors[0]);
		} else {
			showToast(result);
		}
	}

	/**
	 * The dialog is built again for each error, so it always shows the latest error text.
	 */
	private void dialogErrorPassword(final String pay_password_error) {
		// The left button opens password recovery; the right one only closes the dialog.
		passwordErrorDialog = new MyDialog(mContext) {
			@Override
			public void middleOnclick() {
			}

			@Override
			public void initData(TextView show_text, TextView ensure,
					TextView middleBt, TextView cancle) {
				show_text.setText(pay_password_error);
				ensure.setText("忘记密码");
				cancle.setText("确定");
				ensure.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue));
				cancle.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue));
			}

			@Override
			public void ensureOnclick() {
				LawyerToSeekPayFragment.this.toOtherActivity(ForgetPayPasswordActivity.class, null);
			}

			@Override
			public void cancleOnclick() {

			}
		};
		passwordErrorDialog.showDialog(false, 2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (payViewAli != null) {
			payViewAli = null;
		}

		if (payViewBalance != null) {
			payViewBalance = null;
		}

		if (payViewReward != null) {
			payViewReward = null;
		}
		
		if (payViewWX != null) {
			payViewWX = null;
		}
		
		if (myDialog != null) {
			myDialog = null;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only `order_info` 1 passes back the consult id, taken from `show` or from the balance
		// reply.
		if (requestCode == 1) {
			if (order_info == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("return_consult_id", return_consult_id);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				getActivity().setResult(getActivity().RESULT_OK, intent);
			} else {
				getActivity().setResult(getActivity().RESULT_OK, new Intent());
			}
			getActivity().finish();
		} else if (requestCode == 2) {
			getActivity().setResult(getActivity().RESULT_OK, new Intent());
			getActivity().finish();
		}
	}
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Must be set before the view is created, since the summary text, the balance comparisons and
	 * every request read it.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public int getType() {
		return type;
	}

	/**
	 * Read only in `onCreateView`, so a change after the view exists does not alter the layout.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getOrder_info() {
		return order_info;
	}

	/**
	 * Drives request fields and success routing throughout, so it must match the order being paid.
	 */
	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public int getSelectedLawyerID() {
		return selectedLawyerID;
	}

	public void setSelectedLawyerID(int selectedLawyerID) {
		this.selectedLawyerID = selectedLawyerID;
	}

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
	
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;
	private BitmapUtils bitmapUtils;

	/**
	 * Passed on to `LawyerInfoActivity` when `order_info` 3 succeeds.
	 */
	public void setLawyerVO(LawyerVO selectedLawyerVO) {
		this.selectedLawyerVO = selectedLawyerVO;
	}

	public void setBidID(int bid_id) {
		this.bidID = bid_id;
	}
	
	public void setCompetitiveID(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}

	public void setAvatar(String userAvatar) {
		this.avater = userAvatar;
	}

	public void setMeetTime(String meet_time) {
		this.meetTime = meet_time;
	}

	public void setMeetID(int meet_id) {
		this.meet_id = meet_id;
		
	}

	public void setMinBidPrice(String minBidPrice) {
		this.minBidPrice = minBidPrice;
	}

	public void setMaxBidPrice(String maxBidPrice) {
		this.maxBidPrice = maxBidPrice;
	}

	public void setBidTitle(String bidTitle) {
		this.bidTitle=bidTitle;
	}

	public void setBaoZhengPrice(String baozheng_price) {
		baozhengPrice=baozheng_price;
	}
	
	public void setButieBaozhengPrice(String butie_baozheng_price) {//补贴保证金
		butieBaozhengPrice=butie_baozheng_price;
	}
	public void setButieLawyerPrice(String butie_lawyer_price2) {
		butieLawyerPrice=butie_lawyer_price2;
	}
	public void setBidTotalPrice(String bidTotalPrice) {
		this.bidTotalPrice=bidTotalPrice;
	}

	/**
	 * Lawyer used by the WeChat and balance requests for `order_info` 4, before the bid data's own
	 * lawyer replaces it.
	 */
	public void setLawyerID(int lawyer_id2) {
		lawyer_id=lawyer_id2;
	}

	public void setSendHeartContent(String send_heart_content) {
		this.send_heart_content=send_heart_content;
	}

	public void setQuestionID(int question_id) {
		this.question_id=question_id;
	}

	public void setSolutionID(int solution_id) {
		this.solution_id=solution_id;
	}

	/**
	 * Sent with `order_info` 11 together with the question and solution ids.
	 */
	public void setConsultID(int consult_id) {
		this.consult_id=consult_id;
	}

	private int consult_id;
	public void setName(String name) {
		this.name=name;
	}
	private int contract_id;
	
	public void setContractId(int contract_id) {
		this.contract_id=contract_id;
	}
	/**
	 * Needed before the view is created for `type` 4 and 10. It is also needed before paying
	 * `order_info` 4 or 10, whose helpers read it without a null check.
	 */
	public void setPushBidData(PushBidData pushBidData) {
		this.pushBidData =pushBidData;
	}

}
