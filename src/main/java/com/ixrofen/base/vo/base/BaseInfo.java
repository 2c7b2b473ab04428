/*
 * Device, app and user details attached to every request through BaseParam. It is a plain
 * serializable holder: setters store values without checks, and int fields read as 0 until set.
 */
package com.ixrofen.base.vo.base;

import java.io.Serializable;

/**
 * 公共数据：设备、应用版本与当前用户，随每个请求发送
 */
public class BaseInfo implements Serializable {

	/**
	 * Changing this value makes BaseInfo instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 6120784153977418870L;

	/**
	 * 设备号
	 */
	private String imei;
	/**
	 * 应用版本
	 */
	private String version;
	/**
	 * 机型
	 */
	private String model;
	/**
	 * 屏幕宽度
	 */
	private int imageWidth;
	/**
	 * 屏幕高度
	 */
	private int imageHeight;
	/**
	 * 设备类型，如 android
	 */
	private String device;
	/**
	 * 渠道
	 */
	private String channel;
	/**
	 * 产品
	 */
	private String product;
	/**
	 * 包名
	 */
	private String packageName;
	/**
	 * 系统版本
	 */
	private String os_version;
	/**
	 * 用户id，未登录为0
	 */
	private int user_id;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * Reads 0 if never set. The same holds for imageHeight.
	 */
	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getOs_version() {
		return os_version;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	/**
	 * 0 is also the value before the setter is called, so an object with this field never filled
	 * looks like a logged-out user.
	 */
	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
