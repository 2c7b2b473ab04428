/*
 * Measures and places its visible children in wrapped rows, using the same fit rule in both passes
 * so the layout matches the measured size. onMeasure adds up row heights and keeps the widest row,
 * and onLayout repeats the walk against the actual right edge. GONE children take no space and add
 * no gap.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签流式布局: lays its children out left to right and starts a new row when the next one
 * does not fit, with a 10dp gap between tags and between rows.
 */
public class FlowTagLayout extends ViewGroup {
	/**
	 * Gap in pixels between tags and between rows: 10dp at the display density.
	 */
	private int spacing;

	public FlowTagLayout(Context context) {
		super(context);
		init(context);
	}

	public FlowTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FlowTagLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		spacing = (int) (10 * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Disabling the layout disables every tag in it, so their clicks stop too.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setEnabled(enabled);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With an UNSPECIFIED width nothing wraps, and all tags go on one row.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// measureChild takes this view's padding off the specs before measuring the tag.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The first tag on a row always stays, even if it is too wide. Example: maxWidth 300,
			// spacing 20, a row at 200 and a tag of 90 give 310 > 300, so a new row starts.
			if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
				height += lineHeight + spacing;
				lineWidth = w;
				lineHeight = h;
			} else {
				lineWidth += (lineWidth > 0 ? spacing : 0) + w;
				lineHeight = Math.max(lineHeight, h);
			}
			usedWidth = Math.max(usedWidth, lineWidth);
		}
		// The last row gets no gap under it; an empty layout is just its padding.
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		usedWidth += getPaddingLeft() + getPaddingRight();
		// resolveSize keeps an EXACTLY size as given and caps the result at an AT_MOST limit.
		setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// x already holds the trailing gap (left padding + row width + spacing), so this is
			// the same test as lineWidth + spacing + w > maxWidth in onMeasure.
			if (x > getPaddingLeft() && x + w > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + spacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
