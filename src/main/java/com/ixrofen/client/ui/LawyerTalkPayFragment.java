/*
 * Shows a consultation payment screen where the user picks a note (text) package or a voice
 * package, sets how many units to buy, and pays by Alipay, WeChat Pay or account balance. The
 * count buttons recompute totalPrice from the per-unit fees in lawyerVO. The payment buttons set
 * flag, which getOrder, showUI and onResume all read to decide which payment path is live.
 * getOrder sends a ThirdPayParam to the matching controller. showUI then starts the Alipay SDK on
 * a worker thread, builds a WeChat PayReq, or confirms a balance payment, and WeChat completion is
 * picked up in onResume through the static PAY_SIGN.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.AlipayOrderInfoResult;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.base.vo.pay.WXPayOrderInfoResult;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ALIPAY_Controller;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_WEIXINPAY_Controller;
import com.ixrofen.client.controller.URL_WXPAY_CALLBACK_Controller;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.Map;

/**
 * 咨询支付页面
 */
@SuppressLint("ValidFragment")
public class LawyerTalkPayFragment extends AiFabaseFragment {

	/**
	 * Read in onResume, where only the value "success" triggers the WeChat server callback; it is
	 * reset to "failure" there so each success is reported once. Being public and static, it is
	 * shared by every instance and can be written from any class.
	 */
	public static String PAY_SIGN;

	/**
	 * Set to true in showUI as soon as the server returns a successful Alipay order, before the
	 * SDK payment itself runs; nothing in this class sets it back to false.
	 */
	public static boolean PAY_ALI_RESULT = false;// true:支付宝返回成功，false：支付宝返回失败
	/**
	 * Set to true in showUI after a successful balance payment, once the chat view has been
	 * opened.
	 */
	public static boolean PAY_TO_CHAT = false;// true:跳转进入文字，语音视频界面
	/**
	 * Set to true in weiXinCallBack after the chat view has been opened for a completed WeChat
	 * payment.
	 */
	public static boolean WEIXIN_PAY_TO_CHAT = false;// true:跳转进入文字，语音视频界面
	private URL_ALIPAY_Controller alipay_Controller;
	private AlipayOrderInfoResult infoResult;
	private URL_BALANCEPAY_Controller balancepay_Controller;
	private BaseResult baseResult;
	private URL_WEIXINPAY_Controller weixinpay_Controller;
	private URL_WXPAY_CALLBACK_Controller url_WXPAY_CALLBACK_Controller;
	private WXPayOrderInfoResult wxinfoResult;
	private LawyerVO lawyerVO;
	/**
	 * Supplied through the constructor and used only by genPayReq to hand the PayReq to the WeChat
	 * client, so it must be non-null before a WeChat order result arrives.
	 */
	private IWXAPI msgApi;
	String payModel;
	/**
	 * Created once in onCreate and overwritten field by field on every WeChat order.
	 */
	private PayReq req;
	Map<String, String> resultunifiedorder;
	private StringBuffer sb;
	/**
	 * Selected payment method: 1 is Alipay, 2 is WeChat Pay, 3 is balance. It starts at 1 to match
	 * the Alipay button that onCreateView preselects.
	 */
	private int flag = 1;
	private int flag2 = 0;
	@ViewInject(R.id.pay_button_ali)
	private ImageButton pay_button_ali;
	@ViewInject(R.id.pay_button_weixin)
	private ImageButton pay_button_weixin;
	@ViewInject(R.id.pay_button_aifa)
	private ImageButton pay_button_aifa;
	@ViewInject(R.id.pay_sms_add)
	private ImageView pay_sms_add;
	@ViewInject(R.id.pay_sms_reduce)
	private ImageView pay_sms_reduce;
	@ViewInject(R.id.pay_voice_add)
	private ImageView pay_voice_add;
	@ViewInject(R.id.pay_voice_reduce)
	private ImageView pay_voice_reduce;
	@ViewInject(R.id.pay_button_note)
	private ImageButton pay_button_note;// 竖屏发短信按钮
	@ViewInject(R.id.pay_button_voice)
	private ImageButton pay_button_voice;// 竖屏发语音按钮

