/*
 * Collects a withdrawal request. It fills the balance, Alipay account and phone from the cached
 * user info, sends an SMS code with a 60-second resend countdown, checks the amount and fields,
 * then submits through the cash controller. The countdown state lives in second and
 * getcashHandler, which the click handler and the SMS failure callback both use. When showUI
 * receives a result with status info, the handler broadcasts "Register_Succeed" and finishes the
 * activity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.user.UserAddCashParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_SEND_SMS_Controller;
import com.ixrofen.client.controller.URL_USER_GET_CASH_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 提现申请用户端
 */
public class GetCashUserFragment extends AiFabaseFragment  implements URL_SEND_SMS_Controller.SMSCallback{

    /**
     * Seconds left on the resend countdown. A value of 60 means no countdown is running and the
     * code button may be used.
     */
    private int second = 60;

    @ViewInject(R.id.getcash_account_tv)
    private TextView getcash_account_tv;    // 账户余额
    @ViewInject(R.id.getcash_ali_account)
    private EditText getcash_ali_account;    // 阿里账户
    @ViewInject(R.id.getcash_lawyer_phone)
    private EditText getcash_lawyer_phone;    // 手机号码
    @ViewInject(R.id.getcash_authcode_button)
    private Button getcash_authcode_button;    // 获取验证码 Button
    @ViewInject(R.id.getcash_auth_code)
    private EditText getcash_auth_code;    // 验证码
    @ViewInject(R.id.getcash_money)
    private EditText getcash_money;    // 提现金额

    private URL_SEND_SMS_Controller url_SEND_SMS_Controller;
    private URL_USER_GET_CASH_Controller controller;

    private Double getcashMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(
                R.layout.aifa_getcash_lawyer_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6,
                updateTime);

        initView();

        return fragmentView;
    }

    /**
     * The SMS controller reports back through this fragment's SMSCallback methods, so it must be
     * set up before any code request.
     */
    private void initView() {
        url_SEND_SMS_Controller = new URL_SEND_SMS_Controller(this);
        url_SEND_SMS_Controller.setCallback(this);
    }

    @Override
    public void onResume() {
        // Refilled on every resume, so the fields follow the cached user info whenever the screen
        // comes back.
        updateMessage();
        super.onResume();
    }

    @Override
    public void getData() {
        updateMessage();
        super.getData();
    }

    private void updateMessage() {
        if (StaticConstant.getUserInfoResult() != null &&
                StaticConstant.getUserInfoResult().getUserInfo() != null) {

            // The balance shown here is also the limit applySubmit checks against, read back from
            // this text view.
            getcash_account_tv.setText(StaticConstant.getUserInfoResult().getUserInfo().getAibi() + "");

            if (!StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo().getAlipay_no())) {
                getcash_ali_account.setText(StaticConstant.getUserInfoResult()
                        .getUserInfo().getAlipay_no());
            }
            if (!StrUtil.isEmpty(StaticConstant.getUserInfoResult()
                    .getUserInfo().getPhone())) {
                getcash_lawyer_phone.setText(StaticConstant.getUserInfoResult()
                        .getUserInfo().getPhone());
                // A phone number already on the profile is locked, so codes always go to that
                // number.
                getcash_lawyer_phone.setFocusable(false);
                getcash_lawyer_phone.setEnabled(false);
            }

        } else {
            // Without user info the balance is "0", so any positive amount is refused as more than
            // the balance.
            getcash_account_tv.setText("0");
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.getcash_authcode_button)
    private void getAuthCodeButton(View v) {
        // Clicks during a countdown are ignored, because second stays below 60 until the countdown
        // ends.
        if (second == 60) {
            second = 60;
            if (getcash_lawyer_phone.getText().toString().trim().length() == 0) {
                showToast("请输入您的手机号码！");
            } else if (!StrUtil.isMobileNo(getcash_lawyer_phone.getText()
                            .toString())) {
                showToast("手机号码格式不正确");
            } else {
                SmsParam smsParam = new SmsParam();
                smsParam.setType("3");
                smsParam.setPhone(getcash_lawyer_phone.getText().toString()
                        .trim());
                url_SEND_SMS_Controller.getAuthCode(smsParam);
                // Starts the countdown at once, and the first tick drops second to 59.
                getcashHandler.sendEmptyMessage(99);
            }
        }
    }

    Handler getcashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each tick lowers second and reschedules itself one second later. When second
                // reaches 0 it resets to 60 and re-enables the button, so a full run lasts about
                // 59 seconds after the first tick.
                case 99:
                    second--;
                    if (second > 0) {
                        getcashHandler.sendEmptyMessageDelayed(99, 1000);
                        getcash_authcode_button.setText("获取验证码（" + second + "）");
                        getcash_authcode_button.setClickable(false);
                    } else {
                        second = 60;
                        getcash_authcode_button.setText("获取验证码（" + second
                                + "）");
                        getcash_authcode_button.setClickable(true);
                    }
                    break;
                case 100: // 提现申请成功，关闭页面
                    mContext.sendBroadcast(new Intent("Register_Succeed"));
                    // The check avoids finishing an activity that is already gone or closing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void SMSOnSuccess() {
        showToast("验证码已发出，请查收短信");
    }

    @Override
    public void SMSOnFailure(String result) {
        // An empty failure message leaves the countdown running.
        if (!StrUtil.isEmpty(result)) {
            showToast(result);
            getcashHandler.removeMessages(99);
            second = 60;
            getcash_authcode_button.setText("获取验证码（" + second + "）");
            getcash_authcode_button.setClickable(true);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseResult> void showUI(T result) {
        // Any result carrying status info triggers message 100, which closes the screen.
        if (result != null && result.getStatusCodeInfo() != null) {
            getcashHandler.sendEmptyMessage(100);
        }
    }


    /**
     * 申请提交
     */
    @OnClick(R.id.apply_button)
    private void applySubmit(View v) {
        // 获取当前余额
        Double accountMoney = Double.parseDouble(getcash_account_tv.getText().toString());
        // 获取当前提现金额
        String cashMoney = getcash_money.getText().toString();
        // Checks run in this order: missing or unparsable amount, more than the balance, over
        // 50000, empty Alipay account, empty code. The request is sent only when all of them pass.
        // For example, a balance of 300 and an amount of 500 stops at "账户余额不足".
        if (!StrUtil.isEmpty(cashMoney)) {
            try {
                getcashMoney = Double.parseDouble(cashMoney);
            } catch (NumberFormatException e) {
                showToast("请填写提现金额");
                return;
            }
            if (getcashMoney > accountMoney) {
                showToast("账户余额不足");
            } else if (getcashMoney > 50000) {
                showToast("提现金额超出限额50000");
            } else {
                String aliAccount = getcash_ali_account.getText().toString();
                String phoneNumber = getcash_lawyer_phone.getText().toString();
                String autoCode = getcash_auth_code.getText().toString();
                if (StrUtil.isEmpty(aliAccount)) {
                    showToast("您还没有填写支付宝账户，请前往个人资料完善");
                } else if (StrUtil.isEmpty(autoCode)) {
                    showToast("请输入验证码");
                } else {
                    UserAddCashParam cashParam = new UserAddCashParam();
                    cashParam.setAccount(aliAccount);
                    cashParam.setPrice(getcashMoney);
                    // The cash controller is created on the first valid submission and reused
                    // afterwards.
                    if (controller == null) {
                        controller = new URL_USER_GET_CASH_Controller(this);
                    }
                    controller.cash(cashParam);
                }
            }
        } else {
            showToast("请填写提现金额");
        }
    }
}
