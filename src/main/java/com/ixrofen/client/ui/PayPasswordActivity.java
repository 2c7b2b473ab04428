/*
 * Hosts a PayPasswordView in a window that fills the screen width and wraps its content's height.
 * Completing input only shows a toast, and the view's back control closes the activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.view.PayPasswordView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PayPasswordActivity extends FragmentActivity{
	

	@ViewInject(R.id.pay_pw)
	private PayPasswordView payPasswordView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout is inflated into a local view so that ViewUtils can inject fields from it
		// right after setContentView.
		View view= LayoutInflater.from(this).inflate(R.layout.activity_pay_password_layout, null);
		setContentView(view);
		ViewUtils.inject(this, view);
		// The window is resized after the content is set, and listeners are attached only once
		// injection has filled payPasswordView.
		initWindow();
		initView();
	}

	private void initView() {
		payPasswordView.setOnFinishInput(new OnPasswordInputFinish() {
			
			@Override
			public void inputFinish() {
				// A short toast confirms that input is done; the password is not stored or sent
				// anywhere.
				Toast.makeText(PayPasswordActivity.this, "密码输入完成", Toast.LENGTH_SHORT).show();
			}
		});
		
		// getBack returns the view's back control, and tapping it ends this activity without
		// setting a result.
		payPasswordView.getBack().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initWindow() {
		Window window = getWindow();
		// The width matches the parent while the height wraps the content, so the window is only
		// as tall as the password view.
		WindowManager.LayoutParams lp = window.getAttributes();   
		lp.height=LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.width=LinearLayout.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);  
	}


}
