/*
 * Picks a camera preview or picture size whose shape matches the screen, from the sizes the camera
 * reports. Both public getters share one rule. The sizes are sorted by ascending width, and the
 * first one at least minWidth wide whose width/height lies within 0.03 of the wanted ratio is
 * taken; otherwise the widest size is returned. The print methods only log what the camera
 * supports.
 */
package com.ixrofen.client.utils.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相机参数：按屏幕比例挑选拍照与预览尺寸
 */
public class CamParaUtil {

	private static final String TAG = "CamParaUtil";

	private static CamParaUtil instance;

	/**
	 * Compares by width alone; Collections.sort is stable, so sizes of equal width stay in the
	 * order the camera listed them.
	 */
	private final Comparator<Camera.Size> sizeComparator = new Comparator<Camera.Size>() {
		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			return lhs.width == rhs.width ? 0 : (lhs.width > rhs.width ? 1 : -1);
		}
	};

	public static CamParaUtil getInstance() {
		if (instance == null) {
			instance = new CamParaUtil();
		}
		return instance;
	}

	public Camera.Size getPropPreviewSize(List<Camera.Size> list, float th, int minWidth) {
		return getPropSize(list, th, minWidth);
	}

	public Camera.Size getPropPictureSize(List<Camera.Size> list, float th, int minWidth) {
		return getPropSize(list, th, minWidth);
	}

	/**
	 * 宽不小于minWidth且宽高比等于th(相机尺寸为横向，宽/高)的最小尺寸；没有时取最大的尺寸
	 */
	private Camera.Size getPropSize(List<Camera.Size> list, float th, int minWidth) {
		// Sorting a copy leaves the caller's list in its order; the list must hold at least one
		// size, since the fallback reads its last element.
		List<Camera.Size> sizes = new ArrayList<Camera.Size>(list);
		Collections.sort(sizes, sizeComparator);
		for (Camera.Size size : sizes) {
			if (size.width >= minWidth && equalRate(size, th)) {
				return size;
			}
		}
		return sizes.get(sizes.size() - 1);
	}

	private boolean equalRate(Camera.Size size, float rate) {
		float r = (float) size.width / (float) size.height;
		// Example: 1280x720 gives 1.778, which matches a th of 1.8 (difference 0.022) but not
		// 1.667.
		return Math.abs(r - rate) <= 0.03f;
	}

	public void printSupportPreviewSize(Camera.Parameters params) {
		for (Camera.Size size : params.getSupportedPreviewSizes()) {
			Log.i(TAG, "previewSize: width = " + size.width + " height = " + size.height);
		}
	}

	public void printSupportPictureSize(Camera.Parameters params) {
		for (Camera.Size size : params.getSupportedPictureSizes()) {
			Log.i(TAG, "pictureSize: width = " + size.width + " height = " + size.height);
		}
	}
}
