package com.ixrofen.client.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.ixrofen.client.mode.BaseDisplayMetrics;

import java.util.List;

/**
 * 应用与设备信息
 */
public class AppUtil {

	/**
	 * 设备标识(ANDROID_ID)，取不到时为空串
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * 按名字取drawable的id，没有时为0
	 */
	public static int getDrawableID(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * 外部存储是否可用
	 */
	public static boolean isExistSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 应用是否不在前台
	 */
	public static boolean isBackgroundAPP(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(context.getPackageName())) {
				return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}

	/**
	 * 版本名
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static BaseDisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		BaseDisplayMetrics metrics = new BaseDisplayMetrics();
		metrics.widthPixels = dm.widthPixels;
		metrics.heightPixels = dm.heightPixels;
		return metrics;
	}
}
