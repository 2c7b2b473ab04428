/*
 * Returns a list of MessageVO with a separately set totalCount, in the same shape as
 * MeetListResult. Nothing here ties the count to the list size, so the count can cover all matches
 * while the list holds one page.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseResult;

import java.util.List;

/**
 * 消息列表响应
 */
public class MessageListResult extends BaseResult {

	private static final long serialVersionUID = -8038078831840097794L;

	/**
	 * 总条数
	 */
	private int totalCount;

	private List<MessageVO> messageList;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<MessageVO> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageVO> messageList) {
		this.messageList = messageList;
	}
}
