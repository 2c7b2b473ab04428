package com.ixrofen.client.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 打开网页、文件的Intent
 */
public class MyIntent {

	/**
	 * 用浏览器打开网址
	 */
	public static Intent getOpenUrlIntent(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 用文档应用打开下载的文书(按扩展名取类型，未知时按Word文档)
	 */
	public static Intent getWordFileIntent(String param) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		File file = new File(param);
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String type = dot < 0 ? null
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
		intent.setDataAndType(Uri.fromFile(file), type != null ? type : "application/msword");
		return intent;
	}
}
