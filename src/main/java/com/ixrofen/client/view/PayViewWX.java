/*
 * Wraps an inflated payment option row made of an icon, a label, a selection button and a bottom
 * divider, and hands these out through getters so a caller can wire clicks and selection state.
 * All three constructors run the same inflation, and isAtBottom removes the divider's margins.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

public class PayViewWX extends RelativeLayout {
    private RelativeLayout pay_wx_root;
    private ImageButton pay_button_wx;
    private ImageView img_pay_wx;
    private TextView text_wx;
    private View line_bottom;

    public PayViewWX(Context context) {
        super(context);
        initView(context);
    }

    public PayViewWX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayViewWX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout's root as a child of this view and
        // keeps its layout attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.aifa_pay_view_wx_layout, this);
        init(view);
    }

    private void init(View view) {
        pay_wx_root = (RelativeLayout) view.findViewById(R.id.pay_wx_root);
        pay_button_wx = (ImageButton) view.findViewById(R.id.pay_button_wx);
        img_pay_wx = (ImageView) view.findViewById(R.id.img_pay_wx);
        text_wx = (TextView) view.findViewById(R.id.text_wx);
        line_bottom = view.findViewById(R.id.line_bottom);
    }

    public void isAtBottom() {
        // LayoutParams here resolves to RelativeLayout.LayoutParams, so the divider's parent in
        // the layout must be a RelativeLayout or this cast throws ClassCastException.
        LayoutParams params = (LayoutParams) line_bottom.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        // Setting the changed params back makes the view lay out again with the zeroed margins.
        line_bottom.setLayoutParams(params);
    }

    public ImageButton getSelectButton() {
        return pay_button_wx;
    }

    public RelativeLayout getPay_wx_root() {
        return pay_wx_root;
    }
    public TextView getText_wx(){
        return text_wx;
    }

    public ImageView getImg_pay_wx() {
        return img_pay_wx;
    }
}
