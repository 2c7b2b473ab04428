/*
 * Clips everything the view draws, background and image alike, to a rounded rectangle of its
 * current size. draw is overridden rather than onDraw so that the background is clipped as well.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture and background are clipped to rounded corners (6dp).
 */
public class RoundedCornerImageView extends ImageView {
	/**
	 * Reused on every draw, so drawing allocates no new objects.
	 */
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();
	private float radius;

	public RoundedCornerImageView(Context context) {
		super(context);
		init(context);
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// At density 3 the 6dp radius is 18 pixels.
		radius = 6 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	public void draw(Canvas canvas) {
		// Rebuilt on each draw, so a change of size is picked up straight away.
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
		// Saving and restoring to this count ends the clip here, so whatever is drawn on the
		// canvas after this view is not clipped.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.draw(canvas);
		canvas.restoreToCount(save);
	}
}