	@ViewInject(R.id.lawyertalkpay_featlable_sms)
	private TextView smsNum;
	@ViewInject(R.id.lawyertalkpay_featlable_sms_price)
	private TextView smsPrice;
	@ViewInject(R.id.lawyertalkpay_featlable_voice)
	private TextView voiceNum;
	@ViewInject(R.id.lawyertalkpay_featlable_voice_price)
	private TextView voicePrice;
	@ViewInject(R.id.lawyertalkpay_submit)
	private Button toPay;
	@ViewInject(R.id.lawyertalkpay_total)
	private TextView payTotal;

	/**
	 * The WeChat API and payModel come in through a non-default constructor, which is why the
	 * ValidFragment lint check is suppressed on the class. lawyerVO must still be supplied through
	 * setLawyerVO before any count or pay button is used.
	 */
	public LawyerTalkPayFragment(IWXAPI iwxapi, String payModel) {
		this.msgApi = iwxapi;
		this.payModel = payModel;
		System.out.println(payModel
				+ "++++++++++++++++++++++++++++++++++++++++++++");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		req = new PayReq();
		sb = new StringBuffer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The ViewInject fields and OnClick handlers are bound only by ViewUtils.inject, so
		// nothing may touch those views before it runs.
		fragmentView = inflater.inflate(R.layout.aifa_lawyertalkpayfragment_layout,
				container, false);
		// 注入view和事件
		ViewUtils.inject(this, fragmentView);

		baseHandler.sendEmptyMessageDelayed(6, 500);
		// Preselect Alipay in the UI, consistent with the initial flag value of 1.
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs only when the WeChat path is active and PAY_SIGN says success. The reset to
		// "failure" comes first, so a later resume does not post the callback again. wxinfoResult
		// must already hold the order from showUI, because its order_sn and prepay_id identify the
		// trade to the server.
		if ("success".equals(PAY_SIGN) && flag == 2) {
			PAY_SIGN = "failure";
			if (url_WXPAY_CALLBACK_Controller == null) {
				url_WXPAY_CALLBACK_Controller = new URL_WXPAY_CALLBACK_Controller(
						this);
			}
			WXPayCallBackParam wxPayCallBackParam = new WXPayCallBackParam();
			wxPayCallBackParam.setOut_trade_no(wxinfoResult.getOrder_sn());
			wxPayCallBackParam.setTrade_no(wxinfoResult.getPrepay_id());
			url_WXPAY_CALLBACK_Controller
					.getWeiXinCallBack(wxPayCallBackParam);

		}

	};

	@Override
	public void weiXinCallBack(BaseResult result) {
		// Reached after the server callback posted in onResume; it needs lawyerVO to open the chat
		// with that lawyer.
		super.weiXinCallBack(result);
		// 微信支付成功 ，进入聊天界面。
		pushToChatView(lawyerVO.getReal_name(), lawyerVO.getUser_id(),
				lawyerVO.getAvatar());
		WEIXIN_PAY_TO_CHAT = true;

	}

	// 支付宝支付成功，进入聊天界面。
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				Bundle data = msg.getData();
				String alipay_result = data.getString("result");
				// 对支付宝返回结果进行判断。如果是true则进入文字，语音视频界面
				String beforeStr = "resultStatus={";
				// Pulls the status code out of a string shaped like
				// resultStatus={9000};memo={...}. For that input, indexOf("resultStatus=") is 0;
				// adding the 14 characters of "resultStatus={" gives 14; "};memo=" starts at 18;
				// so substring(14, 18) is "9000". beforeStr is reused, first as the marker and
				// then as the extracted code.
				int imemoStart = alipay_result.indexOf("resultStatus=");
				imemoStart += beforeStr.length();
				int imemoEnd = alipay_result.indexOf("};memo=");
				beforeStr = alipay_result.substring(imemoStart, imemoEnd);
				System.out.println("++++++++++++++++++++++++++" + beforeStr);

