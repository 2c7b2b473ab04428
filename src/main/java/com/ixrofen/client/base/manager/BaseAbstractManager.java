/*
 * Template for fragment-bound managers: execute passes fragment, param and listener straight to
 * executePrivate, and the no-argument onExecute has to read them from state that executePrivate
 * stores.
 */
package com.ixrofen.client.base.manager;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.IResultListener;

public abstract class  BaseAbstractManager{
	/**
	 * action模板方法
	 */
	public void  execute(AiFabaseFragment baseFragment,BaseParam param,IResultListener listener){
		
		this.executePrivate(baseFragment, param, listener);
	}

	public abstract void executePrivate(AiFabaseFragment baseFragment,BaseParam param,IResultListener listener);

	public abstract void onExecute();

}
