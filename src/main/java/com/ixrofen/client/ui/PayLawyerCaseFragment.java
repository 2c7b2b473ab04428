/*
 * Collects an amount and pays a lawyer for a case through Alipay, WeChat, or the user's in-app
 * balance or reward account. getData builds four pay-way views from the cached user info, and
 * initPayWay orders them and preselects one by which accounts are nonzero, setting flag; later
 * clicks change flag. The pay button parses the amount. Flags 1 and 2 ask a controller for a
 * third-party order, while flags 3 and 4 need a pay password and enough local balance before a
 * balance payment is posted. payFlag records which request went out so that showUI can route the
 * reply. Alipay runs on a worker thread and reports through mHandler, and the static PAY_SIGN is
 * checked in onResume.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.AlipayOrderInfoResult;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayOrderInfoResult;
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
import com.ixrofen.client.controller.URL_LAWYER_CALLBACK_Controller;
import com.ixrofen.client.controller.URL_MARRIAGE_ASSETS_Controller;
import com.ixrofen.client.controller.URL_WEIXINPAY_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PayViewAli;
import com.ixrofen.client.view.PayViewBalance;
import com.ixrofen.client.view.PayViewReward;
import com.ixrofen.client.view.PayViewWX;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * order_info and lawyerId default to 0 and go into every ThirdPayParam, so setOrder_info and
 * setUser_id must be called before the pay button is pressed.
 */
public class PayLawyerCaseFragment extends AiFabaseFragment {
	
	@ViewInject(R.id.price_edittext)
	private EditText price_edittext;
	@ViewInject(R.id.linear_pay_way)
	private LinearLayout linear_pay_way;
	@ViewInject(R.id.more_pay)
	private RelativeLayout more_pay;
	
	/**
	 * One request object is built in onCreate and reused, because genPayReq overwrites every field
	 * it sends before each call.
	 */
	private PayReq req;
	private IWXAPI iwxapi;
	
	/**
	 * Controllers are created lazily the first time each path is used, and each gets this fragment
	 * as the target for showUI and onFailure.
	 */
	private URL_BALANCEPAY_Controller balancepay_Controller;
	private URL_ALIPAY_Controller alipay_Controller;
	private URL_WEIXINPAY_Controller weixinpay_Controller;
	private URL_MARRIAGE_ASSETS_Controller assets_controller;
	private PayViewAli payViewAli;
	private PayViewBalance payViewBalance;
	private PayViewReward payViewReward;
	private PayViewWX payViewWX;
	
	private URL_ADD_LETTER_Controller letter_controller;
	private URL_LAWYER_CALLBACK_Controller callback_controller;
	
	private URL_LAWYER_CALLBACK_Controller url_LAWYER_CALLBACK_Controller;
	private PayPasswrodDialog payDialog;
	private AlipayOrderInfoResult infoResult;
	private ThirdPayResult thirdPayResult;
	private WXPayOrderInfoResult wxinfoResult;
	private BaseResult baseResult;
	private BitmapUtils bitmapUtils;
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;
	/**
	 * Set in getOrder and read later by the password listener in toPay, so the amount paid is the
	 * one parsed on the last press of the pay button.
	 */
	private double fin_price;
	private MyDialog myDialog;
	/**
	 * Sent as order_info in every payment parameter; only set through setOrder_info.
	 */
	private int order_info;
	/**
	 * Sent as the lawyer id in every payment parameter; set through setUser_id.
	 */
	private int lawyerId;
	/**
	 * Rebuilt by dialogErrorPassword on each failure, so it never carries stale text.
	 */
	private MyDialog passwordErrorDialog;
	/**是否已发起支付宝支付*/
	public static boolean PAY_ALI_RESULT = false;
	/**
	 * Static and shared by all instances; onResume acts on "success" and then resets it to
	 * "failure", so a second resume does not finish the activity again.
	 */
	public static String PAY_SIGN;
	/**微信支付跳转*/
	public static boolean WEIXIN_PAY_TO_CHAT = false;
	
