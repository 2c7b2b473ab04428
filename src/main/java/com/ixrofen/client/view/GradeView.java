/*
 * Shows a five-star rating row. The layout is inflated into this LinearLayout, and its five
 * ImageViews are bound into a ViewHold by xUtils annotation injection. setCode or updateView then
 * picks one of two drawables for each star from an integer code. The stored code is the only
 * state, and updateView() redraws from it, so callers can refresh without passing the value again.
 * Injection in initView must finish before any redraw, because every star is reached through
 * viewHold.
 */
package com.ixrofen.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.client.appointment.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class GradeView extends LinearLayout {
	private ViewHold viewHold;
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * Stays 0 until setCode is called, and nothing is drawn from it before a redraw is requested.
	 */
	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
		updateView(code);
	}

	public GradeView(Context context) {
		super(context);
		initView(context);
	}

	public GradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public GradeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.aifa_gradeview_layout, this);
		viewHold = new ViewHold();
		ViewUtils.inject(viewHold, view);
	}

	/**
	 * Star n (1 to 5) gets aifa_icon_star_down when code >= n and aifa_icon_star_up otherwise;
	 * code 3, for example, gives three down stars and then two up. Zero or a negative code sets
	 * all five up, a code above 5 sets all five down, and the stored field is not touched here.
	 */
	public void updateView(int code) {
		if (code >= 1) {
			viewHold.image0.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			viewHold.image0.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if (code >= 2) {
			viewHold.image1.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			viewHold.image1.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if (code >= 3) {
			viewHold.image2.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			viewHold.image2.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if (code >= 4) {
			viewHold.image3.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			viewHold.image3.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if (code >= 5) {
			viewHold.image4.setBackgroundResource(R.drawable.aifa_icon_star_down);
		} else {
			viewHold.image4.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
	}

	public void updateView() {
		updateView(code);
	}

	private class ViewHold {
		@ViewInject(R.id.grade_0)
		private ImageView image0;
		@ViewInject(R.id.grade_1)
		private ImageView image1;
		@ViewInject(R.id.grade_2)
		private ImageView image2;
		@ViewInject(R.id.grade_3)
		private ImageView image3;
		@ViewInject(R.id.grade_4)
		private ImageView image4;
	}
}
