/*
 * Runs the screen for withdrawing money from the user's balance or reward account to an Alipay
 * account. getData picks the source amount from the cached user info and loads fee and limit
 * settings, and a text watcher shows the fee and the net amount as the user types. submit checks
 * the form, then either asks the user to set a pay password or collects it in a reused dialog and
 * calls sendData. The request's callbacks pass results to the Handler, which either opens the
 * detail screen with the net amount or shows a password-error dialog.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixrofen.client.view.dialog.CallDialog;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * function:余额或奖励提现界面
 */
public class BlanceWithdrawFragment extends AiFabaseFragment {
    @ViewInject(R.id.text)
    private TextView text;
    @ViewInject(R.id.img)
    private ImageView img;
    @ViewInject(R.id.getcash_account_tv)
    private TextView price_mybalance;
    @ViewInject(R.id.real_name)
    private EditText real_name;
    @ViewInject(R.id.getcash_ali_account)
    private EditText ali_account;
    @ViewInject(R.id.getcash_money)
    private EditText withdraw_money;
    @ViewInject(R.id.intro_tixian_text)
    private TextView intro_tixian_text;
    @ViewInject(R.id.price_to_account)
    private TextView price_to_account;
    @ViewInject(R.id.limit_pirce)
    private TextView limit_pirce;
    @ViewInject(R.id.price_platform_service)
    private TextView price_platform_service;
    @ViewInject(R.id.text_service_bili)
    private TextView text_service_bili;
    @ViewInject(R.id.tips3)
    private TextView tips3;
    @ViewInject(R.id.rela_paterne)
    private RelativeLayout rela_paterne;
    @ViewInject(R.id.tips4)
    private RelativeLayout tips4;
    @ViewInject(R.id.root)
    private LinearLayout root;

    private String type;//提现类型
    /**
     * The amount that can be withdrawn before any partner deposit is taken off. It stays 0 when
     * type is neither 余额 nor 奖励.
     */
    private double aibi;
    private UserVO userInfo;
    private double min_price;//最小提现
    private double max_price;//最大提现
    private double bili;//手续费比例
    /**
     * Set only for partners in getData, as aibi minus the deposit account; e.g. aibi 500 and
     * deposit 200 give 300. Otherwise it stays 0 and is never read, because each partner check
     * uses aibi instead.
     */
    private double canUsePrice = 0;
    /**
     * Kept in a field because the Handler passes it to the detail screen after the request
     * succeeds, well after submit has returned.
     */
    private String account;
    private PayPasswrodDialog dialog;
    private MyDialog myDialog;
    private MyDialog passwordErrorDialog;

