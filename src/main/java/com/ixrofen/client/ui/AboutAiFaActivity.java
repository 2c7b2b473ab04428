/*
 * Screen that titles its bar "关于" (About) and shows a newly created AboutAiFaFragment as its
 * content through the base activity's setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class AboutAiFaActivity extends AiFaBaseActivity {
    private AboutAiFaFragment aboutAiFaFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitleBarText("关于");
        aboutAiFaFragment = new AboutAiFaFragment();
        setFragmentView(aboutAiFaFragment);
    }
}
