/*
 * Screen titled "申请信息" whose only content is an ApplyPartnerFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class ApplyPartnerActivity extends AiFaBaseActivity{
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getTitleBar().setTitleBarText("申请信息");
        setFragmentView(new ApplyPartnerFragment());
    }
}
