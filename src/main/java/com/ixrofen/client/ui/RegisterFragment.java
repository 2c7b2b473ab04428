/*
 * Lets a user sign in or register with a phone number and an SMS code, with an optional referrer
 * phone. getAuthCode checks the number and requests a code. A successful reply starts a 60-second
 * countdown on the code button, driven by registHandler message 99, and message 1 shows or hides
 * the referrer row. submit checks the fields and sends a UserLoginParam through
 * URL_FAST_LOGIN_Cotroller, and showUI handles the reply. A referrer_not_found status opens a
 * retry dialog; any other result is stored as the logged-in user, and message 100 closes the
 * activity. The field second is shared by these paths and holds 60 whenever no countdown is
 * running.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.sms.SmsResult;
import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_FAST_LOGIN_Cotroller;
import com.ixrofen.client.controller.URL_SEND_SMS_Controller;
import com.ixrofen.client.utils.MyIntent;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 注册页面
 */
public class RegisterFragment extends AiFabaseFragment implements URL_SEND_SMS_Controller.SMSCallback {

    @ViewInject(R.id.regist_phone_edit)
    private EditText phoneEdit;
    @ViewInject(R.id.regist_authcoed_edit)
    private EditText authcodeEdit;
    @ViewInject(R.id.regist_password_edit)
    private EditText passwordEdit;
    // 推荐人
    @ViewInject(R.id.Recommended_phone)
    private EditText recommended_phone;
    @ViewInject(R.id.regist_submit)
    private Button submitButton;
    @ViewInject(R.id.regist_authcode_button)
    private Button authcodeButton;
    @ViewInject(R.id.regist_phone_clear)
    private ImageView phoneClear;
    @ViewInject(R.id.ll_Recommended)
    private LinearLayout ll_Recommended;
    @ViewInject(R.id.user_service_tips)
    private TextView user_service_tips;
    private ImageView nameClear;
    private String phone;
    private String authcode;
    private String recom_phone;
    private URL_SEND_SMS_Controller controller;
    /**
     * Created on the first submit and kept, so the referrer dialog can resend through the same
     * controller.
     */
    private URL_FAST_LOGIN_Cotroller register_Controller;
    private AlertDialog dialog;

    /**
     * Holds 60 while idle; getAuthCode acts only at 60, message 99 counts it down, and the failure
     * callbacks put it back to 60.
     */
    private int second = 60;// 倒计时60秒

    /**
     * Kept after submit so the "是" button in the referrer dialog can resend the same request with
     * the referrer removed.
     */
    private UserLoginParam loginParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(R.layout.aifa_regist_new_layout2, container, false);

        // Binds the @ViewInject fields and @OnClick methods to the inflated layout; it must run
        // before initView, which reads user_service_tips.
        ViewUtils.inject(this, fragmentView);
        initView();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // Shows the consent sentence with only the agreement title drawn in the given color.
        user_service_tips.setText(TextViewUtil.highlightText(
                "点击“验证并登录”，即表示您同意《用户服务协议》",
                "《用户服务协议》",
                "#37b0fe"));
        // Registers this fragment as the receiver of SMSOnSuccess and SMSOnFailure from the SMS
        // controller.
        controller = new URL_SEND_SMS_Controller(this);
        controller.setCallback(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.regist_phone_clear)
    private void clearPhone(View v) {
        phoneEdit.setText(null);
    }

