/*
 * Sets the title bar text and shows a PreservationFragment as the content of the screen.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class PreservationActivity extends AiFaBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getTitleBar().setTitleBarText("诉讼保全保险");
        setFragmentView(new PreservationFragment());
    }
}
