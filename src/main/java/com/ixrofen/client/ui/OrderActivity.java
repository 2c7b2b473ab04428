/*
 * Hosts OrderFragment under the "我的订单" title, passing it the MessageVO from the "messagevo" extra
 * and setting its user type to 1.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class OrderActivity extends AiFaBaseActivity
{
    private OrderFragment orderFragment;
    private int userTyp = 1;
    private MessageVO messageVO;
    
    
    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        parseIntent();
        orderFragment = new OrderFragment();
        orderFragment.setmessageVO(messageVO);
        getTitleBar().setTitleBarText("我的订单");
        orderFragment.setUserType(1);
        setFragmentView(orderFragment);
    }
    
    
    private void parseIntent()
    {
        if (getIntent().getExtras() != null)
        {
            // A missing "userType" extra gives 1.
            userTyp = getIntent().getExtras()
                    .getInt("userType", 1);
            // messageVO stays null unless the extras hold a "messagevo" entry.
            if(getIntent().getExtras().getSerializable("messagevo")!=null){
                messageVO=(MessageVO) getIntent().getExtras().getSerializable("messagevo");;
            }
        }
    }
}
