/*
 * Runs a two-step pay password setup inside one container. Fragment A takes the first entry and
 * calls backPassword, which stores it in first_pw and swaps in fragment B under tag "B". B's entry
 * arrives in backPassword2: a match lets fragment B send the data, while a mismatch flags A to
 * show its mismatch hint and swaps A back in. Both fragment instances are created once and reused
 * across swaps. Going back while B is showing, by title-bar arrow or back key, clears first_pw and
 * returns to A.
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

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SetPayPasswordActivity extends AiFaBaseActivity implements
		SetPayPasswordBack {
	@ViewInject(R.id.fragments_container)
	private RelativeLayout fragments_container;
	private SetPayPasswordFragmentA setPayPasswordFragmentA;
	private SetPayPasswordFragmentB setPayPasswordFragmentB;
	private FragmentManager fragmentManager;

	/**
	 * First entry from fragment A. It is cleared on stepping back so the next entry in A starts
	 * over.
	 */
	private String first_pw = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("设置支付密码");
		View view = LayoutInflater.from(this).inflate(
				R.layout.aifa_fragments_container_layout, null);
		initCountentView(view);
		ViewUtils.inject(this, view);
		initData();
		// When the manager finds nothing under tag "B", the arrow finishes the activity.
		getTitleBar().getLeftImage().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Fragment fragB = fragmentManager.findFragmentByTag("B");
						if (fragB instanceof SetPayPasswordFragmentB) {
							first_pw = "";
							FragmentTransaction fragmentTransaction = fragmentManager
									.beginTransaction();
							fragmentTransaction
									.setCustomAnimations(
											R.anim.aifa_push_right_in,
											R.anim.aifa_push_right_out);
							fragmentTransaction
									.replace(R.id.fragments_container,
											setPayPasswordFragmentA, "A")
									.commit();

						} else if (fragB instanceof SetPayPasswordFragmentA) {
							showDialog();
						} else {
							finish();
						}
					}
				});
	}

	/**
	 * Confirmation dialog. The cancel button, labelled yes, closes the activity; the ensure
	 * button, labelled no, has an empty handler.
	 */
	private void showDialog() {
		MyDialog myDialog = new MyDialog(this) {
			@Override
			public void ensureOnclick() {

			}

			@Override
			public void middleOnclick() {

			}

			@Override
			public void cancleOnclick() {
				SetPayPasswordActivity.this.finish();
			}

			@Override
			public void initData(TextView show_text, TextView ensure,
					TextView middleBt, TextView cancle) {
				show_text.setText("是否放弃设置支付密码");
				ensure.setText("否");
				ensure.setTextColor(SetPayPasswordActivity.this.getResources().getColor(R.color.blue));
				cancle.setText("是");
				cancle.setTextColor(SetPayPasswordActivity.this.getResources().getColor(R.color.blue));
			}
		};
		myDialog.showDialog(false, 2);
	}

	private void initData() {
		// Both fragments get this activity as their SetPayPasswordBack callback. The same
		// instances are swapped in and out, so fragment state such as A's mismatch flag survives
		// the swaps.
		setPayPasswordFragmentA = new SetPayPasswordFragmentA(this);
		setPayPasswordFragmentB = new SetPayPasswordFragmentB(this);

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// A is added under tag "A", while back handling only looks up tag "B".
		fragmentTransaction.add(R.id.fragments_container,
				setPayPasswordFragmentA, "A");
		fragmentTransaction.commit();

	}

	@Override
	public void backPassword(String password) {
		// Kept until backPassword2 compares it with the second entry.
		first_pw = password;
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.aifa_push_no_anim,
				R.anim.aifa_push_right_in);
		fragmentTransaction.replace(R.id.fragments_container,
				setPayPasswordFragmentB, "B").commit();
	}

	@Override
	public void backPassword2(String password) {
		// equals requires the second entry to match the first character for character.
		if (first_pw.equals(password)) {
			setPayPasswordFragmentB.sendData();
		} else {
			// The flag is set before A is swapped back in, so A's onCreateView shows the mismatch
			// hint once.
			setPayPasswordFragmentA.setPWNoSame(1);
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.setCustomAnimations(
					R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			fragmentTransaction.replace(R.id.fragments_container,
					setPayPasswordFragmentA, "A").commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (setPayPasswordFragmentA != null) {
			setPayPasswordFragmentA = null;
		}
		if (setPayPasswordFragmentB != null) {
			setPayPasswordFragmentB = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true to consume the key only when B is found. Otherwise super handles the key as
		// usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Fragment fragB = fragmentManager.findFragmentByTag("B");
			if (fragB instanceof SetPayPasswordFragmentB) {// 代表在第二界面
				first_pw = "";
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction
						.setCustomAnimations(R.anim.aifa_push_right_in,
								R.anim.aifa_push_right_out);
				fragmentTransaction.replace(R.id.fragments_container,
						setPayPasswordFragmentA, "A").commit();
				return true;
			}else if(fragB instanceof SetPayPasswordFragmentA){
				showDialog();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
