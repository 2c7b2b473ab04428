/*
 * Hosts LawyerTOPFragment under a ranking title and adds a tips icon to the title bar that opens
 * ShowH5Activity on the rank rule page.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;

public class LawyerTOPActivity extends AiFaBaseActivity {
    private LawyerTOPFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("排行榜");
        getTitleBar().getRightImage().setImageResource(R.drawable.ic_lawyertop_tips);
        getTitleBar().getRightImage().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The rule URL is read from the app settings when the icon is tapped, not when the
                // screen is built.
                bundle.putString("url", StaticConstant.appSetResult.getRank_rule_url());
                bundle.putString("type", "lawyer_top");
                Intent intent = new Intent(LawyerTOPActivity.this,ShowH5Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Called right after startActivity so that the slide-in animation applies to that
                // transition.
                LawyerTOPActivity.this.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            }
        });
        //添加碎片内容
        fragment =new LawyerTOPFragment();
        setFragmentView(fragment);
    }
    
}
