/*
 * Default result listener that reacts to action outcomes on one fragment. Every callback except
 * onStart dismisses the progress dialog. Error callbacks also toast a message and reset the UI
 * with showUI(null), and an invalid user is sent to RegisterActivity.
 */
package com.ixrofen.client.base.listener;

import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.RegisterActivity;

public class  BaseResultListener implements IResultListener {
	private AiFabaseFragment baseFragment;
	
	public BaseResultListener(AiFabaseFragment baseFragment){
		this.baseFragment=baseFragment;
	}
	/**
	 * 开始执行action
	 */
	public void onStart(){
	}
	/**
	 * 执行action成功
	 */
	public void onSuccess(Object result){
		baseFragment.removeProgressDialog();
	}
	
	/**
	 * 执行action出现错误，result为失败原因
	 */
	public void onFailure(String result){
		 baseFragment.showToast(result);
		 baseFragment.removeProgressDialog();
		 baseFragment.showUI(null);
	}
	
	/**
	 * 返回网络异常
	 */
	public void onNetError(){
		baseFragment.showToast("网络不给力");
		baseFragment.removeProgressDialog();
		baseFragment.showUI(null);
	}
	/**
	 * 返回用户失效
	 */
	public void onUserInvalid(){
		baseFragment.removeProgressDialog();
		baseFragment.showUI(null);

		// Navigation runs after the dialog is removed and the UI reset, so the registration screen
		// does not open over a dialog that is still showing.
		baseFragment.toOtherActivity(RegisterActivity.class, null);
	}
	public void onConnectionError(){
		baseFragment.showToast("网络不给力");
		baseFragment.removeProgressDialog();
		baseFragment.showUI(null);
	}
	
	
}
