/*
 * Text block that collapses to three lines with an arrow toggle when its text runs longer. setDesc
 * and arrow clicks clear flag and request a layout, and the next onLayout checks the line count
 * once. It then either hides the arrow or posts InnerRunnable, which flips between three lines and
 * unlimited lines. With five lines of text, setDesc sets SPREAD, the first layout collapses it to
 * three lines with the up icon, and a click expands it with the down icon.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
	private static final int DEFAULT_MAX_LINE_COUNT = 3;
	private static final int COLLAPSIBLE_STATE_NONE = 0;
	private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
	private static final int COLLAPSIBLE_STATE_SPREAD = 2;
	private Context context;
	private ImageView more;
	private TextView desc,descOp;
	/**
	 * False means the next onLayout must re-check the line count. onLayout sets it true, so later
	 * layouts, including those the runnable triggers, do not toggle again.
	 */
	private boolean flag;
	/**
	 * One of the three COLLAPSIBLE_STATE values; setDesc always sets SPREAD, so the first layout
	 * of long text collapses it.
	 */
	private int mState;

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View rootView = inflate(context, R.layout.my_collapsible_textview, this);
		rootView.setPadding(0, -1, 0, 0);
		desc = (TextView) rootView.findViewById(R.id.desc_tv);
		more = (ImageView) rootView.findViewById(R.id.more);
		more.setOnClickListener(this);
		this.context = context;
	}

	public final void setDesc(CharSequence text) {
		desc.setText(text);
		mState = COLLAPSIBLE_STATE_SPREAD;
		flag = false;
		requestLayout();
	}
	
	/* 设置文字 加设置颜色*/
	public final void setDesc(CharSequence text,int color) {
		desc.setText(text);
		desc.setTextColor(color);
		mState = COLLAPSIBLE_STATE_SPREAD;
		flag = false;
		requestLayout();
	}
	
	class InnerRunnable implements Runnable
	{

		public void run() {
			if (mState == COLLAPSIBLE_STATE_SPREAD) {// 收缩
				desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
				more.setVisibility(View.VISIBLE);
				more.setImageResource(R.drawable.up);
				mState = COLLAPSIBLE_STATE_SHRINKUP;
			} else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {// 展开
				desc.setMaxLines(Integer.MAX_VALUE);
				more.setVisibility(View.VISIBLE);
				more.setImageResource(R.drawable.down);
				mState = COLLAPSIBLE_STATE_SPREAD;
			}
		}
	}

	@Override
	public void onClick(View v) {
		flag = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (false == flag) {
			flag = true;
			if (desc.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
				mState = COLLAPSIBLE_STATE_NONE;// normal
				more.setVisibility(View.GONE);
				desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
			} else {
				// Posted rather than run inline so the max-lines and icon changes happen after the
				// current layout pass.
				post(new InnerRunnable());
			}
		}
	}
	
}
