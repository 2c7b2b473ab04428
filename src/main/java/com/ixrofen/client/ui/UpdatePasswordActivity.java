/*
 * Runs a three-step password change in one container: the old-password fragment, then new-password
 * fragment A, then confirmation fragment B. toSetNewPW keeps the old password and shows A.
 * backPassword keeps A's entry in first_new_pw and pushes B onto the back stack. backPassword2
 * compares B's entry with it and either gives B the old password and calls sendData, or flags A
 * with setPWNoSame(1) and pops back. The back image and the back key both look for tag "B" to
 * choose between popping to A and leaving.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.lidroid.xutils.ViewUtils;

/**
 * Title: 修改密码
 */

public class UpdatePasswordActivity extends AiFaBaseActivity implements SetPayPasswordBack {

    private SetPayPasswordFragmentA setPayPasswordFragmentA;
    private SetPayPasswordFragmentB setPayPasswordFragmentB;
    private UpdatePasswordInputOldPWFragment updatePasswordInputOldPWFragment;
    /**
     * Reset to empty whenever back leaves B; backPassword overwrites it on the next pass through
     * A.
     */
    private String first_new_pw = "";
    private FragmentManager fragmentManager;
    /**
     * Set by toSetNewPW and handed to B only once both new entries match.
     */
    public String oldPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("修改密码");
        View view = LayoutInflater.from(this).inflate(R.layout.aifa_fragments_container_layout, null);
        initCountentView(view);
        ViewUtils.inject(this, view);
        initData();

        // 点击返回按钮时，判断当前显示Fragment，进行下一步操作
        getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 找到B
                Fragment B = fragmentManager.findFragmentByTag("B");
                if (B instanceof SetPayPasswordFragmentB) {
                    first_new_pw = "";
                    fragmentManager.popBackStack(); // 则返回到A
                } else {
                    finish(); // 则销毁当前activity，旧密码输入界面
                }
            }
        });
    }

    private void initData() {
        // All three fragments are built up front and reused, so returning to A shows the same
        // instance that setPWNoSame marked.
        updatePasswordInputOldPWFragment = new UpdatePasswordInputOldPWFragment(UpdatePasswordActivity.this);
        setPayPasswordFragmentA = new SetPayPasswordFragmentA(UpdatePasswordActivity.this, "update");
        setPayPasswordFragmentB = new SetPayPasswordFragmentB(UpdatePasswordActivity.this, "update");

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the old-password fragment is added at start, and it is not on the back stack.
        fragmentTransaction.add(R.id.fragments_container, updatePasswordInputOldPWFragment, "oldPassword");
        fragmentTransaction.commit();
    }

    @Override
    public void backPassword(String password) {
        first_new_pw = password;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The last two animations play when popBackStack takes B off.
        fragmentTransaction.setCustomAnimations(R.anim.slide_fragment_horizontal_right_in, R.anim.aifa_push_left_out, R.anim.aifa_push_left_in,
                R.anim.aifa_push_right_out);
        // B goes on the back stack so that popBackStack brings A back.
        fragmentTransaction
                .replace(R.id.fragments_container, setPayPasswordFragmentB, "B").addToBackStack(null)
                .commit();
    }

    @Override
    public void backPassword2(String password) {
        // The match is exact string equality: "12345" against "12354" flags A and returns to it.
        if (first_new_pw.equals(password)) { // 确认密码
            setPayPasswordFragmentB.setOldPassword(oldPassword);
            setPayPasswordFragmentB.sendData();
        } else { // 新设置的密码不一致
            setPayPasswordFragmentA.setPWNoSame(1);
            fragmentManager.popBackStack();
        }
    }

    public void toSetNewPW(String oldPasswrod) {
        oldPassword = oldPasswrod;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_fragment_horizontal_right_in, R.anim.aifa_push_left_out, R.anim.aifa_push_left_in,
                R.anim.aifa_push_right_out);
        // A replaces the old-password fragment without a back-stack entry, so back from A finishes
        // the activity.
        fragmentTransaction.replace(R.id.fragments_container, setPayPasswordFragmentA, "A").commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (setPayPasswordFragmentA != null) {
            setPayPasswordFragmentA = null;
        }
        if (setPayPasswordFragmentB != null) {
            setPayPasswordFragmentB = null;
        }
        if (updatePasswordInputOldPWFragment != null) {
            updatePasswordInputOldPWFragment = null;
        }
    }

    /**
     * 重写返回键的方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Fragment B = fragmentManager.findFragmentByTag("B");
            // The key is consumed only while B exists; in every other case the default handling
            // runs.
            if (B instanceof SetPayPasswordFragmentB) { // 显示第B个Fragment
                first_new_pw = "";
                fragmentManager.popBackStack(); // 则返回A
                return true;
            } 
        }
        return super.onKeyDown(keyCode, event);
    }
}
