/*
 * Runs the forgotten pay-password flow inside one container. The phone-verify fragment is shown
 * first; its setNewPasswrod call replaces it with fragment A, which is not placed on the back
 * stack. backPassword, called with A's entry, pushes fragment B onto the back stack and passes it
 * the phone and code. backPassword2 compares B's entry with A's: on a match B sends the data, and
 * otherwise A is told about the mismatch and B is popped. Both the back key and the title-bar back
 * pop B and clear the first entry.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.lidroid.xutils.ViewUtils;

public class ForgetPayPasswordActivity extends AiFaBaseActivity implements SetPayPasswordBack{
	private FragmentManager fragmentManager;
	/**
	 * First password entry from A; it is cleared whenever B is left by going back, so each
	 * comparison starts fresh.
	 */
	private String first_new_pw = "";
	private SetPayPasswordFragmentA setPayPasswordFragmentA;
	private SetPayPasswordFragmentB setPayPasswordFragmentB;
	private ForgetPWVerifyPhoneFragment verifyPhoneFragment;

	/**
	 * Written by the verify fragment before it calls setNewPasswrod, and forwarded to B in
	 * backPassword.
	 */
	public String phone;
	public String authcode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("忘记支付密码");
		View view = LayoutInflater.from(this).inflate(R.layout.aifa_fragments_container_layout, null);
		initCountentView(view);
		ViewUtils.inject(this, view);
		initData();
		
		getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// instanceof is false for null, so when no fragment tagged "B" is found, the
				// title-bar back button finishes the activity.
				Fragment fragment = fragmentManager.findFragmentByTag("B");
				if (fragment instanceof SetPayPasswordFragmentB) {
					first_new_pw = "";
					fragmentManager.popBackStack();
				} else {
					finish();
				}
			}
		});
	}
	
	private void initData() {
		// All three fragments are created up front with this activity passed in, but only the
		// verify fragment is added now.
		verifyPhoneFragment = new ForgetPWVerifyPhoneFragment(this);
		setPayPasswordFragmentA = new SetPayPasswordFragmentA(this,"forget");
		setPayPasswordFragmentB = new SetPayPasswordFragmentB(this,"forget");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.fragments_container, verifyPhoneFragment,"verifyPhone");
		fragmentTransaction.commit();
	}
	@Override
	public void backPassword(String passWord) {
		this.first_new_pw = passWord;
		setPayPasswordFragmentB.setPhone(phone);
		setPayPasswordFragmentB.setCode(authcode);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_fragment_horizontal_right_in, R.anim.aifa_push_left_out, R.anim.aifa_push_left_in, R.anim.aifa_push_right_out);
		// Added to the back stack, so popping from B returns to A.
		fragmentTransaction.replace(R.id.fragments_container, setPayPasswordFragmentB,"B").addToBackStack(null).commit();
	}
	@Override
	public void backPassword2(String passWord) {
		// first_new_pw is never null, so equals is always safe; for example, "123456" against
		// "123465" goes to the mismatch branch.
		if(first_new_pw.equals(passWord)){
			setPayPasswordFragmentB.sendData();
		}else{
			setPayPasswordFragmentA.setPWNoSame(1);
			// Pops the A-to-B entry so the screen returns to A and no stale pop target remains.
			fragmentManager.popBackStack();
		}
	}

	public void setNewPasswrod() {
		getTitleBar().setTitleBarText("设置新密码");
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_fragment_horizontal_right_in, R.anim.aifa_push_left_out, R.anim.aifa_push_left_in, R.anim.aifa_push_right_out);
		// Not added to the back stack, so going back from A does not return to phone verification.
		fragmentTransaction.replace(R.id.fragments_container, setPayPasswordFragmentA,"A").commit();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(setPayPasswordFragmentA != null){
			setPayPasswordFragmentA = null;
		}
		if(setPayPasswordFragmentB != null){
			setPayPasswordFragmentB = null;
		}
		if(verifyPhoneFragment != null){
			verifyPhoneFragment = null;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key pops B like the title-bar button; in every other case it falls through to
		// the default behaviour.
		if(keyCode == KeyEvent.KEYCODE_BACK ){
			Fragment fragment = fragmentManager.findFragmentByTag("B");
			if (fragment instanceof SetPayPasswordFragmentB) {
				first_new_pw = "";
				fragmentManager.popBackStack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
