/*
 * Abstract base for a text dialog with up to three bottom buttons whose texts and actions come
 * from subclasses. showDialog inflates the layout and hides buttons and dividers according to the
 * button count. It wires each button to its abstract hook followed by dismiss, lets initData fill
 * the texts, then styles the window and shows it.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

public abstract class MyDialog extends Dialog {
	private Boolean isTouchCancle;
	private TextView show_text, leftBt, middleBt, rightBt;
	private LinearLayout line_bottom;
	private View line_left, line_right, line_hor;
	private int buttonNum;
	private Window window;

	public MyDialog(Context context) {
		super(context);
	}

	/**
	 * Each call inflates the content again and rebinds the views. A null isTouchCancle throws
	 * NullPointerException when it is unboxed.
	 */
	public void showDialog(Boolean isTouchCancle, int buttonNum) {
		setContentView(R.layout.dialog_base_layout);
		viewConfig(buttonNum);
		windowConfig();
		setCanceledOnTouchOutside(isTouchCancle);
		show();
	}

	private void viewConfig(int buttonNum) {
		show_text = (TextView) findViewById(R.id.show_text);
		leftBt = (TextView) findViewById(R.id.left);
		middleBt = (TextView) findViewById(com.example.aifa_vo.R.id.middle);
		rightBt = (TextView) findViewById(R.id.right);
		line_left = findViewById(R.id.line_left);
		line_right = findViewById(R.id.line_right);
		line_hor = findViewById(R.id.line_hor);
		line_bottom = (LinearLayout) findViewById(R.id.line_bottom);

		// Visibility is set before the listeners and initData, so subclasses see the final layout.
		initView(buttonNum);
		leftBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The left button runs ensureOnclick and the right one runs cancleOnclick. Each
				// hook runs before the dialog closes.
				ensureOnclick();
				dismiss();
			}
		});
		middleBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				middleOnclick();
				dismiss();
			}
		});
		rightBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cancleOnclick();
				dismiss();
			}
		});
		// Called last, so subclasses can set texts and even replace the listeners on the views
		// they are passed.
		initData(show_text, leftBt, middleBt, rightBt);
	}

	/**
	 * A count of 1 keeps only the left button, and 2 keeps left and right. 0 hides the whole
	 * bottom bar and its horizontal divider. Any other value leaves all three buttons visible.
	 */
	private void initView(int buttonNum) {
		if (buttonNum == 1) {// 单按钮提示
			middleBt.setVisibility(View.GONE);
			rightBt.setVisibility(View.GONE);
			line_left.setVisibility(View.GONE);
			line_right.setVisibility(View.GONE);
		} else if (buttonNum == 2) {
			middleBt.setVisibility(View.GONE);
			line_right.setVisibility(View.GONE);
		} else if (buttonNum == 0) {
			line_bottom.setVisibility(View.GONE);
			line_hor.setVisibility(View.GONE);
		}
	}

	private void windowConfig() {
		window = getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim_center);// 设置窗口弹出动画
		window.setBackgroundDrawableResource(R.color.vifrification);
	}

	public abstract void initData(TextView show_text, TextView leftBt,
			TextView middleBt, TextView rightBt);

	public abstract void ensureOnclick();

	public abstract void middleOnclick();

	public abstract void cancleOnclick();
}
