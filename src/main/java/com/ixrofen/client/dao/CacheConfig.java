/*
 * A plain holder for one request's cache location; both fields stay null until their setters are
 * called.
 */
package com.ixrofen.client.dao;

/**
 * 请求结果的缓存位置：目录与文件名都设置时，BaseDao先读缓存，成功后写缓存
 */
public class CacheConfig {

	private String path;
	private String fileName;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
