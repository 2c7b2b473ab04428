/*
 * Modal loading dialog. The constructors only keep the context and an inflater; the
 * aifa_activity_loading content is inflated in onCreate, which Dialog runs the first time the
 * dialog is shown. cancel and dismiss both run cancelAnim before the base call, so that step
 * happens on either way of closing.
 */
package com.ixrofen.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

/**
 * 正在加载请求数据View
 *
 */
public class LoaddingDialog extends Dialog {
	private Context mContext = null;
	private LayoutInflater inflater = null;
	private View loadView = null;
	private ProgressBar progressBar = null;
	private TextView messageView = null;
	private String message = null;

	/**
	 * Uses the loadProgressDialog style unless another constructor is given a theme.
	 */
	public LoaddingDialog(Context context) {

		super(context, R.style.loadProgressDialog);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public LoaddingDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public LoaddingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Inflated with a null root because setContentView supplies the parent; loadView and
		// progressBar stay null until this runs.
		loadView = inflater.inflate(R.layout.aifa_activity_loading, null);
		progressBar = (ProgressBar) loadView.findViewById(R.id.iv_activity_loading_ing);
		setContentView(loadView);
	}

	@Override
	public void cancel() {
		cancelAnim();
		super.cancel();
	}

	@Override
	public void dismiss() {
		cancelAnim();
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

	private String getMessage() {
		return message;
	}

	/**
	 * Stores the text and writes it to messageView only when that view exists, so a call before
	 * the content is set does not fail.
	 */
	public void setMessage(String message) {
		this.message = message;
		if(messageView != null){
			messageView.setText(message);
		}
	}

	private void cancelAnim() {
	}

	private void startAnim() {
	}
}
