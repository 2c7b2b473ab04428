/*
 * Runs a payment screen for several kinds of order. The caller fills the order details through
 * setters, and onCreateView shows one price panel picked by type. The user then chooses Alipay,
 * WeChat Pay or account balance, and the order goes to a matching controller. The server reply
 * comes back through showUI. For Alipay, PayTask runs on a worker thread and posts its result to
 * mHandler. For WeChat, a PayReq is sent and payment is confirmed in onResume once the static
 * PAY_SIGN reads "success". For balance, the reply is the result. Every success path then branches
 * on order_info to finish with RESULT_OK, open a chat or open a follow-up screen.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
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
import com.ixrofen.client.utils.StrUtil;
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

/**
 * mContext, fragmentView, baseHandler, showToast, toOtherActivity and the show, showUI and
 * weiXinCallBack callbacks are not declared here, so they come from AiFabaseFragment; the
 * controllers are built with this fragment, which is where their replies arrive.
 */
public class PushBidPayFragment extends AiFabaseFragment {

	/**
	 * Holds the last order reply; it is kept because onResume reads its order number and prepay id
	 * after returning from WeChat, and the order_info 10 success paths read its bid id.
	 */
	private ThirdPayResult thirdPayResult;
	
	/**
	 * Set to true just before an Alipay payment is started from showUI.
	 */
	public static boolean PAY_ALI_RESULT=false;
	private LawyerVO selectedLawyerVO;
	/**
	 * One request object, created in onCreate and refilled by genPayReq for each WeChat payment.
	 */
	private PayReq req;
	// IWXAPI 是第三方app和微信通信的openapi借口
	private IWXAPI iwxapi;

	private BitmapUtils bitmapUtils;
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;
	private URL_ALIPAY_Controller alipay_Controller;
	private URL_WEIXINPAY_Controller weixinpay_Controller;
	private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
	private URL_BALANCEPAY_Controller balancepay_Controller;
	private URL_LAWYER_CALLBACK_Controller url_LAWYER_CALLBACK_Controller;
	private URL_WXPAY_CALLBACK_Controller url_WXPAY_CALLBACK_Controller;
	private URL_LAWYER_CALLBACK_Controller callback_controller;
	private URL_ADD_LETTER_Controller letter_controller;
	private URL_MARRIAGE_ASSETS_Controller assets_controller;

	private String phone;
	private String content;
	