    // 下载用户端
    @OnClick(R.id.download_user_client)
    private void download_user_client(View v) throws PackageManager.NameNotFoundException {
        String channel;
        // Release builds take the channel from the application object; other builds read it from
        // the manifest meta-data.
        if (AppData.RELEASE) {// 正式版
            channel = AiFaApplication.getInstance().getChannel();
        } else {// 测试版
            // GET_META_DATA is needed or metaData is not filled in; the NameNotFoundException this
            // call can throw is declared by the method.
            ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(
                    getActivity().getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");

        }
        // The empty check comes first, so contains is only reached for a non-empty channel; any
        // other channel opens the second store page.
        if (!StrUtil.isEmpty(channel) && channel.contains("huawei")) {// 华为市场
            Intent intent = MyIntent
                    .getOpenUrlIntent("http://a.vmall.com/app/C10353634?shareTo=com.tencent.mobileqq&shareFrom=appmarket&accountId=80086000024529498");
            startActivity(intent);
        } else {
            Intent intent = MyIntent.getOpenUrlIntent("http://a.app.qq.com/o/simple.jsp?pkgname=com.ixrofen.lawyer.client");
            startActivity(intent);
        }
    }

    @OnClick(R.id.regist_authcode_button)
    private void getAuthCode(View v) {
        // Taps while a countdown runs (second below 60) are ignored.
        if (second == 60) {
            second = 60;
            if (0 == phoneEdit.getText().toString().trim().length()) {
                showToast("请输入您的手机号码！");
            } else if (!StrUtil.isMobileNo(phoneEdit.getText().toString())) {
                showToast("手机号码格式不正确");
            } else {
                SmsParam smsParam = new SmsParam();
                smsParam.setType("1");
                smsParam.setPhone(phoneEdit.getText().toString().trim());
                // Sends the request under the key URL_SEND_SMS and parses the reply as SmsResult;
                // this fragment is passed as the listener, and its onSuccess and onFailure
                // overrides handle the reply.
                requestData("URL_SEND_SMS", smsParam, SmsResult.class, this,
                        true, null);
            }
        }
    }

    @OnClick(R.id.regist_submit)
    private void submit(View v) {
        // Checks run in order (phone present, phone format, code present), and the first failure
        // shows a toast and stops the submit.
        phone = phoneEdit.getText().toString().trim();
        if (StrUtil.isEmpty(phone)) {
            showToast("请输入您的手机号码！");
            return;
        }
        if (!StrUtil.isMobileNo(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        authcode = authcodeEdit.getText().toString().trim();
        if (StrUtil.isEmpty(authcode)) {
            showToast("请输入验证码！");
            return;
        }
        // A new parameter object is built on each submit. The referrer is set only when its field
        // is non-empty, so an empty field sends none.
        loginParam = new UserLoginParam();
        // 添加推荐人字段
        recom_phone = recommended_phone.getText().toString().trim();
        if (!StrUtil.isEmpty(recom_phone)) {
            loginParam.setReferrer_phone(recom_phone);
        }
        loginParam.setPhone(phone);
        loginParam.setCode(authcode);
        loginParam.setUser_type(1);
        if (register_Controller == null) {
            register_Controller = new URL_FAST_LOGIN_Cotroller(this);
        }
        register_Controller.fastLogin(loginParam);
    }

    /**
     * Opens the login screen with request code 1; onActivityResult closes this screen when that
     * login returns RESULT_OK.
     */
    @OnClick(R.id.user_to_login)
    private void toLogin(View v) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                R.anim.aifa_push_no_anim);
    }

    @OnClick(R.id.regist_user_service)
    private void service(View v) {
        toOtherActivity(UserProtocolActivity.class, null);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {

        // A null result is ignored. Any status other than referrer_not_found is treated as a
        // UserResult and cast to it.
        super.showUI(result);
        if (result != null) {
            if ("referrer_not_found".equals(result.getStatusCode())) {// 推荐人不存在
                dialog();
            } else {
                UserResult userResult = (UserResult) result;
                StaticConstant.setUserInfoResult(userResult);

                StaticConstant.loginIM();// IM登录
                showToast("登录成功！");
                // The 500 ms delay lets the toast appear before message 100 finishes the activity.
                registHandler.sendEmptyMessageDelayed(100, 500);
            }

        }
    }

    /**
     * "是" clears the referrer on the kept loginParam and resends it at once; "否" only empties the
     * referrer field, so the user must press submit again.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("推荐人信息有误，是否继续登录");
        builder.setTitle("提示");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                loginParam.setReferrer_phone(null);
                register_Controller.fastLogin(loginParam);

            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                recommended_phone.setText(null);
                dialog.dismiss();
            }
        });

        builder.create().show();

    }

    /**
     * Message codes: 1 carries the SMS reply in its data bundle under "data", 99 is one countdown
     * tick, and 100 closes the host activity.
     */
    Handler registHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    SmsResult result = (SmsResult) msg.getData().getSerializable("data");
                    // A registered value of 1 hides the referrer row; any other value shows it.
                    if (result.getRegistered() == 1) {
                        ll_Recommended.setVisibility(View.GONE);
                    } else {
                        ll_Recommended.setVisibility(View.VISIBLE);
                    }
                    break;
                case 99:
                    // Example: the first tick takes 60 to 59, shows "59s", disables the button and
                    // schedules the next tick in 1000 ms. The tick that reaches 0 resets second to
                    // 60, restores the label and makes the button clickable again.
                    second--;
                    if (second > 0) {
                        registHandler.sendEmptyMessageDelayed(99, 1000);
                        authcodeButton.setText(second + "s");
                        authcodeButton.setClickable(false);
                        authcodeButton.setBackgroundResource(R.drawable.aifa_button_selector_style2_bg);
                    } else {
                        second = 60;
                        authcodeButton.setText("获取验证码");
                        authcodeButton.setClickable(true);
                        authcodeButton.setBackgroundResource(R.drawable.aifa_button_selector_style1_bg);
                    }
                    break;
                case 100:
                    // Guards against finishing an activity that is already gone or already
                    // finishing when the delayed message arrives.
                    if (getActivity() != null && (!getActivity().isFinishing())) {
                        getActivity().finish();
                    }
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }

    };

    @Override
    public void SMSOnSuccess() {
        showToast("验证码已发出，请查收短信");
        // Starts the countdown with an immediate first tick.
        registHandler.sendEmptyMessage(99);
    }

    @Override
    public void SMSOnFailure(String result) {
        // Only a non-empty message stops the pending ticks and resets second, so that getAuthCode
        // accepts the next tap.
        if (!StrUtil.isEmpty(result)) {
            showToast(result);
            registHandler.removeMessages(99);
            second = 60;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used by toLogin, so a successful login elsewhere also closes
        // this screen.
        if (requestCode == 1) {
            if (resultCode == getActivity().RESULT_OK) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey) {
        super.onSuccess(resultData, mUrlKey);

        // The toast helper used here is the thread-aware one. The SMS reply is forwarded as
        // message 1 for the referrer row, and message 99 starts the countdown.
        showToastInThread("验证码已发出，请查收短信");
        this.sendHandler(registHandler, resultData, 1);
        registHandler.sendEmptyMessage(99);
    }

    @Override
    public void onFailure(BaseResult error, String mUrlKey) {
        super.onFailure(error, mUrlKey);

        // Same as SMSOnFailure: a non-empty status text is shown, pending ticks are dropped and
        // the counter returns to 60.
        if (!StrUtil.isEmpty(error.getStatusCodeInfo())) {
            showToast(error.getStatusCodeInfo());
            registHandler.removeMessages(99);
            second = 60;
        }
    }
}
