/*
 * Recommended-apps screen that sets the title bar text and hosts a new RecommendAppFragment as its
 * only content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 容器
 */
public class RecommendAppActivity extends AiFaBaseActivity {
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getTitleBar().setTitleBarText("应用推荐");

        RecommendAppFragment recommendAppFragment = new RecommendAppFragment();
        setFragmentView(recommendAppFragment);
    }
}
