/*
 * Shows the first password entry screen: a PasswordView whose finished input goes to the
 * SetPayPasswordBack given at construction. The inflated view is kept and reused each time the
 * fragment is shown again, with any earlier entry cleared. setPWNoSame arms a one-shot mismatch
 * hint that the next onCreateView displays. The optional forget string picks the prompt text.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PasswordView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SetPayPasswordFragmentA extends AiFabaseFragment {
	@ViewInject(R.id.pw_view)
	private PasswordView pwView;
	private SetPayPasswordBack passwordBack;
	/**
	 * Empty by default. "forget" and "update" switch the prompt to the new-password wording; any
	 * other value leaves the PasswordView's own prompt.
	 */
	private String forget = "";

	/**
	 * Leaves passwordBack null; the other constructors supply it.
	 */
	public SetPayPasswordFragmentA() {
		super();
	}

	public SetPayPasswordFragmentA(SetPayPasswordBack passwordBack) {
		super();
		this.passwordBack = passwordBack;
	}

	public SetPayPasswordFragmentA(SetPayPasswordBack passwordBack,String forget) {
		super();
		this.passwordBack = passwordBack;
		this.forget=forget;
	}

	/**
	 * A nonzero value means the last second entry did not match. It is reset to 0 once the hint
	 * has been shown.
	 */
	private int PWNoSame = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated only once; later creations return the same view.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(
					R.layout.aifa_setpaypassword_a_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			initView();
		}
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		// A View can have only one parent, so it is detached from the previous container before
		// being returned for reattachment.
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		// Clears the digits from the earlier attempt whenever the screen is shown again.
		pwView.cleanPassword();
		if (PWNoSame==0) {
			pwView.getPwNoSame().setVisibility(View.GONE);
		}else{
			PWNoSame=0;
			pwView.getPwNoSame().setVisibility(View.VISIBLE);
		}
		return fragmentView;
	}

	private void initView() {
		if(StrUtil.isEmpty(forget)){
				pwView.getTextShow().setText("请设置支付密码，用于支付验证");
		}else if("forget".equals(forget)){
			pwView.getTextShow().setText("请设置新的支付密码，用于支付验证");
		}else if("update".equals(forget)){
			pwView.getTextShow().setText("请设置新的支付密码，用于支付验证");
		}
		
		// PasswordView calls this when the entry is complete, and the password goes straight to
		// the callback's backPassword.
		pwView.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				passwordBack.backPassword(pwView.getStrPassword());
			}
		});
	}

	public void setPWNoSame(int pWNoSame) {
		PWNoSame = pWNoSame;
	}

}
