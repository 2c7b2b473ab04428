/*
 * Form for applying as a partner with a real name and an Alipay account. getData reads the cached
 * user from StaticConstant and locks the form when the user is already a partner or under review.
 * The button validates the input and sends URL_UPDATE_USER_INFO with is_partner 3. onSuccess hands
 * the response to the local Handler as message 1, which replaces the cached user and shows a
 * confirmation dialog whose OK button closes the activity. onFailure toasts the server's status
 * info.
 */
package com.ixrofen.client.ui;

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
import com.ixrofen.base.vo.user.UpdateUserParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ApplyPartnerFragment  extends AiFabaseFragment{
    @ViewInject(R.id.real_name)
    private EditText real_name;
    @ViewInject(R.id.ali_account)
    private EditText ali_account;
    @ViewInject(R.id.button)
    private Button button;
    private UserVO userInfo;
    private MyDialog dialog;
    private MyDialog dialog2;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView=inflater.inflate(R.layout.aifa_apply_topartner_layout,container,false);
        ViewUtils.inject(this,fragmentView);
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        // With no cached user result, the form is left editable and userInfo stays unset.
        if(StaticConstant.getUserInfoResult()!=null){
           userInfo=StaticConstant.getUserInfoResult().getUserInfo();
           // 1 hides the button and shows the partner dialog, and 3 greys out a disabled "正在审核"
           // button. Any other value leaves the form editable with the button active.
           int is_partner=StaticConstant.getUserInfoResult().getUserInfo().getIs_partner();
           if(is_partner==1){//已经是合伙人
               button.setVisibility(View.GONE);
               real_name.setText(userInfo.getReal_name());
               ali_account.setText(userInfo.getAlipay_no());
               ali_account.setEnabled(false);
               real_name.setEnabled(false);
               dialogIsPartner();
           }else if(is_partner==3){//正在审核中
               real_name.setText(userInfo.getReal_name());
               ali_account.setText(userInfo.getAlipay_no());
               ali_account.setEnabled(false);
               real_name.setEnabled(false);
               button.setText("正在审核");
               button.setEnabled(false);
               button.setBackgroundResource(R.drawable.cir_bg_gray3);
           }
        }
    }

    private void dialogIsPartner() {
        dialog2=new MyDialog(mContext) {
            @Override
            public void ensureOnclick() {

            }

            @Override
            public void middleOnclick() {

            }

            @Override
            public void cancleOnclick() {

            }

            @Override
            public void initData(TextView show_text, TextView ensure, TextView middleBt, TextView cancle) {
                show_text.setText("您已成为事业合伙人，邀请好友获得更多奖励");
                ensure.setText("确定");
                ensure.setTextColor(getResources().getColor(R.color.blue));
            }
        };
        dialog2.showDialog(false,1);
    }

    /**
     * Handles only what == 1, whose bundle carries the UserResult under "data" as sent by
     * sendHandler in onSuccess. The cached user info becomes the server's response before the
     * confirmation dialog appears.
     */
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle=msg.getData();
                UserResult userResult = (UserResult) bundle.getSerializable("data");
                StaticConstant.setUserInfoResult(userResult);
                showDialog();
            }
        }
    };


    private void showDialog() {
        dialog=new MyDialog(mContext){
            @Override
            public void ensureOnclick() {
                // Confirming the submitted-application notice closes the whole activity, not just
                // the dialog.
                getActivity().finish();
            }

            @Override
            public void middleOnclick() {

            }

            @Override
            public void cancleOnclick() {

            }

            @Override
            public void initData(TextView show_text, TextView ensure, TextView middleBt, TextView cancle) {
                 show_text.setText("申请已提交，我们将在3-5个工作日审核并通过短信告知您的审核结果");
                 ensure.setText("确定");
                 ensure.setTextColor(getResources().getColor(R.color.blue));
            }
        };
        dialog.showDialog(false,1);
    }

    /**
     * Checks run in order and stop at the first failure: the name must be non-empty, and the
     * account must be non-empty, a valid mobile number and equal to the registered phone. So a
     * well-formed number that differs from the user's phone is rejected with "需与注册手机号一致".
     */
    @OnClick(R.id.button)
    private void button(View view) {
        String name=real_name.getText().toString();
        if (StrUtil.isEmpty(name)){
            showToast("输入真实姓名");
            return;
        }
        String account = ali_account.getText().toString();
        if (StrUtil.isEmpty(account)){
            showToast("输入支付宝账号");
            return;
        }
        if (!StrUtil.isMobileNo(account)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (!userInfo.getPhone().equals(account)) {
            showToast("需与注册手机号一致");
            return;
        }
        UpdateUserParam userParam=new UpdateUserParam();
        userParam.setReal_name(name);
        userParam.setAlipay_no(account);
        // 3 is the under-review state that getData checks, so reopening the screen after success
        // shows the locked review form.
        userParam.setIs_partner(3);
        requestData("URL_UPDATE_USER_INFO",userParam,UserResult.class,this,true,null);
    }

    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey) {
        super.onSuccess(resultData, mUrlKey);
        // The result goes through the Handler so the cache update and the dialog run on the
        // Handler's thread, not the callback's.
        sendHandler(handler,resultData,1);
    }

    @Override
    public void onFailure(BaseResult error, String mUrlKey) {
        super.onFailure(error, mUrlKey);
        showToastInThread(error.getStatusCodeInfo());
    }

    /**
     * Only the references are dropped here; neither dialog is dismissed by this method.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(dialog!=null){
            dialog=null;
        }
        if(dialog2!=null){
            dialog2=null;
        }
    }
}
