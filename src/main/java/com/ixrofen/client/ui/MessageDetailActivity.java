/*
 * Opens the message detail screen, passing the MessageVO carried in the "messagevo" extra to a new
 * MessageDetailFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class MessageDetailActivity extends AiFaBaseActivity {
	private MessageDetailFragment messageDetailFragment;
	private MessageVO messageVO;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
    	getTitleBar().setTitleBarText("消息详情");
    	
    	initDate();
    	
    	messageDetailFragment=new  MessageDetailFragment();
    	// Without the extra, the fragment gets no message and shows an unfilled layout.
    	if(messageVO!=null){
    		messageDetailFragment.setMessageVo(messageVO);
    	}
    	setFragmentView(messageDetailFragment);
    }
	
	
	private void initDate(){
		// Reads the extra before the fragment is built, so it can receive the message.
		if(getIntent().getExtras()!=null){
			messageVO=(MessageVO) getIntent().getExtras().getSerializable("messagevo");
		}
	}
}
