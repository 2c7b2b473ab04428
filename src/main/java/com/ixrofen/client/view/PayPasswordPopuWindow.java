/*
 * Bottom popup holding a PayPasswordView. The constructor inflates activity_pay_password_layout
 * and hooks the input-finish listener. It then makes the popup full screen width, content height
 * and focusable, with the AnimBottomPopuWindow animation and a background from the bantouming
 * color. No password is passed back to the caller here; finishing input only shows a toast.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;

/**
 * 输入密码
 * 
 */
public class PayPasswordPopuWindow extends PopupWindow {

    private PayPasswordView pay_pw;
    Context context;

    public PayPasswordPopuWindow(Context context) {
        // Passes null attributes, so the popup's look comes only from the setters in the
        // two-argument constructor.
        this(context, null);
    }

    public PayPasswordPopuWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_pay_password_layout, null);
        initView(view);
        setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key events, including back, while it is shown.
        this.setFocusable(true);
        // 设置POPUPwindow的进入和出去的动画效果(从底部跳出)
        this.setAnimationStyle(R.style.AnimBottomPopuWindow);
        // 实例化一个ColorDrawable颜色
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(
                R.color.bantouming));
        // A non-null background is needed on older platform versions for outside touches to
        // dismiss a PopupWindow.
        this.setBackgroundDrawable(dw);
    }

    private void initView(View view) {
        // Looked up by id in the freshly inflated layout, so the layout must contain pay_pw or the
        // next call throws a NullPointerException.
        pay_pw = (PayPasswordView) view.findViewById(R.id.pay_pw);
        // 设置输入完成监听
        pay_pw.setOnFinishInput(new OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                // On completion a short toast confirms that input is done.
                Toast.makeText(context, "密码输入完成", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
