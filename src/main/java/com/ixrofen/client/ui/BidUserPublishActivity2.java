/*
 * Two-tab screen that swaps an introduction fragment (tag "left") and a FAQ fragment,
 * BidsFragment2 (tag "right"), into fl_main_container. Each tab handler also sets the label
 * colours and shows one of the two underlines. Both the title-bar arrow and the hardware back key
 * first step back through the web view history of a fragment found under tag "right", and only
 * then leave the screen. initDate must run before any of this, since the handlers and back logic
 * use fragmentManager.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 
 * @Description: 法律事务委托界面
 * 
 */
public class BidUserPublishActivity2 extends AiFaBaseActivity {
	@ViewInject(R.id.my_consultationlayout_title)
	private RelativeLayout titleLayout;
	@ViewInject(R.id.text_free_consul)
	private TextView text_bid;
	@ViewInject(R.id.text_note_consul)
	private TextView text_question;
	// 左下划线
	@ViewInject(R.id.line_left_red)
	private View line_left_red;
	// 右下划线
	@ViewInject(R.id.line_right_red)
	private View line_right_red;
	private FragmentManager fragmentManager;
	private BidIntroduceFragment bidIntroduceFragment;
	private BidsFragment2 bidsFragment2;
	private BidInitSetResult bidInitSetResult;
	private String bid_faq_url="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("法律事务委托");
		View view = LayoutInflater.from(this).inflate(R.layout.activity_myconsultation_layout, null);
		initCountentView(view);
		// The annotated fields get bound only here, so this call must come before the lines below
		// that use titleLayout and the tab labels.
		ViewUtils.inject(this, view);
		titleLayout.setVisibility(View.GONE);
		text_bid.setText("委托介绍");
		text_question.setText("常见问题");
		initDate();

		getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// With no "right" fragment found, or no web history left, the arrow closes the
				// activity.
				Fragment fragment = fragmentManager.findFragmentByTag("right");
				if (fragment instanceof BidsFragment2) {
					if (((BidsFragment2) fragment).webView.canGoBack()) {
						((BidsFragment2) fragment).webView.goBack();
					} else {
						finish();
					}
				}else {
					finish();
				}
			}
		});
	}

	/**
	 * fragmentManager is assigned here; the tab handlers and back
	 * logic rely on it being set.
	 */
	private void initDate() {
		bidIntroduceFragment = new BidIntroduceFragment();
		bidsFragment2 = new BidsFragment2();
		if(StaticConstant.bidInitSetResult !=null){
			bidInitSetResult = StaticConstant.bidInitSetResult;
			bid_faq_url = bidInitSetResult.getBid_faq_url();
		}
		
		fragmentManager = getSupportFragmentManager();
		// The introduction is added only into an empty container. After a recreation the
		// FragmentManager puts back the old fragment, and adding again would stack a second one on
		// top.
		if (fragmentManager.findFragmentById(R.id.fl_main_container) == null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.add(R.id.fl_main_container, bidIntroduceFragment,
					"left").commit();
		}
	}

	@OnClick({ R.id.text_free_consul})
	private void free_consul(View view) {
		text_bid.setTextColor(getResources().getColor(R.color.blue));
		text_question.setTextColor(getResources().getColor(com.alipay.android.app.sdk.R.color.TextColorBlack));
		line_left_red.setVisibility(View.VISIBLE);
		line_right_red.setVisibility(View.GONE);
		// setCustomAnimations has to come before replace for the animations to apply to it.
		FragmentTransaction ft1 = fragmentManager.beginTransaction();  
        ft1.setCustomAnimations(R.anim.aifa_push_right_in, R.anim.aifa_push_right_out);  

        // The same two fragment instances are reused on every tab switch instead of creating new
        // ones.
        ft1.replace(R.id.fl_main_container,bidIntroduceFragment,"left");  
        ft1.commit(); 
	}

	@OnClick({R.id.text_note_consul })
	private void note_consul(View view) {
		text_bid.setTextColor(getResources().getColor(com.alipay.android.app.sdk.R.color.TextColorBlack));
		text_question.setTextColor(getResources().getColor(R.color.blue));
		line_left_red.setVisibility(View.GONE);
		line_right_red.setVisibility(View.VISIBLE);
		FragmentTransaction ft1 = fragmentManager.beginTransaction();  
        ft1.setCustomAnimations(R.anim.aifa_push_right_in, R.anim.aifa_push_right_out);  

        ft1.replace(R.id.fl_main_container,bidsFragment2,"right");  
        ft1.commit(); 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Fragment fragment = fragmentManager.findFragmentByTag("right");
			if (fragment instanceof BidsFragment2) {
				if (((BidsFragment2) fragment).webView.canGoBack()) {// 是否有上一个页面
					((BidsFragment2) fragment).webView.goBack();// 返回上一页面
					// Returning true consumes the key so the activity stays open. Every other case
					// goes to super, which handles back as usual.
					return true;
				}
			} 

		}
		return super.onKeyDown(keyCode, event);
	}
}
