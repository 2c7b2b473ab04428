/*
 * Search response that adds three things to the shared result type: a total match count, the
 * lawyers returned and a ranking hint. The search code sets each of these, and they are read back
 * unchanged.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/**
 * 搜索律师响应Result
 */
public class SearchLawyerResult extends BaseResult{

	private static final long serialVersionUID = 567860152760233167L;
	/**
	 * 搜索返回的总条数,没有符合条件返回0
	 */
	private int totalCount;

	private List<LawyerVO> lawyerList;

	/** 排名提示 **/
	private String rankRemind;

	/**
	 * Nothing here ties this count to the size of lawyerList, so the two can differ.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Returns the stored reference itself, or null if setLawyerList was never called.
	 */
	public List<LawyerVO> getLawyerList() {
		return lawyerList;
	}

	public void setLawyerList(List<LawyerVO> lawyerList) {
		this.lawyerList = lawyerList;
	}

    public String getRankRemind() {
        return rankRemind;
    }

    public void setRankRemind(String rankRemind) {
        this.rankRemind = rankRemind;
    }
}
