/*
 * Displays the withdrawal amount and Alipay account it was given through its setters, and
 * refreshes the user info from the server, sending the push token and location when they are
 * known. The values must be set before getData runs, because getData only copies them into the
 * views. The complete button closes the host activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USERINFO_Controller;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 律师 提现详情
 */
public class GetCashLawyerDetailsFragment extends AiFabaseFragment {

    private URL_GET_USERINFO_Controller url_GET_USERINFO_Controller;
    @ViewInject(R.id.to_account_price)
    private TextView textToAccountPrice;
    @ViewInject(R.id.ali_account)
    private TextView textAliAccount;

    /**
     * Package-private, and set by the host activity through setToAccountPrice before the fragment
     * is attached.
     */
    double toAccountPrice;
    String aliAccount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(
                R.layout.getcash_lawyer_datils_layout, container,
                false);
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6,
                updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        textAliAccount.setText(aliAccount);
        // The double is turned into text as it is, so 100 shows as "100.0".
        textToAccountPrice.setText(toAccountPrice+"");

        if (url_GET_USERINFO_Controller == null) {
            url_GET_USERINFO_Controller = new URL_GET_USERINFO_Controller(this);
        }
        UserInfoParam userInfoParam = new UserInfoParam();
        // The push token and coordinates are attached only when present; otherwise they stay unset
        // on the parameter.
        if (AppData.UMENG_TOKEN != null) {
            userInfoParam.setPush_token(AppData.UMENG_TOKEN);
        }
        if (StaticConstant.getLocationPoint() != null) {
            userInfoParam.setLatitude(StaticConstant.getLocationPoint()
                    .getLatitude());
            userInfoParam.setLongitude(StaticConstant.getLocationPoint()
                    .getLongitude());
        }
        url_GET_USERINFO_Controller.getUserInfo(userInfoParam);
        super.getData();
    }

    /**
     * 完成
     */
    @OnClick(R.id.complete_button)
    private void completeSubmit(View v) {
        // Closes the whole host activity rather than removing only this fragment.
        getActivity().finish();
    }

    public double getToAccountPrice() {
        return toAccountPrice;
    }

    public void setToAccountPrice(double toAccountPrice) {
        this.toAccountPrice = toAccountPrice;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }
}
