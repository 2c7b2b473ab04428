/*
 * Reads a BidVO and an optional MessageVO from the intent extras. It hands both to a new
 * UserBidInfoNewFragment and shows it under the title "我的委托详情".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class UserBidInfoActivity extends AiFaBaseActivity {
	private UserBidInfoNewFragment bidInfoFragment;
	private BidVO bidVO;
	private MessageVO messageVO;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("我的委托详情");
		// parseIntent must run before the setters below. Otherwise the fragment receives null for
		// both objects.
		parseIntent();
		bidInfoFragment = new UserBidInfoNewFragment();
		bidInfoFragment.setBidVO(bidVO);
		bidInfoFragment.setMessageVO(messageVO);
		setFragmentView(bidInfoFragment);
	}
	private void parseIntent(){
		//用户委托详情
		if(getIntent().getExtras() !=null){
			// If the extras lack "BidVO", bidVO stays null. A missing "messagevo" likewise leaves
			// messageVO null.
			bidVO=(BidVO)getIntent().getExtras().getSerializable("BidVO");
			if(getIntent().getExtras().getSerializable("messagevo")!=null){
				messageVO=(MessageVO)getIntent().getExtras().getSerializable("messagevo");
			}
		}
	}
}
