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

public class PayViewAli extends RelativeLayout {
    private RelativeLayout pay_ali_root;
    private ImageButton pay_button_ali;
    private ImageView img_pay_ali;
    private TextView text_ali;
    private View line_bottom;

    public PayViewAli(Context context) {
        super(context);
        initView(context);
    }

    public PayViewAli(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayViewAli(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout's root as a child of this view and
        // keeps its layout attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.aifa_pay_view_ali_layout, this);
        init(view);
    }

    private void init(View view) {
        pay_ali_root = (RelativeLayout) view.findViewById(R.id.pay_ali_root);
        pay_button_ali = (ImageButton) view.findViewById(R.id.pay_button_ali);
        img_pay_ali = (ImageView) view.findViewById(R.id.img_pay_ali);
        text_ali = (TextView) view.findViewById(R.id.text_ali);
        line_bottom = view.findViewById(R.id.line_bottom);
    }

    public void isAtBottom() {
        // LayoutParams here resolves to RelativeLayout.LayoutParams, so the divider's parent in
        // the layout must be a RelativeLayout or this cast throws ClassCastException.
        LayoutParams params = (LayoutParams) line_bottom.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        // Setting the changed params back is what makes the view request a new layout with the
        // zeroed margins.
        line_bottom.setLayoutParams(params);
    }

    public ImageButton getSelectButton() {
        return pay_button_ali;
    }

    public RelativeLayout getPay_ali_root() {
        return pay_ali_root;
    }
    public TextView getText_ali(){
        return text_ali;
    }

    public ImageView getImg_pay_ali() {
        return img_pay_ali;
    }
}
