/*
 * Six-digit PIN entry panel. An on-screen keypad fills six TextView slots in order, a delete key
 * clears them backwards, and a watcher on the last slot assembles the password and reports
 * completion. currentIndex, the last filled slot, is the only state the key handlers share;
 * cleanPassword resets it together with the slots and the saved password. The submit button,
 * mismatch hint and text display are only looked up here and handed out through getters for the
 * host to drive.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;

/**
 * 六位数字密码输入键盘
 * 
 */
public class PasswordView extends RelativeLayout {
    private TextView text_show;
    Context context;
    /**
     * Index of the last filled slot: -1 when empty and 5 when all six are filled. The next digit
     * goes to currentIndex + 1.
     */
    private int currentIndex = -1;//用于回退
    private LinearLayout pw_no_same;//密码不一致
    private Button   pw_submit;//提交
    private ImageView imgCancel; //取消
    private TextView[] tvList;
    /**
     * Built from the six slots when the last one is filled; null until then and empty after
     * cleanPassword.
     */
    private String strPassword; //保存密码
    private TextView tvForget; //忘记密码
    private RelativeLayout key_dele;//删除
    private Button key_1, key_2, key_3, key_4, key_5, key_6, key_7, key_8,
            key_9, key_0;

    public PasswordView(Context context , AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated without a parent and then added as the only child of this RelativeLayout.
        View view = View.inflate(context, R.layout.aifa_view_setkeybord_layout, null);
        initView(view);
        addView(view);
    }

    public PasswordView(Context context) {
        this(context , null);
    }

    private void initView(View view) {
        // Slot order in this array is the digit order of the password.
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
        
        pw_no_same=(LinearLayout) view.findViewById(R.id.pw_no_same);
        pw_submit=(Button) view.findViewById(R.id.pw_submit);
        text_show=(TextView) view.findViewById(R.id.text_show);
    }




    OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Digit keys pass their own Button so keyOnclick can copy its label; the delete area
            // has no text and goes to keyDele instead.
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
            case R.id.key_dele:
                keyDele();
                break;

            }

        }
    };

    /**
     * 点击退格键
     */
    protected void keyDele() {
        // Clears the slot at currentIndex and steps back one, and does nothing at -1 (empty). For
        // example, after entering 1 and 2 the index is 1, so delete clears the second slot and
        // leaves the index at 0.
        if (currentIndex - 1 >= -1) {
            tvList[currentIndex--].setText("");
        }
    }

    // 相应点击数字
    protected void keyOnclick(Button key) {
        // Accepts a digit only while fewer than six are entered. At index 4 the sixth slot is
        // filled and the index becomes 5, after which further keys are ignored.
        if (currentIndex >= -1 && currentIndex < 5) {
            tvList[++currentIndex].setText(key.getText().toString());
        }

    }
    
    // 设置监听方法，在第六位输入完成后触发
    public void setOnFinishInput(final OnPasswordInputFinish pass) {
        // Only the sixth slot is watched because it is filled last. Each call adds another
        // watcher, so calling this twice reports completion twice.
        tvList[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was just written; clearing the slot by delete or
                // cleanPassword gives length 0 and reports nothing. The six slot texts are joined
                // in order, so slots 1,2,3,4,5,6 give 123456.
                if (s.toString().length() == 1) {
                    strPassword = "";
                    for (int i = 0; i < 6; i++) {
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    pass.inputFinish();
                }
                
            }
        });


    }
    //获取密码
    public String getStrPassword() {
        return strPassword;
    }
     
    
    
    //获取取消按钮
    public ImageView getCancelImageView() {
        return imgCancel;
    }
    
    //获取忘记密码按钮
    public TextView getForgetTextView() {
        return tvForget;
    }
    
    //重新设置密码
	public void cleanPassword() {
		// Resetting the index to -1 makes the next digit go to the first slot again.
		strPassword="";
		currentIndex=-1;
		for (int i = 0; i < tvList.length; i++) {
			tvList[i].setText("");
		}

	}
	//获取密码不一致
    public LinearLayout  getPwNoSame() {
    	return pw_no_same;
    }
    //获取提交
    public Button getPwSubmit() {
		return pw_submit;
	}
    //获取显示框
    public TextView getTextShow() {
		return text_show;
	}
}
