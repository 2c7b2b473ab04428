/*
 * Shows a one-button dialog with the "result" text from the broadcast, placed on the Context
 * carried in the "fragment" extra rather than on the receiver's own context.
 */
package com.ixrofen.client.push;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

public class LawyerToMePayCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Assumes extras are present; a broadcast without extras throws a NullPointerException
		// here.
		String resultInfo = intent.getExtras().getString("result");
		Context mContext = (Context) intent.getExtras().getSerializable(
				"fragment");
		// The builder uses the context taken from the broadcast, so the dialog attaches to that
		// context's window.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		// Clearing these two flags lets the dialog take focus and the soft keyboard, which
		// AlertDialog otherwise blocks when it has no text field.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Window window = dialog.getWindow();
		// The custom layout is set on the window after show(), which replaces the dialog's default
		// content with this layout's views.
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
        show_text.setText(resultInfo);
		// With the cancel button hidden, OK is the only button, and it just closes the dialog.
		cancle.setVisibility(View.GONE);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
