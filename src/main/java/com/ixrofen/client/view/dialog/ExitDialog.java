/*
 * Asks for confirmation before leaving. The confirm button closes both the dialog and the activity
 * passed in, and cancel closes only the dialog.
 */
package com.ixrofen.client.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

/**
 * 退出确认框: the confirm button closes the activity that shows it, cancel only closes the
 * dialog.
 */
public class ExitDialog extends AlertDialog {
	private Activity activity;

	public ExitDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aifa_dialog_call);
		((TextView) findViewById(R.id.title_exit)).setText("确定要退出吗？");
		Button exitBn = (Button) findViewById(R.id.bn_exit_exit);
		exitBn.setText("退出");
		exitBn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first removes the dialog's window before the activity that owns it
				// finishes.
				dismiss();
				activity.finish();
			}
		});
		((Button) findViewById(R.id.bn_exit_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