	/**
	 * Set to 1 by showUI once the WeChat pay request has been handed to WeChat.
	 */
	public static int CALL_WEIXIN = 0;
	public static boolean PAY_TO_CHAT = false;
	/**
	 * Stays 0 until initPayWay preselects a method, and getOrder refuses to pay while it is 0.
	 */
	private int flag = 0;//1支付宝、2微信、3爱币、4奖金
	/**
	 * A snapshot of flag taken when a request is sent, so a reply is routed by the method actually
	 * used even if the selection has changed since.
	 */
	private int payFlag;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iwxapi = WXAPIFactory.createWXAPI(mContext, null); //初始化一个WXAPIFactory
		iwxapi.registerApp("YOUR_WEIXIN_APP_ID"); //将应用的appId注册到微信
		// Filled in later by genPayReq.
		req = new PayReq();
	}
	
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Only shows a toast when received; aliPay posts SDK_PAY_FLAG.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// Parses the raw result string returned by PayTask.pay.
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();
				
				// "8000" means the result is still being confirmed, so the screen stays open; any
				// other non-success status only shows a failure toast.
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
					StaticConstant.getInstance().updateUserInfo();
					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
					getActivity().finish();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT)
							.show();

				} else {
					// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
					Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

				}
				break;
			}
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
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			fragmentView = inflater.inflate(
					R.layout.aifa_paylawyercase_fragment_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			
			baseHandler.sendEmptyMessageDelayed(6, 500);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragmentView;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Calling equals on the literal also handles a null PAY_SIGN.
		if ("success".equals(PAY_SIGN) && flag == 2) {
			StaticConstant.getInstance().updateUserInfo();
			PAY_SIGN = "failure";
			getActivity().finish();
		}
	}
	
	
	@Override
	public void onDestroy() {
		// Drops the references to the pay views and dialog so they are not held after the fragment
		// is destroyed.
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
	public void getData() {
		super.getData();
		
		// Both the result and its user must be present; otherwise the user is sent to registration
		// and this screen closes.
		if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null ) {
			UserVO userVO = StaticConstant.getUserInfoResult().getUserInfo();
			
			payViewAli = new PayViewAli(mContext);
			// Each pay view and its select button get the same id, so payOnclickListener treats a
			// click on either one alike.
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
			
			initPayWay(userVO);
		} else {
			toOtherActivity(RegisterActivity.class, null);
			getActivity().finish();
		}
	}
	
	
	private void initPayWay(UserVO userVO) {
		// Orders the views so that a usable account comes first and is preselected. For example,
		// aibi 50 and reward 0 puts balance first with flag 3, and moves reward to the end with
		// its select button hidden and the no-price text shown.
		if (userVO.getAibi() != 0 && userVO.getReward_account() != 0) {
			linear_pay_way.addView(payViewBalance);
			linear_pay_way.addView(payViewReward);
			linear_pay_way.addView(payViewAli);
			linear_pay_way.addView(payViewWX);
			payViewBalance.getSelectButton().setSelected(true);
			flag = 3;
			payViewBalance.setCanUsePrice(userVO.getAibi());
			payViewReward.setCanUsePrice(userVO.getReward_account());
			// isAtBottom is called on whichever view was added last in each branch.
			payViewWX.isAtBottom();
		} else if (userVO.getAibi() != 0 && userVO.getReward_account() == 0) {
			linear_pay_way.addView(payViewBalance);
			linear_pay_way.addView(payViewAli);
			linear_pay_way.addView(payViewWX);
			linear_pay_way.addView(payViewReward);
			payViewBalance.getSelectButton().setSelected(true);
			flag = 3;
			payViewBalance.setCanUsePrice(userVO.getAibi());
			payViewReward.setCanUsePrice(userVO.getReward_account());
			payViewReward.getSelectButton().setVisibility(View.GONE);
			payViewReward.getNoPrice().setVisibility(View.VISIBLE);
			payViewReward.isAtBottom();
		} else if (userVO.getAibi() == 0 && userVO.getReward_account() != 0) {
			linear_pay_way.addView(payViewReward);
			linear_pay_way.addView(payViewAli);
			linear_pay_way.addView(payViewWX);
			linear_pay_way.addView(payViewBalance);
			payViewReward.getSelectButton().setSelected(true);
			flag = 4;
			payViewBalance.setCanUsePrice(userVO.getAibi());
			payViewReward.setCanUsePrice(userVO.getReward_account());
			payViewBalance.getSelectButton().setVisibility(View.GONE);
			payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
			payViewBalance.isAtBottom();
		} else if (userVO.getAibi() == 0 && userVO.getReward_account() == 0) {
			linear_pay_way.addView(payViewAli);
			linear_pay_way.addView(payViewWX);
			linear_pay_way.addView(payViewBalance);
			linear_pay_way.addView(payViewReward);
			payViewAli.getSelectButton().setSelected(true);
			flag = 1;
			payViewBalance.setCanUsePrice(userVO.getAibi());
			payViewReward.setCanUsePrice(userVO.getReward_account());
			payViewBalance.getSelectButton().setVisibility(View.GONE);
			payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
			payViewReward.getSelectButton().setVisibility(View.GONE);
			payViewReward.getNoPrice().setVisibility(View.VISIBLE);
			payViewReward.isAtBottom();
		} 
		// Listeners are attached after the views exist, whichever branch ran.
		initPayWayOnclick();
	}
	
	
	
	private void initPayWayOnclick() {
		payViewAli.setOnClickListener(payOnclickListener);
		payViewWX.setOnClickListener(payOnclickListener);
		payViewBalance.setOnClickListener(payOnclickListener);
		payViewReward.setOnClickListener(payOnclickListener);
		payViewAli.getSelectButton().setOnClickListener(payOnclickListener);
		payViewWX.getSelectButton().setOnClickListener(payOnclickListener);
		payViewBalance.getSelectButton().setOnClickListener(payOnclickListener);
		payViewReward.getSelectButton().setOnClickListener(payOnclickListener);
	}
	
	
	View.OnClickListener payOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Switches on the shared ids given in getData.
			switch (v.getId()) {
			case R.id.tag_ali:
				initSelectButton();
				payViewAli.getSelectButton().setSelected(true);
				flag = 1;
				break;
			case R.id.tag_wx:
				// A WeChat click only shows a toast; the selection and flag stay unchanged.
				Toast.makeText(mContext, "微信支付暂未开通，请选择其他支付方式", Toast.LENGTH_SHORT).show();
				break;
			case R.id.tag_balance:
				// A hidden select button marks an account with nothing to spend, so clicks on it
				// are ignored.
				if (payViewBalance.getSelectButton().getVisibility() == View.VISIBLE) {
					initSelectButton();
					payViewBalance.getSelectButton().setSelected(true);
					flag = 3;
				}
				break;
			case R.id.tag_reward:
				if (payViewReward.getSelectButton().getVisibility() == View.VISIBLE) {
					initSelectButton();
					payViewReward.getSelectButton().setSelected(true);
					flag = 4;
				}
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Clears every selection before a new one is set; hidden buttons are skipped because their
	 * accounts can't be chosen.
	 */
	private void initSelectButton() {
		payViewAli.getSelectButton().setSelected(false);
		payViewWX.getSelectButton().setSelected(false);
		if (payViewBalance.getSelectButton().getVisibility() == View.VISIBLE) {
			payViewBalance.getSelectButton().setSelected(false);
		}
		if (payViewReward.getSelectButton().getVisibility() == View.VISIBLE) {
			payViewReward.getSelectButton().setSelected(false);
		}
	}
	
	
	@OnClick(R.id.more_pay)
	private void more_pay (View view) {
		more_pay.setVisibility(View.GONE);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the list grows to show
		// every pay view once "more" is hidden.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
		linear_pay_way.setLayoutParams(llp);
	}
	
	
	/**
	 * Handles the success result from whichever controller was called, and routes it by the
	 * method that was used when the request was sent. For flags 1 and 2 a non-success result
	 * shows nothing. For flags 3 and 4 the status text is shown as a toast.
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// The cast assumes every controller reply handled here is a ThirdPayResult.
		thirdPayResult = (ThirdPayResult)result;
		if (payFlag == 1) {
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success") && payFlag == 1) {
				// Records that an Alipay payment has been started before the SDK is launched.
				PAY_ALI_RESULT = true;
				aliPay(thirdPayResult.getOrderInfo());
			}
		} else if (payFlag == 2) {
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
				genPayReq(thirdPayResult);
				CALL_WEIXIN = 1;
			}
		} else {
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
				// A balance or reward payment that succeeds refreshes the cached user, shows the
				// server text and closes the screen.
				if (payFlag == 3 || payFlag == 4) {
					StaticConstant.getInstance().updateUserInfo();
					showToast(thirdPayResult.getStatusCodeInfo());
					getActivity().finish();
				}
			} else if (thirdPayResult != null) {
				showToast(thirdPayResult.getStatusCodeInfo());
			}
		}
		// The base class still gets the result after the routing above.
		super.showUI(result);
	}
	
	
	@OnClick(R.id.ensure_pay)
	private void getOrder(View view) {
		// An empty field is rejected before parsing.
		if (StrUtil.isEmpty(price_edittext.getText().toString())) {
			showToast("请输入支付金额");
		} else {
			// Text that is not a number, for example "." or "1.2.3", asks the user for an amount
			// again.
			try {
				fin_price = Double.parseDouble(price_edittext.getText().toString());
			} catch (NumberFormatException e) {
				showToast("请输入支付金额");
				return;
			}
			if (flag == 0) {
				showToast("请选择支付方式");
			} else {
				if (flag == 1) {
					// Alipay and WeChat orders carry the same three fields; only the controller
					// differs.
					ThirdPayParam prepayPram = new ThirdPayParam();
					prepayPram.setPrice(fin_price);
					prepayPram.setOrder_info(order_info);
					prepayPram.setLaywer_id(lawyerId);
					if (alipay_Controller == null) {
						alipay_Controller = new URL_ALIPAY_Controller(this);
					}
					// payFlag is set before the request so that showUI can route the reply.
					payFlag = 1;
					alipay_Controller.getAliOrder(prepayPram);
				} else if (flag == 2) {
					ThirdPayParam prepayPram = new ThirdPayParam();
					prepayPram.setPrice(fin_price);
					prepayPram.setOrder_info(order_info);
					prepayPram.setLaywer_id(lawyerId);
					if (weixinpay_Controller == null) {
						weixinpay_Controller = new URL_WEIXINPAY_Controller(this);
					}
					payFlag = 2;
					weixinpay_Controller.getWeiXinOrder(prepayPram);
				} else {
					// Covers flags 3 and 4. If the cached user info is null, nothing happens.
					if (StaticConstant.getUserInfoResult() != null) {
						UserVO userVO = StaticConstant.getUserInfoResult().getUserInfo();
						// With no pay password stored, the user is offered a way to set one
						// instead of the password dialog.
						if (StrUtil.isEmpty(userVO.getPay_password())) {
							toSetPayPW();
						} else {
							toPay();
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * The dialog and its listener are created once and reused.
	 */
	private void toPay() {
		if (payDialog == null) {
			payDialog = new PayPasswrodDialog();
			payDialog.setFinishInputListner(new OnPasswordInputFinish() {
				@Override
				public void inputFinish() {
					payDialog.dismiss();
					// The dialog is dismissed first, then the password and current fin_price are
					// sent.
					sendPayData(payDialog.pay_pw.getStrPassword(),fin_price);
				}
			});
		}
		payDialog.show(getFragmentManager(), "");
	}
	
	private void sendPayData(String strPassword, double price2) {
		// Balances come from the cached user info, not a fresh server read.
		double aibi = StaticConstant.getUserInfoResult().getUserInfo().getAibi();
		double rewardAccount = StaticConstant.getUserInfoResult().getUserInfo().getReward_account();
		
		// Flag 3 maps to payment_type 5 and flag 4 to 6. For example, aibi 30 and price 50 gives
		// 30 < 50, so the top-up dialog is shown and no request is sent.
		if (flag == 3) {
			if (aibi < price2) {
				shwoDialog(price2, strPassword, 5);
			} else {
				toSendData(price2, strPassword, 5);
			}
		} else if (flag == 4) {
			if (rewardAccount < price2) {
				shwoDialog(price2, strPassword, 6);
			} else {
				toSendData(price2, strPassword, 6);
			}
		}
	}
	
	private void toSendData(double price2, String strPassword,int type) {
		ThirdPayParam prepayPram = new ThirdPayParam();
		prepayPram.setPrice(price2);
		prepayPram.setOrder_info(order_info);
		prepayPram.setLaywer_id(lawyerId);
		prepayPram.setPay_password(strPassword);
		prepayPram.setPayment_type(type);
		if (balancepay_Controller == null) {
			balancepay_Controller = new URL_BALANCEPAY_Controller(this);
		}
		// flag is 3 or 4 here, and showUI treats both as balance payments.
		payFlag = flag;
		balancepay_Controller.getBalanceOrder(prepayPram);
	}
	
	/**
	 * The dialog is cached. The button labelled cancel does nothing, and the one labelled set
	 * opens SetPayPasswordActivity.
	 */
	private void toSetPayPW() {
		if (myDialog == null) {
			myDialog = new MyDialog(mContext) {

				@Override
				public void middleOnclick() {
				}
				
				@Override
				public void ensureOnclick() {
					
				}
				
				@Override
				public void cancleOnclick() {
					PayLawyerCaseFragment.this.toOtherActivity(SetPayPasswordActivity.class, null);
				}

				@Override
				public void initData(TextView show_text, TextView ensure,
						TextView middleBt, TextView cancle) {
					show_text.setText("您还未设置支付密码，请设置您的支付密码");
					ensure.setText("取消");
					cancle.setText("去设置");
					ensure.setTextColor(PayLawyerCaseFragment.this.getResources().getColor(R.color.blue));
					cancle.setTextColor(PayLawyerCaseFragment.this.getResources().getColor(R.color.blue));
				}
			};
		}
		myDialog.showDialog(false, 2);
	}
	
	/**
	 * Shown when the chosen account can't cover the price. The OK button opens the recharge screen
	 * and cancel just closes the dialog.
	 */
	private void shwoDialog(double price2, String strPassword, int type) {
		StaticConstant.getUserInfoResult().getUserInfo().getAibi();
		StaticConstant.getUserInfoResult().getUserInfo().getReward_account();
		final AlertDialog dialog = new AlertDialog.Builder(this.mContext).create();
		dialog.show();
		// Clearing these two flags lets the dialog window take focus and input, and
		// setSoftInputMode asks for the keyboard to be shown.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// The layout is set after show(), once the window exists.
		Window window = dialog.getWindow();
		// 设置对话框布局
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		
		// 获取对话框当中的控件
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		final Button ok = (Button) window.findViewById(R.id.ok);
		ok.setText("去充值");
		
		show_text.setText("您的余额不足，您可以选择其他支付方式或去充值！");
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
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
	
	
	//生成微信支付请求并调起微信
	private void genPayReq(ThirdPayResult wxinfoResult) {  
		req.appId = "YOUR_WEIXIN_APP_ID";  
		req.partnerId = "YOUR_WEIXIN_PARTNER_ID";  
		// The prepay id, package, nonce, timestamp and sign all come from the server reply; the
		// timestamp is turned into a String for PayReq.
		req.prepayId = wxinfoResult.getPrepay_id();  
		req.packageValue = wxinfoResult.getPackage_value();  
		req.nonceStr = wxinfoResult.getNonce_str();  
		req.timeStamp = String.valueOf(wxinfoResult.getTimestamp());  
		req.sign = wxinfoResult.getSign();
		// Hands the request to the WeChat app.
		iwxapi.sendReq(req);  
	}  
	
	
	 /**
     * call alipay sdk pay. 调用SDK支付
     * 
     */
    public void aliPay(final String orderInfo) {
        // PayTask.pay blocks until the user finishes in Alipay, so it runs on its own thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口
                String result = alipay.pay(orderInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Passes the raw result back to the main thread for parsing and toasts.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
	
    
    public int getOrder_info() {
		return order_info;
	}

	/**
	 * Must be called before paying, because the value is copied into each request.
	 */
	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}
	
	
	
	@Override
	public void onFailure(BaseResult error, String result) {
		// The text before the marker is the message shown. For example, "Wrong password
		// pay_password_error" splits at the marker, and "Wrong password " is shown in the dialog.
		if (result.contains("pay_password_error")) {
			String[] split = result.split("pay_password_error");
			dialogErrorPassword(split[0]);
		} else if (result.contains("pay_password_locked")) {
			String[] split = result.split("pay_password_locked");
			dialogErrorPassword(split[0]);
		} else {
			// Other failures show the raw result text as a toast.
			showToast(result);
		}
	}
	
	
	private void dialogErrorPassword(final String pay_password_error) {
		// The dialog is built again for each error, so it always shows the latest error text.
		passwordErrorDialog = new MyDialog(mContext) {

			@Override
			public void middleOnclick() {
			}
			
			@Override
			public void ensureOnclick() {
				// The button labelled forgot password opens ForgetPayPasswordActivity, and the
				// other button only closes the dialog.
				PayLawyerCaseFragment.this.toOtherActivity(ForgetPayPasswordActivity.class, null);
			}
			
			@Override
			public void cancleOnclick() {
			}

			@Override
			public void initData(TextView show_text, TextView ensure,
					TextView middleBt, TextView cancle) {
				show_text.setText(pay_password_error);
				ensure.setText("忘记密码");
				cancle.setText("确定");
				ensure.setTextColor(PayLawyerCaseFragment.this.getResources().getColor(R.color.blue));
				cancle.setTextColor(PayLawyerCaseFragment.this.getResources().getColor(R.color.blue));
			}
		};
		passwordErrorDialog.showDialog(false, 2);
	}

	/**
	 * Despite its name, stores the lawyer id sent with each payment.
	 */
	public void setUser_id(int lawyerId) {
		this.lawyerId = lawyerId;
	}
}
