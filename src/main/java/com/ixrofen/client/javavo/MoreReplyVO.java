/*
 * State of one "more replies" row: the solution it belongs to, its extra replies, and whether they
 * are collapsed.
 */
package com.ixrofen.client.javavo;

import com.ixrofen.base.vo.question.SolutionReplyVO;

import java.io.Serializable;
import java.util.List;

/**
 * 咨询详情中某个解答的"更多回复"行
 */
public class MoreReplyVO implements Serializable {

	private static final long serialVersionUID = 8075546113284512960L;

	/** 回复是否收起 */
	private boolean more_hind;
	/**
	 * Null until set; the row has no replies to show until then.
	 */
	private List<SolutionReplyVO> replyMoreList;
	/**
	 * Ties the row to its answer; it stays 0 when unset, which may not match a real solution.
	 */
	private int solution_id;

	public boolean getMore_hind() {
		return more_hind;
	}

	public void setMore_hind(boolean more_hind) {
		this.more_hind = more_hind;
	}

	public List<SolutionReplyVO> getReplyMoreList() {
		return replyMoreList;
	}

	public void setReplyMoreList(List<SolutionReplyVO> replyMoreList) {
		this.replyMoreList = replyMoreList;
	}

	public int getSolution_id() {
		return solution_id;
	}

	public void setSolution_id(int solution_id) {
		this.solution_id = solution_id;
	}
}
