/*
 * Defines a template for context-based actions: execute passes its arguments unchanged to the
 * subclass's executePrivate, and onExecute is a second hook left entirely to subclasses.
 */
package com.ixrofen.client.base.controller;

import android.content.Context;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.client.base.listener.IResultListener;

public abstract class BaseAbstractAction{
	/**
	 * action模板方法
	 */
	public void  execute(Context context,BaseParam param,IResultListener listener){
		this.executePrivate(context, param, listener);
	}

	public abstract void executePrivate(Context context,BaseParam param,IResultListener listener);

	public abstract void onExecute(Context context,BaseParam param,IResultListener listener);
}
