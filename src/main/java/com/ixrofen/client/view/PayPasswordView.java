/*
 * Builds a six-cell payment password entry from an inflated layout that has a ten-key digit pad
 * and a delete key. One click listener sends each key to keyOnclick or keyDele, which share
 * currentIndex as a cursor over the six cells, filling the next cell or clearing the current one.
 * A watcher added by setOnFinishInput on the sixth cell notices when that cell gets a digit, joins
 * all six cells into strPassword and then calls the callback, so getStrPassword is meant to be
 * read from inside or after that callback. cleanPassword resets the cursor, the cells and the
 * stored string for a fresh entry.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;

/**
 * 支付密码输入界面
 *
 */

public class PayPasswordView extends RelativeLayout {

    private ImageView imgCancel;
    private TextView tvForget;
    /**
     * Null until the first completed entry or the first cleanPassword call; only the finish
     * watcher and cleanPassword assign it.
     */
    private String strPassword; //保存密码
    /**
     * Cells fill in order from 0 to 5, and the last one doubles as the trigger for the completion
     * callback.
     */
    private TextView[] tvList; //用于保存6个TextView的引用

    private Button key_0;
    private Button key_1;
    private Button key_2;
    private Button key_3;
    private Button key_4;
    private Button key_5;
    private Button key_6;
    private Button key_7;
    private Button key_8;
    private Button key_9;
    private RelativeLayout key_dele;
    private ImageView back;

    /**
     * Index of the last filled cell: -1 means none entered and 5 means all six are filled, so it
     * stays equal to the count of entered digits minus one.
     */
    private int currentIndex = -1; //用于记录当前输入密码格位置
    private TextView text_show;

    public ImageView getBack() {
        return back;
    }

    public TextView getTextShow() {
        return text_show;
    }

    public PayPasswordView(Context context) {
        this(context, null);
    }

    Context context;

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated without a parent, so layout attributes on the layout's root element are not
        // applied; addView below gives it this RelativeLayout's default params instead.
        View view = View.inflate(context,
                R.layout.aifa_view_paykeybord_layout, null);

        initView(view);
        addView(view);
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        // Exactly six entries; keyOnclick, keyDele and the finish watcher all index into this
        // array by position.
        tvList = new TextView[6];

        tvList[0] = (TextView) view.findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) view.findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) view.findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) view.findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) view.findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) view.findViewById(R.id.tv_pass6);

        key_0 = (Button) view.findViewById(R.id.key_0);
        key_1 = (Button) view.findViewById(R.id.key_1);
        key_2 = (Button) view.findViewById(R.id.key_2);
        key_3 = (Button) view.findViewById(R.id.key_3);
        key_4 = (Button) view.findViewById(R.id.key_4);
        key_5 = (Button) view.findViewById(R.id.key_5);
        key_6 = (Button) view.findViewById(R.id.key_6);
        key_7 = (Button) view.findViewById(R.id.key_7);
        key_8 = (Button) view.findViewById(R.id.key_8);
        key_9 = (Button) view.findViewById(R.id.key_9);
        key_dele = (RelativeLayout) view.findViewById(R.id.key_dele);

        // Every key shares one listener that dispatches on the clicked view's id.
        key_0.setOnClickListener(onClickListener);
        key_1.setOnClickListener(onClickListener);
        key_2.setOnClickListener(onClickListener);
        key_3.setOnClickListener(onClickListener);
        key_4.setOnClickListener(onClickListener);
        key_5.setOnClickListener(onClickListener);
        key_6.setOnClickListener(onClickListener);
        key_7.setOnClickListener(onClickListener);
        key_8.setOnClickListener(onClickListener);
        key_9.setOnClickListener(onClickListener);
        key_dele.setOnClickListener(onClickListener);

        text_show = (TextView) view.findViewById(R.id.text_show);
        back = (ImageView) view.findViewById(R.id.back);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 根据不同的View ID执行不同操作
            switch (v.getId()) {
                case R.id.key_1:
                    keyOnclick(key_1);
                    break;
                case R.id.key_2:
                    keyOnclick(key_2);
                    break;
                case R.id.key_3:
                    keyOnclick(key_3);
                    break;
                case R.id.key_4:
                    keyOnclick(key_4);
                    break;
                case R.id.key_5:
                    keyOnclick(key_5);
                    break;
                case R.id.key_6:
                    keyOnclick(key_6);
                    break;
                case R.id.key_7:
                    keyOnclick(key_7);
                    break;
                case R.id.key_8:
                    keyOnclick(key_8);
                    break;
                case R.id.key_9:
                    keyOnclick(key_9);
                    break;
                case R.id.key_0:
                    keyOnclick(key_0);
                    break;
                // The delete key is a RelativeLayout rather than a Button, so it is handled
                // without reading any label.
                case R.id.key_dele:
                    keyDele();
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * 删除键
     */
    protected void keyDele() {
        // Clears the cell at the cursor and then steps back, but only while a digit is entered:
        // with currentIndex 2 the third cell is cleared and the cursor becomes 1, while with -1
        // the test is -2 >= -1, false, so nothing happens.
        if( (currentIndex -1)>= -1){
            tvList[currentIndex--].setText("");
        }

    }

    protected void keyOnclick(Button key) {
        //输入小于5的时候执行
        if (currentIndex >= -1 && currentIndex < 5) {
            // Pre-increments the cursor and writes the button's label into that cell: from -1 the
            // first digit lands in cell 0, and once the cursor reaches 5 further presses are
            // ignored, so no more than six digits are kept.
            tvList[++currentIndex].setText(key.getText().toString());
        }
    }

    /**
     * 设置密码输入完成监听
     */
    public void setOnFinishInput(final OnPasswordInputFinish pass) {
        // Watches only the sixth cell because it is written last; each call to this method adds
        // one more watcher alongside any earlier ones.
        tvList[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Runs on every change to the sixth cell; clearing it by delete or cleanPassword
            // leaves length 0, so the callback only runs when a digit arrives there.
            @Override
            public void afterTextChanged(Editable s) {
                // 如果最后一个输入框有数字就表示六位密码已经完成了。
                if (s.toString().length() == 1) {
                    strPassword = "";//每次触发都要先将strPassword置空，再重新获取
                    // Joins the cells in order, so cells holding 1, 2, 3, 4, 5 and 6 give the
                    // string 123456.
                    for (int i = 0; i < 6; i++) {
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    // Called only after strPassword is rebuilt, so the callback can read the full
                    // entry through getStrPassword.
                    pass.inputFinish();
                }
            }
        });


    }

    /**
     * 返回strPassword
     *
     * @return strPassword
     */
    public String getStrPassword() {
        // Returns the digits joined at the last completion, or an empty string after
        // cleanPassword; deleting digits later does not change it.
        return strPassword;
    }

    /**
     * 返回imgCancel控件
     *
     * @return imgCancel
     */
    public ImageView getCancelImageView() {
        return imgCancel;
    }

    /**
     * 返回tvForget控件
     *
     * @return tvForget
     */
    public TextView getForgetTextView() {
        return tvForget;
    }

    /**
     * 通过此方法清理数据
     */
    public void cleanPassword() {
        strPassword = "";
        // Resetting the cursor makes the next key press fill the first cell again.
        currentIndex = -1;
        // Clearing the sixth cell fires the finish watcher with empty text, which does not reach
        // the callback.
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setText("");
        }
    }

}
