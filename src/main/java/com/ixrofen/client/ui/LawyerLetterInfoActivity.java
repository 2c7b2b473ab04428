/*
 * Hosts LawyerLetterInfoFragment under a title bar and hands it the "letter_price" extra sent by
 * LawyerLetterFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerLetterInfoActivity extends AiFaBaseActivity {
    private LawyerLetterInfoFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("基本信息");
        //添加碎片内容
        fragment =new LawyerLetterInfoFragment();
        // The fragment must exist before parsIntent, which sets the price on it.
        parsIntent();
        setFragmentView(fragment);
    }
    
    private void parsIntent(){
        double letter_price = getIntent().getExtras().getDouble("letter_price");
        fragment.setLetterPrice(letter_price);
    }
}
