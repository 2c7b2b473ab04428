/*
 * Hosts FreeConsultationPublishFragment and sets the title from the launching intent: a "type"
 * extra of "secret" gives "发布私密咨询" and switches the fragment to secret mode, and an intent with no
 * extras gives "发布咨询".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class FreeConsultationPublishActivity extends AiFaBaseActivity {

    private FreeConsultationPublishFragment consultationPublishFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consultationPublishFragment = new FreeConsultationPublishFragment();
        // parseIntent runs before setFragmentView, so isSecret is already set when the fragment is
        // handed over.
        parseIntent();
        setFragmentView(consultationPublishFragment);
    }

    private void parseIntent() {
        // When extras exist but the type is anything other than "secret", neither branch sets a
        // title.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String type = getIntent().getExtras().getString("type");
            if ("secret".equals(type)) {
                getTitleBar().setTitleBarText("发布私密咨询");
                consultationPublishFragment.isSecret(true);
            }
        } else {
            getTitleBar().setTitleBarText("发布咨询");
        }
    };

}
