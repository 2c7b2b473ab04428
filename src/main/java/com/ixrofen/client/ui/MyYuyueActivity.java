/*
 * Hosts MyYuYueFragment under the "我的预约" title, passing it the MessageVO from the "messagevo"
 * extra so the fragment can update that message's marker when it loads.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class MyYuyueActivity extends AiFaBaseActivity
{
    private MessageVO messageVO;
    private MyYuYueFragment myYuYueFragment;
    
    
    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        getTitleBar().setTitleBarText("我的预约");
        parseIntent();
        if(myYuYueFragment==null)
            myYuYueFragment=new MyYuYueFragment();
        myYuYueFragment.setMessageVO(messageVO);
        setFragmentView(myYuYueFragment);
    }
    
    
    private void parseIntent()
    {
        // messageVO stays null when there are no extras or no "messagevo" entry, and the fragment
        // then skips the marker update.
        if(getIntent().getExtras()!=null&&getIntent().getExtras().getSerializable("messagevo")!=null){
            messageVO=(MessageVO) getIntent().getExtras().getSerializable("messagevo");;
        }
    }
    
}