	private String avater;
	private String city;
	private String province;
	private String descript;
	private int case_type_id;
	// 判断哪种支付方式，1支付宝 2微信 3账户可用余额
	private int flag = 1;
	/**
	 * Records which method started the pending server request, so showUI knows how to treat the
	 * reply; it is set only right before a controller call, while flag follows the button the user
	 * last tapped.
	 */
	private int payFlag;
	/**
	 * Sent as the order amount, shown in the panels, used as the per-step amount by the voice add
	 * and reduce buttons, and, at zero with order_info 4, triggers the path where the payment
	 * buttons are hidden and the order goes through balance.
	 */
	private double price;//订单价格
	/**
	 * Picks the panel in onCreateView: 4 the bid panel, 8 the meeting panel, 10 the deposit panel,
	 * anything else the note panel; 1 also shows icon_lawyer_find_me alongside the note panel.
	 */
	private int type;
	private int order_info;//1约在线见面，2电话，3聊天，4关注，6律师函，8 见面订单订单，9证件照上传，11快速买单,12合同审查
	
	
	/**
	 * Lawyer id sent with every order except order_info 4, which sends lawyer_id instead.
	 */
	private int selectedLawyerID;
	private int lawyerId;
	private String lawyerRealName;
	private int consult_id;
	/**
	 * Set to 1 once a WeChat pay request has been sent.
	 */
	public  static int CALL_WEIXIN = 0;
	/**
	 * Set to true after a successful balance reply has been routed.
	 */
	public static boolean PAY_TO_CHAT=false;
	public static boolean WEIXIN_PAY_TO_CHAT=false;
	private int bidID;//聊天竞标ID
	private int competitive_bid_id;//律师竞标ID
	private int return_consult_id;
	/**
	 * Read in onResume; "success" while flag is 2 triggers the WeChat confirmation request.
	 */
	public static String PAY_SIGN;
	private String order_sn;//支付返回订单号
	private String name;//真实姓名
	@ViewInject(R.id.voice_pay)
	private LinearLayout voice_pay;
	@ViewInject(R.id.pay_voice_price)// 咨询单价
	private TextView pay_voice_price;// 咨询单价
	@ViewInject(R.id.pay_voice_time)// 咨询时长
	private TextView pay_voice_time;// 咨询时长
	// ------------------------------------------------------
	@ViewInject(R.id.note_appointment_pay)
	private LinearLayout note_appointment_pay;
	@ViewInject(R.id.lawyertalkpay_total)
	private TextView payTotal;
	@ViewInject(R.id.lawyertalkpay_desc)
	private TextView payDesc;
	@ViewInject(R.id.lawyertalkpay_submit)
	private Button toPay;
	// 微信 支付宝 爱发余额
	@ViewInject(R.id.pay_button_weixin)
	private ImageButton pay_button_weixin;
	@ViewInject(R.id.icon_lawyer_find_me)
	private LinearLayout icon_lawyer_find_me;
	// 微信 支付宝 爱发余额
	@ViewInject(R.id.pay_button_ali)
	private ImageButton pay_button_ali;
	@ViewInject(R.id.pay_button_aifa)
	private ImageButton pay_button_aifa;
	@ViewInject(R.id.bid_pay_desc)
	private TextView bid_pay_desc;
	@ViewInject(R.id.bid_baozheng_pay)
	private LinearLayout bid_baozheng_pay;
	@ViewInject(R.id.bid_pay)
	private LinearLayout bid_pay;
	@ViewInject(R.id.bid_pay_price)
	private TextView bid_pay_price;
	@ViewInject(R.id.bid_baozheng_price)
	private TextView bid_baozheng_price;
	@ViewInject(R.id.meet_time)
	private TextView meet_time;
	/**
	 * The two bid bounds and the title are sent only for order_info 10, where both bounds go
	 * through Double.parseDouble, so they must hold numbers then.
	 */
	private String minBidPrice;
	private String maxBidPrice;
	private String bidTitle;
	@ViewInject(R.id.meet_pay)
	private LinearLayout meet_pay;
	@ViewInject(R.id.meet_pay_total)
	private TextView meet_pay_total;
	@ViewInject(R.id.meet_pay_desc)
	private TextView meet_pay_desc;
	@ViewInject(R.id.bid_baozheng_pay_desc)
	private TextView bid_baozheng_pay_desc;
	@ViewInject(R.id.baozheng_price)
	private TextView baozheng_price;
	@ViewInject(R.id.final_price)
	private TextView final_price;
	@ViewInject(R.id.butie_lawyer_price)
	private TextView butie_lawyer_price;
	@ViewInject(R.id.butie_baozheng_price)
	private TextView butie_baozheng_price;
	@ViewInject(R.id.butie_baozheng_linar)
	private LinearLayout butie_baozheng_linar;
	@ViewInject(R.id.butie_lawyer_linar)
	private LinearLayout butie_lawyer_linar;
	/**
	 * Display-only strings for the type 4 panel; the two subsidy values are shown only when
	 * non-empty.
	 */
	private String bidTotalPrice;
	private String baozhengPrice;
	
	private String butieBaozhengPrice;
	private String butieLawyerPrice;
	private String meetTime;
	private int meet_id;
	private int lawyer_id;//竞标关注律师ID
	/**
	 * Created in onCreateView with pattern "0.00", so a total of 12.5 is shown as "12.50".
	 */
	private DecimalFormat decimalFormat;
	private String send_heart_content;
	private int solution_id;
	private int question_id;
	private int wx_consult_id;
	private int contract_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The app is registered with WeChat when the fragment is created, so registration happens
		// before any pay request can be sent.
		iwxapi = WXAPIFactory.createWXAPI(mContext, null); // 初始化一个WXAPI实例
		iwxapi.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信
		req = new PayReq();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			fragmentView = inflater.inflate(
					R.layout.aifa_lawyertoseekpayfragment_layout, container,
					false);
			ViewUtils.inject(this, fragmentView);
			baseHandler.sendEmptyMessageDelayed(6, 500);
			decimalFormat = new DecimalFormat("0.00");
			// Type 1 only toggles the icon; its panel still comes from the else branch below.
			if (type == 1) {
				icon_lawyer_find_me.setVisibility(View.VISIBLE);
			} else {
				icon_lawyer_find_me.setVisibility(View.GONE);
			}

