/*
 * Shows a bid's details by passing the BidVO from the launching Intent to a BidInfoFragment. The
 * title bar's right button opens ShareActivity with the bid's title, content and id packed into a
 * ShareData of bid type under the key "data". Each share tap also records a click event labelled
 * "法律事务委托".
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;

public class BidInfoActivity extends AiFaBaseActivity {
    private BidInfoFragment bidInfoFragment;

    private BidVO bidVO = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getTitleBar().setTitleBarText("委托详情");

        // Must come before the fragment is built, so setBidVO receives the bid rather than null.
        parseIntent();
        bidInfoFragment = new BidInfoFragment();
        bidInfoFragment.setBidVO(bidVO);
        setFragmentView(bidInfoFragment);
        getTitleBar().getRightImage().setImageResource(R.drawable.share);
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a BidVO in the Intent, the share button does nothing.
                if(bidVO!=null){
                    Intent intent = new Intent(BidInfoActivity.this,ShareActivity.class);
                    UMShareManager.ShareData sharedata = new UMShareManager.ShareData();
                    sharedata.setShareType(UMShareManager.ShareType.ShareType_Bid);
                    sharedata.setTitle(bidVO.getTitle());
                    sharedata.setContent(bidVO.getContent());
                    sharedata.setId(bidVO.getBid_id());
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("data", sharedata);
                    intent.putExtras(bundle2);
                    startActivity(intent);
                    UtilUMStat.eventStat(BidInfoActivity.this, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER ,"法律事务委托");
                }
            }
        });
    }

    private void parseIntent() {
        if (getIntent().getExtras() != null) {
            // The launcher must store the bid under the key "BidVO". Without extras, bidVO stays
            // null.
            bidVO = (BidVO) getIntent().getExtras().getSerializable("BidVO");
        }
    }
}
