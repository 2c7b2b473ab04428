/*
 * Stand-in for the Easemob UI library's HXSDKModel: the new-message notice settings (notify,
 * sound, vibrate), all on until set otherwise.
 */
package com.easemob.applib.model;

public class HXSDKModel {

	private boolean settingMsgNotification = true;
	private boolean settingMsgSound = true;
	private boolean settingMsgVibrate = true;

	public boolean getSettingMsgNotification() {
		return settingMsgNotification;
	}

	public void setSettingMsgNotification(boolean settingMsgNotification) {
		this.settingMsgNotification = settingMsgNotification;
	}

	public boolean getSettingMsgSound() {
		return settingMsgSound;
	}

	public void setSettingMsgSound(boolean settingMsgSound) {
		this.settingMsgSound = settingMsgSound;
	}

	public boolean getSettingMsgVibrate() {
		return settingMsgVibrate;
	}

	public void setSettingMsgVibrate(boolean settingMsgVibrate) {
		this.settingMsgVibrate = settingMsgVibrate;
	}
}
