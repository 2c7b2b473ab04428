/*
 * Shows a centred confirm dialog. Its confirm button dismisses the dialog and starts a direct
 * phone call through the owning activity, and its cancel button only dismisses. Each constructor
 * casts its context to AiFaBaseActivity, stores it for the call, and centres the window. onCreate
 * then inflates the layout and wires both buttons.
 */
package com.ixrofen.client.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class CallDialog extends AlertDialog {
	private AiFaBaseActivity	mContext;
	private Button				sureBn, cancelBn;
	private TextView			title_exit;
	private Activity			activity;
	private ExitListener		exitListener;

	public CallDialog(Context context) {
		super(context);
		// The cast throws ClassCastException for any context that is not an AiFaBaseActivity, so
		// callers must pass that activity.
		setmContext((AiFaBaseActivity) context);
		setProperty();

	}

	public CallDialog(Context context, int theme) {
		super(context, theme);
		setmContext((AiFaBaseActivity) context);
		setProperty();
	}

	public CallDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setmContext((AiFaBaseActivity) context);
		setProperty();
	}

	/**
	 * Zero offsets with CENTER gravity put the window in the middle of the screen. This runs from
	 * the constructors, before the dialog is first shown.
	 */
	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aifa_dialog_call);
		sureBn = (Button) findViewById(R.id.bn_exit_exit);

		title_exit = (TextView) findViewById(R.id.title_exit);

		cancelBn = (Button) findViewById(R.id.bn_exit_cancel);

		sureBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes first, then the call activity takes over.
				dismiss();
				// ACTION_CALL dials at once instead of opening the dialer. It needs the CALL_PHONE
				// permission, and without it startActivity throws SecurityException.
				Intent intent = new Intent(
						Intent.ACTION_CALL,
						Uri.parse("tel:4000000000"));
				mContext.startActivity(intent);
			}
		});
		cancelBn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public interface ExitListener {
		abstract void onExitCallback();
	}

	public ExitListener getExitListener() {
		return exitListener;
	}

	public void setExitListener(ExitListener exitListener) {
		this.exitListener = exitListener;
	}

	public AiFaBaseActivity getmContext() {
		return mContext;
	}

	public void setmContext(AiFaBaseActivity mContext) {
		this.mContext = mContext;
	}
}
