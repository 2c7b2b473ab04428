/*
 * Takes an amount and a payment choice, asks the server for an order through the Alipay or WeChat
 * controller, and completes payment with the matching SDK. Both controllers answer through showUI,
 * where flag picks the branch. Alipay runs PayTask on a worker thread and posts the raw result to
 * mHandler, which on status 9000 refreshes user info and finishes the activity with RESULT_OK and
 * the price. The WeChat path finishes in onResume when the static PAY_SIGN reads "success". The
 * statics PAY_ALI_RESULT, PAY_SIGN and MARK are shared with other classes.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.AlipayOrderInfoResult;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayOrderInfoResult;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ALIPAY_Controller;
import com.ixrofen.client.controller.URL_WEIXINPAY_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PayViewAli;
import com.ixrofen.client.view.PayViewWX;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 充值及支付Fragment
 */

public class UserRechargeFragment extends AiFabaseFragment {

	/**
	 * onResume treats "success" here together with flag 2 as a completed WeChat payment; within
	 * this class the field is only reset to "failure", so each success is consumed once.
	 */
	public static String PAY_SIGN;
	@ViewInject(R.id.recharge)
	private EditText recharge;
	@ViewInject(R.id.more_pay)
	public RelativeLayout more_pay;
	@ViewInject(R.id.ali_linearlayout)
	private PayViewAli ali_linearlayout;
	@ViewInject(R.id.weixin_linearlayout)
	private PayViewWX weixin_linearlayout;
	@ViewInject(R.id.temp_linearlayout)
	public LinearLayout temp_linearlayout;
	@ViewInject(R.id.money_name)
	private TextView money_name;

	// 支付宝支付参数配置start
	private AlipayOrderInfoResult infoResult;
	// 支付宝支付参数配置end

	// 微信支付start
	private IWXAPI iwxapi; // 微信支付api
	private PayReq req;
	private WXPayOrderInfoResult wxinfoResult;
	private URL_WEIXINPAY_Controller weixinpay_Controller;

	private URL_ALIPAY_Controller alipay_Controller;
	/**
	 * Set true just before Alipay is launched; UserRechargeActivity.onStart finishes the screen
	 * when it sees true and clears it again.
	 */
	public static boolean PAY_ALI_RESULT = false; // 是否已发起支付宝支付

	/**
	 * Starts at 1 to match the Alipay button that onCreateView preselects.
	 */
	private int flag = 1;// 1、支付宝支付;2、微信支付
	private LawyerVO lawyerVO;
	public static int MARK = 0;// 判断是否跳入微信支付

	private double doubRecharge; // 充值金额
	private int order_info; // 5 充值, 9 支付律师费
	private int user_id; // 用户/律师id

