/*
 * Single entry point for requests: instantiates the given manager type, stamps the shared base
 * info onto the parameter, signals onStart, then hands off to the manager's execute.
 */
package com.ixrofen.client.base.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.IResultListener;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.constant.StaticConstant;

/**
 * 请求入口：创建接口对应的manager，通知监听开始，再执行请求
 */
public class ActionController {

	public static void postDate(AiFabaseFragment fragment, Class<? extends BaseManager> managerClass,
			BaseParam param, IResultListener listener) {
		BaseManager manager;
		try {
			// Needs an accessible no-argument constructor; if creation fails the error is only
			// printed and the listener gets no callback at all, not even onStart.
			manager = managerClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// 每个请求都带上公共数据
		if (param != null) {
			param.setBaseInfo(StaticConstant.getBaseInfo(AiFaApplication.getInstance()
					.getApplicationContext()));
		}
		if (listener != null) {
			listener.onStart();
		}
		manager.execute(fragment, param, listener);
	}
}
