/*
 * Shows either the balance account or the reward account, depending on the "type" extra in the
 * launching intent. The same value sets the title, goes to a MyBalanceFragment that shows the
 * amount, and picks which detail list the right-hand "明细" title-bar text opens.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class MyBalanceActivity extends AiFaBaseActivity {
	String type = "";

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// parseIntent must run before setType so that the fragment gets the parsed type and not
		// the field's initial empty string.
		parseIntent();
		initView();
		MyBalanceFragment fragment = new MyBalanceFragment();
		fragment.setType(type);
		setFragmentView(fragment);
	};

	private void parseIntent() {
		Bundle bundle = getIntent().getExtras();
		String type = bundle.getString("type");
		// Only "余额" is checked; any other value, null included, is stored and gets the reward
		// title.
		if ("余额".equals(type)) {
			this.type = type;
			getTitleBar().setTitleBarText("余额账户");
		} else {
			this.type = type;
			getTitleBar().setTitleBarText("奖励账户");
		}

	}

	private void initView() {
		getTitleBar().getRightText().setVisibility(View.VISIBLE);
		getTitleBar().getRightText().setBackgroundColor(
				getResources().getColor(R.color.white));
		getTitleBar().getRightText().setTextColor(
				getResources().getColor(R.color.blue));
		getTitleBar().getRightText().setText("明细");
		getTitleBar().getRightLayout().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The type field is read when the click happens, so this branch always
						// follows what parseIntent stored.
						if ("余额".equals(type)) {
							startActivity(new Intent(MyBalanceActivity.this,
									AccountDetailListActivity.class));
							overridePendingTransition(R.anim.aifa_push_right_in,
									R.anim.aifa_push_no_anim);
						} else {
							startActivity(new Intent(MyBalanceActivity.this,
									RewardDetailListActivity.class));
							overridePendingTransition(R.anim.aifa_push_right_in,
									R.anim.aifa_push_no_anim);
						}
					}
				});
	}
}
