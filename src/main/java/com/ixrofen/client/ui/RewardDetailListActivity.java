/*
 * Shows the reward account history by hosting an AccountDetailListFragment set to type "奖励".
 * Before the fragment is attached, it is given the MessageVO from the optional "messagevo" extra.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class RewardDetailListActivity extends AiFaBaseActivity {
	private AccountDetailListFragment fragment;
	private MessageVO messageVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().setTitleBarText("奖励账户明细");
		fragment = new AccountDetailListFragment();
		fragment.setType("奖励");
		// Runs before setFragmentView, so the fragment holds the message before it is attached.
		parseIntent();
		setFragmentView(fragment);
	}
	private void parseIntent() {
		if (this.getIntent().getExtras()!=null && this.getIntent().getExtras().getSerializable("messagevo")!=null) {
			messageVO = (MessageVO) this.getIntent().getExtras().getSerializable("messagevo");
			fragment.setMessageVO(messageVO);
		}
	}

}
