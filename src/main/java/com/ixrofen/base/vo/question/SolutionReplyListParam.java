/*
 * Paged request naming one solution by id; the paging fields come from BasePageParam, and an unset
 * solution_id reads as 0.
 */
package com.ixrofen.base.vo.question;

import com.ixrofen.base.vo.base.BasePageParam;

public class SolutionReplyListParam extends BasePageParam {

	private static final long serialVersionUID = 2328160858623679335L;

	private int solution_id;

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}

}
