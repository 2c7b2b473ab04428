/*
 * Result holder extending BaseResult around a single ConsultVO, the same type LawyerConsultResult
 * returns in lists; it is null until setConsultInfo is called.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 咨询详情的结果类
 */
public class ConsultInfoResult extends BaseResult {

	private static final long serialVersionUID = 3282102386757210956L;

	private ConsultVO consultInfo;

	public ConsultVO getConsultInfo() {
		return consultInfo;
	}

	public void setConsultInfo(ConsultVO consultInfo) {
		this.consultInfo = consultInfo;
	}

}
