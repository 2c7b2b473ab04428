/*
 * Collects the search text for a lawyer search and hands it back to the caller. The text goes back
 * as the "lawyerName" extra with RESULT_OK, either from the search button or from the Enter key.
 * The back and cancel controls close the screen without setting a result, and the clear control
 * empties the input. initView looks up the views and picks the hint from the "freeconsultation"
 * extra; initData then attaches the listeners.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;

/**
 * 搜索律师界面，搜索内容作为结果返回
 */
public class SearchLawyerActivity extends AiFaBaseActivity {

    private LinearLayout serach_button;// 搜索按钮
    private EditText edit_search_lawyer;// 输入框
    private LinearLayout search_low;// 返回键
    private RelativeLayout edit_clear;// 删除输入的信息
    private TextView cancle_search;// 取消搜索
    private INeedLawyerFragment iNeedLawyerFragment;
    private INeedLawyerActivity iNeedLawyerActivity;
    private String search_lawyer_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lawyer);
        initView();
        // Must follow initView, because the listeners are attached to the views it looks up.
        initData();
    }

    private void initData() {
        if (iNeedLawyerActivity == null) {
            iNeedLawyerActivity = new INeedLawyerActivity();
        }
        // 搜索完成 返回搜索内容
        serach_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button path returns the text even when it is empty, and only this path
                // records the statistics event with the search text.
                search_lawyer_name = edit_search_lawyer.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("lawyerName", search_lawyer_name);
                UtilUMStat.eventStat(SearchLawyerActivity.this, UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_SEARCH, search_lawyer_name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 返回
        search_low.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 删除输入的信息
        edit_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edit_search_lawyer.setText(null);
            }
        });

        // 按回车键搜索律师
        edit_search_lawyer.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key code is tested, not the event action. Empty input shows a toast and
                // returns false so the key is not consumed; otherwise the result is set, the
                // screen finishes and the key is consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    search_lawyer_name = edit_search_lawyer.getText().toString().trim();
                    if (StrUtil.isEmpty(search_lawyer_name)) {
                        Toast.makeText(SearchLawyerActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("lawyerName", search_lawyer_name);
                        setResult(RESULT_OK, intent);
                        finish();
                        return true;
                    }
                }
                return false;
            }
        });
        // 直接返回不搜索
        cancle_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {
        serach_button = (LinearLayout) findViewById(R.id.serach_button);
        edit_search_lawyer = (EditText) findViewById(R.id.edit_search_lawyer);
        search_low = (LinearLayout) findViewById(R.id.search_low);
        edit_clear = (RelativeLayout) findViewById(R.id.edit_clear);
        cancle_search = (TextView) findViewById(R.id.cancle_search);    
        
        // A "freeconsultation" value of "1" replaces the input hint; any other value or a missing
        // extra keeps the layout's hint.
        String uri_path = getIntent().getStringExtra("freeconsultation");
        if ("1".equals(uri_path)) {
        	edit_search_lawyer.setHint("请输入搜索内容");
		}
    }
}
