/*
 * Response for a single income/expense record: BaseResult's fields plus one IEDetailVO, null until
 * set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 收支详细查询的结果类
 */
public class IEDetailInfoResult extends BaseResult {

	private static final long serialVersionUID = 2669888055007429811L;

	private IEDetailVO ieDetail;

	public IEDetailVO getIeDetail() {
		return ieDetail;
	}

	public void setIeDetail(IEDetailVO ieDetail) {
		this.ieDetail = ieDetail;
	}

}