	private ThirdPayResult thirdPayResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The API object and the reusable PayReq are built in onCreate, so they exist before any
		// showUI reply can reach genPayReq.
		iwxapi = WXAPIFactory.createWXAPI(mContext, null);
		iwxapi.registerApp("YOUR_WX_APP_ID");
		req = new PayReq();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_me_chongzhi_fragment,
				container, false);
		ViewUtils.inject(this, fragmentView);

		// order_info must already be set, as UserRechargeActivity does before attaching the
		// fragment; other values keep the layout's default label text.
		if(order_info == 9){
			money_name.setText("支付金额");
		}else if(order_info == 5){
			money_name.setText("充值金额");
		}

		baseHandler.sendEmptyMessageDelayed(6, 500);

		// The starting selection mirrors flag = 1.
		ali_linearlayout.getSelectButton().setSelected(true);
		weixin_linearlayout.getSelectButton().setSelected(false);

		// Taps on the select buttons themselves go through the same handlers as taps on the row
		// layouts.
		ali_linearlayout.getSelectButton().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						payAli(ali_linearlayout);
					}
				});

		weixin_linearlayout.getSelectButton().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						payWeixin(weixin_linearlayout);
					}
				});
		weixin_linearlayout.isAtBottom();
		// 如果是充值，隐藏更多支付方式
		if(order_info == 5){
			more_pay.setVisibility(View.GONE);
			weixin_linearlayout.setVisibility(View.VISIBLE);
		}
		return fragmentView;
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				// Takes the text between "resultStatus={" and "};memo=":
				// "resultStatus={9000};memo=x" yields "9000". If either marker is missing,
				// substring throws.
				Bundle data = msg.getData();
				String result = data.getString("result");
				String tradeStatus = "resultStatus={";
				int imemoStart = result.indexOf("resultStatus=");
				imemoStart += tradeStatus.length();
				int imemoEnd = result.indexOf("};memo=");
				tradeStatus = result.substring(imemoStart, imemoEnd);
				System.out.println("++++++++++++++++++++++++++" + tradeStatus);
				if (infoResult != null
						&& infoResult.getStatusCode().equals("success")) {
					if ("9000".equals(tradeStatus)) {
						StaticConstant.getInstance().updateUserInfo();
						// 更新用户账户余额
						Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
						toOtherActivity(MainActivity.class, null);
						getActivity().finish();

					} else if ("4000".equals(tradeStatus)) {
						Toast.makeText(mContext, "支付失败o", Toast.LENGTH_LONG).show();
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Checking flag 2 keeps this branch to the WeChat path. The result matches the Alipay
		// success branch, a price extra with RESULT_OK.
		if("success".equals(PAY_SIGN)&&flag==2){
			StaticConstant.getInstance().updateUserInfo();
			PAY_SIGN="failure";
			Intent intent = new Intent();
			intent.putExtra("price", doubRecharge);
			getActivity().setResult(getActivity().RESULT_OK, intent);
			getActivity().finish();
        }
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public LawyerVO getLawyerVO() {
		return lawyerVO;
	}

	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// Both controllers call back here, so flag decides whether the reply goes to Alipay or
		// WeChat. A null or non-success reply starts no payment, but super.showUI still runs.
		thirdPayResult = (ThirdPayResult) result;
		if (flag == 1) {
			if (thirdPayResult != null
					&& thirdPayResult.getStatusCode().equals("success")
					&& flag == 1) {
				// Set before launching so that, when the activity returns to the foreground,
				// UserRechargeActivity.onStart can close it.
				PAY_ALI_RESULT = true;
				aliPay(thirdPayResult.getOrderInfo()); // 阿里支付
			}
		} else if (flag == 2 && thirdPayResult != null
				&& thirdPayResult.getStatusCode().equals("success")) {
			genPayReq(thirdPayResult);// 微信支付
		}
		super.showUI(result);
	}

	/**
	 * 支付宝支付请求
	 * 
	 * @param v
	 */
	@OnClick(R.id.ali_linearlayout)
	private void payAli(View v) {
		// Only updates the selection and flag; no request is made until the recharge button calls
		// getOrder.
		ali_linearlayout.getSelectButton().setSelected(true);
		weixin_linearlayout.getSelectButton().setSelected(false);
		flag = 1;
	}

	/**
	 * 微信支付请求
	 * 
	 * @param v
	 */
	@OnClick(R.id.weixin_linearlayout)
	private void payWeixin(View v) {
		Toast.makeText(mContext, "微信支付暂未开通，请选择其他支付方式", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 更多支付方式
	 * 
	 * @param v
	 */
	@OnClick(R.id.more_pay)
	private void more_pay(View v) {
		// Reveals the WeChat row and hides the link that revealed it.
		more_pay.setVisibility(View.GONE);
		weixin_linearlayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取订单
	 * 
	 * @param v
	 */
	@OnClick(R.id.recharge_button)
	private void getOrder(View v) {
		// Reads the amount, then flag selects which controller requests the order; the amount is
		// kept in doubRecharge for the result intent.
		String strRecharge = recharge.getText().toString();
		if(StrUtil.isEmpty(strRecharge)){
			showToast("请输入充值金额");
		}else{
			// parseDouble throws NumberFormatException on text that is not numeric; such text
			// gets the same prompt as empty text.
			try {
				doubRecharge = Double.parseDouble(strRecharge);
			} catch (NumberFormatException e) {
				showToast("请输入充值金额");
				return;
			}
			if (flag == 0) {
				showToast("请选择支付方式");
			} else if (flag == 1) {
				// 获取阿里订单
				// 传递金额给后台
				ThirdPayParam thirdPayParam = new ThirdPayParam();
				thirdPayParam.setPrice(doubRecharge);
				//如果是支付律师费
				if(order_info == 9){
					// Only order_info 9 sends the lawyer id; any other value, including 0 from a
					// missing extra, is sent as a recharge (5) with lawyer id 0.
					thirdPayParam.setLaywer_id(user_id);
					thirdPayParam.setOrder_info(order_info);
				}else{
					//充值
					thirdPayParam.setLaywer_id(0);
					thirdPayParam.setOrder_info(5);
				}
				// Controllers are created lazily and reused for later orders.
				if(alipay_Controller==null){
					alipay_Controller=new URL_ALIPAY_Controller(this);
				}
				alipay_Controller.getAliOrder(thirdPayParam);
			} else if (flag == 2) {
				// 获取微信订单
				// 传递金额给后台
				ThirdPayParam thirdPayParam = new ThirdPayParam();
				thirdPayParam.setPrice(doubRecharge);
				//如果是支付律师费
				if(order_info == 9){
					thirdPayParam.setLaywer_id(user_id);
					thirdPayParam.setOrder_info(order_info);
				}else{
					thirdPayParam.setLaywer_id(0);
					thirdPayParam.setOrder_info(5);
				}
				if(weixinpay_Controller==null){
					weixinpay_Controller=new URL_WEIXINPAY_Controller(this);
				}
				weixinpay_Controller.getWeiXinOrder(thirdPayParam);
			}
		}
	}

	private void genPayReq(ThirdPayResult thirdPayResult2) {
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";
		req.prepayId = thirdPayResult2.getPrepay_id();
		req.packageValue = thirdPayResult2.getPackage_value();
		req.nonceStr = thirdPayResult2.getNonce_str();
		// The timestamp from the server reply is sent as a string. sendReq reports whether the
		// request was handed to WeChat, and here that value is only printed.
		req.timeStamp = String.valueOf(thirdPayResult2.getTimestamp());
		req.sign = thirdPayResult2.getSign();
		boolean sendReq = iwxapi.sendReq(req);
		// Records that a WeChat payment was launched.
		MARK = 1;
		System.out.println("-----------------------" + sendReq);
	}

	public void aliPay(final String orderInfo) {
		// PayTask.pay blocks until the user finishes in the Alipay screen, so it runs on a new
		// thread.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(getActivity());
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// mHandler was created with the fragment, so its Handler is bound to the thread
				// that built the fragment, and result handling and UI work run there.
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	/**
	 * Message codes that mHandler switches on.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult splits the raw SDK result string so its status code can be compared.
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					StaticConstant.getInstance().updateUserInfo();
					Toast.makeText(getActivity(), "支付成功",
							Toast.LENGTH_SHORT).show();
					// Returns the paid amount to the caller under "price", together with
					// RESULT_OK.
					Intent intent = new Intent();
					intent.putExtra("price", doubRecharge);
					getActivity().setResult(getActivity().RESULT_OK, intent);
					getActivity().finish();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT)
								.show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT)
								.show();
					}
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

}
