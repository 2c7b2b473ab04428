/*
 * Returns the id of the meeting just booked in a BaseResult; an unset meet_id reads back as 0.
 */
package com.ixrofen.base.vo.meet;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 约见律师响应
 */
public class AddMeetResult extends BaseResult {

	private static final long serialVersionUID = 9181881747643060470L;

	/**
	 * 面交id
	 */
	private int meet_id;

	public int getMeet_id() {
		return meet_id;
	}

	public void setMeet_id(int meet_id) {
		this.meet_id = meet_id;
	}
}
