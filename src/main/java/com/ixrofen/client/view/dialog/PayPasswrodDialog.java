/*
 * Hosts PayPasswordView in a full-width dialog anchored to the bottom of the screen and forwards
 * input completion to an OnPasswordInputFinish listener. onCreateDialog builds the dialog: it
 * inflates the layout, binds the views and sizes the window.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.view.PayPasswordView;

public class PayPasswrodDialog extends DialogFragment {
	private OnPasswordInputFinish	finishInputListner;
	/**
	 * Public so callers can reach the password view once the dialog is created; it is null before
	 * then.
	 */
	public PayPasswordView			pay_pw;
	private ImageView				back;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity(),
				R.style.MyDialogStyleBottom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.activity_pay_password_layout, null);
		initView(view);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		initWindow(dialog);
		return dialog;
	}

	private void initView(View view) {
		pay_pw = (PayPasswordView) view.findViewById(R.id.pay_pw);
		back = (ImageView) view.findViewById(R.id.back);
		// The listener is passed at creation time. setFinishInputListner must therefore be called
		// before the dialog is shown, or the view never receives it.
		pay_pw.setOnFinishInput(finishInputListner);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The back icon only dismisses the dialog; no listener is told.
				dismiss();
			}
		});
	}

	private void initWindow(Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Wrap-content height with bottom gravity places the dialog along the bottom edge at full
		// width.
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.BOTTOM;
		window.setAttributes(attributes);
	}

	public void setFinishInputListner(OnPasswordInputFinish finishInputListner) {
		this.finishInputListner = finishInputListner;
	}
}
