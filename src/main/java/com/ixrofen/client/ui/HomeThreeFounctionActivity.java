/*
 * Hosts HomeThreeFounctionFragment in the container view, handing it the "case_type" integer extra
 * when one was passed.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class HomeThreeFounctionActivity extends AiFaBaseActivity {
    private HomeThreeFounctionFragment homeThreeFounctionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_function_layout);

        homeThreeFounctionFragment = new HomeThreeFounctionFragment();

        // 接收传入的案件类型id
        if (getIntent().getExtras().get("case_type") != null) {

            int caseTypeID = (Integer) getIntent().getExtras().get("case_type");
            homeThreeFounctionFragment.setCaseTypeID(caseTypeID);
        }
        // On recreation the fragment manager restores the earlier fragment. The new instance made
        // above is then not attached, and its case type id goes unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, homeThreeFounctionFragment)
                    .commitAllowingStateLoss();
        }
    }
}
