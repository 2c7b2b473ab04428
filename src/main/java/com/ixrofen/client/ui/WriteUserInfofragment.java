/*
 * Holds the edit boxes for user fields and shows only the one that matches the current type. The
 * same type decides which box getContent reads, and the text is returned trimmed. A null or
 * unrecognised type makes no box visible and getContent returns null.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 输入界面编辑类，按照输入类型显示对应输入框
 */
public class WriteUserInfofragment extends AiFabaseFragment {

	@ViewInject(R.id.real_name)
	private EditText real_name;//真实姓名
	@ViewInject(R.id.law_firm)
	private EditText law_firm;//律所
	@ViewInject(R.id.certificate_number)
	private EditText certificate_number;//执业证号
	@ViewInject(R.id.introduction)
	private EditText introduction;//简介
	@ViewInject(R.id.ali_account)
	private EditText ali_account;//支付宝账号
	/**
	 * Must be set through setType before the view is created, because onCreateView reads it once
	 * to choose the visible box.
	 */
	private String type;//界面内容类型

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated with a null root, so the layout parameters of the root element are not applied
		// against a parent.
		fragmentView=inflater.inflate(R.layout.writer_userinfo_layout, null);
		ViewUtils.inject(this, fragmentView);//注解注入控件
		// The checks compare against one value each, so at most one box is made visible.
		if(type!=null&&"name".equals(type)){//对输入框文本的显示设置
			real_name.setVisibility(View.VISIBLE);
		}
		if(type!=null&&"lawroom".equals(type)){
			law_firm.setVisibility(View.VISIBLE);
		}
		if(type!=null&&"certificatenumber".equals(type)){
			certificate_number.setVisibility(View.VISIBLE);
		}
		if(type!=null&&"introduction".equals(type)){
			introduction.setVisibility(View.VISIBLE);
		}
		if(type!=null&&"zhifubao".equals(type)){
			ali_account.setVisibility(View.VISIBLE);
		}
		
		return fragmentView;
	}
	public void setType(String type){
		this.type = type;
	}
	/**
	 * Needs the view to have been created, because it reads the injected EditText for the current
	 * type.
	 */
	public String getContent(){//按类型获取对应文本框的内容
		String name=null;
		if("name".equals(type)){
			name = real_name.getText().toString().trim();
		}else if("lawroom".equals(type)){
			name = law_firm.getText().toString().trim();
		}else if("certificatenumber".equals(type)){
			name = certificate_number.getText().toString().trim();
		}else if("introduction".equals(type)){
			String introductions = introduction.getText().toString().trim();
			name = introductions;
		}else if("zhifubao".equals(type)){
			String zhifubao = ali_account.getText().toString().trim();
			name = zhifubao;
		}
		return name;
	}
	
}
