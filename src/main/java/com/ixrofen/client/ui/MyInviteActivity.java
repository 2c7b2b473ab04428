/*
 * Hosts two tabs of invited users, ordinary friends and lawyer friends. Each tab is backed by a
 * fragment that is built once in initData and swapped into fl_main_container with replace. The
 * "type" extra picks the starting tab: "lawyer_friend" highlights the right tab and loads the
 * lawyer fragment, and any other value loads the friend fragment. Tab clicks recolour the labels,
 * toggle the red underline and replace the container content with the matching fragment instance.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.BaseTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyInviteActivity extends AiFaBaseActivity {
	@ViewInject(R.id.text_free_consul)
	private TextView left_friend;
	@ViewInject(R.id.text_note_consul)
	private TextView right_lawyer_friend;
	@ViewInject(R.id.line_left_red)
	private View line_left;
	@ViewInject(R.id.line_right_red)
	private View line_right;
	@ViewInject(R.id.my_consultationlayout_title)
	private RelativeLayout titleLayout;
	/**
	 * The title bar is built in code and added to titleLayout, not inflated from the layout.
	 */
	private BaseTitleBar titleBar;

	private MyInviteFragment friend;
	private MyInviteLawyerFragment lawyer_friend;
	private String type = "";

	private FragmentManager fragmentManager;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mainView = LayoutInflater.from(this).inflate(
				R.layout.activity_myconsultation_layout, null);
		setContentView(mainView);
		ViewUtils.inject(this, mainView);
		initTitle();
		// Injection must come before both of these calls because they touch injected views.
		// parseIntent must precede initData because initData reads type.
		parseIntent();
		initData();
	};

	private void initTitle() {
		titleBar = new BaseTitleBar(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		titleLayout.addView(titleBar, layoutParams);
		titleBar.getLeftImage().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.setTitleBarText("我的邀请");
		left_friend.setText("普通好友");
		right_lawyer_friend.setText("律师好友");
	}

	private void parseIntent() {
		if(getIntent() !=null){
		     if(getIntent().getExtras() !=null){
		    	 String type = getIntent().getExtras().getString("type");
		    	 this.type = type;
		    	 // Only the lawyer case restyles the tabs; for any other value they keep the look
		    	 // the layout gives them.
		    	 if("lawyer_friend".equals(type)){
		    		 left_friend.setTextColor(getResources().getColor(R.color.TextColorBlack));

					 right_lawyer_friend.setTextColor(getResources().getColor(
								R.color.blue));
					line_left.setVisibility(View.GONE);
					line_right.setVisibility(View.VISIBLE);
		    	 }
		     }
		}
	}

	private void initData() {
		friend = new MyInviteFragment("friend");
		lawyer_friend = new MyInviteLawyerFragment("lawyer_friend");
		// friend was just constructed, so isAdded is false and this block runs. It is also the
		// only place fragmentManager is assigned, which the tab click handlers rely on.
		if (!friend.isAdded()) {
			fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if ("lawyer_friend".equals(type)) {
				transaction.replace(R.id.fl_main_container, lawyer_friend).commit();
			}else{
				transaction.replace(R.id.fl_main_container, friend).commit();
			}
		}
	}

	/**
	 * The same fragment instances are reused on every switch. The fragments keep their inflated
	 * views, so a switch back does not inflate again.
	 */
	@OnClick(R.id.free_consul)
	private void free_consul(View v) {
		left_friend.setTextColor(getResources().getColor(R.color.blue));

		right_lawyer_friend.setTextColor(getResources().getColor(
						R.color.TextColorBlack));
		line_left.setVisibility(View.VISIBLE);
		line_right.setVisibility(View.GONE);
		FragmentTransaction ft1 = fragmentManager.beginTransaction();

		ft1.replace(R.id.fl_main_container, friend);
		ft1.commit();
	}

	/**
	 * Mirrors free_consul for the lawyer tab.
	 */
	@OnClick(R.id.note_consul)
	private void note_consul(View v) {
		left_friend.setTextColor(getResources().getColor(R.color.TextColorBlack));

		right_lawyer_friend.setTextColor(getResources().getColor(
				R.color.blue));
		line_left.setVisibility(View.GONE);
		line_right.setVisibility(View.VISIBLE);
		FragmentTransaction ft2 = fragmentManager.beginTransaction();

		ft2.replace(R.id.fl_main_container, lawyer_friend);
		ft2.commit();
	}

}
