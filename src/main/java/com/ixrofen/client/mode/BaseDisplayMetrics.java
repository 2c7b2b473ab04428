/*
 * Public mutable width and height, both 0 until a caller fills them in.
 */
package com.ixrofen.client.mode;

/**
 * 屏幕尺寸(像素)
 */
public class BaseDisplayMetrics {

	public int widthPixels;
	public int heightPixels;
}
