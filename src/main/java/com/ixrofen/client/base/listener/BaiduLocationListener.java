/*
 * One method, called with the latitude and longitude point of each accepted fix.
 */
package com.ixrofen.client.base.listener;

import com.ixrofen.client.javavo.BaiDuLocationPoint;

/**
 * 百度定位结果监听，由AiFaApplication转交当前监听者
 */
public interface BaiduLocationListener {

	void onBaiduLocation(BaiDuLocationPoint point);
}
