/*
 * Builds one step from its layout. The fields are filled by xUtils' ViewUtils.inject, and an oval
 * drawable sits behind the number. setContent and setIsEdn decide which connecting lines show.
 * setShowView colours the circle, the lines and the name together, blue when the step is reached
 * and gray otherwise, while the number stays white. Hidden lines use INVISIBLE rather than GONE,
 * so every step keeps its width and the circles line up.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * One step of the progress bar (进度条): a numbered circle joined to its neighbours by lines, and
 * the step's name under it. setShowView(true) marks the step as reached.
 */
public class ItemView extends LinearLayout {
	@ViewInject(R.id.item_view_line_left)
	private View lineLeft;
	@ViewInject(R.id.item_view_num)
	private TextView numText;
	@ViewInject(R.id.item_view_line_right)
	private View lineRight;
	@ViewInject(R.id.item_view_text)
	private TextView contentText;

	private GradientDrawable circle;

	public ItemView(Context context) {
		super(context);
		initView(context);
	}

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.aifa_item_view_layout, this);
		// Injection must run before any field is read; every later call here relies on it.
		ViewUtils.inject(this, view);
		// Each step owns its drawable, so recolouring one circle leaves the others as they are.
		circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		numText.setBackgroundDrawable(circle);
		// Steps start in the unreached colours.
		setShowView(false);
	}

	/**
	 * The first step (index 0) has no line to its left; the number shown is index + 1.
	 */
	public void setContent(String text, int index) {
		contentText.setText(text);
		numText.setText(String.valueOf(index + 1));
		lineLeft.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * The last step has no line to its right.
	 */
	public void setIsEdn(boolean isEnd) {
		lineRight.setVisibility(isEnd ? View.INVISIBLE : View.VISIBLE);
	}

	public void setShowView(boolean show) {
		int color = getResources().getColor(show ? R.color.blue : R.color.main_text_gray6);
		circle.setColor(color);
		numText.setTextColor(Color.WHITE);
		lineLeft.setBackgroundColor(color);
		lineRight.setBackgroundColor(color);
		contentText.setTextColor(color);
	}
}
