/*
 * Footer that holds an inflated layout whose inner content block can be shown or hidden. The
 * inflated layout stays inside this LinearLayout, and only that inner content is toggled by hide
 * and show.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrofen.client.appointment.R;

/**
 * listview下拉没有数据时显示
 *
 */
public class baseListViewNoDataFooter extends LinearLayout {

    private View mContentView;

    public baseListViewNoDataFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public baseListViewNoDataFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root's layout attributes are dropped; the params set
        // below give it full width and content height.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.aifa_listview_refresh_nodata_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        mContentView = moreView.findViewById(R.id.xlistview_footer_nodata_content);
    }

    public void hide() {
        // GONE takes the content out of layout so it uses no space, while the outer footer stays
        // attached.
        mContentView.setVisibility(View.GONE);
    }

    public void show() {
        mContentView.setVisibility(View.VISIBLE);
    }
}
