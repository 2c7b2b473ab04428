/*
 * Sets the title bar text and fills the screen with PreservationApplyFragment, the form that
 * submits a preservation request.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class PreservationApplyAcitivy extends AiFaBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getTitleBar().setTitleBarText("申请保全服务");
        setFragmentView(new PreservationApplyFragment());

    }
}
