/*
 * Replaces the Gallery's fling with its own arrow-key handling, so a swipe of any speed moves
 * exactly one item. Only the sign of the horizontal velocity matters.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery that moves exactly one page per fling, the way the banner's timer moves it with
 * onKeyDown(KEYCODE_DPAD_RIGHT).
 */
@SuppressWarnings("deprecation")
public class OnePageGallery extends Gallery {

	public OnePageGallery(Context context) {
		super(context);
	}

	public OnePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnePageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A fling to the right (positive velocity) shows the previous page, to the left the next.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A velocityX of 0 (a purely vertical fling) falls through to the right key and shows the
		// next item.
		if (velocityX > 0) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		// The Gallery's own fling is never called, so no momentum scroll follows the one-item
		// move.
		return true;
	}
}
