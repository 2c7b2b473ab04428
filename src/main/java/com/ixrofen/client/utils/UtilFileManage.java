package com.ixrofen.client.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件读写(缓存的JSON等)
 */
public class UtilFileManage {

	/**
	 * 读取目录path下文件name的文本，不存在或读取失败时返回null
	 */
	public static String readSDData(String path, String name) {
		if (path == null || name == null) {
			return null;
		}
		File file = new File(path, name);
		if (!file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 把文本写入目录path下的文件name，目录不存在时创建
	 */
	public static boolean writeSDData(String path, String name, String data) {
		if (path == null || name == null || data == null) {
			return false;
		}
		File dir = new File(path);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return false;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, name));
			out.write(data.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * 删除目录filePath下的全部文件，deleteThisPath为true时连同目录本身
	 */
	public static void deleteFolderFile(String filePath, boolean deleteThisPath) throws IOException {
		if (filePath == null) {
			return;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					deleteFolderFile(child.getAbsolutePath(), true);
				}
			}
		}
		if (deleteThisPath && !file.delete()) {
			throw new IOException("无法删除 " + file.getAbsolutePath());
		}
	}

	/**
	 * 删除文件或整个目录
	 */
	public static void delete(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					delete(child);
				}
			}
		}
		file.delete();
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
