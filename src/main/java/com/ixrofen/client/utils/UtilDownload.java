package com.ixrofen.client.utils;

import android.os.Handler;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在子线程把网址下载到文件，向handler报告：what 2 进度(arg1为百分比)，1 完成，0 失败，-1 取消
 */
public class UtilDownload {

	private static final int TIMEOUT = 15000;

	private volatile boolean cancelled = false;
	private volatile boolean notifyCancel = false;

	public void downLoadToFile(final String urlStr, final String dirPath, final String fileName,
			final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				File dir = new File(dirPath);
				File file = new File(dir, fileName);
				File temp = new File(dir, fileName + ".tmp");
				HttpURLConnection connection = null;
				InputStream in = null;
				OutputStream out = null;
				boolean done = false;
				try {
					if (!dir.isDirectory() && !dir.mkdirs()) {
						throw new IOException("无法创建目录 " + dirPath);
					}
					connection = (HttpURLConnection) new URL(urlStr).openConnection();
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + connection.getResponseCode());
					}
					long total = connection.getContentLength();
					in = connection.getInputStream();
					out = new FileOutputStream(temp);
					byte[] buffer = new byte[8 * 1024];
					long loaded = 0;
					int lastPercent = -1;
					int len;
					while ((len = in.read(buffer)) != -1) {
						if (cancelled) {
							break;
						}
						out.write(buffer, 0, len);
						loaded += len;
						if (total > 0) {
							int percent = (int) (loaded * 100 / total);
							if (percent != lastPercent) {
								lastPercent = percent;
								Message msg = handler.obtainMessage(2);
								msg.arg1 = percent;
								handler.sendMessage(msg);
							}
						}
					}
					out.close();
					out = null;
					done = !cancelled && temp.renameTo(file);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					close(in);
					close(out);
					if (connection != null) {
						connection.disconnect();
					}
					if (!done) {
						temp.delete();
					}
				}
				if (cancelled) {
					if (notifyCancel) {
						handler.sendEmptyMessage(-1);
					}
				} else {
					handler.sendEmptyMessage(done ? 1 : 0);
				}
			}
		}.start();
	}

	/**
	 * 取消下载；notify为true时向handler报告取消(-1)，界面退出时传false，不再报告
	 */
	public void downLoadIsCancle(boolean notify) {
		this.notifyCancel = notify;
		this.cancelled = true;
	}

	private static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 忽略
			}
		}
	}
}
