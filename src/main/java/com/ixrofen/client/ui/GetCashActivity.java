/*
 * Hosts the cash-withdrawal application screen: it sets the title bar and shows a new
 * GetCashUserFragment as its content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 提现
 */
public class GetCashActivity extends AiFaBaseActivity {

    private GetCashUserFragment getCashUserFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("提现申请");
        getCashUserFragment = new GetCashUserFragment();
        setFragmentView(getCashUserFragment);
    }
}
