/*
 * Toast with a custom aifa_toast_layout view. Both setText overrides write into that layout's
 * toast_message TextView instead of the base Toast text, so text must go through them.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.client.appointment.R;

public class MyToast extends Toast {
	LayoutInflater inflater = null;
	private TextView messageView = null;

	public MyToast(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		View toastView = inflater.inflate(R.layout.aifa_toast_layout, null);
		messageView = (TextView) toastView.findViewById(R.id.toast_message);
		setView(toastView);
	}

	@Override
	public void setText(CharSequence s) {
		messageView.setText(s);
	}

	@Override
	public void setText(int resId) {
		messageView.setText(resId);
	}

	@Override
	public void show() {
		super.show();
	}
}
