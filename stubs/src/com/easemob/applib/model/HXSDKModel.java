/*
 * Stand-in for the Easemob UI library's HXSDKModel: the new-message notice settings (notify,
 * sound, vibrate), all on.
 */
package com.easemob.applib.model;

public class HXSDKModel {

	/**
	 * Always on; Easemob's model reads saved user settings.
	 */
	private final boolean settingMsgNotification = true;
	private final boolean settingMsgSound = true;
	private final boolean settingMsgVibrate = true;

	public boolean getSettingMsgNotification() {
		return settingMsgNotification;
	}

	public boolean getSettingMsgSound() {
		return settingMsgSound;
	}

	public boolean getSettingMsgVibrate() {
		return settingMsgVibrate;
	}
}