				// The code is acted on only when the last Alipay order request succeeded. 9000
				// opens the chat with the lawyer, 4000 shows a failure toast, and any other code
				// is ignored.
				if (infoResult != null
						&& infoResult.getStatusCode().equals("success")) {
					// 结果处理

					// 1.成功
					if ("9000".equals(beforeStr)) {

						Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG)
								.show();

						pushToChatView(lawyerVO.getReal_name(),
								lawyerVO.getUser_id(), lawyerVO.getAvatar());
						// 2.支付失败
					} else if ("4000".equals(beforeStr)) {
						Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
					}
				}

				break;

			}
		}
	};

	// 爱法余额支付成功 进入聊天界面
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// A result passes through every branch whose type it matches, so these checks are not
		// exclusive. The Alipay SDK is launched only while flag is 1, but a successful WeChat
		// order builds and sends a PayReq regardless of flag.
		if (result != null && result instanceof AlipayOrderInfoResult) {

			infoResult = (AlipayOrderInfoResult) result;

			if (infoResult != null
					&& infoResult.getStatusCode().equals("success")
					&& flag == 1) {
				PAY_ALI_RESULT = true;
				aliPay(infoResult.getOrderInfo());
			}
		}
		if (result != null && result instanceof WXPayOrderInfoResult) {
			wxinfoResult = (WXPayOrderInfoResult) result;
			if (wxinfoResult != null
					&& wxinfoResult.getStatusCode().equals("success")) {
				genPayReq(wxinfoResult);

			}
		}

		// 爱法余额调用
		if (result != null && result instanceof BaseResult) {
			// Every non-null result is a BaseResult, so this branch also runs for Alipay and
			// WeChat order results. Any non-success status is shown as a toast, while the success
			// path opens the chat only when flag is 3.
			baseResult = (BaseResult) result;
			if (baseResult != null
					&& baseResult.getStatusCode().equals("success")) {
				if (flag == 3) {
					Toast.makeText(mContext, baseResult.getStatusCodeInfo(),
							Toast.LENGTH_LONG).show();
					pushToChatView(lawyerVO.getReal_name(),
							lawyerVO.getUser_id(), lawyerVO.getAvatar());
					System.out
							.println("==============爱法余额支付======================");
					PAY_TO_CHAT = true;
				}
			} else {
				Toast.makeText(mContext, baseResult.getStatusCodeInfo(),
						Toast.LENGTH_LONG).show();
			}

		}
		super.showUI(result);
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

	/**
	 * lawyerVO is dereferenced without null checks by the count buttons and the chat navigation,
	 * so it must be set before the screen is used. Only getOrder skips its request when it is
	 * null.
	 */
	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}

	/**
	 * Switches to the note package and clears the voice labels. The shown total is cleared only
	 * when the note count is 0, and totalPrice itself is not touched here; it changes only in the
	 * add and reduce handlers.
	 */
	@OnClick(R.id.pay_button_note_page)
	private void noteConsult(View v) {

		pay_button_note.setSelected(true);
		pay_button_voice.setSelected(false);
		voiceNum.setText(String.valueOf(0));
		voicePrice.setText(String.valueOf(0));
		if (Integer.parseInt(smsNum.getText().toString()) == 0) {
			payTotal.setText("0");
		}
	}

	/**
	 * Decrements the note count, clamped at 0, and reprices it from the per-note fee. With a count
	 * of 2 and a fee of 30.0, the new count is 1, and note_total, totalPrice and the shown total
	 * all become 30.0. parseInt relies on the label holding a plain integer, which these handlers
	 * always write.
	 */
	@OnClick(R.id.pay_sms_reduce)
	private void smsReduce(View v) {
		pay_button_note.setSelected(true);
		pay_button_voice.setSelected(false);
		voiceNum.setText(String.valueOf(0));
		voicePrice.setText(String.valueOf(0));
		String sms_number = (String) smsNum.getText().toString();
		int i = Integer.parseInt(sms_number) - 1;
		if (i < 0) {
			i = 0;
		}
		smsNum.setText(String.valueOf(i));
		note_total = i * lawyerVO.getNote_fee();
		smsPrice.setText(String.valueOf(note_total));
		totalPrice = note_total;
		payTotal.setText(String.valueOf(note_total));
	}

	/**
	 * totalPrice is the amount getOrder sends, and it always equals whichever package total was
	 * last recomputed.
	 */
	private double note_total = 0;
	private double voice_total = 0;
	private double totalPrice = 0;

	/**
	 * The count has no upper bound; the total is count times getNote_fee(), so 3 notes at 30.0
	 * give 90.0.
	 */
	@OnClick(R.id.pay_sms_add)
	private void smsAdd(View v) {
		pay_button_note.setSelected(true);
		pay_button_voice.setSelected(false);
		voiceNum.setText(String.valueOf(0));
		voicePrice.setText(String.valueOf(0));
		String sms_number = (String) smsNum.getText().toString();
		int i = Integer.parseInt(sms_number) + 1;
		smsNum.setText(String.valueOf(i));
		note_total = i * lawyerVO.getNote_fee();
		System.out.println("i=" + i + ",fee=" + lawyerVO.getNote_fee()
				+ ",total=" + note_total);
		smsPrice.setText(String.valueOf(note_total));
		totalPrice = note_total;
		payTotal.setText(String.valueOf(note_total));
	}

	/**
	 * Mirror of noteConsult for the voice package.
	 */
	@OnClick(R.id.pay_button_page)
	private void voiceConsult(View v) {

		pay_button_note.setSelected(false);
		pay_button_voice.setSelected(true);
		smsNum.setText(String.valueOf(0));
		smsPrice.setText(String.valueOf(0));
		if (Integer.parseInt(voiceNum.getText().toString()) == 0) {
			payTotal.setText("0");
		}

	}

	/**
	 * Same clamped decrement as smsReduce, priced with getVoice_fee().
	 */
	@OnClick(R.id.pay_voice_reduce)
	private void voiceReduce(View v) {
		pay_button_note.setSelected(false);
		pay_button_voice.setSelected(true);
		smsNum.setText(String.valueOf(0));
		smsPrice.setText(String.valueOf(0));
		String voice_number = (String) voiceNum.getText().toString();
		int i = Integer.parseInt(voice_number) - 1;
		if (i < 0) {
			i = 0;
		}
		voiceNum.setText(String.valueOf(i));
		voice_total = i * lawyerVO.getVoice_fee();
		voicePrice.setText(String.valueOf(voice_total));
		totalPrice = voice_total;
		payTotal.setText(String.valueOf(voice_total));
	}

	@OnClick(R.id.pay_voice_add)
	private void voiceAdd(View v) {
		pay_button_note.setSelected(false);
		pay_button_voice.setSelected(true);
		smsNum.setText(String.valueOf(0));
		smsPrice.setText(String.valueOf(0));
		String voice_number = (String) voiceNum.getText().toString();
		int i = Integer.parseInt(voice_number) + 1;
		voiceNum.setText(String.valueOf(i));
		voice_total = i * lawyerVO.getVoice_fee();
		voicePrice.setText(String.valueOf(voice_total));
		totalPrice = voice_total;
		payTotal.setText(String.valueOf(voice_total));
	}

	@OnClick(R.id.pay_button_ali)
	private void payAli(View v) {
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		flag = 1;
	}

	/**
	 * Bound to the portrait note button, so tapping it also selects Alipay and sets flag to 1.
	 */
	@OnClick(R.id.pay_button_note)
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

	/**
	 * Bound to the portrait voice button, so tapping it also selects WeChat Pay and sets flag to
	 * 2.
	 */
	@OnClick(R.id.pay_button_voice)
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

	/**
	 * Same effect as payAifa, reached through a second view id.
	 */
	@OnClick(R.id.pay_button_page2)
	private void payAifa2(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(true);
		flag = 3;
	}

	/**
	 * Every method sends the same request: the current totalPrice, the lawyer's user id and
	 * order_info 1, sent to the controller for the chosen flag. Each controller is created on
	 * first use, reused afterwards and given this fragment. When lawyerVO is null, nothing is sent
	 * and no message is shown.
	 */
	@OnClick(R.id.lawyertalkpay_submit)
	private void getOrder(View v) {
		if (flag == 0) {
			showToast("请选择支付方式");

		} else {
			if (flag == 1) {// ali
				if (lawyerVO != null) {
					// 服务器支付请求参数封装
					ThirdPayParam thirdPayParam = new ThirdPayParam();
					thirdPayParam.setPrice(totalPrice);// 价格
					thirdPayParam.setLaywer_id(lawyerVO.getUser_id());// 律师id
					thirdPayParam.setOrder_info(1);
					// 进行服务器支付请求
					if (alipay_Controller == null) {
						alipay_Controller = new URL_ALIPAY_Controller(this);
					}
					alipay_Controller.getAliOrder(thirdPayParam);
				}
			} else if (flag == 2) {// 微信支付
				if (lawyerVO != null) {
					ThirdPayParam thirdPayParam = new ThirdPayParam();
					thirdPayParam.setPrice(totalPrice);
					thirdPayParam.setLaywer_id(lawyerVO.getUser_id());
					thirdPayParam.setOrder_info(1);
					if (weixinpay_Controller == null) {
						weixinpay_Controller = new URL_WEIXINPAY_Controller(
								this);
					}
					weixinpay_Controller.getWeiXinOrder(thirdPayParam);
				}

			} else if (flag == 3) {// 爱法余额支付
				if (lawyerVO != null) {
					ThirdPayParam thirdPayParam = new ThirdPayParam();
					thirdPayParam.setPrice(totalPrice);
					thirdPayParam.setLaywer_id(lawyerVO.getUser_id());
					thirdPayParam.setOrder_info(1);
					if (balancepay_Controller == null) {
						balancepay_Controller = new URL_BALANCEPAY_Controller(
								this);
					}
					balancepay_Controller.getBalanceOrder(thirdPayParam);
				}
			}

		}
	}

	// 生成微信订单
	private void genPayReq(WXPayOrderInfoResult wxinfoResult) {
		// Copies the server's prepay data into the shared PayReq; the timestamp is the server's
		// system time turned into a string. sendReq only reports whether the request was handed to
		// the WeChat client, not whether payment succeeded; completion is handled later in
		// onResume.
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";
		req.prepayId = wxinfoResult.getPrepay_id();
		req.packageValue = wxinfoResult.getPackage_value();
		req.nonceStr = wxinfoResult.getNonce_str();
		req.timeStamp = String.valueOf(wxinfoResult.getSystemTime());
		req.sign = wxinfoResult.getSign();
		boolean sendReq = msgApi.sendReq(req);

		System.out.println("-----------------------" + sendReq);
	}

	// 支付宝支付
	public void aliPay(final String orderInfo) {

		// PayTask.pay blocks until the user leaves the Alipay flow, so it runs on its own thread.
		// The raw result string is posted to mHandler, which shows toasts on the thread that
		// created the fragment.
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
				mHandler.sendMessage(msg);
			}
		};

		// 在新线程中调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Message codes for mHandler; only SDK_PAY_FLAG is posted in this class.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;

	private Handler mHandler = new Handler() {

		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult splits the raw SDK string, and only resultStatus decides the toast:
				// 9000 is success, 8000 is still being confirmed, and anything else is reported as
				// failure. This path only informs the user and does not open the chat.
				PayResult payResult = new PayResult((String) msg.obj);

				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功

				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(getActivity(), "支付结果确认中",
							Toast.LENGTH_SHORT).show();

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败

					Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT)
							.show();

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
