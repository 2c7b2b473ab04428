/*
 * Withdraws the user's reward balance as a cash request to an account the user types in, and shows
 * the fee and net amount while the amount is typed. getData fills the balance, limits and fee
 * ratio from the cached user info and app settings, and attaches a watcher that recomputes fee and
 * net. submit checks the inputs in order, then asks for the pay password and calls sendData. The
 * network callbacks post to the handler: a success stores the returned user info and opens the
 * details screen, and a pay-password error shows a dialog.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.user.UserAddCashParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class BlanceWithdrawJiangliFragment extends AiFabaseFragment {
	@ViewInject(R.id.intro_tixian_text)
	private TextView				intro_tixian_text;
	@ViewInject(R.id.price_to_account)
	private TextView				price_to_account;
	@ViewInject(R.id.price_platform_service)
	private TextView				price_platform_service;
	@ViewInject(R.id.getcash_account_tv)
	private TextView				price_mybalance;
	@ViewInject(R.id.img)
	private ImageView				img;
	@ViewInject(R.id.text)
	private TextView				text;
	@ViewInject(R.id.getcash_ali_account)
	private EditText				ali_account;
	@ViewInject(R.id.getcash_money)
	private EditText				withdraw_money;

	@ViewInject(R.id.rela_paterne)
	private RelativeLayout			rela_paterne;
	@ViewInject(R.id.tips3)
	private TextView				tips3;
	@ViewInject(R.id.tips4)
	private RelativeLayout			tips4;
	@ViewInject(R.id.real_name)
	private EditText				real_name;

	@ViewInject(R.id.text_service_bili)
	private TextView				text_service_bili;

	@ViewInject(R.id.limit_pirce)
	private TextView				limit_pirce;
	/**
	 * Set through setType; the code shown does not read it.
	 */
	private String					type;
	/**
	 * Fee ratio as a percentage, so 1 means 1% of the amount.
	 */
	private double					bili;
	/**
	 * Reward balance copied from the cached user info when getData runs; it is not refreshed here
	 * after a withdrawal.
	 */
	private double					reward_price;
	/**
	 * Written by submit and read again by handler case 1, which passes it to the details screen.
	 */
	private String					account;
	private double					canUsePrice	= 0.00;
	/**
	 * Stay 0.0 until getData finds app settings.
	 */
	private double					min_price, max_price;
	private PayPasswrodDialog		dialog;
	private MyDialog				dialog1;
	private UserVO					userInfo;
	private MyDialog				passwordErrorDialog;

	/**
	 * Runs on the main thread because the network callbacks hand their results over through
	 * sendHandler.
	 */
	Handler							handler		= new Handler() {
													@Override
													public void handleMessage(Message msg) {
														super.handleMessage(msg);

														switch (msg.what) {
														case 1:
															// Storing the result updates the cached user info
															// that other screens read.
															UserResult userResult = (UserResult) msg.getData().getSerializable("data");
															StaticConstant.setUserInfoResult(userResult);
															String strToAccountPrice = price_to_account.getText().toString();
															// The details screen opens only if the net amount is
															// on screen; with an empty field this screen stays
															// open.
															if (!StrUtil.isEmpty(strToAccountPrice)) {
																double toAccountPrice = Double.parseDouble(strToAccountPrice);
																Bundle bundle = new Bundle();
																bundle.putDouble("toAccountPrice", toAccountPrice);
																bundle.putString("aliAccount", account);
																toOtherActivity(GetCashLawyerDetailsActivity.class, bundle);
																getActivity().finish();
															}
															break;
														case 2:
															// Case 2 carries the failed result from onFailure;
															// no dialog appears if its info text is empty.
															BaseResult baseResult = (BaseResult) msg.getData().get("data");
															if (!StrUtil.isEmpty(baseResult.getStatusCodeInfo())) {
																dialogErrorPassword(baseResult.getStatusCodeInfo());
															}
															break;
														default:
															break;
														}
													}
												};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_blance_withdraw_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Queues message 6 on the base class handler for updateTime; what it triggers is handled
		// in the base class.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		img.setBackgroundResource(R.drawable.ic_jiangli);
		text.setText("我的奖励");
		rela_paterne.setVisibility(View.GONE);
		tips4.setVisibility(View.GONE);
		rela_paterne.setVisibility(View.GONE);
		// Needs the cached user result to be set before this runs.
		userInfo = StaticConstant.getUserInfoResult().getUserInfo();
		reward_price = userInfo.getReward_account();
		price_mybalance.setText(TextViewUtil.formatDouble2Str(reward_price, 2));
		AppSetResult appSetResult = StaticConstant.appSetResult;
		// Without app settings, a fetch is started and neither the limits nor the watcher are set
		// up in this call.
		if (appSetResult != null) {
			text_service_bili.setText("提现手续费(" + appSetResult.getReward_cash_ratio() + "%)");
			limit_pirce.setText("最低限额" + appSetResult.getReward_cash_min_price() + "元;");
			// 提现的最低限额
			min_price = appSetResult.getReward_cash_min_price();
			// 最高金额
			max_price = appSetResult.getMax_cash_price();
			// 提现比例
			bili = appSetResult.getReward_cash_ratio();

			withdraw_money.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Clearing the field leaves the last fee and net text as they were.
					if (!StrUtil.isEmpty(s.toString())) {

						double moneys;
						try {
							moneys = Double.parseDouble(s.toString());
						} catch (NumberFormatException e) {
							price_platform_service.setText("");
							price_to_account.setText("");
							return;
						}
						// The watcher checks only the minimum and the balance; the maximum is
						// enforced only in submit.
						if (moneys >= min_price) {
							if (userInfo != null) {
								if (moneys <= reward_price) {
									// 提现手续费
									String formatmoneys = TextViewUtil.formatDouble2Str(((bili / 100) * moneys), 2);
									price_platform_service.setText(formatmoneys + "");
									// The fee is parsed back from its display text, so the net is
									// based on the same rounded fee the user sees.
									double account_price = Double.parseDouble(formatmoneys);
									price_to_account.setText((moneys - account_price) + "");
								} else {
									price_platform_service.setText("");
									price_to_account.setText("");
								}
							}
						} else {
							price_platform_service.setText("");
							price_to_account.setText("");
						}
					}
				}
			});

		} else {
			// Until getData runs again with settings present, max_price stays 0, so submit rejects
			// any positive amount with the maximum toast.
			StaticConstant.getInstance().getAppSet();
		}
	}

	@OnClick(R.id.submit)
	private void submit(View v) {
		// 真实姓名
		final String name = real_name.getText().toString();
		// Checks run in this order and stop at the first failure: name, account, amount, minimum,
		// maximum, balance, then whether a pay password exists.
		if (StrUtil.isEmpty(name)) {
			showToast("请输入真实姓名");
		} else {
			// 支付宝账号
			account = ali_account.getText().toString();
			if (StrUtil.isEmpty(account)) {
				showToast("请输入支付宝账号");
			} else {
				// 提现金额
				String withdrawMoney = withdraw_money.getText().toString();
				if (StrUtil.isEmpty(withdrawMoney)) {
					showToast("请输入提现金额");
				} else {
					final double withdrawAmount;
					try {
						withdrawAmount = Double.parseDouble(withdrawMoney);
					} catch (NumberFormatException e) {
						showToast("请输入提现金额");
						return;
					}
					if (withdrawAmount < min_price) {
						showToast("提现最低限额" + min_price + "元");
					} else {
						if (withdrawAmount > max_price) {
							showToast("提现最高金额" + max_price + "元");
						} else {
							if (withdrawAmount > reward_price) {
								showToast("您当前可提现金额" + reward_price);
							} else {
								// A user with no pay password is offered the screen for setting
								// one instead of the password prompt.
								if (StrUtil.isEmpty(userInfo.getPay_password())) {
									showdialog();
								} else {
									// The password dialog is built once and reused on later
									// submits; its listener is set on each submit.
									if (dialog == null) {
										dialog = new PayPasswrodDialog();
									}
									dialog.setFinishInputListner(new OnPasswordInputFinish() {
										@Override
										public void inputFinish() {
											String strToAccountPrice = price_to_account.getText().toString();
											// The request is sent only while the watcher has shown
											// a net amount; if it hasn't, the dialog stays open
											// and nothing is sent.
											if (!StrUtil.isEmpty(strToAccountPrice)) {
												dialog.dismiss();
												double toAccountPrice = Double.parseDouble(strToAccountPrice);
												// The typed amount and the net amount on screen are
												// both sent, so the server gets the same net the
												// user saw.
												sendData(dialog.pay_pw.getStrPassword(), name, account,
														withdrawAmount, toAccountPrice);
											}

										}
									});
									dialog.show(getFragmentManager(), "");
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Account type 2 and the URL key are fixed here; the reply comes back through onSuccess or
	 * onFailure with this fragment as the callback.
	 */
	private void sendData(String pwd, String name, String account, double withdrawAmount, double price_to_account) {
		UserAddCashParam userAddCashParam = new UserAddCashParam();
		userAddCashParam.setAccount_name(name);
		userAddCashParam.setAccount_type(2);
		userAddCashParam.setAccount(account);
		// 提现金额
		userAddCashParam.setPrice(withdrawAmount);
		// 支付密码
		userAddCashParam.setPay_password(pwd);
		// 实际到账钱
		userAddCashParam.setAccount_price(price_to_account);
		// 用户提现
		requestData("URL_ADD_CASH_LOG", userAddCashParam, UserResult.class, this, true, null);

	}

	/**
	 * The button labelled to go and set the password is cancleBt, so cancleOnclick opens the
	 * set-password screen, and the cancel-labelled ensureBt does nothing.
	 */
	private void showdialog() {
		dialog1 = new MyDialog(mContext) {
			@Override
			public void middleOnclick() {

			}

			@Override
			public void ensureOnclick() {

			}

			@Override
			public void cancleOnclick() {
				toOtherActivity(SetPayPasswordActivity.class, null);
			}

			@Override
			public void initData(TextView show_text, TextView ensureBt, TextView middleBt, TextView cancleBt) {
				show_text.setText("您还未设置支付密码，请设置您的支付密码");
				ensureBt.setText("取消");
				cancleBt.setText("去设置");
				ensureBt.setTextColor(getResources().getColor(R.color.blue));
				cancleBt.setTextColor(getResources().getColor(R.color.blue));

			}
		};
		dialog1.showDialog(false, 2);
	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		// Every success for this fragment goes to case 1, whatever mUrlKey was requested.
		sendHandler(handler, resultData, 1);
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		// Matched by substring, so any status code containing either marker takes the dialog path.
		String result = error.getStatusCode();// 得到返回的状态码
		// 支付密码错误或被锁定时，提示并可进入忘记支付密码流程
		if (result.contains("pay_password_error")) {
			sendHandler(handler, error, 2);
		} else if (result.contains("pay_password_locked")) {
			sendHandler(handler, error, 2);
		} else {
			// Any other failure shows the raw status code as a toast from the callback thread.
			showToastInThread(result);
		}
	}

	/**
	 * 支付密码错误或被锁定时显示此 Dialog，可进入忘记密码流程
	 */
	private void dialogErrorPassword(final String pay_password_error) {
		// The dialog is built again for each error, so it always shows the latest error text.
		passwordErrorDialog = new MyDialog(mContext) {
			@Override
			public void middleOnclick() {

			}

			@Override
			public void ensureOnclick() {
				// ensureBt carries the forgot-password label, so this opens the forgot-password
				// screen; the confirm-labelled cancleBt only closes the dialog.
				toOtherActivity(ForgetPayPasswordActivity.class, null);
			}

			@Override
			public void cancleOnclick() {

			}

			@Override
			public void initData(TextView show_text, TextView ensureBt, TextView middleBt, TextView cancleBt) {
				show_text.setText(pay_password_error);
				ensureBt.setText("忘记密码");
				cancleBt.setText("确定");
				ensureBt.setTextColor(getResources().getColor(R.color.blue));
				cancleBt.setTextColor(getResources().getColor(R.color.blue));
			}
		};
		passwordErrorDialog.showDialog(false, 2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the references are dropped; nothing is dismissed here.
		if (passwordErrorDialog != null) {
			passwordErrorDialog = null;
		}
		if (dialog1 != null) {
			dialog1 = null;
		}
	}

	public void setType(String type) {
		this.type = type;
	}

}
