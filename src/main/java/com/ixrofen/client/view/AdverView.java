/*
 * Two item views from the adapter take turns. The hidden view is filled with the next notice and
 * slid up from the bottom edge while the shown one slides out of the top, and then the two swap
 * roles. The roll runnable reposts itself on this view's handler, so it keeps running until
 * stop(). While there is no adapter or fewer than two notices, it switches nothing.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrofen.client.ui.adapter.ADViewAdapter;

/**
 * 滚动公告栏: shows one notice of its ADViewAdapter at a time and, once started, rolls the next
 * one up from below every three seconds, going round the list.
 */
public class AdverView extends FrameLayout {
	/**
	 * Milliseconds between rolls and the length of each slide.
	 */
	private static final int GAP = 3000;
	private static final int ANIM_DURATION = 500;

	private ADViewAdapter mAdapter;
	private View mFirstView;
	private View mSecondView;
	/** Index of the notice in mFirstView, the one showing. */
	private int mPosition;

	private final Runnable mRollRunnable = new Runnable() {
		@Override
		public void run() {
			if (mAdapter != null && mAdapter.getCount() > 1) {
				performSwitch();
			}
			// Reposting even when nothing switched keeps the timer alive, so a list that grows
			// past one notice starts rolling without another start().
			postDelayed(this, GAP);
		}
	};

	public AdverView(Context context) {
		super(context);
	}

	public AdverView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdverView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Rebuilds the two item views from the adapter's data, showing from the first notice again.
	 */
	public void setAdapter(ADViewAdapter adapter) {
		mAdapter = adapter;
		removeAllViews();
		mPosition = 0;
		// Each slot gets its own view; the adapter must hold at least one notice here, since
		// getItem(0) is read.
		mFirstView = mAdapter.getView(this);
		mSecondView = mAdapter.getView(this);
		mAdapter.setItem(mFirstView, mAdapter.getItem(0));
		mSecondView.setVisibility(View.GONE);
		addView(mFirstView);
		addView(mSecondView);
	}

	private void performSwitch() {
		// Wraps round: with 3 notices, position 2 is followed by 0.
		final int next = (mPosition + 1) % mAdapter.getCount();
		final View first = mFirstView;
		final View second = mSecondView;
		// The view's current height is the slide distance, so the next notice starts just below
		// the visible area and the old one ends just above it.
		int height = getHeight();
		mAdapter.setItem(second, mAdapter.getItem(next));
		second.setVisibility(View.VISIBLE);
		second.setTranslationY(height);
		first.animate().translationY(-height).setDuration(ANIM_DURATION);
		second.animate().translationY(0).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
			@Override
			public void run() {
				// A setAdapter during the roll has put new views in place: leave those alone.
				if (first != mFirstView) {
					return;
				}
				// Swapping roles makes the next switch fill the view that has just been hidden.
				mFirstView = second;
				mSecondView = first;
				first.setVisibility(View.GONE);
				// The offset is cleared while the view is hidden; performSwitch sets it again
				// before the view next shows.
				first.setTranslationY(0);
				mPosition = next;
			}
		});
	}

	/**
	 * Starts the rolling; calling it again restarts the wait rather than adding a second timer.
	 */
	public void start() {
		removeCallbacks(mRollRunnable);
		postDelayed(mRollRunnable, GAP);
	}

	public void stop() {
		removeCallbacks(mRollRunnable);
	}
}