    /**
     * This Handler is created without a Looper, so handleMessage runs on the thread that built the
     * fragment. That lets request callbacks safely touch views and dialogs from here. It reads the
     * result from the message bundle under "data".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A successful withdrawal stores the returned user info as the new cached copy
                    // before the screen moves on.
                    UserResult data = (UserResult) msg.getData().getSerializable("data");
                    StaticConstant.setUserInfoResult(data);
                    // The net amount is read from the view when the response arrives, not when the
                    // user submitted. If the view is empty, the screen stays open and nothing else
                    // happens.
                    String s = price_to_account.getText().toString();
                    if (!StrUtil.isEmpty(s)) {
                        double v = Double.parseDouble(s);
                        Bundle bundle = new Bundle();
                        bundle.putDouble("toAccountPrice", v);
                        bundle.putString("aliAccount", account);
                        toOtherActivity(GetCashLawyerDetailsActivity.class, bundle);
                        getActivity().finish();
                    }
                    break;
                case 2:
                    // Reached only for the pay-password error and locked status codes. The dialog
                    // appears only when the server sent some status text to show.
                    BaseResult data1 = (BaseResult) msg.getData().get("data");
                    if (!StrUtil.isEmpty(data1.getStatusCodeInfo())) {
                        dialogErrorPassword(data1.getStatusCodeInfo());
                    }
                    break;
            }
        }
    };

    private void dialogErrorPassword(final String pay_password_error) {
        // The error dialog is built again for each error, so it always shows the latest text.
        passwordErrorDialog = new MyDialog(mContext) {
            @Override
            public void ensureOnclick() {

                // The ensure button is labelled 忘记密码 and leads to password recovery. The cancel
                // button, labelled 确定, only closes the dialog.
                toOtherActivity(ForgetPayPasswordActivity.class, null);
            }

            @Override
            public void middleOnclick() {

            }

            @Override
            public void cancleOnclick() {

            }

            @Override
            public void initData(TextView show_text, TextView ensure, TextView middleBt, TextView cancle) {
                show_text.setText(pay_password_error);
                ensure.setText("忘记密码");
                cancle.setText("确定");
                ensure.setTextColor(getResources().getColor(R.color.blue));
                cancle.setTextColor(getResources().getColor(R.color.blue));

            }
        };
        passwordErrorDialog.showDialog(false, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_blance_withdraw_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        // Runs when the view is inflated, before getData is called.
        baseHandler.sendEmptyMessageAtTime(0x6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        // type must be set through setType before getData runs. Any value other than 奖励 gets the
        // balance header and icon.
        if ("奖励".equals(type)) {
            img.setBackgroundResource(R.drawable.ic_jiangli);
            text.setText("我的奖励");
            // Hiding the partner row here for rewards can be undone below, because partners always
            // get it made visible again.
            rela_paterne.setVisibility(View.GONE);
            tips4.setVisibility(View.GONE);
        } else {
            img.setBackgroundResource(R.drawable.ic_blance_withdraw);
            text.setText("我的余额");
        }
        // Colours the 致电客服 part of the existing tip text. Tapping anywhere on the tip opens the
        // call dialog.
        SpannableStringBuilder str = TextViewUtil.highlightText(tips3.getText().toString(), "致电客服", "#37b0fe");
        tips3.setText(str);
        tips3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallDialog callDialog = new CallDialog(getActivity());
                callDialog.show();
            }
        });
        // Needs StaticConstant to already hold a user result. If it does not, getUserInfo would be
        // called on null.
        userInfo = StaticConstant.getUserInfoResult().getUserInfo();
        // aibi is the balance for the 余额 type and the reward account for the 奖励 type.
        if ("余额".equals(type)) {
            aibi = userInfo.getAibi();
        } else if ("奖励".equals(type)) {
            aibi = userInfo.getReward_account();
        }
        price_mybalance.setText(TextViewUtil.formatDouble2Str(aibi, 2));
        // For partners, the withdrawable amount is the chosen source minus the deposit account.
        // The explanation line shows that subtraction with both amounts.
        if (userInfo.getIs_partner() == 1) {
            rela_paterne.setVisibility(View.VISIBLE);
            double v = aibi - userInfo.getDeposit_account();
            intro_tixian_text.setText("当前可提现金额(" + TextViewUtil.formatDouble2Str(v, 2) + "元)\n=当前余额(" +
                    TextViewUtil.formatDouble2Str(aibi, 2) + "元) - 当前事业合伙人保证金("
                    + TextViewUtil.formatDouble2Str(userInfo.getDeposit_account(), 2) + "元);");
            canUsePrice = v;
        } else {
            rela_paterne.setVisibility(View.GONE);
        }
        // The limits and fee ratio come only from the cached app settings. If they are missing, a
        // reload is requested instead, so min_price, max_price and bili stay 0 and no fee watcher
        // is attached on this call.
        AppSetResult appSetResult = StaticConstant.appSetResult;
        if (appSetResult != null) {
            // The ratio is a percentage; for example, 0.6 is shown as 提现手续费(0.6%).
            text_service_bili.setText("提现手续费(" + appSetResult.getBalance_cash_ratio() + "%)");
            limit_pirce.setText("最低限额" + appSetResult.getBalance_cash_min_price() + "元;");
            min_price = appSetResult.getBalance_cash_min_price();
            max_price = appSetResult.getMax_cash_price();
            bili = appSetResult.getBalance_cash_ratio();
            withdraw_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // On every edit, the fee and net amount fields are either filled or cleared.
                    // Text that is not a number, an amount below the minimum, or an amount above
                    // the allowed limit clears both fields. submit's password step depends on
                    // price_to_account being filled here.
                    if (!StrUtil.isEmpty(editable.toString())) {
                        double v;
                        try {
                            v = Double.parseDouble(editable.toString());
                        } catch (NumberFormatException e) {
                            price_platform_service.setText("");
                            price_to_account.setText("");
                            return;
                        }
                        if (v >= min_price) {
                            if (userInfo != null) {
                                if (userInfo.getIs_partner() == 1) {//事业合伙人提现
                                    if (v <= canUsePrice) {
                                        // The fee is bili percent of the amount, rounded to two
                                        // places by TextViewUtil. For bili 0.6 and v 100, 0.006 ×
                                        // 100 gives a fee shown as 0.60. The net amount is 100 −
                                        // 0.6, which is written as 99.4.
                                        String s = TextViewUtil.formatDouble2Str(bili / 100f * v, 2);
                                        price_platform_service.setText(s + "");
                                        // The net amount is taken from the rounded fee string, so
                                        // the displayed fee and net amount add up to the entered
                                        // amount.
                                        double v1 = Double.parseDouble(s);
                                        price_to_account.setText(v - v1 + "");
                                    } else {
                                        price_platform_service.setText("");
                                        price_to_account.setText("");
                                    }
                                } else {
                                    // Non-partners are limited by the whole source amount, not by
                                    // canUsePrice.
                                    if (v <= aibi) {
                                        String s = TextViewUtil.formatDouble2Str(bili / 100f * v, 2);
                                        price_platform_service.setText(s + "");
                                        double v1 = Double.parseDouble(s);
                                        price_to_account.setText(v - v1 + "");
                                    } else {
                                        price_platform_service.setText("");
                                        price_to_account.setText("");
                                    }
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
            StaticConstant.getInstance().getAppSet();
        }
    }

    @OnClick(R.id.submit)
    private void submit(View view) {
        final String name = real_name.getText().toString();
        if (StrUtil.isEmpty(name)) {
            showToast("请输入真实姓名");
        } else {
            // The Alipay account is stored in the field before it is checked, so a value is kept
            // even when a later check fails.
            account = ali_account.getText().toString();
            if (StrUtil.isEmpty(account)) {
                showToast("请输入支付宝账号");
            } else {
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
                    // If app settings never loaded, max_price is still 0, so any positive amount
                    // is rejected here.
                    if (withdrawAmount < min_price) {
                        showToast("提现最低限额" + min_price + "元");
                    } else if (withdrawAmount > max_price) {
                        showToast("提现最高金额" + max_price + "元");
                    } else {
                        // With no cached user info, a submit that passes the checks above does
                        // nothing.
                        if (userInfo != null) {
                            if (userInfo.getIs_partner() == 1) {
                                if (withdrawAmount > canUsePrice) {
                                    showToast("您当前可提现金额" + canUsePrice);
                                    return;
                                }
                            } else {
                                if (withdrawAmount > aibi) {
                                    showToast("您当前可提现金额" + aibi);
                                    return;
                                }
                            }
                            // An empty pay password on the cached user means none is set. The user
                            // is sent to set one instead of entering it.
                            if (StrUtil.isEmpty(userInfo.getPay_password())) {
                                showdialog();
                            } else {
                                // The password dialog is built once and reused on later submits;
                                // its listener is set again on each submit.
                                if (dialog == null) {
                                    dialog = new PayPasswrodDialog();
                                }
                                dialog.setFinishInputListner(new OnPasswordInputFinish() {
                                    @Override
                                    public void inputFinish() {
                                        // Sending depends on the watcher having filled the net
                                        // amount. If it is empty, the password dialog stays open
                                        // and nothing is sent.
                                        String s = price_to_account.getText().toString();
                                        if (!StrUtil.isEmpty(s)) {
                                            dialog.dismiss();
                                            double v = Double.parseDouble(s);
                                            // withdrawAmount is final so this callback can send
                                            // the exact amount that was checked above.
                                            sendData(dialog.pay_pw.getStrPassword(), name, account, withdrawAmount, v);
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

    private void sendData(String password, String name, String account, double withdrawAmount, double price_to_account) {
        // Builds the withdrawal request. The account type is 1 for 余额 and 2 for any other type,
        // including 奖励.
        UserAddCashParam cashParam = new UserAddCashParam();
        cashParam.setAccount_name(name);
        if ("余额".equals(type)) {
            cashParam.setAccount_type(1);
        } else {
            cashParam.setAccount_type(2);
        }
        cashParam.setAccount(account);
        cashParam.setPrice(withdrawAmount);
        cashParam.setPay_password(password);
        cashParam.setAccount_price(price_to_account);
        // Passes this fragment as the callback, so the result arrives in onSuccess or onFailure
        // under the "URL_ADD_CASH_LOG" key.
        requestData("URL_ADD_CASH_LOG", cashParam, UserResult.class, this, true, null);
    }

    private void showdialog() {
        // Built on first use and reused afterwards, since its text never changes.
        if (myDialog == null) {
            myDialog = new MyDialog(mContext) {
                @Override
                public void ensureOnclick() {

                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void cancleOnclick() {
                    // The buttons are swapped compared with their method names. cancle is labelled
                    // 去设置 and opens the set-password screen, while ensure, labelled 取消, does
                    // nothing.
                    toOtherActivity(SetPayPasswordActivity.class, null);
                }

                @Override
                public void initData(TextView show_text, TextView ensure, TextView middleBt, TextView cancle) {
                    show_text.setText("您还未设置支付密码，请设置您的支付密码");
                    ensure.setText("取消");
                    cancle.setText("去设置");
                    ensure.setTextColor(getResources().getColor(R.color.blue));
                    cancle.setTextColor(getResources().getColor(R.color.blue));
                }
            };
        }
        myDialog.showDialog(false, 2);
    }


    /**
     * Must be called before getData. It decides the header, the source amount and the account type
     * sent to the server.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey) {
        super.onSuccess(resultData, mUrlKey);
        // Any success for this fragment is sent as message 1, which the Handler reads as a
        // UserResult.
        sendHandler(handler, resultData, 1);

    }

    @Override
    public void onFailure(BaseResult error, String mUrlKey) {
        super.onFailure(error, mUrlKey);
        // The status code is matched by substring. Both password-related codes go to the same
        // error dialog, and any other failure shows the raw code as a toast.
        String result = error.getStatusCode();
        if (result.contains("pay_password_error")) {
            sendHandler(handler, error, 2);
        } else if (result.contains("pay_password_locked")) {
            sendHandler(handler, error, 2);
        } else {
            showToastInThread(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the references are cleared here; a dialog that is still showing is not dismissed by
        // this code.
        if (myDialog != null) {
            myDialog = null;
        }
        if (passwordErrorDialog != null) {
            passwordErrorDialog = null;
        }
    }

}
