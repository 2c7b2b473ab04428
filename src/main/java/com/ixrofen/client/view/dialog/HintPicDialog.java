/*
 * Shows a full-screen picture hint with a close icon centred over a rectangle the caller gives,
 * and a vertical line running down from that icon. The dialog is displayed through showDialog. It
 * shows the dialog, swaps in the custom layout, binds the image, positions the icon and line, then
 * widens the window to fill the screen.
 */
package com.ixrofen.client.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrofen.client.appointment.R;

/**
 * 图片提示对象
 */
public class HintPicDialog extends AlertDialog {
	private ImageView show_pic, close, line;
	private int line_width = 4;
	private int screenHeight = 0;

	public HintPicDialog(Context context) {
		super(context);
		// The display height is read once and sets the line's length in initViewLocation.
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
	}

	public void showDialog(boolean isCanceleble, int left, int top, int right,
			int bottom, int iconWritProcess) {
		// The layout is set after show() so it replaces the content AlertDialog installs while it
		// is created.
		show();
		setCanceledOnTouchOutside(isCanceleble);
		setContentView(R.layout.dialog_show_pic_process_layout);
		initView(iconWritProcess);
		initViewLocation(left, right, top, bottom);
		initWindow();
	}

	private void initWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
	}

	private void initViewLocation(final int left, final int right,
			final int top, final int bottom) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) close
				.getLayoutParams();
		int width = layoutParams.width;
		// Centres the close icon on the rectangle, using its declared layout width for both axes.
		// For example, left 100, right 300, top 200, bottom 400 and width 60 give margins 170 and
		// 270, which puts the icon's centre at (200, 300).
		final int newleft = ((right - left) / 2 + left - width / 2);
		final int newtop = ((bottom - top) / 2 + top - width / 2);
		layoutParams.setMargins(newleft, newtop, 0, 0);
		close.setLayoutParams(layoutParams);
		// Posted so the code runs after layout, when close.getWidth() returns the measured width.
		close.post(new Runnable() {
			@Override
			public void run() {
				int width = close.getWidth();
				int top1 = show_pic.getTop();
				int bottom1 = close.getBottom();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line
						.getLayoutParams();
				// With width 60 and line_width 4, the line starts 28 pixels into the icon (x 198)
				// and just below it (y 330 in the example above).
				layoutParams.setMargins(
						(newleft + (width - line_width) / 2), newtop + width, 0,
						0);
				// The line reaches half the screen height minus the rectangle's top and the icon
				// width. On a 1920-pixel display with top 200 that is 960 − 260 = 700.
				layoutParams.height = screenHeight / 2 - (top + width);
				line.setLayoutParams(layoutParams);
			}
		});
	}

	private void initView(int iconWritProcess) {
		show_pic = (ImageView) findViewById(R.id.show_pic);
		close = (ImageView) findViewById(R.id.close);
		line = (ImageView) findViewById(R.id.line);
		show_pic.setImageResource(iconWritProcess);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
