/*
 * Stand-in for the Easemob IM SDK's EMGroupManager. The app uses no groups; none are kept.
 */
package com.easemob.chat;

public class EMGroupManager {

	private static final EMGroupManager INSTANCE = new EMGroupManager();

	private EMGroupManager() {
	}

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	/** 没有群组可加载 */
	public void loadAllGroups() {
	}
}
