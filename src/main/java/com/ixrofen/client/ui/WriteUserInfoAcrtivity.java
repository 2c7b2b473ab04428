/*
 * Edits one user field, chosen by the "type" extra, and hands the typed value back to the caller.
 * The type goes to WriteUserInfofragment, and the title is set for "name" and "zhifubao". The
 * right-hand "保存" button validates the fragment's content and returns it as the "content" extra
 * with RESULT_OK.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;

/**
 * 填写用户信息界面
 */
public class WriteUserInfoAcrtivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The intent must carry extras, because getExtras() is dereferenced directly.
		final String type = intent.getExtras().getString("type");//获取需要显示的界面，是添加名字，还是添加支付宝还是其他
		final WriteUserInfofragment writeUserInfofragment = new WriteUserInfofragment();
		// The type must be set before setFragmentView, since the fragment decides which field to
		// show when it builds its view.
		writeUserInfofragment.setType(type);
		if("name".equals(type)){
			getTitleBar().setTitleBarText("姓名");
		}
		if("zhifubao".equals(type)){
			getTitleBar().setTitleBarText("支付宝账号");
		}
		
		setFragmentView(writeUserInfofragment);
		getTitleBar().getRightText().setBackgroundColor(getResources().getColor(R.color.white));
		getTitleBar().getRightText().setTextColor(getResources().getColor(R.color.blue));
		getTitleBar().setTitleBarRightText("保存");
		//设置保存点击事件
		getTitleBar().setTitleBarRightClcik(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "name" must be non-empty and at most 10 characters, so 11 characters are
				// rejected. "zhifubao" must be non-empty. Other types are not checked and may
				// return an empty or null value.
				String content = writeUserInfofragment.getContent();//获取输入的内容，部分显示内容需要进行判断
				if("name".equals(type)){
					if(StrUtil.isEmpty(content)){
						Toast.makeText(getBaseContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
						return;
					}
					if(content.length()>10){
						Toast.makeText(getBaseContext(), "昵称不能超过10个字", Toast.LENGTH_SHORT).show();
						return ;
					}
				}else if("zhifubao".equals(type)){
					if(StrUtil.isEmpty(content)){
						Toast.makeText(getBaseContext(), "请输入支付宝账号", Toast.LENGTH_SHORT).show();
						return ;
					}
				}
				// The result is returned as the "content" extra, and the activity closes with
				// RESULT_OK.
				Intent intent = new Intent();
				intent.putExtra("content", content);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

}
