/*
 * Inflates a balance payment option row and exposes its selection button, available-amount and
 * no-amount texts, label and icon to callers. All constructors inflate the same layout straight
 * into this view. setCanUsePrice writes the available amount text, and isAtBottom zeroes the
 * bottom divider's margins.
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
import com.ixrofen.client.utils.TextViewUtil;

public class PayViewBalance extends RelativeLayout {
    private ImageButton pay_button_balance;
    private TextView can_use_price, no_price, text_balance;
    private ImageView img_pay_reward;
    private View line_bottom;

    public PayViewBalance(Context context) {
        super(context);
        initView(context);
    }

    public PayViewBalance(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayViewBalance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout's root directly as a child and
        // keeps its layout attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.aifa_pay_view_balance_layout, this);
        init(view);
    }

    private void init(View view) {
        pay_button_balance = (ImageButton) view.findViewById(R.id.pay_button_balance);
        can_use_price = (TextView) view.findViewById(R.id.can_use_price);
        no_price = (TextView) view.findViewById(R.id.no_price);
        img_pay_reward = (ImageView) view.findViewById(R.id.img_pay_reward);
        text_balance = (TextView) view.findViewById(R.id.text_balance);
        line_bottom = view.findViewById(R.id.line_bottom);
    }

    public void isAtBottom() {
        // The cast requires the divider's parent in the layout to be a RelativeLayout, otherwise
        // it throws ClassCastException.
        LayoutParams params = (LayoutParams) line_bottom.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        line_bottom.setLayoutParams(params);
    }

    public void setCanUsePrice(Double money) {
        can_use_price.setText("可用金额\u00a5" + TextViewUtil.formatDouble2Str(money, 2));
    }

    public ImageButton getSelectButton() {
        return pay_button_balance;
    }

    /**
     * Returns the same view that setCanUsePrice writes, so any text set through it is replaced by
     * the next setCanUsePrice call.
     */
    public TextView getCanUsePrice() {
        return can_use_price;
    }

    public TextView getNoPrice() {
        return no_price;
    }

    public TextView getText_balance() {
        return text_balance;
    }

    public ImageView getImg_pay_reward() {
        return img_pay_reward;
    }
}
