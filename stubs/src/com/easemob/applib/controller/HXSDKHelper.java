/*
 * Stand-in for the Easemob UI library's HXSDKHelper: the one helper of the process, holding the
 * IM settings model.
 */
package com.easemob.applib.controller;

import com.easemob.applib.model.HXSDKModel;

public class HXSDKHelper {

	private static final HXSDKHelper INSTANCE = new HXSDKHelper();

	private final HXSDKModel model = new HXSDKModel();

	private HXSDKHelper() {
	}

	public static HXSDKHelper getInstance() {
		return INSTANCE;
	}

	public HXSDKModel getModel() {
		return model;
	}
}
