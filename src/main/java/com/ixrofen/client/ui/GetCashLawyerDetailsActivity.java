/*
 * Shows the withdrawal details screen, copying the price and Alipay account from the launching
 * intent's extras into a new details fragment before attaching it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 律师 提现详情
 */
public class GetCashLawyerDetailsActivity  extends  AiFaBaseActivity{

    private GetCashLawyerDetailsFragment getCashLawyerDetailsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取跳转数据
        Bundle bundle = getIntent().getExtras();
        // Bundle.getDouble yields 0.0 when the extra is absent, so the fragment then shows "0.0".
        double toAccountPrice = bundle.getDouble("toAccountPrice");
        String aliAccount = bundle.getString("aliAccount");
        // 标题栏
        getTitleBar().setTitleBarText("提现详情");
        getCashLawyerDetailsFragment = new GetCashLawyerDetailsFragment();
        getCashLawyerDetailsFragment.setToAccountPrice(toAccountPrice);
        getCashLawyerDetailsFragment.setAliAccount(aliAccount);
        setFragmentView(getCashLawyerDetailsFragment);
    }
}
