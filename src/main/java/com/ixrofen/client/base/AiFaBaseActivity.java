/*
 * Base screen with a shared title bar above a content area. onCreate runs initAtivityLayout, which
 * inflates the frame, inserts the title bar, finds the content area and then calls initLayout, so
 * a subclass overriding initLayout can already use getTitleBar and getContentLayout. Content goes
 * in either as a fragment through setFragmentView or as a plain view through initCountentView.
 */
package com.ixrofen.client.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.view.BaseTitleBar;

/**
 * 界面基类：顶部标题栏，下方内容区显示一个fragment或一个布局
 */
public class AiFaBaseActivity extends FragmentActivity {

	private BaseTitleBar titleBar;

	private RelativeLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAtivityLayout();
	}

	/**
	 * 建立标题栏与内容区
	 */
	public void initAtivityLayout() {
		setContentView(R.layout.aifa_base_activity);
		// 标题栏放在布局的标题位置，弹出菜单等以它为锚点
		ViewGroup titleHolder = (ViewGroup) findViewById(R.id.aifabaseactivitylayout_title);
		titleBar = new BaseTitleBar(this);
		titleHolder.addView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout = (RelativeLayout) findViewById(R.id.aifa_base_content_layout);
		// Called last so an override sees titleBar and contentLayout already set; an override that
		// skips super loses the default back action.
		initLayout();
	}

	/**
	 * 标题栏左侧默认为返回
	 */
	public void initLayout() {
		titleBar.getLeftImage().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public BaseTitleBar getTitleBar() {
		return titleBar;
	}

	public RelativeLayout getContentLayout() {
		return contentLayout;
	}

	/**
	 * 内容区显示fragment
	 */
	public void setFragmentView(Fragment fragment) {
		// replace removes any fragment already in the content area; the commit takes effect later,
		// not during this call.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.aifa_base_content_layout, fragment).commit();
	}

	/**
	 * 内容区显示view
	 */
	public void initCountentView(View view) {
		// Clears existing children first so only the given view remains.
		contentLayout.removeAllViews();
		contentLayout.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records this screen as the front one each time it resumes.
		AiFaApplication.getInstance().topActivity = this;
	}
}
