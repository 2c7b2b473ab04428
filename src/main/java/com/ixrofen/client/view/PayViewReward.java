/*
 * Inflates a reward payment option row and exposes its selection button, available-amount and
 * no-amount texts, label and icon to callers. All constructors inflate the same layout straight
 * into this view. setCanUsePrice writes the available amount, and isAtBottom zeroes the bottom
 * divider's margins.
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

public class PayViewReward extends RelativeLayout {
    /**
     * Holds this row's own select button despite its name; init binds it to the pay_button_reward
     * id.
     */
    private ImageButton pay_button_balance;
    private TextView can_use_price, no_price, text_reward;
    private ImageView img_pay_reward;
    private View line_bottom;

    public PayViewReward(Context context) {
        super(context);
        initView(context);
    }

    public PayViewReward(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayViewReward(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout's root directly as a child and
        // keeps its layout attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.aifa_pay_view_reward_layout, this);
        init(view);
    }

    private void init(View view) {
        pay_button_balance = (ImageButton) view.findViewById(R.id.pay_button_reward);
        // The amount texts come from reward-specific ids, so they are separate views from those in
        // the balance row.
        can_use_price = (TextView) view.findViewById(R.id.can_use_price_reward);
        no_price = (TextView) view.findViewById(R.id.no_price_reward);
        img_pay_reward = (ImageView) view.findViewById(R.id.img_pay_reward);
        text_reward = (TextView) view.findViewById(R.id.text_reward);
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

    public TextView getCanUsePrice() {
        return can_use_price;
    }

    public TextView getNoPrice() {
        return no_price;
    }

    public TextView getText_reward() {
        return text_reward;
    }

    public ImageView getImg_pay_reward() {
        return img_pay_reward;
    }
}
