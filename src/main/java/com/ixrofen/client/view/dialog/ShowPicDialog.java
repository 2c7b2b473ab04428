/*
 * Shows the picture at the given URL through the application's BitmapUtils, in a dialog as wide as
 * the width passed to the constructor. Each showDialog call shows the dialog and then sets its
 * content, window size, image and tap-to-close again.
 */
package com.ixrofen.client.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;

/**
 * 查看大图: shows one picture as wide as the display; a tap on it closes the dialog.
 */
public class ShowPicDialog extends AlertDialog {
	private int displayWidth;

	public ShowPicDialog(Context context, int displayWidth) {
		super(context);
		this.displayWidth = displayWidth;
	}

	/**
	 * Like HintPicDialog, show() comes first so the content view and window size take effect.
	 */
	public void showDialog(boolean isCanceleble, String url) {
		show();
		// isCanceleble only controls taps outside the dialog.
		setCanceledOnTouchOutside(isCanceleble);
		setContentView(R.layout.aifa_dialog_show_pic_layout);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The width is the one given at construction; the height wraps the image.
		attributes.width = displayWidth;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(attributes);

		ImageView image = (ImageView) findViewById(R.id.show_pic_image);
		AiFaApplication.getBitmapUtils().display(image, url);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