			// Each branch makes exactly one of the four panels visible and fills only that panel's
			// fields.
			if (type == 4) {
				bid_pay.setVisibility(View.VISIBLE);
				//------------------------------------------当type为4时
				voice_pay.setVisibility(View.GONE);
				note_appointment_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				bid_baozheng_pay.setVisibility(View.GONE);
				// The deposit and subsidy amounts are shown with a minus sign, but the final
				// amount is the price field and is not worked out from them. For example,
				// bidTotalPrice "300" and baozhengPrice "50" show "¥ 300" and "¥ -50", while
				// final_price shows whatever price holds.
				bid_pay_price.setText("¥ " + bidTotalPrice);
				bid_pay_desc.setText(descript);
				baozheng_price.setText("¥ -" + baozhengPrice);
				if(!StrUtil.isEmpty(butieBaozhengPrice)){
					butie_baozheng_price.setText("¥ -" + butieBaozhengPrice);
				}
				if(!StrUtil.isEmpty(butieLawyerPrice)){
					butie_lawyer_price.setText("¥ -" + butieLawyerPrice);
				}
				final_price.setText("¥ " + price);
				// Shows the hint dialog for the current order_info; its text is set only when
				// order_info is 4 or 10.
				showDialog(order_info);
			}else if (type == 8){
				//------------------------------------------当type为8时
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
				//------------------------------------------当type为10时
				voice_pay.setVisibility(View.GONE);
				bid_pay.setVisibility(View.GONE);
				note_appointment_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				bid_baozheng_pay_desc.setText(descript);
				bid_baozheng_price.setText("¥ " + price);
			} else {
				//-----------------------------------------当type为其他时
				note_appointment_pay.setVisibility(View.VISIBLE);
				voice_pay.setVisibility(View.GONE);
				bid_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				bid_baozheng_pay.setVisibility(View.GONE);
				payTotal.setText("¥ " + price);
				payDesc.setText(descript);
			}
		} catch (Exception e) {
			// An exception while inflating or filling a panel is only printed, and the lines below
			// still run.
			e.printStackTrace();
		}
		// Alipay starts selected, which matches the starting value 1 of flag.
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		if(order_info==10){
			showDialog(order_info);
		}
		// A free order_info 4 order hides all three methods, because getOrder then forces the
		// balance path with an amount of zero.
		if(order_info==4&&price==0){
			pay_button_ali.setVisibility(View.INVISIBLE);
			pay_button_weixin.setVisibility(View.INVISIBLE);
			pay_button_aifa.setVisibility(View.INVISIBLE);
		}
		return fragmentView;
	}
	/**
	 * The parameter shadows the field. With any value other than 10 or 4, the text keeps whatever
	 * the layout sets, and the single button only closes the dialog.
	 */
	private void showDialog(int order_info) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_hint_layout);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button ok = (Button) window.findViewById(R.id.ok);
		if(order_info==10){
			show_text.setText(getResources().getString(R.string.bid_baozheng_price));
		}else if(order_info==4){
			show_text.setText(getResources().getString(R.string.bid_price));
		}
		ok.setText("我已知晓 ");
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * The WeChat result is not handled in this fragment; it is picked up here when the screen
	 * comes back to the front.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if ("success".equals(PAY_SIGN) && flag == 2) {

			// PAY_SIGN is reset before the request is sent, so a later resume does not confirm the
			// same payment a second time.
			PAY_SIGN = "failure";
			if (url_WXPAY_CALLBACK_Controller == null) {
				url_WXPAY_CALLBACK_Controller=new URL_WXPAY_CALLBACK_Controller(this);
			}
			// The order number from showUI is sent as out_trade_no and the prepay id as trade_no,
			// so thirdPayResult must still hold the WeChat order reply.
			WXPayCallBackParam wxPayCallBackParam=new WXPayCallBackParam();
			wxPayCallBackParam.setOut_trade_no(thirdPayResult.getOrder_sn());
			wxPayCallBackParam.setTrade_no(thirdPayResult.getPrepay_id());
			url_WXPAY_CALLBACK_Controller.getWeiXinCallBack(wxPayCallBackParam);
		
		}

	}

	/**
	 * Handles the consult-info reply asked for by requestConsultID, which the Alipay and WeChat
	 * paths use for order_info 1. Every result is cast to ConsultInfoResult, so only that lookup
	 * may deliver here.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseResult> void show(T result, Object controller) {
		super.show(result, controller);
		ConsultInfoResult consultResult = (ConsultInfoResult) result;
		// Stored so that onActivityResult can pass it back once the chat opened below returns
		// under request code 1.
		return_consult_id = consultResult.getConsultInfo().getConsult_id();
		Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
		intent.putExtra("userName", lawyerRealName);
		intent.putExtra("userAvatar", avater);
		intent.putExtra("user_id", "aifa" + selectedLawyerID);
		intent.putExtra("consult_id",consultResult.getConsultInfo().getConsult_id());
		intent.putExtra("from", "lawyerinfo_note");
		Bundle bundle = new Bundle();
		bundle.putSerializable("consultVO", consultResult.getConsultInfo());
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
				R.anim.aifa_push_no_anim);
	}

	/**
	 * Handles the order reply for all three methods, using payFlag to tell which one sent it.
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// 服务器返回下单结果，按支付方式继续处理
		order_sn="";
		// order_sn is cleared first, so a failed reply leaves it empty and requestConsultID then
		// sends nothing.
		thirdPayResult = (ThirdPayResult) result;
		// Alipay: on success, the signed order string goes to aliPay, and the order number is kept
		// for the consult lookup that runs after a later success.
		if (payFlag == 1) {
			if (thirdPayResult!=null && thirdPayResult.getStatusCode().equals("success")) {
				if (payFlag == 1) {
					PAY_ALI_RESULT=true;
					aliPay(thirdPayResult.getOrderInfo());
				}
				order_sn=thirdPayResult.getOrder_sn();
			}
		} else if (payFlag == 2) {
			// WeChat: on success, the pay request is sent to the WeChat app; confirmation comes
			// later through PAY_SIGN in onResume.
			if (thirdPayResult!=null && thirdPayResult.getStatusCode().equals("success")) {
				wx_consult_id = thirdPayResult.getConsult_id();
				genPayReq(thirdPayResult);
				CALL_WEIXIN = 1;
				order_sn=thirdPayResult.getOrder_sn();
			}
		} else if (payFlag == 3) {
			if (thirdPayResult!=null && thirdPayResult.getStatusCode().equals("success")) {
				// Balance: the reply itself is the payment result. A free order_info 4 order
				// returns RESULT_OK at once and shows no toast.
				if(order_info==4&&price == 0){
					getActivity().setResult(Activity.RESULT_OK,
							new Intent());
					getActivity().finish();
				}else{
					if (payFlag == 3) {
						Toast.makeText(mContext, thirdPayResult.getStatusCodeInfo(), Toast.LENGTH_LONG)
								.show();
						if (order_info == 3) {
							// 支付成功通知用户
							Bundle bundle = new Bundle();
							bundle.putSerializable("LawyerVO", selectedLawyerVO);
							bundle.putString("LawyerToMePayResult",
									 thirdPayResult.getStatusCodeInfo());
							Intent intent = new Intent(getActivity(),
									LawyerInfoActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().finish();
						} else if (order_info == 1) {
							// Unlike the Alipay and WeChat paths, balance takes the consult id
							// straight from the reply, so no lookup is needed before the chat
							// opens.
							ToChatView(lawyerRealName, selectedLawyerID, avater,
									thirdPayResult.getConsult_id());
							return_consult_id = thirdPayResult.getConsult_id();
						} else if (order_info == 2) {
							getActivity().finish();
						} else if (order_info == 4) {
							getActivity().setResult(Activity.RESULT_OK,
									new Intent());
							getActivity().finish();
						}else if (order_info == 8) {
							getActivity().setResult(Activity.RESULT_OK,
									new Intent());
							getActivity().finish();
						} else if (order_info == 10) {
							Intent intent = new Intent();
							intent.putExtra("bidID", thirdPayResult.getBid_id());
							getActivity().setResult(Activity.RESULT_OK, intent);
							getActivity().finish();
						} else if (order_info == 11) {
							getActivity().setResult(Activity.RESULT_OK,
									new Intent());
							getActivity().finish();
						}else if (order_info == 6) {
							// Request code 2 brings the user back through onActivityResult, which
							// then finishes with RESULT_OK.
							startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class), 2);
						}else if (order_info==12) {
							getActivity().setResult(Activity.RESULT_OK,
									new Intent());
							getActivity().finish();
						}
						PAY_TO_CHAT = true;
					}
				}
			} else if (thirdPayResult != null) {
				// Only balance failures show the server message; failed Alipay or WeChat order
				// replies are silently ignored.
				Toast.makeText(mContext, thirdPayResult.getStatusCodeInfo(), Toast.LENGTH_LONG)
						.show();
			}
		}
		// The base handling runs only after the routing above.
		super.showUI(result);
	}

	/**
	 * Opens the chat under request code 1 with the lawyer shown as the name plus "律师" and the chat
	 * user id as "aifa" plus the lawyer id, the same id form used by show.
	 */
	private void ToChatView(String lawyerName, int lawyerId, String avater,
			int consult_id) {
		Bundle bundle = new Bundle();
		bundle.putString("user_id", "aifa" + lawyerId);
		bundle.putString("userName", lawyerName + "律师");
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

	/**
	 * Routing after a WeChat confirmation; it matches the Alipay success branch in mHandler,
	 * including the consult lookup for order_info 1, which uses the order number saved by showUI.
	 */
	@Override
	public void weiXinCallBack(BaseResult result) {
		if (order_info == 3) {
			// 支付成功通知用户
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", selectedLawyerVO);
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
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		}else if (order_info == 8) {
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		} else if (order_info == 10) {
			Intent intent = new Intent();
			// The bid id is read from the order reply kept by showUI, not from this confirmation
			// result.
			intent.putExtra("bidID", thirdPayResult.getBid_id());
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		} else if (order_info == 11) {
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		}else if (order_info == 6) {
			startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class), 2);
		}else if (order_info==12) {
			getActivity().setResult(Activity.RESULT_OK,
					new Intent());
			getActivity().finish();
		}
	}

	/**
	 * Each method has two tappable views, one pay_button_ and one pay_voice_. Both update the same
	 * three image buttons and set flag to the same value: 1 Alipay, 2 WeChat, 3 balance.
	 */
	@OnClick(R.id.pay_button_ali)
	private void payAli(View v) {
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		flag = 1;
	}
	@OnClick(R.id.pay_voice_ali)
	private void payAli2(View v) {
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		flag = 1;
	}

	@OnClick(R.id.pay_button_weixin)
	private void payWeixin(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(true);
		pay_button_aifa.setSelected(false);
		flag = 2;
	}
	@OnClick(R.id.pay_voice_weixin)
	private void payWeixin2(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(true);
		pay_button_aifa.setSelected(false);
		flag = 2;
	}

	@OnClick(R.id.pay_button_aifa)
	private void payAifa(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(true);
		flag = 3;
	}
	
	@OnClick(R.id.pay_voice_aifa)
	private void payAifa2(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(true);
		flag = 3;
	}
	
	/**
	 * Steps the voice duration in units of 10 with price as the cost of one step. For example,
	 * time "30", total "150.00" and price 50 become "20" and "100.00"; at 10 nothing changes. Both
	 * texts must parse as numbers.
	 */
	@OnClick(R.id.pay_voice_reduce)
	private void pay_voice_reduce(View v) {
		// 减少时间
		String timeStr = pay_voice_time.getText().toString();
		String priceStr = pay_voice_price.getText().toString();
		double priceDoub = Double.parseDouble(priceStr);
		int timeInt = Integer.parseInt(timeStr);
		if (timeInt == 10) {
			return;
		} else {
			timeInt -= 10;
			double tatolPrice = priceDoub - this.price;
			pay_voice_time.setText("" + timeInt);
			pay_voice_price.setText(decimalFormat.format(tatolPrice));
		}
	}

	@OnClick(R.id.pay_voice_add)
	private void pay_voice_add(View v) {
		// 增加时间
		String timeStr = pay_voice_time.getText().toString();
		String priceStr = pay_voice_price.getText().toString();
		double priceDoub = Double.parseDouble(priceStr);
		int timeInt = Integer.parseInt(timeStr);
		// No upper limit; time "10", total "50.00" and price 50 become "20" and "100.00".
		timeInt += 10;
		double tatolPrice = priceDoub + this.price;
		pay_voice_time.setText("" + timeInt);
		pay_voice_price.setText(decimalFormat.format(tatolPrice));
	}

	@OnClick(R.id.lawyertalkpay_submit)
	private void getOrder(View v) {
		// A free order_info 4 order skips method selection and goes through the balance dialog
		// with a price of zero.
		if (order_info == 4 && price == 0) {
			flag=3;
			shwoDialog(price);
		}else{
		// pay_voice_price must hold a number on every paid submit, since it is parsed before the
		// method branch.
		double actualPay = Double.parseDouble(pay_voice_price.getText()
				.toString());
		if (flag == 0) {
			showToast("请选择支付方式");
		} else if (flag == 1) {
			// The lawyer id rule and the extra fields for orders 8, 10, 11 and 12 are repeated in
			// the WeChat branch and in the balance dialog, so a change to the request fields must
			// be made in all three places.
			ThirdPayParam thirdPayParam = new ThirdPayParam();
			if (order_info == 2) {// 电话
				thirdPayParam.setPrice(price);
			} else if (order_info == 8) {// 见面
				thirdPayParam.setMeet_id(meet_id);
				thirdPayParam.setAffirm_time(meetTime);
				thirdPayParam.setPrice(price);
			} else {
				thirdPayParam.setPrice(price);
			}
			thirdPayParam.setOrder_info(order_info);
			if (order_info == 10) {
				thirdPayParam.setTitle(bidTitle);
				thirdPayParam.setLow_price(Double.parseDouble(minBidPrice));
				thirdPayParam.setHigh_price(Double.parseDouble(maxBidPrice));
			}
			if(order_info==4){
				thirdPayParam.setLaywer_id(lawyer_id);
			}else{
				thirdPayParam.setLaywer_id(selectedLawyerID);
			}
			if(order_info==11){
				if(!StrUtil.isEmpty(send_heart_content)){
					thirdPayParam.setDescript(send_heart_content);
				}
				thirdPayParam.setSolution_id(solution_id);
				thirdPayParam.setQuestion_id(question_id);
				thirdPayParam.setConsult_id(consult_id);
			}if (order_info == 12) {
				thirdPayParam.setContract_id(contract_id);
			}
			thirdPayParam.setPhone(phone);
			thirdPayParam.setCity(city);
			thirdPayParam.setProvince(province);
			thirdPayParam.setCase_type_id(case_type_id);
			thirdPayParam.setContent(content);
			thirdPayParam.setBid_id(bidID);
			thirdPayParam.setCompetitive_bid_id(competitive_bid_id);
			if (alipay_Controller == null) 
				alipay_Controller = new URL_ALIPAY_Controller(
						PushBidPayFragment.this);
			// Set before the request so that showUI reads the reply as an Alipay order.
			payFlag = 1;
			alipay_Controller.getAliOrder(thirdPayParam);
		} else if (flag == 2) {
			// Builds the same fields as the Alipay branch; only the controller and payFlag differ.
			ThirdPayParam thirdPayParam = new ThirdPayParam();
			if (order_info == 2) {// 电话
				thirdPayParam.setPrice(price);
			} else if (order_info == 8) {// 见面
				thirdPayParam.setMeet_id(meet_id);
				thirdPayParam.setAffirm_time(meetTime);
				thirdPayParam.setPrice(price);
			} else {
				thirdPayParam.setPrice(price);
			}
			
			if (order_info == 10) {
				thirdPayParam.setTitle(bidTitle);
				thirdPayParam.setLow_price(Double.parseDouble(minBidPrice));
				thirdPayParam.setHigh_price(Double.parseDouble(maxBidPrice));
			}
			if(order_info==4){
				thirdPayParam.setLaywer_id(lawyer_id);
			}else{
				thirdPayParam.setLaywer_id(selectedLawyerID);
			}
			if(order_info==11){
				if(!StrUtil.isEmpty(send_heart_content)){
					thirdPayParam.setDescript(send_heart_content);
				}
				thirdPayParam.setSolution_id(solution_id);
				thirdPayParam.setQuestion_id(question_id);
				thirdPayParam.setConsult_id(consult_id);
			}if (order_info == 12) {
				thirdPayParam.setContract_id(contract_id);
			}
			thirdPayParam.setOrder_info(order_info);
			thirdPayParam.setPhone(phone);
			thirdPayParam.setCity(city);
			thirdPayParam.setProvince(province);
			thirdPayParam.setCase_type_id(case_type_id);
			thirdPayParam.setContent(content);
			thirdPayParam.setBid_id(bidID);
			thirdPayParam.setCompetitive_bid_id(competitive_bid_id);
			if (weixinpay_Controller == null) {
				weixinpay_Controller = new URL_WEIXINPAY_Controller(
						PushBidPayFragment.this);
			}
			payFlag = 2;
			weixinpay_Controller.getWeiXinOrder(thirdPayParam);
		} else if (flag == 3) {
			// Both branches open the same confirmation dialog; a balance request is built only
			// when the user confirms there.
			if (order_info == 2) {
				shwoDialog(price);
			} else {
				shwoDialog(price);
			}
		}
		}
	}

	/**
	 * Compares the balance from the static user info with the amount. For example, a balance of 30
	 * against a price of 50 offers recharge instead, while a balance of 50 or more asks for
	 * confirmation and sends a balance order.
	 */
	private void shwoDialog(final double price) {
		double aibi=StaticConstant.getUserInfoResult().getUserInfo().getAibi();
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		// Clearing these two flags lets the dialog window take focus and work with the soft
		// keyboard, which the next call asks to show.
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		// In the shortfall branch the only action is a recharge screen; no order is sent.
		if(aibi<price){
			ok.setText("去充值");
			show_text.setText("您的余额不足，您可以选择其他支付方式或去充值！");
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					toOtherActivity(UserRechargeActivity.class, null);
				}
			});
		}else{
			show_text.setText("本次操作需要您支付 " + price + "元，是否继续支付？");
			ok.setOnClickListener(new OnClickListener() {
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
					if(order_info==4){
						thirdPayParam.setLaywer_id(lawyer_id);
					}else{
						thirdPayParam.setLaywer_id(selectedLawyerID);
					}
					if (order_info == 10) {
						thirdPayParam.setTitle(bidTitle);
						thirdPayParam.setLow_price(Double
								.parseDouble(minBidPrice));
						thirdPayParam.setHigh_price(Double
								.parseDouble(maxBidPrice));
					}
					if(order_info==11){
						if(!StrUtil.isEmpty(send_heart_content)){
							thirdPayParam.setDescript(send_heart_content);
						}
						thirdPayParam.setSolution_id(solution_id);
						thirdPayParam.setQuestion_id(question_id);
						thirdPayParam.setConsult_id(consult_id);
					}
					// The real name is added only for order_info 6, and only on this balance path.
					if(order_info==6){
						thirdPayParam.setReal_name(name);
					}
					thirdPayParam.setBid_id(bidID);
					thirdPayParam.setCompetitive_bid_id(competitive_bid_id);
					if (order_info == 8) {
						thirdPayParam.setMeet_id(meet_id);
						thirdPayParam.setAffirm_time(meetTime);
					}if (order_info == 12) {
						thirdPayParam.setContract_id(contract_id);
					}
					if (balancepay_Controller == null) {
						balancepay_Controller = new URL_BALANCEPAY_Controller(
								PushBidPayFragment.this);
					}
					// Set before the request so that showUI reads the reply as a balance order.
					payFlag = 3;
					balancepay_Controller.getBalanceOrder(thirdPayParam);
				}
			});
		}
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Copies the server's prepay id, package, nonce and signature into the request unchanged; the
	 * signature is not worked out here, and the numeric timestamp is sent as a string.
	 */
	private void genPayReq(ThirdPayResult result) {
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_WECHAT_PARTNER_ID";
		req.prepayId = result.getPrepay_id();
		req.packageValue = result.getPackage_value();
		req.nonceStr = result.getNonce_str();
		req.timeStamp = String.valueOf(result.getTimestamp());
		req.sign = result.getSign();
		iwxapi.sendReq(req);
	}
	// 调用支付宝支付的方法
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * What codes for the two kinds of message mHandler handles; only SDK_PAY_FLAG is ever posted
	 * in this fragment.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Receives the raw Alipay result string posted by aliPay and routes on its status.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 获取到结算之后的签名信息
				String resultInfo = payResult.getResult();
				// Status values other than the three checked below show nothing and leave the
				// screen as it is.
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus为“9000”则代表支付成功
				// 当支付成功的时候。跳转到支付结果界面
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT)
							.show();
					if (order_info == 3) {
						// 支付成功通知用户
						Bundle bundle = new Bundle();
						bundle.putSerializable("LawyerVO", selectedLawyerVO);
						bundle.putString("LawyerToMePayResult", "正在通知律师，稍后律师会联系您为您解答！");
						Intent intent = new Intent(getActivity(),
								LawyerInfoActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().finish();
					} else if (order_info == 1) {
						// 订单号 URL_CONSULT_INFO_Controller
						requestConsultID();
					} else if (order_info == 2) {
						getActivity().finish();
					} else if (order_info == 4) {
						getActivity().setResult(Activity.RESULT_OK,
								new Intent());
						getActivity().finish();
					} else if (order_info == 8) {
						getActivity().setResult(Activity.RESULT_OK,
								new Intent());
						getActivity().finish();
					} else if (order_info == 10) {
						Intent intent = new Intent();
						intent.putExtra("bidID", thirdPayResult.getBid_id());
						getActivity().setResult(Activity.RESULT_OK, intent);
						getActivity().finish();
					} else if (order_info == 11) {
						getActivity().setResult(Activity.RESULT_OK,
								new Intent());
						getActivity().finish();
					}else if (order_info == 6) {
						startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class), 2);
					}else if (order_info==12) {
						getActivity().setResult(Activity.RESULT_OK,
								new Intent());
						getActivity().finish();
					}
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// The order is not treated as paid here, so no routing happens.
					Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT)
							.show();

				} else if (TextUtils.equals(resultStatus, "4000")) {
					Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
			// Only shows a toast; nothing in this fragment posts this message.
			case SDK_CHECK_FLAG: {
				Toast.makeText(getActivity(), "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};

	};

	// 在子线程中调起支付宝支付，结果通过mHandler返回
	public void aliPay(final String orderInfo) {
		// PayTask.pay runs on a new worker thread and waits there for the Alipay flow; its result
		// string is handed back through mHandler instead of touching the UI from the worker.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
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
	 * Asks for the consult record of the order just paid, so show can open the chat with its
	 * consult id.
	 */
	private void requestConsultID() {
		if (url_CONSULT_INFO_Controller == null) {
			url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(
					PushBidPayFragment.this);
		}
		// An empty order_sn, as after a failed order reply, means no lookup and no chat.
		if (!StrUtil.isEmpty(order_sn)) {
			ConsultInfoParam consultInfoParam = new ConsultInfoParam();
			consultInfoParam.setOrder_sn(order_sn);
			url_CONSULT_INFO_Controller.getLawyerConsult(consultInfoParam);
		}
	}

	/**
	 * Request code 1 is a chat opened by ToChatView or show, and code 2 is the letter success
	 * screen. Both finish this screen with RESULT_OK, and only order_info 1 adds
	 * return_consult_id.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (order_info == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("return_consult_id", return_consult_id);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				getActivity().setResult(Activity.RESULT_OK, intent);
			} else {
				getActivity().setResult(Activity.RESULT_OK, new Intent());
			}
			getActivity().finish();
		} else if (requestCode == 2) {
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		}

	}

	/**
	 * The accessors below only store or return fields. They must be called before the view is
	 * created, since onCreateView reads type, price and the panel strings once.
	 */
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

	public void setPrice(double price) {
		this.price = price;
	}

	public int getType() {
		return type;
	}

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

	/**
	 * Stores lawyerId; requests use selectedLawyerID or, for order_info 4, lawyer_id set through
	 * setLawyerID.
	 */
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
	 * Passed to LawyerInfoActivity when an order_info 3 payment succeeds.
	 */
	public void setLawyerVO(LawyerVO selectedLawyerVO) {
		this.selectedLawyerVO = selectedLawyerVO;
	}

	public void setBidID(int bid_id) {
		bidID = bid_id;
	}

	public void setCompetitiveID(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}

	public void setAvatar(String userAvatar) {
		avater = userAvatar;
	}

	public void setMeetTime(String meet_time) {
		this.meetTime = meet_time;
	}

	public void setMeetID(int meet_id) {
		this.meet_id = meet_id;
	}

	/**
	 * Must hold a number whenever order_info is 10, because every payment path parses it.
	 */
	public void setMinBidPrice(String minBidPrice) {
		this.minBidPrice = minBidPrice;
	}

	public void setMaxBidPrice(String maxBidPrice) {
		this.maxBidPrice = maxBidPrice;
	}

	public void setBidTitle(String bidTitle) {
		this.bidTitle = bidTitle;
	}

	public void setBaoZhengPrice(String baozheng_price) {
		this.baozhengPrice = baozheng_price;
	}

	public void setButieBaozhengPrice(String butieBaozhengPrice) {
		this.butieBaozhengPrice = butieBaozhengPrice;
	}

	public void setButieLawyerPrice(String butieLawyerPrice) {
		this.butieLawyerPrice = butieLawyerPrice;
	}

	public void setBidTotalPrice(String bidTotalPrice) {
		this.bidTotalPrice = bidTotalPrice;
	}

	/**
	 * Feeds lawyer_id, which replaces selectedLawyerID in requests for order_info 4.
	 */
	public void setLawyerID(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}
	/**
	 * Sent as descript only for order_info 11, and only when it is not empty.
	 */
	public void setSendHeartContent(String send_heart_content) {
		this.send_heart_content = send_heart_content;
	}

	public void setQuestionID(int question_id) {
		this.question_id = question_id;
	}
	public void setSolutionID(int solution_id) {
		this.solution_id = solution_id;
	}
	public void setConsultID(int consult_id) {
		this.consult_id = consult_id;
	}
	/**
	 * Sent as the real name only for order_info 6 balance payments.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Sent only when order_info is 12.
	 */
	public void setContractId(int contract_id) {
		this.contract_id=contract_id;
	}

}
