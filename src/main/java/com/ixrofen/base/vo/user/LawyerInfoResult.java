/*
 * Response that wraps a single LawyerVO on top of the shared result type; the lawyer is null until
 * setLawyer is called.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

public class LawyerInfoResult extends BaseResult{

	private static final long serialVersionUID = -3727978650240859184L;

	private LawyerVO lawyer;

	public LawyerVO getLawyer() {
		return lawyer;
	}

	public void setLawyer(LawyerVO lawyer) {
		this.lawyer = lawyer;
	}

}
