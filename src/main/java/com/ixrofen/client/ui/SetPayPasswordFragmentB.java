/*
 * Second step of setting a pay password: this fragment collects a repeated entry on a PasswordView
 * and sends it to the server in one of three modes. When input finishes, the typed value is kept
 * in pw. Tapping submit passes pw to the SetPayPasswordBack callback and does nothing else. The
 * request is sent only when sendData is called, and the mode string chooses its endpoint and
 * payload. For the "forget" mode, setPhone and setCode must be called before sendData, and
 * setOldPassword for "update". A successful reply replaces the stored user info, shows the server
 * message and finishes the host activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.FindPayPasswordParam;
import com.ixrofen.base.vo.user.UpdatePayPasswordParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PasswordView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SetPayPasswordFragmentB extends AiFabaseFragment {

    @ViewInject(R.id.pw_view)
    private PasswordView pwView;

    /**
     * Receives pw on submit. Only the constructors that take arguments set it.
     */
    private SetPayPasswordBack passwordBack;

    /**
     * Selects the request in sendData: empty sets a new password, "forget" recovers it with phone
     * and code, and "update" changes it using the old one. Any other value makes sendData send
     * nothing.
     */
    private String forget = "";

    /**
     * Holds the last completed entry. It stays "" until the view reports finished input.
     */
    public String pw = "";

    public SetPayPasswordFragmentB() {
        super();
    }

    public SetPayPasswordFragmentB(SetPayPasswordBack passwordBack) {
        super();
        this.passwordBack = passwordBack;
    }

    public SetPayPasswordFragmentB(SetPayPasswordBack passwordBack, String forget) {
        super();
        this.passwordBack = passwordBack;
        this.forget = forget;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in fragmentView, so inflation, injection and listener setup
        // run only the first time.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.aifa_setpaypassword_a_layout, container, false);
            ViewUtils.inject(this, fragmentView);
            initView();
        }
        // A cached view may still be attached to its old container, and a View can have only one
        // parent. Adding it again without detaching it would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        // The visible input is cleared each time the view is shown. pw is not reset, so it keeps
        // the earlier value until new input finishes.
        pwView.cleanPassword();
        return fragmentView;
    }

    private void initView() {
        pwView.getTextShow().setText("请再次填写以确认");
        pwView.getPwSubmit().setVisibility(View.VISIBLE);
        pwView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // pw is captured only when input completes. Submitting before that passes the
                // previous value, or "".
                pw = pwView.getStrPassword();
            }
        });
        pwView.getPwSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordBack.backPassword2(pw);
            }
        });
    }

    public void sendData() {
        if (StrUtil.isEmpty(forget)) {
            UpdatePayPasswordParam dto = new UpdatePayPasswordParam();
            // Action 1 sends only the new password. The "update" branch uses action 2 and also
            // sends the old one.
            dto.setAction(1);
            dto.setNewPayPassword(pw);
            requestData("URL_UPDATE_PAY_PASSWORD", dto, UserResult.class, this, true, null);
        } else if ("forget".equals(forget)) {
            FindPayPasswordParam dto2 = new FindPayPasswordParam();
            dto2.setPay_password(pw);
            // phone and code are null unless their setters ran first.
            dto2.setPhone(phone);
            dto2.setCode(code);
            requestData("URL_FIND_PAY_PASSWORD", dto2, UserResult.class, this, true, null);
        } else if ("update".equals(forget)) {
            UpdatePayPasswordParam dto = new UpdatePayPasswordParam();
            dto.setAction(2);
            dto.setOldPayPassword(oldPassword);
            dto.setNewPayPassword(pw);
            requestData("URL_UPDATE_PAY_PASSWORD", dto, UserResult.class, this, true, null);
        }
    }

    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey) {
        super.onSuccess(resultData, mUrlKey);
        // The cast relies on every request here asking for UserResult.class.
        StaticConstant.setUserInfoResult((UserResult) resultData);
        showToastInThread(resultData.getStatusCodeInfo());
        // RESULT_OK is reported only in the plain set mode. The "forget" and "update" flows finish
        // without setting a result.
        if (StrUtil.isEmpty(forget)) {
            FragmentActivity activity = getActivity();
            activity.setResult(FragmentActivity.RESULT_OK);
        }
        getActivity().finish();
    }

    @Override
    public void onFailure(BaseResult error, String mUrlKey) {
        super.onFailure(error, mUrlKey);
        showToastInThread(error.getStatusCodeInfo());
    }

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    private String oldPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
