/*
 * Tab indicator made of a label and a bottom line inflated from view_indicator_lawyertop_layout.
 * setName sets the label text, and select switches between the selected look (blue text, visible
 * line) and the normal look (gray text, hidden line). The getters expose both views so callers can
 * style them directly.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

public class IndicatorLawyerTOPView  extends LinearLayout{
	private LayoutInflater mInflater;
	private Context mContext;
	private TextView indicatorName;
	private View line;

	public IndicatorLawyerTOPView(Context context) {
		super(context);
		initView(context);
	}

	public IndicatorLawyerTOPView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public IndicatorLawyerTOPView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		initView(context);
	}
	/**
	 * Keeps the context because select needs its resources to look up the two text colors.
	 */
	private void initView(Context context){
		mContext = context;
		mInflater =  LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.view_indicator_lawyertop_layout, this);
		initView(view);
	}
	private void initView(View view){
		indicatorName = (TextView) view.findViewById(R.id.tv_indicator_content);
		line = view.findViewById(R.id.line_bottom);
	}
	public void setName(String name){
		indicatorName.setText(name);
	}
	/**
	 * The Boolean is unboxed for the test, so a null argument throws a NullPointerException.
	 */
	public void select(Boolean isSelect){
	    if(isSelect){
	    	indicatorName.setTextColor(mContext.getResources().getColor(R.color.blue));
			line.setVisibility(View.VISIBLE);
	    } else {
	    	indicatorName.setTextColor(mContext.getResources().getColor(R.color.main_text_gray5));
	    	// INVISIBLE rather than GONE keeps the row height the same as selection moves between
	    	// tabs.
	    	line.setVisibility(View.INVISIBLE);
	    }
	}
	public TextView getIndicatorName() {
		return indicatorName;
	}
	public View getLine() {
		return line;
	}

}
