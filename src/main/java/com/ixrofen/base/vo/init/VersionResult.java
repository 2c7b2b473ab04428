/*
 * Wraps one VersionVO holding version details in a BaseResult; versionInfo stays null until it is
 * set.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 版本信息
 */
public class VersionResult extends BaseResult {

	private static final long serialVersionUID = 83382034369201712L;

	private VersionVO versionInfo;

	public VersionVO getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(VersionVO versionInfo) {
		this.versionInfo = versionInfo;
	}
}
